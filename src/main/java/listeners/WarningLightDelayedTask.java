/*
 * Runs one delayed step of the warning-light cycle. It schedules the next resetRunnable run and
 * then sets the background to the light color or to black.
 */
package listeners;

import android.graphics.Color;

import com.elrirel.ruler.bubble.activity.WarningLightActivity;

public final class WarningLightDelayedTask implements Runnable {

    public final WarningLightActivity activity;
    public final long delay;
    public final boolean darkened;

    public WarningLightDelayedTask(WarningLightActivity activity, long delay, boolean darkened) {
        this.activity = activity;
        this.delay = delay;
        this.darkened = darkened;
    }

    @Override
    public final void run() {
        // The next step is scheduled before the lock check, so the cycle keeps running even while
        // the background is locked.
        activity.handler.postDelayed(activity.resetRunnable, delay);
        if (activity.backgroundLocked)
            return;

        // When darkened is true, the background gets the light color. Otherwise it is set to
        // black.
        if (darkened) {
            activity.backgroundView.setBackgroundColor(activity.lightColor);
            return;
        }
        activity.backgroundView.setBackgroundColor(Color.BLACK);
    }
}
