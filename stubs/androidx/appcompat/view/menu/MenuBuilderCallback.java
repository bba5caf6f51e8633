// Stand-in for the appcompat menu builder callback: onMenuItemSelected handles a chosen
// item, onMenuModeChange a menu mode change.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public interface MenuBuilderCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuModeChange(MenuBuilder menu);
}
