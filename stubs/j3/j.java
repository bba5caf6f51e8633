// Stand-in for appcompat's toolbar action bar item listener: Y is the bar; a chosen item goes to
// the activity's window callback as an options item.
package j3;

import android.view.MenuItem;

import m.t2_2;

public final class j implements t2_2 {
    public final Object Y;

    public j(Object bar) {
        this.Y = bar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return ((h.b0_2) Y).e.X.onMenuItemSelected(0, item);
    }
}
