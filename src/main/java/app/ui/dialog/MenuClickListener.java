/*
 * Handles every button of the ruler menu dialog, with actionId choosing the behaviour: opening an
 * align confirmation, toggling ruler mode, picking a measuring style, or toggling inch and
 * centimetre units. Except for the align branch, each branch rewrites the matching RulerMenuDialog
 * field, saves it through PreferencesHelper, swaps the menu icon and sends the new value to the
 * host RulerActivity's rulerView. The dialog's public fields are the state shared with
 * RulerMenuDialog, and its icon views must already exist, so clicks only work after the dialog's
 * onCreate.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import ui.FullScreenHelper;
import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.activity.RulerActivity;

import prefs.PreferencesHelper;

import app.callback.ActionCallback;

public final class MenuClickListener implements View.OnClickListener {
    public final RulerMenuDialog menuDialog;
    public final int actionId;

    @Override
    public void onClick(View v) {
        // Ids 0 to 4 have their own branches; every other id, including 5, falls to the unit
        // toggle in default.
        switch (actionId) {
            case 0:

                ActionCallback menuState = menuDialog.menuState;
                RulerActivity context = (RulerActivity) menuState.host;
                // Builds the align prompt: the align icon, the explanatory message, Align and
                // Cancel labels, and a PreferencesHelper built with argument 2 as the handler that
                // receives the button clicks.
                DialogContent config = new DialogContent(context);

                config.iconRes = R.drawable.ic_dialog_align;
                config.message = context.getString(R.string.each_phone_screen);
                config.positiveText = context.getString(R.string.align);
                config.negativeText = context.getString(R.string.cancel);
                config.actionHandler = new PreferencesHelper(2, context);

                Dialog dialog = new DefaultDialog(context, config);

                // The confirmation is shown and made full-screen before the menu is cancelled; the
                // cancel fires DialogCancelListener, which restores the menu button unless
                // showAlign is set.
                dialog.show();
                FullScreenHelper.hideSystemBars(dialog.getWindow());
                menuDialog.cancel();
                break;
            case 1:
                RulerActivity callback;
                // Mode flips between 0 and 1, and any other stored value becomes 0: 0 gives 1, 1
                // gives 0, 3 gives 0.
                if (menuDialog.mode == 0)
                    menuDialog.mode = 1;
                else
                    menuDialog.mode = 0;

                // Saved under "mode_ruler" so the next RulerMenuDialog constructor reads the new
                // mode back.
                PreferencesHelper.getInstance(menuDialog.getContext()).putInt("mode_ruler", menuDialog.mode);

                callback = (RulerActivity) menuDialog.menuState.host;

                callback.rulerView.setMode(menuDialog.mode);
                callback = (RulerActivity) menuDialog.menuState.host;
                callback.rulerView.setMode(menuDialog.mode);
                // Because mode is now only 0 or 1, one of the two icons is always set and the
                // default branch is never reached.
                switch (menuDialog.mode) {
                    case 0:
                        menuDialog.modeIcon.setImageResource(R.drawable.ic_mode_rule);
                        break;
                    case 1:
                        menuDialog.modeIcon.setImageResource(R.drawable.ic_mode_two_sides);
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                // Cases 2 to 4 share one pattern: reset the currently selected style icon to its
                // plain drawable, store the new style, save it under "style_measure", highlight
                // the new icon through showStyleSelected and send the style to rulerView. The
                // inner switch does the same work as showStyleUnselected.
                int s3 = menuDialog.styleMeasure;
                switch (s3) {
                    case 0:
                        menuDialog.normalStyleIcon.setImageResource(R.drawable.ic_style_measure_normal);
                        break;
                    case 1:
                        menuDialog.bothSidesStyleIcon.setImageResource(R.drawable.ic_style_measure_both_sides);
                        break;
                    case 2:
                        menuDialog.twoSidesStyleIcon.setImageResource(R.drawable.ic_style_measure_tow_sides);
                        break;
                    default:
                        break;

                }
                // The normal button stores style 0; a previous value outside 0 to 2 matches no
                // case above, so no icon was cleared.
                menuDialog.styleMeasure = 0;

                PreferencesHelper.getInstance(menuDialog.getContext()).putInt("style_measure", menuDialog.styleMeasure);

                s3 = menuDialog.styleMeasure;
                menuDialog.showStyleSelected(s3);
                s3 = menuDialog.styleMeasure;
                callback = (RulerActivity) menuDialog.menuState.host;
                callback.rulerView.setStyleMeasure(s3);
                break;
            case 3:
                s3 = menuDialog.styleMeasure;
                switch (s3) {
                    case 0:
                        menuDialog.normalStyleIcon.setImageResource(R.drawable.ic_style_measure_normal);
                        break;
                    case 2:
                        menuDialog.twoSidesStyleIcon.setImageResource(R.drawable.ic_style_measure_tow_sides);
                        break;
                    case 1:
                        menuDialog.bothSidesStyleIcon.setImageResource(R.drawable.ic_style_measure_both_sides);
                        break;
                }
                // The two-sides button stores style 2, so action 3 maps to style 2.
                menuDialog.styleMeasure = 2;

                PreferencesHelper.getInstance(menuDialog.getContext()).putInt("style_measure", menuDialog.styleMeasure);

                s3 = menuDialog.styleMeasure;
                menuDialog.showStyleSelected(s3);
                s3 = menuDialog.styleMeasure;
                callback = (RulerActivity) menuDialog.menuState
                        .host;
                callback.rulerView.setStyleMeasure(s3);
                break;
            case 4:
                switch (menuDialog.styleMeasure) {
                    case 2:
                        menuDialog.twoSidesStyleIcon.setImageResource(R.drawable.ic_style_measure_tow_sides);
                        break;
                    case 1:
                        menuDialog.bothSidesStyleIcon.setImageResource(R.drawable.ic_style_measure_both_sides);
                        break;
                    case 0:
                        menuDialog.normalStyleIcon.setImageResource(R.drawable.ic_style_measure_normal);
                        break;
                }
                // The both-sides button stores style 1; for example, coming from style 2 resets
                // the two-sides icon, then highlights both-sides.
                menuDialog.styleMeasure = 1;

                PreferencesHelper.getInstance(menuDialog.getContext()).putInt("style_measure", menuDialog.styleMeasure);

                s3 = menuDialog.styleMeasure;
                menuDialog.showStyleSelected(s3);
                s3 = menuDialog.styleMeasure;
                callback = (RulerActivity) menuDialog.menuState
                        .host;
                callback.rulerView.setStyleMeasure(s3);
                break;
            default:
                // The unit flag is written straight through the preferences editor with apply(),
                // which commits to memory at once and to disk in the background.
                menuDialog.inchUnit = !menuDialog.inchUnit;
                PreferencesHelper.getInstance(menuDialog.getContext()).preferences
                        .edit().putBoolean("inch", menuDialog.inchUnit).apply();

                // true shows the inch icon, false the centimetre icon; the same flag then goes to
                // rulerView.setStyleInch.
                if (menuDialog.inchUnit)
                    menuDialog.unitIcon.setImageResource(R.drawable.ic_mode_inch);
                else
                    menuDialog.unitIcon.setImageResource(R.drawable.ic_mode_cm);

                boolean v1 = menuDialog.inchUnit;
                callback = (RulerActivity) menuDialog.menuState.host;
                callback.rulerView.setStyleInch(v1);
                break;
        }

    }
    /**
     * Each instance is bound to one menu dialog and one fixed action id; RulerMenuDialog creates
     * one per button.
     */
    public MenuClickListener(RulerMenuDialog menuDialog, int actionId) {
        this.actionId = actionId;
        this.menuDialog = menuDialog;
    }
}
