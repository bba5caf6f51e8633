// Stand-in for the crash reporter's session settings: how many events and sessions are kept.
package com.google.firebase.crashlytics.internal.settings;

public final class SessionSettings {

    public final int maxCustomExceptionEvents;
    public final int maxCompleteSessionsCount;

    public SessionSettings(int maxCustomExceptionEvents, int maxCompleteSessionsCount) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
    }
}
