package androidx.preference;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for androidx's Preference: a row with a title and a summary; a click hands the
 * preference to its dialog listener.
 */
public class Preference {
    public final LinearLayout view;
    private final TextView title;
    private final TextView summary;
    public PreferenceManager.OnDisplayPreferenceDialogListener dialogListener;

    public Preference(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setTextAppearance(android.R.style.TextAppearance_Material_Medium);
        summary = new TextView(context);
        view.addView(title);
        view.addView(summary);
        // Every preference's click reaches the dialog listener; in androidx only a
        // DialogPreference's click does, through its PreferenceManager.
        view.setOnClickListener(clicked -> {
            if (dialogListener != null) {
                dialogListener.onDisplayPreferenceDialog(this);
            }
        });
    }

    public void setTitle(int title) {
        this.title.setText(title);
    }

    public void setSummary(CharSequence summary) {
        this.summary.setText(summary);
    }

    public CharSequence getSummary() {
        return summary.getText();
    }
}
