// Stand-in for the Play Core task source: the producer side of its task; later outcomes are
// ignored once the task is complete.
package tasks;

public final class TaskSource {
    public final PendingTask task = new PendingTask();

    public boolean setResult(Object value) {
        return task.setResult(value);
    }

    public boolean setException(Exception error) {
        return task.setException(error);
    }
}
