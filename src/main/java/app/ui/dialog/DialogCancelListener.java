/*
 * When the ruler menu is cancelled, brings back the host activity's menu button with a fade-in
 * animation unless its showAlign flag is set, then hides the system bars again. RulerMenuDialog
 * installs it in onCreate.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.AnimationUtils;

import ui.FullScreenHelper;
import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.activity.RulerActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener{

    public final RulerMenuDialog menuDialog;

    public DialogCancelListener(RulerMenuDialog menuDialog) {
        this.menuDialog = menuDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The host held by the menu's ActionCallback must be a RulerActivity, or this cast throws
        // ClassCastException.
        RulerActivity context = (RulerActivity) menuDialog.menuState.host;
        if (!context.showAlign) {
            context.showMenuButton.setVisibility(View.VISIBLE);
            context.showMenuButton.startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.amin_alpha_button_menu_in));
        }

        // Runs in both branches, so full-screen is restored whether or not the menu button
        // reappears.
        FullScreenHelper.hideSystemBars(context.getWindow());
    }}
