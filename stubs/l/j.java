// Stand-in for the appcompat menu builder callback: r handles a chosen item, L a menu mode change.
package l;

import android.view.MenuItem;

public interface j {
    boolean r(l_2 menu, MenuItem item);

    void L(l_2 menu);
}
