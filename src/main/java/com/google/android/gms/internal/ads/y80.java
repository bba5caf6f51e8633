package com.google.android.gms.internal.ads;

import t4.i2_2;

/**
 * Kind 1: the ads SDK start listener; a() marks the settings manager started.
 */
public final class y80 {
    public final int kind;
    public final Object payload;

    public y80(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public final void a() {
        i2_2 manager = (i2_2) payload;
        synchronized (manager.a) {
            manager.c = false;
            manager.d = true;
        }
    }
}
