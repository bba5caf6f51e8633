// Stand-in for CameraX's sequential executor: runs its tasks one after another, in the order
// given, on the executor it wraps; a task queued from a running task waits its turn.
package executors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {

    public final Executor delegate;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean draining;

    public TaskExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            if (draining) {
                return;
            }
            draining = true;
        }
        delegate.execute(this::drain);
    }

    private void drain() {
        while (true) {
            Runnable task;
            synchronized (queue) {
                task = queue.poll();
                if (task == null) {
                    draining = false;
                    return;
                }
            }
            try {
                task.run();
            } catch (RuntimeException | Error e) {
                // The failing task is dropped; the tasks behind it still run, then it rethrows.
                boolean more;
                synchronized (queue) {
                    more = !queue.isEmpty();
                    draining = more;
                }
                if (more) {
                    delegate.execute(this::drain);
                }
                throw e;
            }
        }
    }
}
