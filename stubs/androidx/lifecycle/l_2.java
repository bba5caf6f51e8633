// Stand-in for androidx.lifecycle's lifecycle events (those the process owner sends).
package androidx.lifecycle;

public enum l_2 {
    ON_PAUSE,
    ON_STOP
}
