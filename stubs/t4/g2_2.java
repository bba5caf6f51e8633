// Stand-in for an ads SDK helper bound to the application context.
package t4;

import android.content.Context;

public final class g2_2 {
    public final Context context;

    public g2_2(Context context) {
        this.context = context.getApplicationContext();
    }
}
