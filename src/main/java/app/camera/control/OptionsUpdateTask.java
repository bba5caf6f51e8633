/*
 * Runs on the camera control's executor to swap in a new options request. The previous completer
 * is failed with OperationCanceledException and the new one is stored; the update is applied only
 * while the control is enabled. When applied, a TaskRunner of kind 0 listens on the resulting
 * future and completes the stored completer. When not applied, updatePending stays true, so
 * StateUpdateTask can apply it once the control is enabled again. Both kinds run the same steps.
 */
package app.camera.control;

import adapter.FutureAdapter;

import androidx.camera.core.CameraControl.OperationCanceledException;

import camera2.CaptureControl;

import completer.Completer;

import executors.TaskExecutor;

import futures.Futures;

import tasks.IndexedTask;

/**
 * Cancels the pending options request, stores the new completer and applies the options while the
 * camera control is active.
 */
public final class OptionsUpdateTask implements Runnable {

    public final CameraControlImpl control;
    public final int kind;
    public final Completer completer;

    public OptionsUpdateTask(CameraControlImpl control, Completer completer, int kind) {
        this.kind = kind;
        this.control = control;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Set before anything else so the request counts as pending; it is cleared only at
                // the end of the enabled path.
                control.updatePending = true;
                OperationCanceledException exception = new OperationCanceledException("Camera2CameraControl was updated with new options.");
                // Only one request is outstanding at a time, so an earlier completer that was
                // never completed is failed here rather than left hanging.
                Completer prevCompleter = (Completer) control.completer;
                if (prevCompleter != null) {
                    prevCompleter.setException(exception);
                    control.completer = null;
                }

                control.completer = completer;

                // Only apply the new options while the camera control is active,
                // otherwise the update stays pending.
                if (control.enabled) {
                    // The listener runs on the control's executor and completes with null
                    // whichever completer the control holds at that moment, then clears it.
                    Futures.nonCancellationPropagating(FutureAdapter.getFuture(new IndexedTask(23, (CaptureControl) control.callback))).addListener(new TaskRunner (0,
                            control), (TaskExecutor) control.executor);
                    control.updatePending = false;
                }
                break;
            default:
                control.updatePending = true;
                OperationCanceledException exception2 = new OperationCanceledException("Camera2CameraControl was updated with new options.");
                Completer prevCompleter2 = (Completer) control.completer;
                if (prevCompleter2 != null) {
                    prevCompleter2.setException(exception2);
                    control.completer = null;
                }

                control.completer = completer;

                // Only apply the new options while the camera control is active,
                // otherwise the update stays pending.
                if (control.enabled) {
                    Futures.nonCancellationPropagating(FutureAdapter.getFuture(new IndexedTask(23, (CaptureControl) control.callback))).addListener(new TaskRunner (0,
                            control), (TaskExecutor) control.executor);
                    control.updatePending = false;
                }
                break;
        }
    }
}
