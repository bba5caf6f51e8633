package app.ui.dialog;

import android.content.Context;

/**
 * What a DefaultDialog shows, filled in by the screen that opens it: the icon, the body text, the
 * positive and negative button texts, whether only the positive button shows, and the
 * DialogActionHandler the buttons call.
 */
public final class DialogContent {

    public final Context context;

    /** Icon drawable resource id, 0 for no icon. */
    public int iconRes;

    /** True hides the negative button. */
    public boolean positiveOnly;

    /** Body text. */
    public Object message;

    /** Positive button text. */
    public Object positiveText;

    /** Negative button text. */
    public Object negativeText;

    /** The DialogActionHandler both buttons report to; null makes them do nothing. */
    public Object actionHandler;

    public DialogContent(Context context) {
        this.context = context;
    }
}
