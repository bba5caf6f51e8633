package pro;

import android.app.Activity;

import listeners.MainResumeHelper;

/**
 * Fills the PRO screen's data for the activity that opens it; the listener hears the screen's
 * result. Only the ProData part travels in the intent, and the screen reads it back as ProData.
 */
public class ProBuilder extends ProData {

    /** The in-app product that removes the ads. */
    public static final String PRODUCT_ID = "version_pro";

    public final Activity activity;
    public final MainResumeHelper listener;

    public ProBuilder(Activity activity, MainResumeHelper listener) {
        this.activity = activity;
        this.listener = listener;
        this.productId = PRODUCT_ID;
    }
}
