package app.settings;

import F2.l_2;
import F2.p_2;

import androidx.preference.EditTextPreference;

// Continuation state for the suspending PrefsHost.editPreferences call
public final class PrefsContinuation extends A2.c_2 {
    public l_2 dialogHost;
    public Object result;
    public int label;
    public final PrefsHost owner;
    public p_2 dialogResult;
    public PrefsHost prefsState;
    public EditTextPreference editPreference;
    public EditTextPreference clearPreference;
    public CharSequence summary;

    public PrefsContinuation(PrefsHost owner, A2.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object h(Object object) {
        this.result = object;
        // The high bit of label marks a resumption. editPreferences is re-entered with null
        // arguments, so everything it needs on resume must sit in these fields.
        this.label = (this.label | (1 << 31));
        return this.owner.editPreferences(null, null, null, null, null, null, this);
    }
}
