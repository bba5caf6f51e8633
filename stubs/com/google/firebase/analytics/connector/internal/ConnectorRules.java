// Stand-in for the analytics connector's rules: c lists origins that may not log through it, b
// events reserved to the measurement SDK, d parameter keys that only the SDK may set.
package com.google.firebase.analytics.connector.internal;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;


public final class ConnectorRules {
    public static final Set<String> c = new HashSet<>(Arrays.asList("auto", "app", "am"));
    public static final Set<String> b = new HashSet<>(Arrays.asList(
            "_in", "_xa", "_xu", "_aq", "_aa", "_ai", "_ac", "campaign_details", "_ug", "_iapx",
            "_exp_set", "_exp_clear", "_exp_activate", "_exp_timeout", "_exp_expire"));
    public static final ImmutableList d = new ImmutableList("_e", "_f", "_iap", "_s", "_au", "_ui", "_cd");

    private ConnectorRules() {
    }
}
