/*
 * Runs one step of the flashlight blink cycle as a Runnable, with the action value choosing the
 * step. Action 0 is a guard step: it makes sure a single-thread executor exists and hands the work
 * to it. Action 1 sets the torch for the current pattern index, advances the index, and posts
 * blinkRunnable again after that pattern entry's delay.
 */
package listeners;

import com.elrirel.ruler.bubble.activity.FlashlightActivity;

import app.camera.control.StateUpdateTask;
import app.ads.TorchController;

import java.util.concurrent.Executors;

public final class FlashlightTask implements Runnable {

    public final FlashlightActivity activity;
    public final int action;

    public FlashlightTask(FlashlightActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                int[] defaultPattern = FlashlightActivity.DEFAULT_PATTERN;
                // Nothing is scheduled unless a pattern is active, the cycle has not been
                // cancelled, and the activity is still alive.
                if (!activity.hasBlinkPattern() || activity.blinkCancelled || activity.isFinishing() || activity.isDestroyed())
                    return;

                // A shut-down or missing executor is replaced so that a blink started again after
                // shutdown still has a thread to run on.
                if (activity.executor == null || activity.executor.isShutdown())
                    activity.executor = Executors.newSingleThreadExecutor();

                activity.executor.execute(new FlashlightTask(activity, 1));
                return;
            }
            default: {
                int[] defaultPattern = FlashlightActivity.DEFAULT_PATTERN;
                // The same checks are repeated because the state can change between submitting the
                // task and the executor running it.
                if (!activity.hasBlinkPattern() || activity.blinkCancelled || activity.isFinishing() || activity.isDestroyed())
                    return;

                // Even indexes turn the light on and odd indexes turn it off.
                boolean on = activity.blinkIndex % 2 == 0;

                TorchController controller = activity.flashlightController;
                controller.torchEnabled = on;
                if (controller.hasFlash) {
                    // The shared torchOn value and the hardware are updated only when the device
                    // has a flash.
                    TorchController.torchOn = on;
                    controller.applyTorch(controller.seekLevel, on);
                }

                if (!activity.flashlightController.hasFlash)
                    activity.runOnUiThread(new StateUpdateTask(activity, on, 1));

                activity.blinkIndex++;

                int[] pattern = activity.blinkPattern;
                if (pattern == null)
                    return;

                // The index wraps after advancing. For a pattern of {200, 300}: at index 0 the
                // light goes on, the index becomes 1, and the wait is 300. At index 1 the light
                // goes off, the index wraps to 0, and the wait is 200.
                if (activity.blinkIndex >= pattern.length)
                    activity.blinkIndex = 0;

                int delay = pattern[activity.blinkIndex];

                activity.handler.postDelayed(activity.blinkRunnable, delay);
            }
        }
    }
}
