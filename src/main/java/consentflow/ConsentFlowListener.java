package consentflow;

import android.app.Activity;
import android.util.Log;

import consent.UMPUserMessagingPlatformManager;

import java.util.concurrent.atomic.AtomicBoolean;

import listeners.MainResumeHelper;

import ump.ConsentRequester;
import ump.ConsentStatusStore;
import ump.PrivacyForm;

/**
 * After a consent update, shows the consent form when consent is required; once ads may be
 * requested, starts them through the resume helper, at most once (shared started flag).
 */
public final class ConsentFlowListener implements ConsentRequester.UpdateListener, PrivacyForm.DismissListener {
    public final UMPUserMessagingPlatformManager um;
    public final Activity activity;
    public final AtomicBoolean started;
    public final MainResumeHelper callback;

    public ConsentFlowListener(UMPUserMessagingPlatformManager um, Activity activity, AtomicBoolean started,
            MainResumeHelper callback) {
        this.um = um;
        this.activity = activity;
        this.started = started;
        this.callback = callback;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentStatusStore consentInfo = um.consentInfo;
        PrivacyForm form = consentInfo.formStore.pendingForm.get();
        if (consentInfo.getConsentStatus() == ConsentStatusStore.REQUIRED && form != null) {
            form.show(activity, this);
            // The shown form is used up; the next one is readied for "Ad settings".
            consentInfo.formStore.executor.execute(consentInfo.formStore::load);
            return;
        }
        onConsentFormDismissed(null);
    }

    @Override
    public final void onConsentFormDismissed(String error) {
        if (error != null) {
            Log.w("MainActivity", "Consent form: " + error);
        }
        if (um.consentInfo.canRequestAds() && !started.getAndSet(true)) {
            callback.refreshData();
        }
    }
}
