/*
 * Builds the settings screen in code and fills it through editPreferences, a hand-written state
 * machine whose state lives in a PrefsContinuation. Each state saves what it needs in that object,
 * sets the next label and starts a read. The callback made in state 0 resumes the machine with the
 * text that was read. State 1 fills the first summary, and the last state fills the second summary
 * and attaches both dialog listeners. Until both reads are done, the preferences show no summary
 * and open no dialog.
 */
package app.settings;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.preference.EditTextPreference;

import app.cache.cleaner.ActivityActionsCoroutine;

import com.agbtechnologies.clearcache.cachecleaner.R;
import com.agbtechnologies.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity;

import coroutine.context.Continuation;

import functions.Function1;
import functions.Function2;

import suspending.ContinuationImpl;

/**
 * The settings screen: the texts the accessibility service looks for in an app's details screen.
 */
public final class PrefsHost extends android.app.Fragment {
    public EditTextPreference editPreference;
    public EditTextPreference clearPreference;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Opaque and clickable, so the screen below neither shows nor takes touches.
        layout.setBackgroundColor(Color.WHITE);
        layout.setClickable(true);
        editPreference = new EditTextPreference(context);
        editPreference.setTitle(R.string.pref_storage_entry);
        clearPreference = new EditTextPreference(context);
        clearPreference.setTitle(R.string.pref_clear_cache);
        layout.addView(editPreference.view);
        layout.addView(clearPreference.view);
        // It is called with a null completion, so a fresh state starts at label 0. The SUSPENDED
        // value it returns is dropped, and the layout is returned while the reads go on.
        editPreferences(editPreference, clearPreference, null, null, null, this, null);
        return layout;
    }

    /**
     * Puts the stored texts into the preferences' summaries, then hands the first preference's
     * clicks to the text dialog and the second's to the picker. It suspends on each read, which
     * runs off the main thread, and is resumed through a PrefsContinuation with the text read.
     */
    public final Object editPreferences(EditTextPreference editPreference, EditTextPreference clearPreference,
                                        CharSequence summary, Function1 dialogHost, Function2 dialogResult,
                                        PrefsHost prefsState, Continuation completion) {
        PrefsContinuation state;
        // A PrefsContinuation with its top bit set is reused, and the bit is cleared so that the
        // label names the state to run. Anything else gets a new state.
        if (completion instanceof PrefsContinuation && (((PrefsContinuation) completion).label & (1 << 31)) != 0) {
            state = (PrefsContinuation) completion;
            state.label -= (1 << 31);
        } else {
            state = new PrefsContinuation(this, (ContinuationImpl) completion);
        }
        switch (state.label) {
            case 0:
                state.editPreference = editPreference;
                state.clearPreference = clearPreference;
                state.prefsState = prefsState;
                // This callback is made once and shared by both reads, and it forwards each text
                // into the same state object.
                state.dialogHost = text -> {
                    state.resumeWith(text);
                    return core.Unit.INSTANCE;
                };
                state.label = 1;
                return read(state, 5);
            case 1:
                // A failed read is rethrown here, before its value is used.
                kotlin.ResultKt.throwOnFailure(state.result);
                state.summary = (CharSequence) state.result;
                state.editPreference.setSummary(state.summary);
                state.label = 2;
                return read(state, 6);
            // Any label other than 0 or 1 runs this last state.
            default:
                kotlin.ResultKt.throwOnFailure(state.result);
                state.clearPreference.setSummary((CharSequence) state.result);
                Context context = state.prefsState.getActivity();
                // The two PreferenceDialogListener constructors take the context and the host in
                // opposite orders: the first preference gets (context, host) and the second gets
                // (host, context).
                state.editPreference.dialogListener = new PreferenceDialogListener(context, state.prefsState);
                state.clearPreference.dialogListener = new PreferenceDialogListener(state.prefsState, context);
                return core.Unit.INSTANCE;
        }
    }

    // Runs ActivityActionsCoroutine's case (5 or 6, a stored text) off the main thread; its result
    // resumes the continuation on the main thread.
    private static Object read(PrefsContinuation state, int caseIndex) {
        // The host must sit in an AppCacheCleanerActivity, or the cast throws. Returning SUSPENDED
        // tells the caller that the result arrives later through the callback.
        AppCacheCleanerActivity activity = (AppCacheCleanerActivity) state.prefsState.getActivity();
        activity.runTask(new ActivityActionsCoroutine(caseIndex, activity), state.dialogHost);
        return ContinuationImpl.SUSPENDED;
    }
}
