// Stand-in for androidx.lifecycle's process lifecycle owner: it counts started and resumed
// activities, records that ON_PAUSE and ON_STOP were sent, and holds its registry. TaskRunner kind 4
// runs its delayed pause/stop check.
package androidx.lifecycle;

public final class ProcessLifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry();
}
