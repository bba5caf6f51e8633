// Stand-in for R8's helpers of unboxed enums (values are ordinal + 1, 0 is null): k gives the
// ordinal, m the name of a capture session state (1 UNINITIALIZED ... 8 RELEASED).
package androidx.camera.camera2.internal;

public final class UnboxedEnums {

    private static final String[] SESSION_STATES = {
            "UNINITIALIZED", "INITIALIZED", "GET_SURFACE", "OPENING", "OPENED", "CLOSED", "RELEASING", "RELEASED"
    };

    private UnboxedEnums() {
    }

    /** The ordinal of an unboxed enum value; 0 stands for null. */
    public static int k(int value) {
        if (value == 0) {
            throw new NullPointerException("null enum value");
        }
        return value - 1;
    }

    /** The name of a capture session state, "null" for 0. */
    public static String m(int state) {
        if (state < 1 || state > SESSION_STATES.length) {
            return "null";
        }
        return SESSION_STATES[state - 1];
    }
}
