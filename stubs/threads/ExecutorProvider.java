// Stand-in for CameraX's executor helpers: inline() runs each task at once on the calling thread.
package threads;

import java.util.concurrent.Executor;

public final class ExecutorProvider {

    private static final Executor INLINE = Runnable::run;

    private ExecutorProvider() {
    }

    public static Executor inline() {
        return INLINE;
    }
}
