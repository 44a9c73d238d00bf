/*
 * Runs one of five tasks picked by caseIndex, giving the activity and extra parameters different
 * types per task, so each branch casts them and a mismatched pair throws ClassCastException.
 * Toggling changes checked flags in CacheItemStore and the toggle view's tag, while the other
 * branches read repositories or format a size setting.
 */
package app.cache.cleaner

import android.content.Context
import apps.AppRepository
import cache.CacheItemStore
import com.agbtechnologies.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity
import data.Repositories
import settings.SizeSetting
import units.ByteSize
import util.formatSize

class ToggleCheckCoroutine(
    private val caseIndex: Int,
    private val activity: Any?,
    private var extra: Any? = null,
) {
    /**
     * Any index other than 0 to 3 formats a size, expecting extra to be a SizeSetting and activity
     * a Context.
     */
    suspend operator fun invoke(): Any? = when (caseIndex) {
        0 -> toggleSelection(activity as AppCacheCleanerActivity)
        1 -> readPair(activity as AppCacheCleanerActivity)
        2 -> readListAndSet(activity as AppCacheCleanerActivity)
        3 -> containsName(extra as Context, activity as String)
        else -> formatSettingSize(extra as SizeSetting, activity as Context)
    }

    private suspend fun toggleSelection(activity: AppCacheCleanerActivity): Any? {
        val selected = CacheItemStore.items.filter { it.selected }
        // All selected checked -> uncheck them, none checked -> check them, otherwise follow the toggle's tag
        val action = when {
            // An empty selection matches this first branch, so it returns "uncheck" and changes
            // nothing.
            selected.isEmpty() || selected.all { it.checked } -> "uncheck"
            selected.isEmpty() || selected.none { it.checked } -> "check"
            else -> activity.binding.toggle.tag
        }
        when (action) {
            "uncheck" -> {
                // Hidden items still count in the decision above but are left untouched here.
                CacheItemStore.items
                    .filter { !it.hidden }
                    .filter { it.selected }
                    .forEach { it.checked = false }
                // The tag flips to the opposite action, so the next tag-driven toggle reverses
                // this one.
                activity.binding.toggle.tag = "check"
            }

            "check" -> {
                CacheItemStore.items
                    .filter { !it.hidden }
                    .filter { it.selected }
                    .forEach { it.checked = true }
                activity.binding.toggle.tag = "uncheck"
            }
        }
        // A tag other than "check" or "uncheck" is returned as is, with no items changed.
        return action
    }

    private suspend fun readPair(activity: AppCacheCleanerActivity): Any? =
        Pair(
            Repositories.usage.readName(activity).toString(),
            Repositories.usage.readValue(activity).toString(),
        )

    private suspend fun readListAndSet(activity: AppCacheCleanerActivity): Any? =
        Pair(
            AppRepository.loadApps(activity),
            Repositories.apps.loadPackageSet(activity),
        )

    private suspend fun containsName(context: Context, name: String): Any? =
        Repositories.whitelist.getPackages(context).contains(name)

    private suspend fun formatSettingSize(setting: SizeSetting, context: Context): Any? =
        setting.readSize().takeIf { it > 0 }?.let { formatSize(ByteSize(it), context) }
}
