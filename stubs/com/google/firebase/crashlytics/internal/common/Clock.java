// Stand-in for the crash reporter's clock, which settings transforms read the time from.
package com.google.firebase.crashlytics.internal.common;

public class Clock {

    /** The current time in milliseconds. */
    public long a() {
        return System.currentTimeMillis();
    }
}
