// Stand-in for the consent SDK's update task (kind 0): runs the update on the background executor
// and reports the outcome to its listeners on the main thread.
package ump;

import android.app.Activity;

import app.settings.TaggedWrapper;

public final class ConsentUpdateTask implements Runnable {
    public final ConsentRequester requester;
    public final Activity activity;
    public final TaggedWrapper params;
    public final ConsentRequester.UpdateListener onSuccess;
    public final ConsentRequester.UpdateFailureListener onFailure;
    public final int kind;

    public ConsentUpdateTask(ConsentRequester requester, Activity activity, TaggedWrapper params,
            ConsentRequester.UpdateListener onSuccess, ConsentRequester.UpdateFailureListener onFailure,
            int kind) {
        this.requester = requester;
        this.activity = activity;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            requester.update(activity, params);
        } catch (RuntimeException e) {
            MainThread.handler.post(() -> onFailure.onConsentInfoUpdateFailure(String.valueOf(e.getMessage())));
            return;
        }
        MainThread.handler.post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
