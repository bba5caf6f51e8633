/*
 * Turns a completer into a queued options update. attachCompleter wraps the completer in an
 * OptionsUpdateTask, posts it to the owner's executor and returns a label that names the
 * operation.
 */
package app.camera.control;

import completer.Completer;
import completer.CompleterResolver;

import executors.TaskExecutor;

/**
 * Hands the completer to an options update task that runs on the control's executor.
 */
public final class OptionsCallback implements CompleterResolver {

    public final CameraControlImpl owner;
    public final int kind;

    public OptionsCallback(CameraControlImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        // Kind 0 queues the update task with kind 1 under addCaptureRequestOptions. Any other kind
        // queues kind 0 under clearCaptureRequestOptions.
        switch (kind) {
            case 0:
                owner.getClass();
                OptionsUpdateTask task = new OptionsUpdateTask(owner, completer, 1);
                ((TaskExecutor) owner.executor).execute(task);
                return "addCaptureRequestOptions";
            default:
                owner.getClass();
                OptionsUpdateTask task2 = new OptionsUpdateTask(owner, completer, 0);
                ((TaskExecutor) owner.executor).execute(task2);
                return "clearCaptureRequestOptions";
        }
    }

}
