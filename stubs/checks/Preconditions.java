// Stand-in for androidx.core's Preconditions as CameraX calls it: message first, then the check.
package checks;

public final class Preconditions {

    private Preconditions() {
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
