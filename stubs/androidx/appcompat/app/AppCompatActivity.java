// Stand-in for appcompat's activity base: a platform Activity with a delegate that holds the
// support action bar (e.g. a Toolbar), and result launchers made with k(...).
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.View;

import actionbar.ActionBarBase;
import delegate.ActivityDelegate;
import result.ResultLauncher;
import results.ResultCallback;

public class AppCompatActivity extends Activity {

    private ActivityDelegate delegate;

    public ActivityDelegate getDelegate() {
        if (delegate == null) {
            delegate = new ActivityDelegate(this);
        }
        return delegate;
    }

    public ActionBarBase getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    /**
     * Registers a result launcher; made while the activity is built. The contract tells what the
     * launcher asks for: a permission (String input) or an activity result (Intent input).
     */
    public final ResultLauncher k(ResultCallback callback, androidx.fragment.app.ResultContract contract) {
        return new ResultLauncher(this, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!ResultLauncher.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!ResultLauncher.onRequestPermissionsResult(this, requestCode, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateMenu();
    }

    /** A support action bar that holds the options menu replaces the window's panel. */
    @Override
    public View onCreatePanelView(int featureId) {
        ActivityDelegate.MenuCallback callback = getDelegate().windowCallback.menuCallback;
        View view = callback != null ? callback.onCreatePanelView(featureId) : null;
        return view != null ? view : super.onCreatePanelView(featureId);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        ActivityDelegate.MenuCallback callback = getDelegate().windowCallback.menuCallback;
        if (keyCode == KeyEvent.KEYCODE_MENU && callback != null && callback.onMenuKey()) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().setTitle(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }
}
