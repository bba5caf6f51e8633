// Stand-in for androidx.lifecycle's lifecycle events (those the process owner sends).
package androidx.lifecycle;

public enum LifecycleEvent {
    ON_PAUSE,
    ON_STOP
}
