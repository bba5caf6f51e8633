package callbacks;

import android.util.Log;

import review.ReviewManager;

import tasks.PendingTask;

/**
 * Kind 19: keeps the review request's review info in the review manager, or logs the failure.
 */
public final class TaskCallback implements PendingTask.Listener {
    public final int kind;
    public final ReviewManager manager;

    public TaskCallback(int kind, ReviewManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onComplete(PendingTask task) {
        if (task.isSuccessful()) {
            manager.reviewInfo = task.getResult();
        } else {
            Log.w("ReviewManager", "Review request failed", task.getException());
        }
    }
}
