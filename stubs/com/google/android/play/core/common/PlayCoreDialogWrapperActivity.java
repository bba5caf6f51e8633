// Stand-in for the Play Core wrapper activity: starts the confirmation intent for a result and
// hands that result to the "result_receiver", then closes.
package com.google.android.play.core.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Starts the confirmation intent only when not restored, then hands its result code, or 0 if
 * starting it fails, to the receiver and finishes.
 */
public class PlayCoreDialogWrapperActivity extends Activity {
    public ResultReceiver resultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        resultReceiver = intent.getParcelableExtra("result_receiver");
        getWindow().getDecorView().setSystemUiVisibility(intent.getIntExtra("window_flags", 0));
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent confirmation = intent.getParcelableExtra("confirmation_intent");
        try {
            startIntentSenderForResult(confirmation.getIntentSender(), 0, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException | RuntimeException e) {
            deliver(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        deliver(resultCode);
    }

    private void deliver(int resultCode) {
        if (resultReceiver != null) {
            resultReceiver.send(resultCode, new Bundle());
            resultReceiver = null;
        }
        finish();
    }
}
