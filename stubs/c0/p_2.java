package c0;

import androidx.preference.Preference;

/** Stand-in for the preference library's listener that shows a preference's dialog. */
public interface p_2 {
    void d(Preference preference);
}
