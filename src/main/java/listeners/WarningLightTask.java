/*
 * Runs steps of the warning-light cycle, with the action value choosing the step. Action 0 checks
 * that the cycle should continue, then runs blinkFlash either on a single-thread executor (when
 * flashlight use is on) or directly. Action 1 is the executor step. Action 2 restarts a stopped
 * cycle.
 */
package listeners;

import com.elrirel.ruler.bubble.activity.WarningLightActivity;

import java.util.concurrent.Executors;

public final class WarningLightTask implements Runnable {

    public final WarningLightActivity activity;
    public final int action;

    public WarningLightTask(WarningLightActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Nothing runs once the cycle is stopped or the activity is finishing or
                // destroyed.
                if (activity.stopped || activity.isFinishing() || activity.isDestroyed())
                    return;

                if (activity.flashlightEnabled) {
                    // A missing or shut-down executor is replaced before the flash step is
                    // submitted.
                    if (activity.executor == null || activity.executor.isShutdown()) {
                        activity.executor = Executors.newSingleThreadExecutor();
                    }
                    activity.executor.execute(new WarningLightTask(activity, 1));

                    return;
                }

                // Without the flashlight, blinkFlash runs directly on the calling thread.
                activity.blinkFlash();
                return;
            case 1: {
                int noFlags = WarningLightActivity.NO_FLAGS;

                activity.blinkFlash();
                return;
            }
            default: {
                int noFlags = WarningLightActivity.NO_FLAGS;

                // Only the first restart to run while stopped reposts the reset. Later restarts
                // find stopped already cleared and do nothing. The restart begins with the light
                // phase.
                if (activity.stopped) {
                    activity.stopped = false;
                    activity.lightOn = false;
                    // post runs the reset on the handler's next turn instead of after a delay.
                    activity.handler.post(activity.resetRunnable);
                }

                return;
            }
        }
    }
}
