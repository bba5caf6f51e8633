package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import listeners.MainResumeHelper;

/**
 * Receives the PRO screen's REVIEW_PRO result once: it unregisters itself and, when the app became
 * PRO, recreates the home screen so it shows the paid state.
 */
public final class ProReviewReceiver extends BroadcastReceiver {
    public final MainResumeHelper listener;

    public ProReviewReceiver(MainResumeHelper listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        listener.activity.unregisterReceiver(this);
        if (intent.getBooleanExtra("is_pro", false)) {
            listener.activity.recreate();
        }
    }
}
