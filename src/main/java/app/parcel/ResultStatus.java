package app.parcel;

/**
 * Outcome of a request, handed to a ResultCallback: a status code (0 is success) and an optional
 * message.
 */
public final class ResultStatus {
    public final int statusCode;
    public final String statusMessage;

    public ResultStatus(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
}
