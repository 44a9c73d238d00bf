/*
 * Drives the activity's action and toggle coroutines by case index, synchronously through
 * runSuspend, and checks each case's result against stored data: the two button texts and their
 * defaults, the whitelist, the last list load, the last clean run and the accessibility permission
 * message. The activity is only built, not set up, so stored values come only from the tests' own
 * writes and loads.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.cache.cleaner.ActivityActionsCoroutine;
import app.cache.cleaner.TextCallback;
import app.cache.cleaner.ToggleCheckCoroutine;

import cache.CacheItemStore;

import com.agbtechnologies.clearcache.cachecleaner.R;
import com.agbtechnologies.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivity;
import com.agbtechnologies.clearcache.cachecleaner.ui.activity.AppCacheCleanerActivityKt;

import data.Repositories;

import host.Host;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import settings.SizeSetting;

@RunWith(RobolectricTestRunner.class)
public class ActionCasesTest {
    private final AppCacheCleanerActivity activity = Robolectric.buildActivity(AppCacheCleanerActivity.class).get();

    private Object action(int caseIndex) {
        // Each call makes a new coroutine for one case and returns whatever that case produces.
        return AppCacheCleanerActivityKt.runSuspend(c -> new ActivityActionsCoroutine(caseIndex, activity).invoke(c));
    }

    private static Object toggle(int caseIndex, Object first, Object extra) {
        return AppCacheCleanerActivityKt.runSuspend(c -> new ToggleCheckCoroutine(caseIndex, first, extra).invoke(c));
    }

    @Test
    public void storedTextsAndWhitelist() {
        // With nothing stored, case 5 gives the default storage_entry text; once a text is saved,
        // the saved one wins.
        assertEquals("Storage & cache", action(5));
        Repositories.preferences.savePrimaryOption(activity, "Speicher");
        assertEquals("Speicher", action(5));
        Repositories.preferences.saveSecondaryOption(activity, "Cache leeren");
        assertEquals("Cache leeren", action(6));
        // Case 7 turns true once TextCallback has been given a package name, and toggle case 3
        // then answers true only for that package.
        assertEquals(false, action(7));
        new TextCallback(activity).apply("org.example.maps");
        assertEquals(true, action(7));
        assertEquals(true, toggle(3, "org.example.maps", activity));
        assertEquals(false, toggle(3, "org.example.mail", activity));
    }

    @Test
    public void lastListLoadAndLastCleanRun() {
        // Before any list load the largest item comes back as the strings "null" and "0", case 3
        // gives null, and the last run's package set is empty.
        assertEquals(new Pair<>("null", "0"), toggle(1, activity, null));
        assertNull(action(3));
        assertNull(toggle(4, activity, new SizeSetting(activity)));
        assertEquals(Collections.emptySet(), ((Pair<?, ?>) toggle(2, activity, null)).getSecond());

        Host.installApp("org.example.mail", "Mail", 2_000_000);
        Host.installApp("org.example.news", "News", 3_000_000);
        CacheItemStore.INSTANCE.setContext(activity);
        CacheItemStore.INSTANCE.loadItems();
        // After loading apps of 2 000 000 and 3 000 000 bytes, News is the largest and the total 5
        // 000 000 bytes formats as 5.00 MB.
        assertEquals(new Pair<>("org.example.news", "3000000"), toggle(1, activity, null));
        assertEquals("5.00 MB", action(3));
        // Case 4 reads the SizeSetting it is given: nothing stored gave null, while 2 000 000
        // saved bytes show as 2.00 MB.
        new SizeSetting(activity).saveSize(2_000_000);
        assertEquals("2.00 MB", toggle(4, activity, new SizeSetting(activity)));
        // Case 2 pairs the app list with the package set saved for the last run.
        Repositories.apps.INSTANCE.savePackageSet(activity, Collections.singleton("org.example.mail"));
        Pair<?, ?> appsAndLastRun = (Pair<?, ?>) toggle(2, activity, null);
        assertTrue(((List<?>) appsAndLastRun.getFirst()).size() >= 2);
        assertEquals(Collections.singleton("org.example.mail"), appsAndLastRun.getSecond());
    }

    @Test
    public void permissionMessageFollowsTheService() {
        // With the service off, case 8 gives the on_android_13 message resource; once Host enables
        // the service, the plain permission message.
        assertEquals(R.string.on_accesibility_permission_on_android_13, action(8));
        Host.enableService(true);
        assertEquals(R.string.on_accesibility_permission_message, action(8));
    }
}
