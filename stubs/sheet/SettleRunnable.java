// Stand-in for the side sheet's settling tracker: schedule() posts one settling step (TaskRunner
// kind 13) on the sheet's next animation frame and keeps the state to end in.
package sheet;

import android.view.View;

import app.camera.control.TaskRunner;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SettleRunnable {
    public final SideSheetBehavior behavior;
    public final Runnable continueSettling = new TaskRunner(13, this);
    public int targetState;
    /** Set while a step is posted, so at most one is. */
    public boolean posted;

    public SettleRunnable(SideSheetBehavior behavior) {
        this.behavior = behavior;
    }

    public void schedule(int targetState) {
        View sheet = behavior.viewRef == null ? null : behavior.viewRef.get();
        if (sheet == null) {
            return;
        }
        this.targetState = targetState;
        if (!posted) {
            sheet.postOnAnimation(continueSettling);
            posted = true;
        }
    }
}
