/*
 * Builds one permission dialog each time it runs. Both dialogs share the title and a cancel button
 * that only closes the dialog. caseIndex 6 picks the accessibility version, and any other value
 * shows usage access.
 */
package app.cache.cleaner

import app.dialogs.SettingsClickListener
import app.dialogs.ThemedAlertBuilder
import com.agbtechnologies.clearcache.cachecleaner.R
import com.agbtechnologies.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity
import com.agbtechnologies.clearcache.cachecleaner.ui.activity.runSuspend

/**
 * The permission dialogs: case 6 asks for the accessibility service, case 7 for usage access.
 */
class UiAction(
    private val activity: AppCacheCleanerActivity,
    private val caseIndex: Int,
) : Runnable {
    override fun run() {
        val builder = ThemedAlertBuilder(activity)
            .setTitle(R.string.permission_title)
            .setNegativeButton(android.R.string.cancel, DismissListener(1))
        if (caseIndex == 6) {
            // The message id comes synchronously from case 8 of ActivityActionsCoroutine through
            // runSuspend, so that case must finish without suspending, and its result must be an
            // Int resource id.
            builder.setMessage(runSuspend { ActivityActionsCoroutine(8, activity)() } as Int)
                .setPositiveButton(R.string.open_settings, SettingsClickListener(activity, 1))
        } else {
            builder.setMessage(R.string.usage_access_message)
                .setPositiveButton(R.string.open_settings, SettingsClickListener(activity, 0))
        }
        builder.show()
    }
}
