package app.ui.dialog;

import android.content.Context;

/**
 * What a DefaultDialog shows, filled in by the screen that opens it: the icon (X, 0 for none), the
 * body text (Z), the positive and negative button texts (k0, l0), whether only the positive button
 * shows (Y), and the DialogActionHandler the buttons call (m0).
 */
public final class DialogContent {

    public final Context context;

    /** Icon drawable resource id, 0 for no icon. */
    public int X;

    /** True hides the negative button. */
    public boolean Y;

    /** Body text. */
    public Object Z;

    /** Positive button text. */
    public Object k0;

    /** Negative button text. */
    public Object l0;

    /** The DialogActionHandler both buttons report to; null makes them do nothing. */
    public Object m0;

    public DialogContent(Context context) {
        this.context = context;
    }
}
