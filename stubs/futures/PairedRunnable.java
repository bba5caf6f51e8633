// Stand-in for androidx.core's small recreate tasks, chosen by kind: 15 unregisters the
// recreation callbacks from the application once the relaunch was sent.
package futures;

import android.app.Application;

public final class PairedRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public PairedRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Kind 15 is the only kind used.
        ((Application) first).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) second);
    }
}
