/*
 * Wraps a single call to AppCacheCleanerActivity.startClean, passing the activity and the enabled
 * flag through unchanged.
 */
package app.cache.cleaner

import com.agbtechnologies.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity

class StartCleanCoroutine(
    private val activity: AppCacheCleanerActivity,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        AppCacheCleanerActivity.startClean(activity, enabled)
    }
}
