// Stand-in for the consent SDK's consent information: the consent status and privacy-options
// requirement are kept in SharedPreferences; the locks and flags guard the update and its retry.
package ump;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings.TaggedWrapper;

/**
 * Consent status and privacy-options requirement live in the private "consent_information"
 * preferences; save() writes both with apply(), and canRequestAds() is true only for NOT_REQUIRED
 * or OBTAINED.
 */
public final class ConsentStatusStore {
    /** Consent status values. */
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    public final SharedPreferences preferences;
    public final ConsentRequester requester;
    public final FormManager formStore;

    public final Object updateLock = new Object();
    public boolean updateCalled;
    public final Object retryLock = new Object();
    public boolean retryInProgress;
    public TaggedWrapper requestParams;

    public ConsentStatusStore(Context context, ConsentRequester requester, FormManager formStore) {
        this.preferences = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
        this.requester = requester;
        this.formStore = formStore;
    }

    public int getConsentStatus() {
        return preferences.getInt("consent_status", UNKNOWN);
    }

    /** 1 unknown, 2 not required, 3 required. */
    public int getPrivacyRequirement() {
        return preferences.getInt("privacy_options_requirement", 1);
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == NOT_REQUIRED || status == OBTAINED;
    }

    public boolean isUpdateRequested() {
        synchronized (updateLock) {
            return updateCalled;
        }
    }

    public void save(int consentStatus, int privacyRequirement) {
        preferences.edit()
                .putInt("consent_status", consentStatus)
                .putInt("privacy_options_requirement", privacyRequirement)
                .apply();
    }
}
