// Stand-in for Guava's ListenableFuture as CameraX uses it: a Future whose completion runs
// listeners, each on the executor it was added with.
package async;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface PendingResult extends Future<Object> {

    /** Runs the listener on the executor once the result is done (at once when it already is). */
    void addListener(Runnable listener, Executor executor);
}
