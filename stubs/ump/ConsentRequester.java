// Stand-in for the consent SDK's request component: one per app, it holds the background executor
// and the providers of the consent information and form manager. An update asks no server: the
// device region decides (EEA, UK and Switzerland need consent and privacy options).
package ump;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.settings.TaggedWrapper;

public final class ConsentRequester {
    /** Told on the main thread when an update succeeded. */
    public interface UpdateListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Told on the main thread when an update failed. */
    public interface UpdateFailureListener {
        void onConsentInfoUpdateFailure(String error);
    }

    public static final Set<String> REGULATED = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IS",
            "IE", "IT", "LV", "LI", "LT", "LU", "MT", "NL", "NO", "PL", "PT", "RO", "SK", "SI",
            "ES", "SE", "GB", "CH"));

    private static ConsentRequester instance;

    public final BackgroundExecutor executor = new BackgroundExecutor();
    public final SingletonProvider formManagerProvider;
    public final SingletonProvider consentInfoProvider;

    private ConsentRequester(Context context) {
        formManagerProvider = new SingletonProvider(() -> new FormManager(executor));
        consentInfoProvider = new SingletonProvider(() ->
                new ConsentStatusStore(context, this, (FormManager) formManagerProvider.get()));
    }

    public static synchronized ConsentRequester from(Context context) {
        if (instance == null) {
            instance = new ConsentRequester(context.getApplicationContext());
        }
        return instance;
    }

    /** Runs off the main thread: stores the new status and offers (and loads) the form if any. */
    public void update(Activity activity, TaggedWrapper params) {
        if (params == null) {
            throw new IllegalArgumentException("Consent request parameters are missing.");
        }
        ConsentStatusStore store = (ConsentStatusStore) consentInfoProvider.get();
        String country = activity.getResources().getConfiguration().getLocales().get(0).getCountry();
        if (REGULATED.contains(country)) {
            int status = store.getConsentStatus() == ConsentStatusStore.OBTAINED
                    ? ConsentStatusStore.OBTAINED : ConsentStatusStore.REQUIRED;
            store.save(status, 3);
            store.formStore.pendingForm.set(new PrivacyForm(store));
        } else {
            store.save(ConsentStatusStore.NOT_REQUIRED, 2);
            store.formStore.pendingForm.set(null);
        }
        store.formStore.load();
    }
}
