// Stand-in for Play billing's internal helpers: the billing result carried by an Intent, and logging.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class BillingHelper {

    /** Response code: 0 is OK, 6 is ERROR. */
    public final int a;
    public final String b;

    public BillingHelper(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    /** Reads the billing result from the intent's extras; a missing intent or code is an error. */
    public static BillingHelper e(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            h(tag, "Got null intent!");
            return new BillingHelper(6, "An internal error occurred.");
        }
        Object code = extras.get("RESPONSE_CODE");
        if (!(code instanceof Integer)) {
            h(tag, "Unexpected type for bundle response code: " + code);
            return new BillingHelper(6, "An internal error occurred.");
        }
        return new BillingHelper((Integer) code, extras.getString("DEBUG_MESSAGE", ""));
    }

    public static void h(String tag, String message) {
        Log.w(tag, message);
    }
}
