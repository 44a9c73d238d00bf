/*
 * Runs one of several activity tasks chosen by caseIndex and returns the result as Any?, so each
 * caller must cast to the type its index produces. Data comes from the repositories and
 * CacheItemStore, and sizes are turned into display text by formatSize.
 */
package app.cache.cleaner

import android.content.Intent
import apps.AppRepository
import cache.CacheItemStore
import com.agbtechnologies.clearcache.cachecleaner.R
import com.agbtechnologies.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity
import data.Repositories
import units.ByteSize
import util.formatSize
import util.isAccessibilityServiceEnabled

class ActivityActionsCoroutine(
    private val caseIndex: Int,
    private val activity: AppCacheCleanerActivity,
) {
    /**
     * Indexes 0 to 7 map to fixed tasks; any other value, negative included, falls through to the
     * accessibility message id.
     */
    suspend operator fun invoke(): Any? = when (caseIndex) {
        0 -> finishIfNeeded()
        1 -> loadCollection()
        2 -> loadList()
        3 -> loadSizeText()
        4 -> sumCheckedSize()
        5 -> Repositories.preferences.readPrimaryOption(activity)
        6 -> Repositories.preferences.readSecondaryOption(activity)
        7 -> !Repositories.whitelist.getPackages(activity).isEmpty()
        else -> messageId()
    }

    private suspend fun finishIfNeeded(): Any? {
        if (Repositories.preferences.shouldStopService(activity) &&
            isAccessibilityServiceEnabled(activity)
        ) {
            // Sent only when the preference asks for it and the service is enabled.
            activity.localBroadcastManager.broadcaster.send(Intent("StopAccessibilityService"))
        }
        if (Repositories.preferences.shouldFinish(activity)) {
            activity.finish()
        }
        // Returns Unit rather than null, whichever branches ran.
        return Unit
    }

    private suspend fun loadCollection(): Any? {
        if (!AppCacheCleanerActivity.canLoadCacheItems(activity)) {
            return null
        }
        if (!Repositories.usage.hasAccess(activity)) {
            // Posts UI action 7 on the main thread, then gives up with null.
            activity.runOnUiThread(UiAction(activity, 7))
            return null
        }
        return ArrayList(CacheItemStore.loadItems())
    }

    private suspend fun loadList(): Any? =
        if (AppCacheCleanerActivity.canLoadAppList(activity)) AppRepository.loadApps(activity) else null

    private suspend fun loadSizeText(): Any? =
        Repositories.apps.readTotalSize(activity).takeIf { it >= 0 }?.let { formatSize(ByteSize(it), activity) }

    private suspend fun sumCheckedSize(): Any? =
        CacheItemStore.items
            .filter { it.checked }
            .sumOf { it.size }
            .takeIf { it > 0 }
            ?.let { formatSize(ByteSize(it), activity) }

    private suspend fun messageId(): Any? =
        if (isAccessibilityServiceEnabled(activity)) {
            R.string.on_accesibility_permission_message
        } else {
            R.string.on_accesibility_permission_on_android_13
        }
}
