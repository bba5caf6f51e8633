// Stand-in for an ads SDK helper bound to the application context.
package t4;

import android.content.Context;

public final class AppContextHelper {
    public final Context context;

    public AppContextHelper(Context context) {
        this.context = context.getApplicationContext();
    }
}
