/*
 * Handles the dismissal of the "Ad settings" privacy options form by logging any error it reports.
 */
package consentflow;

import android.app.Activity;
import android.util.Log;

import consent.UMPUserMessagingPlatformManager;

import ump.PrivacyForm;

/**
 * Outcome of the "Ad settings" privacy options form: an error is logged.
 */
public final class PrivacyFormListener implements PrivacyForm.DismissListener {
    public final UMPUserMessagingPlatformManager um;
    public final Activity activity;

    public PrivacyFormListener(UMPUserMessagingPlatformManager um, Activity activity) {
        this.um = um;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(String error) {
        // A null error means the form closed without a problem, so nothing is logged.
        if (error != null) {
            Log.w("MainActivity", "Privacy options form: " + error);
        }
    }
}
