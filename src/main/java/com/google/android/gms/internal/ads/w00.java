package com.google.android.gms.internal.ads;

/**
 * Listener for the ad events that AdEvent sends under any kind other than 0.
 */
public interface w00 {
    void j(client.AdEventInfo info);
}
