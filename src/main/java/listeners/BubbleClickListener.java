/*
 * Handles taps on the bubble-level screen's buttons, with the action value choosing the button.
 * The actions open the table-align dialog, switch between the two bubble modes, rotate the screen,
 * and toggle the camera preview. Each one works directly on BubbleActivity's public fields. Mode
 * changes are saved to preferences, and the camera toggle requests permission when it is missing.
 */
package listeners;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Toast;

import app.ui.dialog.DialogContent;
import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.activity.BubbleActivity;

import app.ui.dialog.DefaultDialog;
import permission.Permissions;
import prefs.PreferencesHelper;
import app.settings.TaggedWrapper;

public final class BubbleClickListener implements View.OnClickListener {

    public final BubbleActivity activity;
    /**
     * 0 is align, 1 is mode, 2 is rotate, and any other value is camera.
     */
    public final int action;

    public BubbleClickListener(BubbleActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                int defaultMode = BubbleActivity.DEFAULT_MODE;
                DialogContent builder = new DialogContent(activity);
                builder.iconRes = R.drawable.ic_focus_table;
                builder.message = activity.getString(R.string.table_align_button);
                builder.positiveText = activity.getString(R.string.align);
                builder.negativeText = activity.getString(R.string.reset);
                // The dialog's align and reset buttons are handled by this wrapper with action 2.
                builder.actionHandler = new TaggedWrapper(2, activity);

                new DefaultDialog(activity, builder).show();
                return;
            }
            case 1: {
                activity.mode++;
                // The mode alternates between 0 and 1. From mode 1, the increment gives 2, which
                // wraps to 0.
                if (activity.mode > 1)
                    activity.mode = 0;

                activity.updateModeView();

                // The mode is saved under "mode_bubble" so the choice persists beyond this tap.
                PreferencesHelper.getInstance(activity).putInt("mode_bubble", activity.mode);

                activity.updateFocusIcon();

                // Mode 0 is labelled center, and every other mode is labelled horizontal.
                String modeLabel = (activity.mode == 0) ? activity.getString(R.string.center) : activity.getString(R.string.horizontal);

                // Any earlier toast is cancelled so that quick taps replace the label instead of
                // queuing several toasts.
                if (activity.toast != null)
                    activity.toast.cancel();

                activity.toast = null;
                activity.toast = Toast.makeText(activity, modeLabel, Toast.LENGTH_SHORT);
                activity.toast.show();
                return;
            }
            case 2: {
                int defaultMode = BubbleActivity.DEFAULT_MODE;
                int orientation = activity.getResources().getConfiguration().orientation;
                // Both flags can be false if the orientation is undefined. In that case each
                // branch below takes its second option.
                boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
                boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

                // Pick the next orientation for the current display rotation
                switch (activity.displayRotation) {
                    // With rotation 0, portrait switches to landscape and every other orientation
                    // switches to portrait. The other rotations pair the reverse orientations the
                    // same way. A rotation outside 0 to 3 requests nothing.
                    case 0:
                        activity.setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case 1:
                        activity.setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    case 2:
                        activity.setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case 3:
                        activity.setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                }
                return;
            }
            default: {
                int defaultMode = BubbleActivity.DEFAULT_MODE;
                if (Permissions.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // Closing the camera resets the bubble view, the icon, the open flag and the
                    // preview.
                    if (activity.cameraOpen) {
                        activity.horizontalBubbleView.setModeCamera(false);
                        activity.cameraButton.setImageResource(R.drawable.ic_camera);
                        activity.cameraOpen = false;
                        activity.previewView.setVisibility(View.GONE);
                        if (activity.cameraProvider != null) {
                            // Unbinding every use case releases the camera. Clearing the provider
                            // lets startCamera obtain a fresh one next time.
                            activity.cameraProvider.unbindAll();
                            activity.cameraProvider = null;
                        }
                    } else
                        activity.startCamera();
                } else
                    activity.permissionLauncher.launch(Manifest.permission.CAMERA);
            }
        }
    }
}
