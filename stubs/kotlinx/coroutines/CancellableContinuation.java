// Stand-in for a coroutine's cancellable continuation: resumed once, with a value (g; a kotlin.Result.Failure
// when the work failed) or by a cancel (o).
package kotlinx.coroutines;

public final class CancellableContinuation {
    /** The value resumed with; a kotlin.Result.Failure when it failed. */
    public Object result;
    public boolean cancelled;
    public Throwable cancelCause;
    public boolean resumed;

    /** Resumes with value; a continuation already resumed or cancelled ignores it. */
    public synchronized void g(Object value) {
        if (resumed) {
            return;
        }
        resumed = true;
        result = value;
    }

    /** Cancels with cause (may be null); returns false when already resumed. */
    public synchronized boolean o(Throwable cause) {
        if (resumed) {
            return false;
        }
        resumed = true;
        cancelled = true;
        cancelCause = cause;
        return true;
    }
}
