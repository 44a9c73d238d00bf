/*
 * Shows a preference dialog in one of two ways, chosen by which constructor was used. (Context,
 * PrefsHost) sets mode 0, which shows a themed alert with a single text field whose OK result goes
 * to a StringCallback. (PrefsHost, Context) sets mode 1, which asks the hosting
 * AppCacheCleanerActivity to run a task whose result goes to a StringCallback.
 */
package app.settings;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.widget.EditText;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import app.cache.cleaner.DismissListener;

import app.dialogs.SelectionClickListener;
import app.dialogs.ThemedAlertBuilder;

import com.agbtechnologies.clearcache.cachecleaner.R;
import com.agbtechnologies.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity;

public final class PreferenceDialogListener implements PreferenceManager.OnDisplayPreferenceDialogListener {
    public final int mode;
    public final Context context;
    public final PrefsHost owner;

    /**
     * The two constructors differ only in argument order, so swapping the arguments switches the
     * mode.
     */
    public PreferenceDialogListener(Context context, PrefsHost owner) {
        this.mode = 0;
        this.context = context;
        this.owner = owner;
    }

    public PreferenceDialogListener(PrefsHost owner, Context context) {
        mode = 1;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        Context context = this.context;
        PrefsHost owner = this.owner;
        switch(this.mode) {
            case 0:
                // Built before the dialog so the OK listener can hold it.
                StringCallback textCallback = new StringCallback(owner, context, 0);
                checks.NullChecks.checkNotNullParameter(context, "context");
                EditText editText = new EditText(context);
                // The hint is the platform's generic unknown-name string.
                String unknown = context.getString(android.R.string.unknownName);
                editText.setHint(unknown);
                // 48 dp converted to pixels for the current display, for example 96 px at density
                // 2.0. The int cast drops any fraction.
                int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, context.getResources().getDisplayMetrics());
                editText.setMinHeight(minHeight);
                int minWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, context.getResources().getDisplayMetrics());
                editText.setMinWidth(minWidth);
                // OK passes the entered text to textCallback through
                // SelectionClickListener type 0. Cancel goes to DismissListener(1).
                Dialog dialog = new ThemedAlertBuilder(context).setTitle(R.string.entry_title).setMessage(R.string.entry_message).setView(editText).setPositiveButton(android.R.string.ok, new SelectionClickListener(textCallback, editText, 0)).setNegativeButton(android.R.string.cancel, new DismissListener(1)).create();
                checks.NullChecks.checkNotNullExpression(dialog, "create(...)");
                dialog.show();
                return;
            case 1:
            default:
                AppCacheCleanerActivity cleanerActivity = (AppCacheCleanerActivity)owner.getActivity();
                // When owner.getActivity() returns null, no picker runs.
                if(cleanerActivity != null) {
                    // The task is ActivityActionsCoroutine with code 6. Its result goes to a
                    // StringCallback made by the two-argument (context, owner) constructor, not
                    // the three-argument one used in mode 0.
                    app.cache.cleaner.ActivityActionsCoroutine picker = new app.cache.cleaner.ActivityActionsCoroutine(6, cleanerActivity);
                    StringCallback pickerCallback = new StringCallback(context, owner);
                    cleanerActivity.runTask(picker, pickerCallback);
                }
        }
    }
}
