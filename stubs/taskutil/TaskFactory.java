// Stand-in for the Play Core task helpers.
package taskutil;

import tasks.PendingTask;

public final class TaskFactory {
    public static PendingTask completed(Object result) {
        PendingTask task = new PendingTask();
        task.setResult(result);
        return task;
    }
}
