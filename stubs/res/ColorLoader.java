// Stand-in for androidx.core's context colour lookup: a colour resource in the context's theme.
package res;

import android.content.Context;
import android.os.Build;

public final class ColorLoader {
    private ColorLoader() {
    }

    public static int get(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(id);
        }
        return context.getResources().getColor(id);
    }
}
