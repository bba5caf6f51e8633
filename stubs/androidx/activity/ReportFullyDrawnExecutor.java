// Stand-in for androidx.activity's fully-drawn executor: keeps the last runnable handed to it and
// runs it once on the main thread (TaskRunner kind 1).
package androidx.activity;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.camera.control.TaskRunner;

public final class ReportFullyDrawnExecutor implements Executor {

    /** The runnable still to run; cleared once it has run. */
    public Runnable currentRunnable;

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        currentRunnable = runnable;
        handler.post(new TaskRunner(1, this));
    }
}
