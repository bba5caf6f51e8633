/*
 * Forwards a dialog button click to the owning dialog's config.actionHandler, choosing the
 * positive or negative method from the action type fixed at construction.
 */
package app.ui.dialog;

import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final DefaultDialog dialog;
    public final int actionType;
    @Override
    public void onClick(View v)
    {
        // Action 0 is positive; any other value, including 1, takes the negative branch. A null
        // handler makes the click do nothing.
        switch (actionType)
        {    case 0:
            DialogActionHandler positive = (DialogActionHandler) dialog.config.actionHandler;
            if (positive != null)
                positive.onPositiveClick(dialog);

            break;
            default:
                DialogActionHandler negative = (DialogActionHandler) dialog.config.actionHandler;

                if (negative != null)
                    negative.onNegativeClick(dialog);
                break;
        }

    }
    public DialogButtonClickListener(DefaultDialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }
}
