// Stand-in for androidx.activity's fully-drawn reporter: once the last reporter is removed it
// posts reportIfReady (TaskRunner kind 2), which reports fully drawn once.
package androidx.activity;

import java.util.concurrent.Executor;

import app.camera.control.TaskRunner;

public final class FullyDrawnReporter {
    public final Executor executor;
    public final Runnable reportFullyDrawn;
    public final Object lock = new Object();
    public int reporterCount;
    public boolean reportPosted;
    public boolean reportedFullyDrawn;

    public FullyDrawnReporter(Executor executor, Runnable reportFullyDrawn) {
        this.executor = executor;
        this.reportFullyDrawn = reportFullyDrawn;
    }

    public void addReporter() {
        synchronized (lock) {
            if (!reportedFullyDrawn) {
                reporterCount++;
            }
        }
    }

    /** The report is posted when the count reaches zero, and only once while it is pending. */
    public void removeReporter() {
        synchronized (lock) {
            if (!reportedFullyDrawn && reporterCount > 0) {
                reporterCount--;
                if (reporterCount == 0 && !reportPosted) {
                    reportPosted = true;
                    executor.execute(new TaskRunner(2, this));
                }
            }
        }
    }

    /** Reports fully drawn unless a reporter was added again meanwhile or it was reported. */
    public static void reportIfReady(FullyDrawnReporter reporter) {
        synchronized (reporter.lock) {
            reporter.reportPosted = false;
            if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                reporter.reportFullyDrawn.run();
                reporter.reportedFullyDrawn = true;
            }
        }
    }
}
