// Stand-in for CameraX's trace helper: section names are cut to the 127 characters that
// android.os.Trace accepts.
package util;

public final class TraceTags {

    public static final int MAX_LENGTH = 127;

    private TraceTags() {
    }

    public static String tag(String name) {
        return name.length() <= MAX_LENGTH ? name : name.substring(0, MAX_LENGTH);
    }
}
