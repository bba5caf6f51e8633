// Stand-in for androidx.core's Preconditions as CameraX calls it, message first: checkArgument
// checks an argument, h(message, expression) a state.
package androidx.core.util;

public final class Preconditions {

    private Preconditions() {
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void h(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
