// Stand-in for androidx.core's keyboard controller of a window: holds the decor view whose
// system UI flags the insets controller sets below API 30.
package ui;

import android.view.View;

public final class DecorViewWrapper {
    public final View view;

    public DecorViewWrapper(View view) {
        this.view = view;
    }
}
