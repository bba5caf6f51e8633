package com.google.android.gms.internal.ads;

/**
 * Receiver of elapsed times: reportElapsed reports a code with the time since startMillis, with or
 * without a message.
 */
public interface ElapsedTimeReceiver {
    void reportElapsed(int code, long startMillis);

    void reportElapsed(int code, long startMillis, String message);
}
