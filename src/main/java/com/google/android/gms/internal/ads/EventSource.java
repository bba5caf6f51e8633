package com.google.android.gms.internal.ads;

/**
 * An ad component whose events a ListenerSet hands to its listeners.
 */
public interface EventSource {
}
