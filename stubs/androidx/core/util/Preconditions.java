// Stand-in for CameraX's precondition helper: h(message, expression) is a state check.
package androidx.core.util;

public final class Preconditions {

    private Preconditions() {
    }

    public static void h(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
