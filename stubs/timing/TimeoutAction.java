// Stand-in for CameraX's future timeout: when fired (TaskRunner kind 7, scheduled after the
// timeout) it fails the completer with a TimeoutException unless the future is done already.
package timing;

import completer.Completer;

import java.util.concurrent.TimeoutException;

public final class TimeoutAction {

    public final Completer completer;
    public final long timeoutMillis;

    public TimeoutAction(Completer completer, long timeoutMillis) {
        this.completer = completer;
        this.timeoutMillis = timeoutMillis;
    }

    public void fire() {
        completer.setException(new TimeoutException("Future[" + completer.future + "] is not done within "
                + timeoutMillis + " ms."));
    }
}
