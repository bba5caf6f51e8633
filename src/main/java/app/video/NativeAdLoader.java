package app.video;

/**
 * Native ad loader slot of the banner manager; the app keeps none.
 */
public final class NativeAdLoader {
}
