package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Listener set of one event source: each listener is registered with the executor it runs on, and
 * dispatch hands an event to every listener on its executor, in registration order.
 */
public class ListenerSet {
    public final EventSource source;
    public final Map<Object, Executor> listeners = new LinkedHashMap<>();

    public ListenerSet(EventSource source) {
        this.source = source;
    }

    /** Registers listener on executor; registering it again replaces its executor. */
    public final synchronized void addListener(Object listener, Executor executor) {
        listeners.put(listener, executor);
    }

    /** Dispatches event to each listener on the executor it was registered with. */
    public final synchronized void dispatch(ListenerEvent event) {
        for (Map.Entry<Object, Executor> entry : listeners.entrySet()) {
            Object listener = entry.getKey();
            entry.getValue().execute(() -> event.deliverTo(listener));
        }
    }
}
