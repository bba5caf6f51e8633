// Stand-in for the Kotlin runtime's failed result: i() wraps an exception as the failure value a
// continuation is resumed with.
package f0;

public final class e_2 {
    public final Throwable exception;

    public e_2(Throwable exception) {
        this.exception = exception;
    }

    public static Object i(Throwable exception) {
        return new e_2(exception);
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
