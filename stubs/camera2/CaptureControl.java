// Stand-in for CameraX's Camera2 camera control implementation: rebuilds the repeating request's
// session config on its executor; with no capture session on this device stand-in, each update
// counts as applied as soon as it is rebuilt.
package camera2;

import completer.Completer;

import java.util.concurrent.Executor;

public class CaptureControl {

    public final Executor executor;

    /** How many session config updates were applied. */
    public long sessionUpdateId;

    public CaptureControl(Executor executor) {
        this.executor = executor;
    }

    /** Applies a new session config on the executor and completes the completer with null. */
    public void updateSessionConfig(Completer completer) {
        executor.execute(() -> {
            synchronized (this) {
                sessionUpdateId++;
            }
            completer.set(null);
        });
    }
}
