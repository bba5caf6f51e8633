/*
 * Applies a boolean flag to one of three targets, chosen by kind: the camera control's enabled
 * state, a flashlight activity's background light, or a camera's resuming mode. For the camera
 * control, enabling applies a pending options update and disabling fails the outstanding
 * completer.
 */
package app.camera.control;

import adapter.FutureAdapter;

import androidx.camera.core.CameraControl.OperationCanceledException;

import camera2.CameraImpl;
import camera2.CaptureControl;

import com.elrirel.ruler.bubble.activity.FlashlightActivity;

import completer.Completer;

import executors.TaskExecutor;

import futures.Futures;

import tasks.IndexedTask;

/**
 * Applies a boolean state change to the target, chosen by {@code kind}.
 */
public final class StateUpdateTask implements Runnable {

    public final boolean enabled;
    public final Object target;
    public final int kind;

    public StateUpdateTask(Object target, boolean enabled, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CameraControlImpl control = (CameraControlImpl) target;
                // Only a real change does anything. Setting the same value again leaves pending
                // work and the completer untouched.
                if (control.enabled != enabled) {
                    control.enabled = enabled;
                    if (enabled) {
                        // When active again, apply a pending options update.
                        if (control.updatePending) {
                            // As in OptionsUpdateTask, a TaskRunner of kind 0 completes the stored
                            // completer with null once the future finishes.
                            Futures.nonCancellationPropagating(FutureAdapter.getFuture(new IndexedTask(23, (CaptureControl) control.callback))).addListener(new TaskRunner (0,
                                    control), (TaskExecutor) control.executor);
                            control.updatePending = false;
                        }
                    } else {
                        // When inactive, cancel the pending request.
                        OperationCanceledException exception = new OperationCanceledException("The camera control has became inactive.");
                        // updatePending is not reset here. A request queued while inactive still
                        // applies on the next enable, and its listener then finds no completer to
                        // complete.
                        Completer prevCompleter = (Completer) control.completer;
                        if (prevCompleter != null) {
                            prevCompleter.setException(exception);
                            control.completer = null;
                        }
                    }
                }
                break;
            case 1:
                FlashlightActivity flashlightActivity = (FlashlightActivity) target;
                flashlightActivity.setBackgroundLight(enabled);
                break;
            default:
                CameraImpl camera = (CameraImpl) target;
                // resumingMode is stored for either value; only enabling while state equals 4 also
                // forces an open attempt.
                camera.resumingMode = enabled;
                if (enabled && camera.state == 4) {
                    camera.tryForceOpen(false);
                }
                break;
        }
    }

}
