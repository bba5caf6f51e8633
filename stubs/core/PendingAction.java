// Stand-in for a CameraX action held back until its moment comes (TaskRunner kind 24 performs
// it); it runs at most once.
package core;

public final class PendingAction {

    private Runnable action;

    public PendingAction(Runnable action) {
        this.action = action;
    }

    public void perform() {
        Runnable toRun;
        synchronized (this) {
            toRun = action;
            action = null;
        }
        if (toRun != null) {
            toRun.run();
        }
    }
}
