package app.dialogs;

import G2.g_2;

import android.app.AlertDialog;
import android.content.Context;

public final class ThemedAlertBuilder extends AlertDialog.Builder {
    public static final int DEFAULT_TYPE = 0;

    public ThemedAlertBuilder(Context context) {
        // The context is wrapped in the Material alert dialog theme before the builder sees it.
        super(new h.c_2(context, android.R.style.Theme_Material_Dialog_Alert));
        g_2.e(context, "context");
    }
}
