// Stand-in for the consent SDK's entry point: one per app, it hands out the consent information.
package consent;

import android.content.Context;

import ump.ConsentRequester;
import ump.ConsentStatusStore;

public final class UMPUserMessagingPlatformManager {
    private static UMPUserMessagingPlatformManager instance;

    public final ConsentStatusStore consentInfo;

    private UMPUserMessagingPlatformManager(Context context) {
        consentInfo = (ConsentStatusStore) ConsentRequester.from(context).consentInfoProvider.get();
    }

    public static synchronized UMPUserMessagingPlatformManager getInstance(Context context) {
        if (instance == null) {
            instance = new UMPUserMessagingPlatformManager(context);
        }
        return instance;
    }
}
