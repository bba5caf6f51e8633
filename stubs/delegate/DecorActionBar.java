// Stand-in for appcompat's window-decor action bar: wraps the action bar the window's theme
// supplies.
package delegate;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Window;

import actionbar.ActionBarBase;

public class DecorActionBar extends ActionBarBase {
    public final Activity activity;
    public final ActionBar bar;

    public DecorActionBar(Activity activity, ActionBar bar) {
        this.activity = activity;
        this.bar = bar;
        this.title = activity.getTitle();
        this.displayOptions = bar.getDisplayOptions();
    }

    @Override
    public void applyDisplayOptions() {
        bar.setDisplayOptions(displayOptions);
    }

    @Override
    public void applyTitleOptions() {
        bar.setTitle(title);
    }

    /** The window decor bar shows the window's own options panel. */
    @Override
    public void invalidateOptionsMenu() {
        activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    @Override
    public void release() {
        bar.hide();
    }
}
