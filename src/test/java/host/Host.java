/*
 * Prepares the Robolectric device the app reads and waits for the app's work to finish; every
 * method is static and changes the shared application, so what one call sets lasts for the rest of
 * that test.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.agbtechnologies.clearcache.cachecleaner.service.AppCacheCleanerService;

import coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The host's part: the device's storage, installed apps with cache sizes, the enabled service. */
public final class Host {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void setStorage(long totalBytes, long freeBytes) {
        // Sizes go in as 4096-byte blocks, rounded down: 20_000_000_000 bytes give 4_882_812 free
        // blocks, read back as 19_999_997_952 bytes. Free and available are set to the same count,
        // and the counts must fit in an int, which covers sizes up to about 8.8 TB.
        int free = (int) (freeBytes / 4096);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (int) (totalBytes / 4096), free, free);
    }

    public static void installApp(String packageName, String label, long cacheBytes) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // A non-localized label lets the app read the name without any resources for the package.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        StorageStats stats = new StorageStats();
        stats.cacheBytes = cacheBytes;
        // Stats are added only for the default volume and this process's user, so a lookup under
        // another volume or user finds none.
        shadowOf(app().getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
    }

    public static void enableService(boolean enabled) {
        // The package/class form names one component; false writes an empty list, so no service
        // counts as enabled.
        String name = app().getPackageName() + "/" + AppCacheCleanerService.class.getName();
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, enabled ? name : "");
    }

    /** Lets the background work and the main looper run until both stay idle. */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) Dispatchers.background.executor;
        // Ends only after three rounds in a row find neither pool threads running nor main-looper
        // work, since each side can queue work for the other. Each round first sleeps 20 ms so
        // that queued tasks can start, so settling takes at least 60 ms.
        for (int quiet = 0; quiet < 3; ) {
            Thread.sleep(20);
            boolean busy = false;
            while (pool.getActiveCount() > 0) {
                Thread.sleep(5);
                busy = true;
            }
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                busy = true;
            }
            quiet = busy ? 0 : quiet + 1;
        }
    }

    /** The texts of the shown text views below root, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // isShown also needs every ancestor to be visible, so text under a hidden group is skipped
        // while its children are still walked; the order is depth first, parent before children.
        if (root instanceof TextView && root.isShown()) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) root).getChildCount(); index++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(index)));
            }
        }
        return texts;
    }
}
