package com.google.android.gms.internal.ads;

import android.graphics.Typeface;

import listeners.MainResumeHelper;

/**
 * Two holders under one name: the PRO screen launcher (Y the activity, k0 the builder, l0 the
 * REVIEW_PRO receiver) and the emoji metadata repository (Y the typeface, k0 the metadata).
 */
public final class ValueHolder {
    public final Object Y;
    public final Object k0;
    public final Object l0;

    public ValueHolder(Object activity, MainResumeHelper listener, Object builder) {
        this.Y = activity;
        this.k0 = builder;
        this.l0 = new ProReviewReceiver(listener);
    }

    public ValueHolder(Typeface typeface, Object metadata) {
        this.Y = typeface;
        this.k0 = metadata;
        this.l0 = null;
    }
}
