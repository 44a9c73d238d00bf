/*
 * Keeps no preferences or storage, unlike androidx's.
 */
package androidx.preference;

/** Stand-in for the preference library's manager: only its listener that shows a preference's dialog. */
public final class PreferenceManager {
    public interface OnDisplayPreferenceDialogListener {
        void onDisplayPreferenceDialog(Preference preference);
    }
}
