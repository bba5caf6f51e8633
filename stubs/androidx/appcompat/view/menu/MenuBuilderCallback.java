// Stand-in for the appcompat menu builder callback: r handles a chosen item, L a menu mode change.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public interface MenuBuilderCallback {
    boolean r(MenuBuilder menu, MenuItem item);

    void L(MenuBuilder menu);
}
