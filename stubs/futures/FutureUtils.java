// Stand-in for CameraX's Futures.transform: applies a function to a future's value on the given
// executor.
package futures;

import async.PendingResult;

import functions.FunctionAdapter;

import java.util.concurrent.Executor;

public final class FutureUtils {

    private FutureUtils() {
    }

    public static ChainedFuture transform(PendingResult input, FunctionAdapter function, Executor executor) {
        return new ChainedFuture(input, function, executor);
    }
}
