/*
 * Handles the warning-light screen's buttons. Action 0 turns flashlight use on or off. Any other
 * action cycles through five light colors and saves the choice. After a color change, the blink
 * cycle is stopped, the background is blacked out, and a WarningLightTask with action 2 is posted
 * to restart the cycle a second later.
 */
package listeners;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.activity.WarningLightActivity;

import app.ads.TorchController;
import prefs.PreferencesHelper;

public final class WarningLightClickListener implements View.OnClickListener {

    public final WarningLightActivity activity;
    public final int action;

    public WarningLightClickListener(WarningLightActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.flashlightEnabled = !activity.flashlightEnabled;

                // Disabling flashlight use turns the torch off only when this controller reports
                // that it is on.
                TorchController manager = TorchController.getInstance(activity);

                if (activity.flashlightEnabled) {
                    activity.flashlightIcon.setImageResource(R.drawable.ic_warning_enable_flashlight);
                } else {
                    activity.flashlightIcon.setImageResource(R.drawable.ic_warning_disnable_flashlight);

                    if (manager.torchEnabled)
                        manager.setTorch(false);
                }
                return;
            default:
                activity.colorIndex++;
                // The color index cycles through 0 to 4. From 4, the increment gives 5, which
                // wraps to 0.
                if (activity.colorIndex > 4)
                    activity.colorIndex = 0;

                activity.updateColorView();
                activity.updateColorText();

                PreferencesHelper.getInstance(activity).putInt("color_warning_light", activity.colorIndex);

                activity.colorButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.amin_button_color_up));
                // Setting stopped and removing resetRunnable halts the running cycle.
                if (!activity.stopped) {
                    activity.stopped = true;

                    activity.handler.removeCallbacks(activity.resetRunnable);
                }

                //Reset light range color
                activity.backgroundView.setBackgroundColor(Color.BLACK);
                // Each tap posts its own restart, so several taps within the second queue several
                // restarts.
                activity.handler.postDelayed(new WarningLightTask(activity, 2), 1000L);
        }
    }
}
