package app.dialogs;

import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Type 0 opens usage access settings. Any other type opens accessibility settings.
 */
public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Context context;

    public SettingsClickListener(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                Context context = this.context;
                // A null context makes the click a no-op.
                if (context != null) {
                    Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                    // 0x40000000 is FLAG_ACTIVITY_NO_HISTORY, so the settings screen is not kept
                    // once the user leaves it.
                    intent.addFlags(1073741824);
                    // A Service has no task of its own, so starting an activity from one needs
                    // FLAG_ACTIVITY_NEW_TASK (0x10000000).
                    if (context instanceof Service) intent.addFlags(268435456);
                    context.startActivity(intent);
                }
                return;
            default:
                Context context2 = this.context;
                if (context2 != null) {
                    Intent intent2 = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                    intent2.addFlags(1073741824);
                    if (context2 instanceof Service) intent2.addFlags(268435456);
                    context2.startActivity(intent2);
                }
        }
    }
}
