// Stand-in for androidx.concurrent's callback-to-future Completer: the one handle that settles
// its future with a value, a failure or a cancellation.
package completer;

public final class Completer {

    public final CompleterFuture future;

    public Completer(CompleterFuture future) {
        this.future = future;
    }

    /** Completes the future with the value; false when it was already done. */
    public boolean set(Object value) {
        return future.set(value);
    }

    /** Fails the future; false when it was already done. */
    public boolean setException(Throwable throwable) {
        return future.setException(throwable);
    }

    /** Cancels the future; false when it was already done. */
    public boolean setCancelled() {
        return future.cancel(true);
    }
}
