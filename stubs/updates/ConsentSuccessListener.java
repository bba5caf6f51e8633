// Stand-in for the consent SDK's retry success listener (kind 9): the retry is over.
package updates;

import ump.ConsentRequester;
import ump.ConsentStatusStore;

public final class ConsentSuccessListener implements ConsentRequester.UpdateListener {
    public final int kind;
    public final ConsentStatusStore store;

    public ConsentSuccessListener(int kind, ConsentStatusStore store) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        synchronized (store.retryLock) {
            store.retryInProgress = false;
        }
    }
}
