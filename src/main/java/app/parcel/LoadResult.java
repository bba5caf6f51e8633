/*
 * Immutable result pairing a success flag with an optional message and exception; SUCCESS is a
 * shared instance with both left null.
 */
package app.parcel;

public class LoadResult {
    public final boolean success;
    public final String message;
    public final Exception error;
    public static final LoadResult SUCCESS = new LoadResult(true, null, null);

    public LoadResult(boolean success, String message, Exception error) {
        this.success = success;
        this.message = message;
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

}
