// Stand-in for androidx.core's window insets controller: sets whether the system bars draw dark
// icons for a light background, through the window's controller (API 30+) or the decor view's
// system UI flags.
package insets;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import ui.DecorViewWrapper;

public class InsetsController {

    public static final int LIGHT_BARS = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;

    /** The platform controller (API 30+), or null to use the decor view's flags. */
    public final WindowInsetsController controller;
    public final DecorViewWrapper decor;
    public Window window;

    public InsetsController(WindowInsetsController controller, DecorViewWrapper decor) {
        this.controller = controller;
        this.decor = decor;
    }

    public InsetsController(Window window, DecorViewWrapper decor) {
        this.controller = null;
        this.window = window;
        this.decor = decor;
    }

    /** Light bars draw dark icons; below API 23 the status bar has no light look. */
    public void setLightBars(boolean light) {
        if (controller != null) {
            controller.setSystemBarsAppearance(light ? LIGHT_BARS : 0, LIGHT_BARS);
            // With the window known, the decor view's flags are kept in step for code reading them.
            if (window != null) {
                setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
        }
    }

    public void setFlag(int flag, boolean set) {
        View view = decor.view;
        int flags = view.getSystemUiVisibility();
        view.setSystemUiVisibility(set ? flags | flag : flags & ~flag);
    }
}
