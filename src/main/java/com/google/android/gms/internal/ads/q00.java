package com.google.android.gms.internal.ads;

/**
 * Listener for the ad events that AdEvent sends as kind 0.
 */
public interface q00 {
    void F(client.AdEventInfo info);
}
