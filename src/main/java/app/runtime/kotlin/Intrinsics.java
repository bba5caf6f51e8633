package app.runtime.kotlin;

import java.util.Arrays;

/**
 * Null and equality checks that compiled Kotlin code calls. A failed check throws a
 * NullPointerException whose stack trace starts at the caller, not in this class.
 */
public final class Intrinsics {

    private Intrinsics() {
    }

    /** Equality that lets two nulls compare equal. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Throws when a value the caller declared non-null is null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw sanitizeStackTrace(new NullPointerException(), Intrinsics.class.getName());
        }
    }

    /** Throws when a Java call returned null where Kotlin expected a value. */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw sanitizeStackTrace(new NullPointerException(expression + " must not be null"),
                    Intrinsics.class.getName());
        }
    }

    /** Throws when a non-null parameter is null, naming the method and the parameter. */
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            // The first frame outside this class is the method whose parameter was null.
            StackTraceElement[] frames = new Throwable().getStackTrace();
            int index = 0;
            while (index < frames.length - 1
                    && Intrinsics.class.getName().equals(frames[index].getClassName())) {
                index++;
            }
            StackTraceElement caller = frames[index];
            String message = "Parameter specified as non-null is null: method "
                    + caller.getClassName() + "." + caller.getMethodName()
                    + ", parameter " + paramName;
            throw sanitizeStackTrace(new NullPointerException(message), Intrinsics.class.getName());
        }
    }

    /**
     * Drops every frame up to and including the last one of classNameToDrop, so the trace starts
     * where the failing call was made.
     */
    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int lastIntrinsic = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, stackTrace.length));
        return throwable;
    }
}
