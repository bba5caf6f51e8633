// Stand-in for androidx core's view compat helper: viewMap holds the property animators started
// for views, weakly keyed by view.
package viewutil;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewHelper {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewHelper() {
    }
}
