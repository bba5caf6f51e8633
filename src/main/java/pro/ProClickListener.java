package pro;

import android.view.View;

import com.elrirel.library.versionpro.ProActivity;

/**
 * The PRO screen's buttons: 0 cancel closes the screen, 1 buy starts the purchase.
 */
public final class ProClickListener implements View.OnClickListener {
    public final ProActivity activity;
    public final int button;

    public ProClickListener(ProActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (button == 0) {
            activity.finish();
        } else if (activity.purchaseManager != null) {
            // Without screen data there is no purchase manager and nothing to buy.
            activity.purchaseManager.buy();
        }
    }
}
