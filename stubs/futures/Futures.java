// Stand-in for CameraX's future utilities: nonCancellationPropagating gives a future that follows
// the input's outcome while cancelling it leaves the input running.
package futures;

import async.PendingResult;

import completer.CompleterFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import threads.ExecutorProvider;

public final class Futures {

    private Futures() {
    }

    public static PendingResult nonCancellationPropagating(PendingResult input) {
        CompleterFuture output = new CompleterFuture();
        input.addListener(() -> copyOutcome(input, output), ExecutorProvider.inline());
        return output;
    }

    /** Copies the outcome of the done input into output. */
    static void copyOutcome(PendingResult input, CompleterFuture output) {
        try {
            output.set(input.get());
        } catch (CancellationException e) {
            output.cancel(false);
        } catch (ExecutionException e) {
            output.setException(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            output.setException(e);
        }
    }
}
