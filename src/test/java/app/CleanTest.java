/*
 * Follows a whole clean run from the main screen, and the accessibility service's part in it. The
 * first test ticks two apps and presses clean; each pause and resume of the activity moves the run
 * to the next app's details screen and progress text, until the run ends by broadcasting
 * StopAccessibilityService and finishing the activity, as the stored stop_service and finish flags
 * ask. The second feeds the service a fake window holding the two default texts and checks that it
 * clicks both and then goes back.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;

import com.agbtechnologies.clearcache.cachecleaner.R;
import com.agbtechnologies.clearcache.cachecleaner.service.AppCacheCleanerService;
import com.agbtechnologies.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity;
import com.agbtechnologies.clearcache.cachecleaner.ui.activity.LocalBroadcastManager;

import host.Host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CleanTest {
    @Test
    public void cleanOpensEachCheckedAppsDetailsThenStopsTheServiceAndFinishes() throws InterruptedException {
        Host.enableService(true);
        // These are the keys Repositories.preferences reads in shouldStopService and shouldFinish.
        Host.app().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("stop_service", true).putBoolean("finish", true).apply();
        List<String> heard = new ArrayList<>();
        // Records every action received under StopAccessibilityService, so the test can check it
        // arrives exactly once.
        LocalBroadcastManager.INSTANCE.getBroadcaster().register("StopAccessibilityService", intent -> {
            heard.add(intent.getAction());
            return kotlin.Unit.INSTANCE;
        });
        AppCacheCleanerActivity activity = MainScreenTest.start();
        ActivityController<AppCacheCleanerActivity> controller = MainScreenTest.controller;
        ((CheckBox) MainScreenTest.row(activity, "Maps").findViewById(R.id.check_box)).performClick();
        ((CheckBox) MainScreenTest.row(activity, "News").findViewById(R.id.check_box)).performClick();

        // Only Maps and News are ticked, so the run covers two apps in list order and Mail is
        // skipped.
        activity.binding.getClean().performClick();
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, first.getAction());
        assertEquals("package:org.example.maps", first.getDataString());
        assertEquals("1 / 2", activity.binding.getProgress().getText().toString());
        // Pausing and resuming stands for returning from the settings screen; each return moves
        // the run on by one app.
        controller.pause().resume();
        assertEquals("package:org.example.news", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("2 / 2", activity.binding.getProgress().getText().toString());
        // After the second return no app is left, so the run ends; the broadcast and finish are
        // checked only after Host.settle.
        controller.pause().resume();
        Host.settle();
        assertEquals(Collections.singletonList("StopAccessibilityService"), heard);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void servicePressesStorageThenClearCacheAndGoesBack() {
        AppCacheCleanerService service = Robolectric.setupService(AppCacheCleanerService.class);
        AccessibilityNodeInfo window = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo storage = node(window, "Storage & cache");
        AccessibilityNodeInfo clear = node(window, "Clear cache");
        shadowOf(service).setRootInActiveWindow(window);

        // One window-state event is enough for both clicks and the back action, since both nodes
        // sit in the same window; their texts are the defaults that readPrimaryOption and
        // readSecondaryOption give when nothing is stored.
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(storage).getPerformedActions());
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(clear).getPerformedActions());
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());
    }

    /**
     * Adds a clickable node with the given text as a child of parent, so the service can find it
     * by text; SettingsTest reuses it for a stored text.
     */
    static AccessibilityNodeInfo node(AccessibilityNodeInfo parent, String text) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setText(text);
        node.setClickable(true);
        shadowOf(parent).addChild(node);
        return node;
    }
}
