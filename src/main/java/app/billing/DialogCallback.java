package app.billing;

import android.app.Dialog;

import app.ui.dialog.DialogActionHandler;

/**
 * Dialog button handler chosen by {@code kind}. Kind 26 serves information dialogs such as the
 * compass accuracy hint: their buttons only close the dialog.
 */
public final class DialogCallback implements DialogActionHandler {
    public final int kind;

    public DialogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onPositiveClick(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(Dialog dialog) {
        dialog.dismiss();
    }
}
