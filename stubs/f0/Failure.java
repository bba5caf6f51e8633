// Stand-in for the Kotlin runtime's failed result: i() wraps an exception as the failure value a
// continuation is resumed with.
package f0;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }

    public static Object i(Throwable exception) {
        return new Failure(exception);
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
