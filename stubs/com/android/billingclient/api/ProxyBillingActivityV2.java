// Stand-in for Play billing's proxy activity: starts the billing dialog it was given for result
// and hands the answer back through its result callback (TaggedWrapper `t`) to the receiver E0.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;

import app.settings.TaggedWrapper;

public class ProxyBillingActivityV2 extends Activity {
    public static final String KEY_RESULT_RECEIVER = "result_receiver";
    public static final String KEY_PENDING_INTENT = "pending_intent";
    public static final int REQUEST_CODE = 110;

    /** Gets the billing response code and the result's extras. */
    public ResultReceiver E0;

    public final androidx.activity.result.ActivityResultCallback resultCallback = new TaggedWrapper(7, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            E0 = savedInstanceState.getParcelable(KEY_RESULT_RECEIVER);
            return;
        }
        Intent intent = getIntent();
        E0 = intent.getParcelableExtra(KEY_RESULT_RECEIVER);
        PendingIntent dialog = intent.getParcelableExtra(KEY_PENDING_INTENT);
        if (dialog == null) {
            // Nothing to show: the result is a cancelled one without data.
            resultCallback.onActivityResult(new androidx.activity.result.ActivityResult(RESULT_CANCELED, null));
            return;
        }
        try {
            startIntentSenderForResult(dialog.getIntentSender(), REQUEST_CODE, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            resultCallback.onActivityResult(new androidx.activity.result.ActivityResult(RESULT_CANCELED, null));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            resultCallback.onActivityResult(new androidx.activity.result.ActivityResult(resultCode, data));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_RESULT_RECEIVER, E0);
    }
}
