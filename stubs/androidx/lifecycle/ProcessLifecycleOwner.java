// Stand-in for androidx.lifecycle's process lifecycle owner: X counts started and Y resumed
// activities, Z and k0 record that ON_PAUSE and ON_STOP were sent, m0 is its registry. TaskRunner
// kind 4 runs its delayed pause/stop check.
package androidx.lifecycle;

public final class ProcessLifecycleOwner {
    public int X;
    public int Y;
    public boolean Z = true;
    public boolean k0 = true;
    public final LifecycleRegistry m0 = new LifecycleRegistry();
}
