// Stand-in for androidx.core's Preconditions as CameraX calls it, message first: checkArgument
// checks an argument, checkState a state.
package androidx.core.util;

public final class Preconditions {

    private Preconditions() {
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
