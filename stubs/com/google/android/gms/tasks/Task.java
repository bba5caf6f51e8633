// Stand-in for a Play services task: completed once with a result, an exception or a cancel; its
// on-complete listeners get it when it is done (at once when added after that).
package com.google.android.gms.tasks;

import java.util.ArrayList;

public final class Task {
    /** Set when the task was cancelled. */
    public boolean canceled;
    public boolean complete;
    public Object result;
    public Exception exception;
    private final ArrayList<OnCompleteListener> listeners = new ArrayList<>();

    /** Adds a listener; a task that is already done hands itself to it now. */
    public Task addOnCompleteListener(OnCompleteListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    /** Completes the task with value. */
    public void setResult(Object value) {
        synchronized (this) {
            checkNotComplete();
            result = value;
            complete = true;
        }
        notifyListeners();
    }

    /** Completes the task with failure. */
    public void setException(Exception failure) {
        synchronized (this) {
            checkNotComplete();
            exception = failure;
            complete = true;
        }
        notifyListeners();
    }

    /** Cancels the task unless it is already done; returns whether it was cancelled now. */
    public boolean cancel() {
        synchronized (this) {
            if (complete) {
                return false;
            }
            canceled = true;
            complete = true;
        }
        notifyListeners();
        return true;
    }

    /** The exception the task failed with, or null. */
    public synchronized Exception getException() {
        return exception;
    }

    /** The result; a failed task throws its exception wrapped, an unfinished one throws. */
    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (canceled) {
            throw new IllegalStateException("Task is cancelled");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    private void notifyListeners() {
        ArrayList<OnCompleteListener> toNotify;
        synchronized (this) {
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener listener : toNotify) {
            listener.onComplete(this);
        }
    }
}
