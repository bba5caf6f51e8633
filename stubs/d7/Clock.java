// Stand-in for the crash reporter's clock, which settings transforms read the time from.
package d7;

public class Clock {

    /** The current time in milliseconds. */
    public long a() {
        return System.currentTimeMillis();
    }
}
