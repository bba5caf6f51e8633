// Stand-in for the Play Core task: completes once with a result or an exception and tells its
// listeners on the main thread.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class PendingTask {
    /** Told on the main thread once the task is complete. */
    public interface Listener {
        void onComplete(PendingTask task);
    }

    private final ArrayList<Listener> listeners = new ArrayList<>();
    public boolean complete;
    public Object result;
    public Exception exception;

    public boolean setResult(Object value) {
        return finish(value, null);
    }

    public boolean setException(Exception error) {
        return finish(null, error);
    }

    public boolean isSuccessful() {
        synchronized (listeners) {
            return complete && exception == null;
        }
    }

    /**
     * Unlike Play Core, a failed task throws IllegalStateException, not RuntimeExecutionException,
     * and an incomplete task gives null instead of throwing.
     */
    public Object getResult() {
        synchronized (listeners) {
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (listeners) {
            return exception;
        }
    }

    public PendingTask addListener(Listener listener) {
        synchronized (listeners) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        notify(listener);
        return this;
    }

    private boolean finish(Object value, Exception error) {
        ArrayList<Listener> waiting;
        synchronized (listeners) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Listener listener : waiting) {
            notify(listener);
        }
        return true;
    }

    private void notify(Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
