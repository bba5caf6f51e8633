// Stand-in for appcompat's action menu presenter: isOverflowMenuShowing tells whether its
// overflow menu shows.
package androidx.appcompat.widget;

import android.widget.ActionMenuView;

public final class ActionMenuPresenter {
    public final ActionMenuView menuView;

    public ActionMenuPresenter(ActionMenuView menuView) {
        this.menuView = menuView;
    }

    public boolean isOverflowMenuShowing() {
        return menuView.isOverflowMenuShowing();
    }
}
