/*
 * The host data is set before the activity is built, so its first screen already reads those
 * figures. Host.settle then waits for the loading the screen starts before anything is read off
 * it.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric: the host gets its storage figures and three apps with cache
 * sizes, then the manifest's launcher activity runs; the screen's texts are printed and its picture
 * written to target/screen.png. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // 64 GB total and 20 GB free, each rounded down to whole 4096-byte blocks.
        Host.setStorage(64_000_000_000L, 20_000_000_000L);
        Host.installApp("org.example.maps", "Maps", 1_000_000);
        Host.installApp("org.example.mail", "Mail", 2_000_000);
        Host.installApp("org.example.news", "News", 3_000_000);
        // The launch intent comes from the manifest's launcher entry; without one it is null and
        // the next line throws.
        Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        Host.settle();
        View screen = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 measure and layout matches the bitmap drawn below, so the printed
        // texts and the picture come from the same frame.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Host.texts(screen).forEach(System.out::println);
        // Only the last dialog created is checked, and it is printed only while it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            Host.texts(dialog.getWindow().getDecorView()).forEach(System.out::println);
        }
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
    }
}
