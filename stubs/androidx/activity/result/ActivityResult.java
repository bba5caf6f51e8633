// Stand-in for androidx.activity's activity result: X the result code, Y the data intent.
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {
    public final int X;
    public final Intent Y;

    public ActivityResult(int resultCode, Intent data) {
        this.X = resultCode;
        this.Y = data;
    }
}
