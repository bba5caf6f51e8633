// Stand-in for the consent SDK's main-thread helper.
package ump;

import android.os.Handler;
import android.os.Looper;

/**
 * check() throws IllegalStateException off the main looper.
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called on the main thread.");
        }
    }
}
