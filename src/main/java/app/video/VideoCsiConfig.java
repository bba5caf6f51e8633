package app.video;

/**
 * Settings handed to a video timing reporter.
 */
public final class VideoCsiConfig {
}
