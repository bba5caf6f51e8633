// Stand-in for androidx.core's window insets controller on API 26-29: the navigation bar also
// takes the light look through the decor view's flags.
package insets;

import android.view.View;
import android.view.Window;

import ui.DecorViewWrapper;

public class InsetsControllerApi26 extends InsetsController {

    public InsetsControllerApi26(Window window, DecorViewWrapper decor) {
        super(window, decor);
    }

    @Override
    public void setLightBars(boolean light) {
        super.setLightBars(light);
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
