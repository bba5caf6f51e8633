package app.camera.control;

import camera2.CaptureControl;

import executors.TaskExecutor;

import java.util.concurrent.Executor;

/**
 * Camera2-level control of capture request options. Option requests (OptionsCallback) and state
 * changes (StateUpdateTask kind 0) run in order on {@code executor}; while {@code enabled} an
 * update is applied through the capture control in {@code callback}, otherwise it stays pending
 * ({@code updatePending}). At most one request's completer is outstanding ({@code completer}).
 */
public final class CameraControlImpl {

    /** The capture control the options are applied through. */
    public final Object callback;

    /** The sequential executor every update runs on. */
    public final Object executor;

    /** The completer of the latest request, or null once it was resolved or failed. */
    public Object completer;

    public boolean enabled;
    public boolean updatePending;

    public CameraControlImpl(CaptureControl captureControl, Executor executor) {
        this.callback = captureControl;
        this.executor = new TaskExecutor(executor);
    }
}
