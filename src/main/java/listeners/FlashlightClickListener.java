/*
 * Handles the flashlight screen's buttons: power (action 0), blink-mode cycling (action 1), and
 * the SOS toggle (any other action). Each handler changes FlashlightActivity's shared blink state
 * (pattern, mode, SOS flag, cancel flag) and then calls the activity to restart the blink cycle or
 * refresh its icons.
 */
package listeners;

import android.view.View;

import com.elrirel.ruler.bubble.activity.FlashlightActivity;

public final class FlashlightClickListener implements View.OnClickListener {

    public final FlashlightActivity activity;
    public final int action;

    public FlashlightClickListener(FlashlightActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // The flag is flipped first, and the branches below act on the new value.
                activity.flashlightOn = !activity.flashlightOn;

                if (activity.flashlightOn) {
                    activity.flashlightController.setTorch(true);
                    activity.updateOnOffColor(true);
                    activity.setBrightUi();
                    activity.startBlink();
                } else {
                    activity.flashlightController.setTorch(false);
                    activity.updateOnOffColor(false);
                    activity.setDimmedUi();
                    // When a blink pattern is active, the cancel flag and removing the pending
                    // runnable both stop the cycle. A task that is already running checks
                    // blinkCancelled and exits.
                    if (activity.hasBlinkPattern()) {
                        activity.blinkCancelled = true;
                        activity.handler.removeCallbacks(activity.blinkRunnable);
                        activity.setKeepScreenOn(false);
                    }
                }
                return;
            case 1: {
                int[] defaultPattern = FlashlightActivity.DEFAULT_PATTERN;
                // Called before the mode or SOS fields are changed.
                activity.stepBlink();
                activity.sosEnabled = false;
                activity.blinkMode++;
                // The blink mode cycles through 0 to 3. From 3, the increment gives 4, which wraps
                // to 0.
                if (activity.blinkMode > 3)
                    activity.blinkMode = 0;

                activity.selectBlinkPattern();
                activity.startBlink();
                activity.updateSosAndBlinkIcons();
                return;
            }
            default: {
                int[] defaultPattern = FlashlightActivity.DEFAULT_PATTERN;
                activity.stepBlink();
                activity.blinkMode = 0;
                // SOS replaces any blink mode. Turning it off resets blinkMode to 0 and starts no
                // new cycle here.
                activity.sosEnabled = !activity.sosEnabled;
                if (activity.sosEnabled) {
                    activity.blinkPattern = FlashlightActivity.SOS_PATTERN;
                    activity.startBlink();
                }
                activity.updateSosAndBlinkIcons();
            }
        }
    }
}
