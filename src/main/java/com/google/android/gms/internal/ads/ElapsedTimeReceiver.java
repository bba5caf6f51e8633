package com.google.android.gms.internal.ads;

/**
 * Receiver of elapsed times: o() reports a code with the time since startMillis, u() does the same
 * with a message.
 */
public interface ElapsedTimeReceiver {
    void o(int code, long startMillis);

    void u(int code, long startMillis, String message);
}
