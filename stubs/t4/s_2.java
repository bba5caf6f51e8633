// Stand-in for the ads SDK's client singleton; c reads the SDK's flags.
package t4;

import com.google.android.gms.internal.ads.uh;

public final class s_2 {
    public static final s_2 d = new s_2();
    public final uh c = new uh();
}
