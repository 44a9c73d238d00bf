/*
 * Opens the settings screen over a started activity with the service enabled, and checks the two
 * text preferences: their summaries stay empty until the suspended reads finish, the storage-entry
 * dialog trims and stores its input where the accessibility service then looks for it, and the
 * clear-cache picker offers the stored text and the default and saves the choice.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.preference.EditTextPreference;

import app.settings.PrefsHost;

import com.agbtechnologies.clearcache.cachecleaner.R;
import com.agbtechnologies.clearcache.cachecleaner.service.AppCacheCleanerService;
import com.agbtechnologies.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity;

import data.Repositories;

import host.Host;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import suspending.ContinuationImpl;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Enabling the service first keeps the accessibility dialog away; the settings fragment is
     * looked up in android.R.id.content once the main looper has idled after the click.
     */
    private PrefsHost openSettings() throws InterruptedException {
        Host.enableService(true);
        AppCacheCleanerActivity activity = MainScreenTest.start();
        activity.findViewById(R.id.settings).performClick();
        ShadowLooper.idleMainLooper();
        return (PrefsHost) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Presses the positive button and runs Host.settle, so the stored text and summary can be
     * checked right after.
     */
    private static AlertDialog confirm(AlertDialog dialog) throws InterruptedException {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        return dialog;
    }

    @Test
    public void summariesWaitForTheSuspendedReadsThenShowTheStoredTexts() throws InterruptedException {
        PrefsHost settings = openSettings();
        Host.settle();
        EditTextPreference edit = new EditTextPreference(Host.app());
        EditTextPreference clear = new EditTextPreference(Host.app());
        // editPreferences returns SUSPENDED, so right after the call edit's summary is still
        // empty, and the stored texts appear only after Host.settle.
        assertSame(ContinuationImpl.SUSPENDED, settings.editPreferences(edit, clear, null, null, null, settings, null));
        assertEquals("", edit.getSummary().toString());
        Host.settle();
        assertEquals("Storage & cache", edit.getSummary().toString());
        assertEquals("Clear cache", clear.getSummary().toString());
        assertNotNull(clear.dialogListener);
    }

    @Test
    public void textDialogStoresTheStorageEntryThatTheServiceLooksFor() throws InterruptedException {
        PrefsHost settings = openSettings();
        Host.settle();
        // Clicking the preference's view opens its text dialog, which becomes the latest
        // AlertDialog.
        settings.editPreference.view.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(" Speicher ");
        confirm(dialog);
        assertEquals("Speicher", settings.editPreference.getSummary().toString());

        AppCacheCleanerService service = Robolectric.setupService(AppCacheCleanerService.class);
        AccessibilityNodeInfo window = AccessibilityNodeInfo.obtain();
        // The service clicks a node bearing the newly stored text, so it looks for the saved entry
        // instead of the default.
        AccessibilityNodeInfo entry = CleanTest.node(window, "Speicher");
        shadowOf(service).setRootInActiveWindow(window);
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(entry).getPerformedActions());

        settings.editPreference.view.performClick();
        // Confirming the reopened dialog as it opens leaves the default, both in the summary and
        // in what readPrimaryOption returns.
        confirm(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Storage & cache", settings.editPreference.getSummary().toString());
        assertEquals("Storage & cache", Repositories.preferences.readPrimaryOption(Host.app()));
    }

    @Test
    public void pickerOffersTheCurrentTextAndTheDefaultAndStoresTheChoice() throws InterruptedException {
        // Saved before the screen opens, so the picker's first entry is the stored text and its
        // second the default.
        Repositories.preferences.saveSecondaryOption(Host.app(), "Cache leeren");
        PrefsHost settings = openSettings();
        Host.settle();
        settings.clearPreference.view.performClick();
        Host.settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spinner spinner = (Spinner) shadowOf(dialog).getView();
        assertEquals(2, spinner.getCount());
        assertEquals("Cache leeren", spinner.getItemAtPosition(0));
        // Picking the second entry stores the default, Clear cache, in both the summary and what
        // readSecondaryOption returns.
        spinner.setSelection(1);
        confirm(dialog);
        assertEquals("Clear cache", settings.clearPreference.getSummary().toString());
        assertEquals("Clear cache", Repositories.preferences.readSecondaryOption(Host.app()));
    }
}
