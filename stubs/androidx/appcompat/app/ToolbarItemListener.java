// Stand-in for appcompat's toolbar action bar item listener: Y is the bar; a chosen item goes to
// the activity's window callback as an options item.
package androidx.appcompat.app;

import android.view.MenuItem;

import androidx.appcompat.widget.ToolbarMenuItemClickListener;

public final class ToolbarItemListener implements ToolbarMenuItemClickListener {
    public final Object Y;

    public ToolbarItemListener(Object bar) {
        this.Y = bar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return ((androidx.appcompat.app.ToolbarActionBar) Y).e.X.onMenuItemSelected(0, item);
    }
}
