/*
 * Serves as the callback that a preference hands its string to, and the path it takes is fixed by
 * mode at construction. The picker path builds its own dialog and returns before any choice is
 * made, so storing the choice is left to SelectionCallback when OK is pressed.
 */
package app.settings;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.cache.cleaner.DismissListener;

import app.dialogs.SelectionClickListener;
import app.dialogs.ThemedAlertBuilder;

import com.agbtechnologies.clearcache.cachecleaner.R;

import data.Repositories;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Mode 0 stores the text of the storage entry and shows it in its preference's summary. Mode 1,
 * (context, owner), is handed the current clear-cache text and offers it and the default in a
 * picker, whose choice goes to a SelectionCallback.
 */
public final class StringCallback implements functions.Function1 {
    public final int mode;
    public final PrefsHost owner;
    public final Context context;

    public StringCallback(PrefsHost owner, Context context, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
    }

    /**
     * With the argument order (context, owner) the mode is always 1. The three-argument form
     * accepts any mode, and every mode other than 0 takes the picker path.
     */
    public StringCallback(Context context, PrefsHost owner) {
        this(owner, context, 1);
    }

    @Override
    public final Object apply(Object value) {
        String text = (String) value;
        if (this.mode == 0) {
            Repositories.preferences.savePrimaryOption(context, text);
            // The summary is read back from storage, so it shows the stored value rather than the
            // raw input.
            owner.editPreference.setSummary(Repositories.preferences.readPrimaryOption(context));
            return core.Unit.INSTANCE;
        }
        // The set drops a duplicate but keeps insertion order. When the current text equals the
        // clear_cache string, the spinner shows one entry. Otherwise it shows two, with the
        // current text first and selected by default.
        LinkedHashSet<String> choices = new LinkedHashSet<>();
        choices.add(text);
        choices.add(context.getString(R.string.clear_cache));
        List<String> items = new ArrayList<>(choices);
        Spinner spinner = new Spinner(context);
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, items));
        // OK hands the spinner to SelectionClickListener together with a SelectionCallback for the
        // same owner, and cancel only closes the dialog.
        new ThemedAlertBuilder(context).setTitle(R.string.pref_clear_cache).setView(spinner)
                .setPositiveButton(android.R.string.ok, new SelectionClickListener(new SelectionCallback(owner, context), spinner, 1))
                .setNegativeButton(android.R.string.cancel, new DismissListener(1)).show();
        return core.Unit.INSTANCE;
    }
}
