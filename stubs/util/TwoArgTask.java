// Stand-in for androidx.core's small recreate tasks, chosen by kind: 15 tells the recreation
// callbacks which activity token is being relaunched.
package util;

import recreate.RecreationCallbacks;

public final class TwoArgTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public TwoArgTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Kind 15 is the only kind used.
        ((RecreationCallbacks) first).currentlyRecreatingToken = second;
    }
}
