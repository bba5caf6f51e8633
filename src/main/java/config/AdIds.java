package config;

/**
 * The ad unit ids, filled in by InitAdsTask: initId for the banner, adUnitId for the interstitial.
 */
public final class AdIds {
    public static volatile String initId;
    public static volatile String adUnitId;
}
