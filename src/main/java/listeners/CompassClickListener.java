/*
 * Handles the compass screen's two buttons, with the action value choosing between them. Action 0
 * switches the compass view's measure mode on or off. Any other action stops the button's
 * animation and shows a single-button notice that the compass may not be accurate.
 */
package listeners;

import android.view.View;

import app.ui.dialog.DialogContent;
import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.activity.CompassActivity;

import app.billing.DialogCallback;
import app.ui.dialog.DefaultDialog;

public final class CompassClickListener implements View.OnClickListener {

    public final int action;
    public final CompassActivity activity;

    public CompassClickListener(CompassActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // The new mode is the opposite of the view's current measureMode, so each tap
                // toggles it.
                activity.compassView.setMeasure(!activity.compassView.measureMode);
                return;
            default:
                activity.animatedButton.clearAnimation();

                DialogContent builder = new DialogContent(activity);
                builder.iconRes = R.drawable.ic_phone_8;
                builder.message = activity.getString(R.string.compass_not_accurate);
                builder.positiveText = "OK";
                builder.positiveOnly = true;
                // The dialog has only a positive button, and this callback with action 26 handles
                // it.
                builder.actionHandler = new DialogCallback(26);

                new DefaultDialog(activity, builder).show();
        }
    }
}
