/*
 * Extends Preference directly and keeps no text, unlike androidx's DialogPreference subclass.
 */
package androidx.preference;

import android.content.Context;

/** Stand-in for androidx's EditTextPreference; its dialog is the one its listener shows. */
public class EditTextPreference extends Preference {
    public EditTextPreference(Context context) {
        super(context);
    }
}
