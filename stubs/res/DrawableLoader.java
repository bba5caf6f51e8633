// Stand-in for androidx.core's context drawable lookup: a drawable resource in the context's
// theme.
package res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable get(Context context, int id) {
        return context.getDrawable(id);
    }
}
