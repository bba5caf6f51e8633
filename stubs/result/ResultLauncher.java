// Stand-in for androidx.activity's result launcher and registry: launch() asks the activity for
// a permission (String input) or starts an activity for result (Intent input); the activity hands
// the answer back through onRequestPermissionsResult/onActivityResult, which call the callback.
package result;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import results.ResultCallback;
import results.ResultData;

public final class ResultLauncher {

    /** Request codes of launchers start here, clear of small codes an activity may use itself. */
    public static final int FIRST_REQUEST_CODE = 0x1000;

    /**
     * Each activity's launchers in the order it made them; the index gives the request code. The
     * activity holds its launchers in fields, so weak references here keep nothing alive.
     */
    public static final WeakHashMap<Activity, ArrayList<WeakReference<ResultLauncher>>> registry = new WeakHashMap<>();

    public final Activity activity;
    public final ResultCallback callback;
    public final int requestCode;

    /** Made while the activity is built (field initialisers), before it has a window. */
    public ResultLauncher(Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
        synchronized (registry) {
            ArrayList<WeakReference<ResultLauncher>> launchers = registry.get(activity);
            if (launchers == null) {
                launchers = new ArrayList<>();
                registry.put(activity, launchers);
            }
            requestCode = FIRST_REQUEST_CODE + launchers.size();
            launchers.add(new WeakReference<>(this));
        }
    }

    public void launch(Object input) {
        if (input instanceof Intent) {
            activity.startActivityForResult((Intent) input, requestCode);
        } else {
            activity.requestPermissions(new String[]{(String) input}, requestCode);
        }
    }

    public static ResultLauncher find(Activity host, int requestCode) {
        synchronized (registry) {
            ArrayList<WeakReference<ResultLauncher>> launchers = registry.get(host);
            int index = requestCode - FIRST_REQUEST_CODE;
            if (launchers == null || index < 0 || index >= launchers.size()) return null;
            return launchers.get(index).get();
        }
    }

    /** Called from the activity's onActivityResult; false when no launcher of it asked. */
    public static boolean onActivityResult(Activity host, int requestCode, int resultCode, Intent data) {
        ResultLauncher launcher = find(host, requestCode);
        if (launcher == null) return false;
        launcher.callback.onResult(new ResultData(resultCode, data));
        return true;
    }

    /** Called from the activity's onRequestPermissionsResult: true when every permission was granted. */
    public static boolean onRequestPermissionsResult(Activity host, int requestCode, int[] grantResults) {
        ResultLauncher launcher = find(host, requestCode);
        if (launcher == null) return false;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        launcher.callback.onResult(granted);
        return true;
    }
}
