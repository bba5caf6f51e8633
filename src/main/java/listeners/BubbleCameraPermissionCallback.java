/*
 * Handles the result of the bubble screen's camera permission flow; the action value decides how
 * the result object is cast. Neither branch uses the value it receives. Each one asks the system
 * for the current camera permission and starts the camera if it is granted. Only the
 * permission-request branch can fall back to a dialog that asks the user to grant it.
 */
package listeners;

import android.Manifest;
import android.content.pm.PackageManager;

import app.ui.dialog.DialogContent;
import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.activity.BubbleActivity;

import app.ui.dialog.DefaultDialog;
import permission.Permissions;
import prefs.PreferencesHelper;
import results.ResultCallback;
import results.ResultData;

public final class BubbleCameraPermissionCallback implements ResultCallback {

    public final BubbleActivity activity;
    /**
     * 0 means the result is the Boolean from a permission request. Any other value means it is a
     * ResultData.
     */
    public final int action;

    public BubbleCameraPermissionCallback(BubbleActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        switch (action) {
            default: {
                // The cast must match the action. A result of any other type throws
                // ClassCastException here.
                ResultData activityResult = (ResultData) result;
                int defaultMode = BubbleActivity.DEFAULT_MODE;

                // The permission is read again rather than taken from the result, so it reflects
                // whatever the user chose in between.
                if (Permissions.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    activity.startCamera();
                return;
            }
            case 0: {
                Boolean granted = (Boolean) result;
                int defaultMode = BubbleActivity.DEFAULT_MODE;

                // If the permission is denied but Android says a rationale should be shown,
                // neither branch below runs and nothing happens.
                if (Permissions.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    activity.startCamera();
                else if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // A false rationale flag after a denial is what Android reports once the user
                    // has refused permanently. In that case the app shows its own prompt, because
                    // the system dialog will not appear again.
                    DialogContent builder = new DialogContent(activity);
                    builder.iconRes = R.drawable.ic_camera_permission;
                    builder.message = activity.getString(R.string.camera_permission);
                    builder.positiveText = activity.getString(R.string.grant_permission);
                    builder.negativeText = activity.getString(R.string.cancel);
                    // The dialog's button handling goes to this handler, with 1 as its action.
                    builder.actionHandler = new PreferencesHelper(1, activity);

                    new DefaultDialog(activity, builder).show();
                }
            }
        }
    }
}
