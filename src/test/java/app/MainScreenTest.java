/*
 * Starts the main activity on a fake device with fixed storage figures and three apps holding 1, 2
 * and 3 MB of cache, then checks the storage panel, the app rows and their controls, the toggle
 * and clean button texts, and the dialogs shown when the accessibility service or usage access is
 * missing. start, row and the stored controller are shared with CleanTest and SettingsTest, which
 * use the controller to pause and resume the activity.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.futured.donut.DonutProgressLine;
import app.futured.donut.DonutProgressView;

import cache.CacheItemStore;

import com.agbtechnologies.clearcache.cachecleaner.R;
import com.agbtechnologies.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static ActivityController<AppCacheCleanerActivity> controller;

    /**
     * Storage and apps are set before setup because the activity reads them while it starts; tests
     * call Host.enableService or change usage access before start for the same reason.
     */
    static AppCacheCleanerActivity start() throws InterruptedException {
        Host.setStorage(64_000_000_000L, 20_000_000_000L);
        Host.installApp("org.example.maps", "Maps", 1_000_000);
        Host.installApp("org.example.mail", "Mail", 2_000_000);
        Host.installApp("org.example.news", "News", 3_000_000);
        controller = Robolectric.buildActivity(AppCacheCleanerActivity.class).setup();
        Host.settle();
        return controller.get();
    }

    static View row(AppCacheCleanerActivity activity, String name) {
        // The list container's first child holds one row per app; a row is found by its shown
        // name, and the test fails when none matches.
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.list_container)).getChildAt(0);
        for (int index = 0; index < list.getChildCount(); index++) {
            View row = list.getChildAt(index);
            if (((TextView) row.findViewById(R.id.text_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void storagePanelShowsTheDevicesFigures() throws InterruptedException {
        AppCacheCleanerActivity activity = start();
        // 64 000 000 000 bytes total and 20 000 000 000 free give 44 GB used; 44 / 64 is 68.75 %,
        // shown rounded as 69%.
        assertEquals("64 GB", text(activity.getWindow().getDecorView(), R.id.total_text));
        assertEquals("20 GB", text(activity.getWindow().getDecorView(), R.id.available_text));
        assertEquals("44 GB", text(activity.getWindow().getDecorView(), R.id.used_text));
        assertEquals("69%", text(activity.getWindow().getDecorView(), R.id.percent_text));
        DonutProgressView donut = activity.findViewById(R.id.donut);
        // The donut's first line has length 0.6875, the exact used fraction 44 / 64 rather than
        // the rounded percent.
        assertEquals(0.6875f, ((DonutProgressLine) donut.lines.get(0)).length, 1e-6f);
    }

    @Test
    public void appListShowsEachAppWithItsCacheAndRowControls() throws InterruptedException {
        AppCacheCleanerActivity activity = start();
        View maps = row(activity, "Maps");
        assertEquals("org.example.maps", text(maps, R.id.text_package_id));
        // 1 000 000 bytes show as 1.00 MB after the Cache: prefix, and News' 3 000 000 as 3.00 MB.
        assertEquals("Cache: 1.00 MB", text(maps, R.id.text_size));
        assertEquals("Cache: 3.00 MB", text(row(activity, "News"), R.id.text_size));
        ImageView icon = maps.findViewById(R.id.icon);
        assertTrue(icon.getDrawable() != null);

        CheckBox checkBox = maps.findViewById(R.id.check_box);
        // Ticking the box marks the Maps item checked in CacheItemStore; a plain click on the icon
        // then leaves the box unchecked, and a long click copies the app's name to the clipboard.
        checkBox.performClick();
        assertTrue(CacheItemStore.INSTANCE.getItems().stream().anyMatch(item -> item.name.equals("Maps") && item.checked));
        icon.performClick();
        assertFalse(checkBox.isChecked());
        icon.performLongClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("Maps", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void toggleChecksAndUnchecksAllAndTheCleanButtonShowsTheCheckedSize() throws InterruptedException {
        AppCacheCleanerActivity activity = start();
        // The total covers all three apps: 1 + 2 + 3 = 6.00 MB.
        assertEquals("Total cache: 6.00 MB", activity.binding.getTotalSize().getText().toString());
        // Toggle ticks every row, and the clean button shows the sum of ticked caches: all three
        // give 6.00 MB, and unticking Maps leaves 2 + 3 = 5.00 MB.
        activity.binding.getToggle().performClick();
        Host.settle();
        assertTrue(((CheckBox) row(activity, "Mail").findViewById(R.id.check_box)).isChecked());
        assertEquals("Clean 6.00 MB", activity.binding.getClean().getText().toString());

        ((CheckBox) row(activity, "Maps").findViewById(R.id.check_box)).performClick();
        Host.settle();
        assertEquals("Clean 5.00 MB", activity.binding.getClean().getText().toString());

        // With Maps already unticked, this second toggle unticks every row instead of filling the
        // gap, and the button drops the size, showing just Clean.
        activity.binding.getToggle().performClick();
        Host.settle();
        assertFalse(((CheckBox) row(activity, "News").findViewById(R.id.check_box)).isChecked());
        assertEquals("Clean", activity.binding.getClean().getText().toString());
    }

    @Test
    public void withTheServiceOffADialogLeadsToTheAccessibilitySettings() throws InterruptedException {
        AppCacheCleanerActivity activity = start();
        // The service was not enabled before start, so the latest dialog carries the on_android_13
        // message and its positive button opens the accessibility settings screen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.on_accesibility_permission_on_android_13), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void withTheServiceOnNoDialogShows() throws InterruptedException {
        Host.enableService(true);
        start();
        // getLatestAlertDialog returns null, so with the service on and usage access at its
        // default no dialog was shown at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutUsageAccessTheListStaysEmptyAndADialogLeadsToItsSettings() throws InterruptedException {
        Host.enableService(true);
        // Setting the usage-stats op to MODE_IGNORED makes Repositories.usage.hasAccess false for
        // this uid and package.
        shadowOf(Host.app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), Host.app().getPackageName(), AppOpsManager.MODE_IGNORED);
        AppCacheCleanerActivity activity = start();
        // Without usage access the list gets no rows at all, and the usage access dialog appears
        // in place of the accessibility one.
        assertEquals(0, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.list_container)).getChildAt(0)).getChildCount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.usage_access_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertEquals("android.settings.USAGE_ACCESS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
