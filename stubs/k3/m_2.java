// Stand-in for the crash reporter's session settings: how many events and sessions are kept.
package k3;

public final class m_2 {

    public final int maxCustomExceptionEvents;
    public final int maxCompleteSessionsCount;

    public m_2(int maxCustomExceptionEvents, int maxCompleteSessionsCount) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
    }
}
