// Stand-in for the consent SDK's retry failure listener (kind 8): logs and ends the retry.
package handlers;

import android.util.Log;

import ump.ConsentRequester;
import ump.ConsentStatusStore;

public final class ConsentFailureListener implements ConsentRequester.UpdateFailureListener {
    public final int kind;
    public final ConsentStatusStore store;

    public ConsentFailureListener(int kind, ConsentStatusStore store) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public void onConsentInfoUpdateFailure(String error) {
        Log.w("UserMessagingPlatform", "Retry request failed: " + error);
        synchronized (store.retryLock) {
            store.retryInProgress = false;
        }
    }
}
