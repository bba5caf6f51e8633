// Stand-in for the Play review manager, under the name of a merged library class: Y is the review
// client, Z the main-thread handler that flow results come back on.
package androidx.camera.lifecycle;

import android.os.Handler;
import android.os.Looper;

public final class d_2 {
    public final Object Y;
    public final Object Z;

    public d_2(Object client) {
        this.Y = client;
        this.Z = new Handler(Looper.getMainLooper());
    }
}
