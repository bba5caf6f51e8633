package app.video;

import android.content.Context;

import banner.BannerView;

/**
 * The banner ad view placed in the home screen's ad container.
 */
public final class h_2 extends BannerView {
    public h_2(Context context) {
        super(context);
    }
}
