/*
 * Receives the string picked in StringCallback's spinner dialog, and the value must be a String or
 * the cast throws.
 */
package app.settings;

import android.content.Context;

import data.Repositories;

/**
 * Stores the picked text of the clear-cache button and shows it in its preference's summary.
 */
public final class SelectionCallback implements functions.Function1 {
    public final PrefsHost owner;
    public final Context context;

    public SelectionCallback(PrefsHost owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object apply(Object value) {
        Repositories.preferences.saveSecondaryOption(context, (String) value);
        // The summary is read back from storage rather than taken from value, so it shows what
        // storage now holds.
        owner.clearPreference.setSummary(Repositories.preferences.readSecondaryOption(context));
        return core.Unit.INSTANCE;
    }
}
