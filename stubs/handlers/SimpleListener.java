// Stand-in for the logging listeners: kind 20 the first consent update's failure, kind 24 the end
// of the review flow.
package handlers;

import android.util.Log;

import tasks.PendingTask;
import ump.ConsentRequester;

public final class SimpleListener implements ConsentRequester.UpdateFailureListener, PendingTask.Listener {
    public final int kind;

    public SimpleListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(String error) {
        Log.w("UserMessagingPlatform", "Consent information update failed: " + error);
    }

    @Override
    public void onComplete(PendingTask task) {
        Log.i("PlayCore", "Review flow finished, successful: " + task.isSuccessful());
    }
}
