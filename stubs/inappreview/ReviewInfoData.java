// Stand-in for the Play review info: the confirmation intent that runs the flow, or a no-op.
package inappreview;

import android.app.PendingIntent;

public final class ReviewInfoData {
    public final PendingIntent confirmationIntent;
    public final boolean noOp;

    public ReviewInfoData(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }
}
