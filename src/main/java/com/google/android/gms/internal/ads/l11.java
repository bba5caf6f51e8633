package com.google.android.gms.internal.ads;

/**
 * Adds nothing to k41 and only passes the source to its constructor.
 */
public final class l11 extends k41 {
	public l11(m41 source) {
		super(source);
	}
}
