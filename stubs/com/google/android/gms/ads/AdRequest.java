// Stand-in for the ads SDK's ad request, built from its request builder.
package com.google.android.gms.ads;

import androidx.appcompat.widget.k_2;

public class AdRequest {
    public final k_2 builder;

    public AdRequest(k_2 builder) {
        this.builder = builder;
    }
}
