/*
 * Receives positive or negative button clicks along with the dialog that raised them.
 */
package app.ui.dialog;

import android.app.Dialog;

public interface DialogActionHandler {
    void onPositiveClick(Dialog dialog);
    void onNegativeClick(Dialog dialog);
}
