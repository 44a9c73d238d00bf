/*
 * Builds the app list from the installed packages and the whitelist, and replaces items, which
 * startClean later filters. Each load also stores the total cache size and the app with the
 * largest cache.
 */
package cache

import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Process
import android.os.storage.StorageManager
import apps.AppRepository
import data.Repositories

/** The items of the last list load. */
object CacheItemStore {
    /** The application's context, set when the app starts. */
    lateinit var context: Context

    var items: List<CacheItem> = emptyList()

    /** Makes an item for each installed app with its storage stats; keeps the total and the largest. */
    fun loadItems(): List<CacheItem> {
        // Requires context to be set first, because reading the lateinit property throws
        // otherwise.
        val stats = context.getSystemService(StorageStatsManager::class.java)!!
        val whitelist = Repositories.whitelist.getPackages(context)
        items = AppRepository.loadApps(context).map { info ->
            val sizeInfo = runCatching {
                stats.queryStatsForPackage(StorageManager.UUID_DEFAULT, info.packageName, Process.myUserHandle())
            }.getOrNull()
            // An app without application info, or without a label, is named by its package.
            val name = info.applicationInfo?.loadLabel(context.packageManager)?.toString() ?: info.packageName
            CacheItem(name, info.packageName, info, sizeInfo).apply { hidden = info.packageName in whitelist }
        }
        Repositories.apps.saveTotalSize(context, items.sumOf { it.size })
        // On an empty list nothing is saved, and when sizes tie the first of the largest is kept.
        items.maxByOrNull { it.size }?.let { Repositories.usage.saveLargest(context, it.packageName, it.size) }
        return items
    }
}
