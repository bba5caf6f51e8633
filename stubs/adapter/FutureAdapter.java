// Stand-in for androidx.concurrent's CallbackToFutureAdapter: makes a future and hands its
// completer to the resolver; a resolver that throws fails the future.
package adapter;

import completer.Completer;
import completer.CompleterFuture;
import completer.CompleterResolver;

public final class FutureAdapter {

    private FutureAdapter() {
    }

    public static CompleterFuture getFuture(CompleterResolver resolver) {
        CompleterFuture future = new CompleterFuture();
        Completer completer = new Completer(future);
        try {
            future.tag = resolver.attachCompleter(completer);
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }
}
