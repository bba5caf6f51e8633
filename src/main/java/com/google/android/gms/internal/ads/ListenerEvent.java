package com.google.android.gms.internal.ads;

/**
 * An ad event that knows how to hand itself to one listener; a ListenerSet calls it once per listener.
 */
public interface ListenerEvent {
    void deliverTo(Object listener);
}
