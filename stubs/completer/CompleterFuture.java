// Stand-in for the future behind androidx.concurrent's callback-to-future adapter: settable once
// (value, failure or cancellation), blocking get(), listeners run on their executors when done.
package completer;

import async.PendingResult;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CompleterFuture implements PendingResult {

    private static final int PENDING = 0;
    private static final int SUCCEEDED = 1;
    private static final int FAILED = 2;
    private static final int CANCELLED = 3;

    private final Object lock = new Object();
    private final ArrayList<Runnable> listeners = new ArrayList<>();
    private final ArrayList<Executor> executors = new ArrayList<>();
    private int state = PENDING;
    private Object value;
    private Throwable failure;

    /** The name the resolver gave the operation, for toString. */
    public Object tag;

    /** Completes with the value; false when already done. */
    public boolean set(Object result) {
        return complete(SUCCEEDED, result, null);
    }

    /** Fails with the throwable; false when already done. */
    public boolean setException(Throwable throwable) {
        if (throwable == null) {
            throw new NullPointerException("throwable");
        }
        return complete(FAILED, null, throwable);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The interrupt flag is ignored, unlike the androidx resolvable future, which calls
        // interruptTask only when the flag is true.
        return complete(CANCELLED, null, new CancellationException("Future was cancelled."));
    }

    private boolean complete(int newState, Object result, Throwable throwable) {
        ArrayList<Runnable> toRun;
        ArrayList<Executor> toUse;
        synchronized (lock) {
            if (state != PENDING) {
                return false;
            }
            state = newState;
            value = result;
            failure = throwable;
            toRun = new ArrayList<>(listeners);
            toUse = new ArrayList<>(executors);
            listeners.clear();
            executors.clear();
            lock.notifyAll();
        }
        if (newState == CANCELLED) {
            onCancelled();
        }
        // A listener or executor that throws here reaches the caller of set and skips the
        // remaining listeners, unlike the androidx future, which catches and logs such exceptions.
        for (int i = 0; i < toRun.size(); i++) {
            toUse.get(i).execute(toRun.get(i));
        }
        return true;
    }

    /** Called once after a cancellation, before the listeners run. */
    protected void onCancelled() {
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Null listeners and executors are accepted without a check, unlike the androidx future,
        // which rejects them.
        synchronized (lock) {
            if (state == PENDING) {
                listeners.add(listener);
                executors.add(executor);
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public boolean isCancelled() {
        synchronized (lock) {
            return state == CANCELLED;
        }
    }

    @Override
    public boolean isDone() {
        synchronized (lock) {
            return state != PENDING;
        }
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (lock) {
            while (state == PENDING) {
                lock.wait();
            }
            return result();
        }
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (lock) {
            while (state == PENDING) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException("Future " + this + " is not done within " + timeout + " " + unit + ".");
                }
                TimeUnit.NANOSECONDS.timedWait(lock, left);
            }
            return result();
        }
    }

    private Object result() throws ExecutionException {
        switch (state) {
            case SUCCEEDED:
                return value;
            case CANCELLED:
                throw (CancellationException) failure;
            default:
                throw new ExecutionException(failure);
        }
    }

    @Override
    public String toString() {
        synchronized (lock) {
            String status = state == PENDING ? "pending" : state == SUCCEEDED ? "success: " + value
                    : state == CANCELLED ? "cancelled" : "failure: " + failure;
            return "CompleterFuture[" + (tag != null ? tag + ", " : "") + status + "]";
        }
    }
}
