package util;

import android.os.Looper;

/** Stand-in for the image loader's thread checks. */
public final class Threads {
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
