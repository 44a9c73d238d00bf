/*
 * Checks whether the accessibility service is enabled and, if not, posts UI action 6 on the
 * activity's main thread.
 */
package app.cache.cleaner

import com.agbtechnologies.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity
import util.isAccessibilityServiceEnabled

class CheckPermissionCoroutine(
    private val activity: AppCacheCleanerActivity,
) {
    suspend operator fun invoke() {
        if (!isAccessibilityServiceEnabled(activity)) {
            activity.runOnUiThread(UiAction(activity, 6))
        }
    }
}
