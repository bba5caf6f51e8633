package app.video;

import android.content.Context;

import banner.BannerView;

/**
 * The banner ad view placed in the home screen's ad container.
 */
public final class AdBannerView extends BannerView {
    public AdBannerView(Context context) {
        super(context);
    }
}
