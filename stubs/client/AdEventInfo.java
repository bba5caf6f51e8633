// Stand-in for the ads SDK client's ad event info: the code and message an ad event reports to its
// listeners.
package client;

public final class AdEventInfo {
    public final int code;
    public final String message;

    public AdEventInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdEventInfo{code=" + code + ", message=" + message + "}";
    }
}
