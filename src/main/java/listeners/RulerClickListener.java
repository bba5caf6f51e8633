/*
 * Handles the ruler screen's buttons, with the action value choosing the button. Action 0 hides
 * the menu button and opens the ruler menu. Action 1 closes the align panel and saves the ruler
 * scale. Any other action resets the scale to 1.0.
 */
package listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.activity.RulerActivity;

import app.callback.ActionCallback;
import app.ui.dialog.RulerMenuDialog;
import ui.ScaleChangedEvent;
import prefs.PreferencesHelper;

public final class RulerClickListener implements View.OnClickListener {

    public final int action;
    public final RulerActivity activity;

    public RulerClickListener(RulerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                int noFlags = RulerActivity.NO_FLAGS;

                activity.showMenuButton.clearAnimation();
                activity.showMenuButton.setVisibility(View.INVISIBLE);

                // The menu's choices are handled by this callback with action 29.
                new RulerMenuDialog(activity, new ActionCallback(29, activity)).show();
                break;
            }
            case 1: {
                activity.showAlign = false;
                activity.updateAlignPanel();
                activity.showMenuButton.setVisibility(View.VISIBLE);
                activity.showMenuButton.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.amin_alpha_button_menu_in));

                PreferencesHelper appPreferences = PreferencesHelper.getInstance(activity);
                float scaleRuler = activity.rulerView.getScaleRuler();
                // apply() writes the preference in the background, so this method does not wait
                // for the write.
                appPreferences.preferences.edit().putFloat("scale_ruler", scaleRuler).apply();
                // A history entry is added only when the scale differs from the activity's
                // scaleRatio.
                if (activity.scaleRatio != activity.rulerView.getScaleRuler())
                    activity.historyView.add(new ScaleChangedEvent(activity.rulerView.getScaleRuler(), false));
                break;
            }
            default:
                activity.rulerView.setScale(1.0F);
        }
    }
}
