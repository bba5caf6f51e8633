// Stand-in for CameraX's FutureChain: the future of a transform, settled with the function's
// result on the input's value; cancelling it cancels the input.
package futures;

import async.PendingResult;

import completer.CompleterFuture;

import functions.FunctionAdapter;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Once input completes, runs the adapter on its value on executor and settles with that result,
 * copying input's failure or cancellation; cancelling this cancels input.
 */
public final class ChainedFuture extends CompleterFuture {

    public final PendingResult input;

    public ChainedFuture(PendingResult input, FunctionAdapter function, Executor executor) {
        this.input = input;
        input.addListener(() -> executor.execute(() -> apply(function)), threads.ExecutorProvider.inline());
    }

    private void apply(FunctionAdapter function) {
        Object value;
        try {
            value = input.get();
        } catch (CancellationException e) {
            cancel(false);
            return;
        } catch (ExecutionException e) {
            setException(e.getCause());
            return;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            setException(e);
            return;
        }
        try {
            set(function.apply(value));
        } catch (Throwable t) {
            setException(t);
        }
    }

    @Override
    protected void onCancelled() {
        input.cancel(true);
    }
}
