// Stand-in for appcompat's action menu presenter: e() tells whether its overflow menu shows.
package m;

import android.widget.ActionMenuView;

public final class l_2 {
    public final ActionMenuView menuView;

    public l_2(ActionMenuView menuView) {
        this.menuView = menuView;
    }

    public boolean e() {
        return menuView.isOverflowMenuShowing();
    }
}
