/*
 * Dialog button handler that opens a system settings screen. Type 0 opens usage-access settings
 * and any other type opens accessibility settings, with the same flags in both cases.
 */
package app.dialogs;

import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Context context;

    public SettingsClickListener(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // type is fixed at construction, so one instance always opens the same screen.
        switch (this.type) {
            case 0:
                Context context = this.context;
                // A null context makes the click do nothing.
                if (context != null) {
                    Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                    // With FLAG_ACTIVITY_NO_HISTORY the settings screen is not kept
                    // once the user leaves it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // A Service has no task of its own, so starting an activity from one needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context instanceof Service) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return;
            default:
                Context context2 = this.context;
                if (context2 != null) {
                    // This differs from the usage-access branch only in the action, so the flag
                    // comments there apply here too.
                    Intent intent2 = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    if (context2 instanceof Service) intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context2.startActivity(intent2);
                }
        }
    }
}
