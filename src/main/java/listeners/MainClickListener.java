/*
 * Sends clicks from six main-screen buttons to MainActivity.loadAdBanner, with the listener's
 * action choosing which int argument is passed.
 */
package listeners;

import android.view.View;

import com.elrirel.ruler.bubble.activity.MainActivity;

public final class MainClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public MainClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The actions do not map in order: 0→1, 1→4, 2→3, 3→2, 4→6, and any other value →5.
        switch (action) {
            case 0: {
                int noFlags = MainActivity.NO_FLAGS;
                activity.loadAdBanner(1);
                return;
            }
            case 1: {
                int noFlags = MainActivity.NO_FLAGS;
                activity.loadAdBanner(4);
                return;
            }
            case 2: {
                int noFlags = MainActivity.NO_FLAGS;
                activity.loadAdBanner(3);
                return;
            }
            case 3: {
                int noFlags = MainActivity.NO_FLAGS;
                activity.loadAdBanner(2);
                return;
            }
            case 4: {
                int noFlags = MainActivity.NO_FLAGS;
                activity.loadAdBanner(6);
                return;
            }
            default: {
                int noFlags = MainActivity.NO_FLAGS;
                activity.loadAdBanner(5);
            }
        }
    }
}
