// Stand-in for appcompat's Toolbar.OnMenuItemClickListener.
package m;

import android.view.MenuItem;

public interface ToolbarMenuItemClickListener {
    /** True when the item was handled. */
    boolean onMenuItemClick(MenuItem item);
}
