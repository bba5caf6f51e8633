// Stand-in for the work library's command handler: its work is started at most once, on
// taskQueue (TaskRunner kind 20 queues startWork()).
package work;

import workqueue.TaskQueue;

public final class WorkScheduler {
    public final TaskQueue taskQueue;
    public final Runnable work;
    public boolean started;

    public WorkScheduler(TaskQueue taskQueue, Runnable work) {
        this.taskQueue = taskQueue;
        this.work = work;
    }

    /** Runs the work unless it was already started. */
    public void startWork() {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        work.run();
    }
}
