// Stand-in for the ads SDK's interstitial load callback: b reports a failure, d the loaded ad.
package y4;

import app.video.k_2;

public abstract class b_2 {
    public abstract void b(k_2 error);

    public abstract void d(Object ad);
}
