// Stand-in for appcompat's activity delegate: holds the activity's support action bar, its title
// and menu inflater, and the window callback through which a toolbar's menu reaches the activity.
package delegate;

import android.app.ActionBar;
import android.app.Activity;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;

import actionbar.ActionBarBase;

public class ActivityDelegate {

    /** Lets a support action bar stand in for the window's options panel. */
    public interface MenuCallback {
        /** A view for the window's panel, or null to let the window build it. */
        View onCreatePanelView(int featureId);

        /** Handles the menu key; false when the bar did not open a menu. */
        boolean onMenuKey();
    }

    /** The activity's window callback as the action bar sees it. */
    public static class WindowCallback {
        public final Window.Callback X;
        public MenuCallback menuCallback;

        public WindowCallback(Window.Callback callback) {
            this.X = callback;
        }
    }

    public final Object host;
    public final WindowCallback windowCallback;
    public ActionBarBase actionBar;
    public MenuInflater menuInflater;
    public CharSequence title;

    public ActivityDelegate(Activity activity) {
        this.host = activity;
        this.windowCallback = new WindowCallback(activity);
        this.title = activity.getTitle();
    }

    /** Wraps the bar of the window decor when the theme gives the window one. */
    public void initActionBar() {
        if (actionBar == null && host instanceof Activity) {
            Activity activity = (Activity) host;
            Window window = activity.getWindow();
            ActionBar bar = window != null && window.hasFeature(Window.FEATURE_ACTION_BAR)
                    ? activity.getActionBar() : null;
            if (bar != null) {
                actionBar = new DecorActionBar(activity, bar);
            }
        }
    }

    public ActionBarBase getSupportActionBar() {
        initActionBar();
        return actionBar;
    }

    /** Made again after menuInflater was cleared, e.g. when the action bar changed. */
    public MenuInflater getMenuInflater() {
        if (menuInflater == null) {
            menuInflater = new MenuInflater((Activity) host);
        }
        return menuInflater;
    }

    /** The support action bar rebuilds its menu; without one the window's panel is rebuilt. */
    public void invalidateMenu() {
        ActionBarBase bar = getSupportActionBar();
        if (bar != null) {
            bar.invalidateOptionsMenu();
        } else {
            ((Activity) host).getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (actionBar != null) {
            actionBar.title = title;
            actionBar.applyTitleOptions();
        }
    }

    public void onDestroy() {
        if (actionBar != null) {
            actionBar.release();
        }
    }
}
