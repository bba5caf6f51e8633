package com.google.android.gms.internal.ads;

/**
 * Adds nothing to ListenerSet and only passes the source to its constructor.
 */
public final class AdListenerSet extends ListenerSet {
	public AdListenerSet(EventSource source) {
		super(source);
	}
}
