// Stand-in for the crash reporting SDK: nothing is sent; each recorded exception is logged and
// kept in a list that a test can read.
package crash;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class CrashReporter {
    public static final String TAG = "CrashReporter";

    private static final CrashReporter INSTANCE = new CrashReporter();

    /** Every exception recorded so far, oldest first. */
    public final List<Throwable> recorded = new ArrayList<>();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        Log.w(TAG, "Recorded exception", throwable);
        recorded.add(throwable);
    }
}
