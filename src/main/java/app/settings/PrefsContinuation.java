/*
 * invokeSuspend stores the resumed value, sets the top bit of label and calls editPreferences
 * again with this object. The fields of this object carry the call's values across the suspension.
 */
package app.settings;

import functions.Function1;
import functions.Function2;

import androidx.preference.EditTextPreference;

// Continuation state for the suspending PrefsHost.editPreferences call
public final class PrefsContinuation extends suspending.ContinuationImpl {
    public Function1 dialogHost;
    public Object result;
    public int label;
    public final PrefsHost owner;
    public Function2 dialogResult;
    public PrefsHost prefsState;
    public EditTextPreference editPreference;
    public EditTextPreference clearPreference;
    public CharSequence summary;

    public PrefsContinuation(PrefsHost owner, suspending.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // 1 << 31 is Integer.MIN_VALUE, so this sets the sign bit and keeps the lower bits. For
        // example, 2 becomes -2147483646.
        this.label = (this.label | (1 << 31));
        return this.owner.editPreferences(null, null, null, null, null, null, this);
    }
}
