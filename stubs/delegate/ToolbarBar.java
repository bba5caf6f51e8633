// Stand-in for appcompat's toolbar action bar: shows the title on a Toolbar, fills the toolbar's
// menu from the activity's options menu and hands chosen items back to the activity.
package delegate;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ToolbarBar extends androidx.appcompat.app.ToolbarActionBar {

    /** Feature id under which the toolbar's menu is reported opened. */
    public static final int FEATURE_SUPPORT_ACTION_BAR = 108;

    public final Toolbar toolbar;
    public final ActivityDelegate.MenuCallback menuCallback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable menuInvalidator = this::populateOptionsMenu;

    public ToolbarBar(Toolbar toolbar, CharSequence title, ActivityDelegate.WindowCallback callback) {
        super(callback);
        this.toolbar = toolbar;
        this.title = title;
        // Items chosen on the toolbar go to the activity through this bar.
        toolbar.onMenuItemClickListener = new androidx.appcompat.app.ToolbarItemListener(this);
        this.menuCallback = new ActivityDelegate.MenuCallback() {
            // The toolbar holds the options menu, so the window builds no panel of its own.
            @Override
            public View onCreatePanelView(int featureId) {
                return featureId == Window.FEATURE_OPTIONS_PANEL ? new View(toolbar.getContext()) : null;
            }

            @Override
            public boolean onMenuKey() {
                return openMenu();
            }
        };
    }

    /** Clears the toolbar's menu and lets the activity create and prepare it again. */
    public void populateOptionsMenu() {
        Menu menu = toolbar.getMenu();
        menu.clear();
        if (!e.X.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
                || !e.X.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            menu.clear();
        }
    }

    /** Tells the activity the menu opens, then shows the toolbar's overflow items. */
    public boolean openMenu() {
        e.X.onMenuOpened(FEATURE_SUPPORT_ACTION_BAR, toolbar.getMenu());
        return toolbar.showOverflowMenu();
    }

    @Override
    public void applyDisplayOptions() {
        boolean showTitle = (displayOptions & android.app.ActionBar.DISPLAY_SHOW_TITLE) != 0;
        toolbar.titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void applyTitleOptions() {
        toolbar.setTitle(title);
    }

    /** The menu is rebuilt on the main thread after the current work, once for many calls. */
    @Override
    public void invalidateOptionsMenu() {
        handler.removeCallbacks(menuInvalidator);
        handler.post(menuInvalidator);
    }

    @Override
    public void release() {
        handler.removeCallbacks(menuInvalidator);
        if (toolbar.onMenuItemClickListener instanceof androidx.appcompat.app.ToolbarItemListener && ((androidx.appcompat.app.ToolbarItemListener) toolbar.onMenuItemClickListener).Y == this) {
            toolbar.onMenuItemClickListener = null;
        }
    }
}
