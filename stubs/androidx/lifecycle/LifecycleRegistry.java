// Stand-in for androidx.lifecycle's registry: handleLifecycleEvent records an event as the current
// one and hands it to every observer; the same event twice in a row is sent once.
package androidx.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleRegistry {
    public final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();
    public LifecycleEvent current;

    public void handleLifecycleEvent(LifecycleEvent event) {
        if (current == event) {
            return;
        }
        current = event;
        for (Observer observer : observers) {
            observer.onStateChanged(event);
        }
    }

    /** Told each lifecycle event the registry handles. */
    public interface Observer {
        void onStateChanged(LifecycleEvent event);
    }
}
