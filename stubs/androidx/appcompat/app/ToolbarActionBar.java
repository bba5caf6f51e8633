// Stand-in for appcompat's toolbar action bar base: e is the window callback through which the
// toolbar's menu reaches the activity (e.X).
package androidx.appcompat.app;

import actionbar.ActionBarBase;
import delegate.ActivityDelegate;

public abstract class ToolbarActionBar extends ActionBarBase {
    public final ActivityDelegate.WindowCallback e;

    public ToolbarActionBar(ActivityDelegate.WindowCallback callback) {
        this.e = callback;
    }
}
