// Stand-in for the consent SDK's consent / privacy options form: a plain dialog whose either
// answer records consent as obtained and then reports the dismissal.
package ump;

import android.app.Activity;
import android.app.AlertDialog;

public final class PrivacyForm {
    /** Told when a form closes; error is null when it was shown and answered. */
    public interface DismissListener {
        void onConsentFormDismissed(String error);
    }

    public final ConsentStatusStore store;

    public PrivacyForm(ConsentStatusStore store) {
        this.store = store;
    }

    public void show(Activity activity, DismissListener listener) {
        // A shown form is used up; the manager loads it again for the next time.
        store.formStore.loadedForm.compareAndSet(this, null);
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("This app shows ads. Choose whether ads may use personal data.")
                .setPositiveButton("Consent", null)
                .setNegativeButton("Do not consent", null)
                .setOnDismissListener(dialog -> {
                    store.save(ConsentStatusStore.OBTAINED, store.getPrivacyRequirement());
                    listener.onConsentFormDismissed(null);
                })
                .show();
    }
}
