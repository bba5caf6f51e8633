// Stand-in for appcompat's Toolbar.OnMenuItemClickListener.
package androidx.appcompat.widget;

import android.view.MenuItem;

public interface ToolbarMenuItemClickListener {
    /** True when the item was handled. */
    boolean onMenuItemClick(MenuItem item);
}
