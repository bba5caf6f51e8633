// Stand-in for small merged CameraX and work-library tasks, chosen by kind: 23 resolves a
// completer by updating the capture control's session config; 14 starts the scheduler's work.
package tasks;

import camera2.CaptureControl;

import completer.Completer;
import completer.CompleterResolver;

import work.WorkScheduler;

public final class IndexedTask implements CompleterResolver, Runnable {

    public final int kind;
    public final Object target;

    public IndexedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // Kind 23: the completer is resolved once the new session config is applied.
        ((CaptureControl) target).updateSessionConfig(completer);
        return "updateSessionConfigAsync";
    }

    @Override
    public void run() {
        // Kind 14: runs on the scheduler's task queue.
        ((WorkScheduler) target).startWork();
    }
}
