/*
 * AlertDialog builder whose dialogs use the platform Material alert-dialog theme, because the
 * given context is wrapped in a ContextThemeWrapper before the builder sees it.
 */
package app.dialogs;

import checks.NullChecks;

import android.app.AlertDialog;
import android.content.Context;

public final class ThemedAlertBuilder extends AlertDialog.Builder {
    public static final int DEFAULT_TYPE = 0;

    public ThemedAlertBuilder(Context context) {
        super(new android.view.ContextThemeWrapper(context, android.R.style.Theme_Material_Dialog_Alert));
        NullChecks.checkNotNullParameter(context, "context");
    }
}
