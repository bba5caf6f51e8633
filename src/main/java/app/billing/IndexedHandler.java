package app.billing;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler chosen by {@code kind}. Kind 28 is MainLooperHolder's handler: the tasks posted to it
 * run on the main looper.
 */
public final class IndexedHandler extends Handler {
    public final int kind;

    public IndexedHandler(int kind) {
        super(Looper.getMainLooper());
        this.kind = kind;
    }
}
