// Stand-in for CameraX's precondition helper: h(message, expression) is a state check.
package q7;

public final class b_2 {

    private b_2() {
    }

    public static void h(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
