package app.video;

/**
 * Why an ad failed to load: the SDK's error code and message.
 */
public final class AdLoadError {
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + "): " + message;
    }
}
