package com.google.android.gms.internal.ads;

/**
 * Mediation adapter creator handed to the ads SDK at start; no adapters are bundled.
 */
public final class MediationAdapterCreator {
}
