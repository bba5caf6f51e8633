// Stand-in for the measurement SDK's client: a() runs a queued call on its executor; logged events
// are kept in events and written to the log (nothing is sent).
package com.google.android.gms.internal.measurement;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class j1_2 {
    public final Executor executor;
    /** Events logged so far, in order. */
    public final CopyOnWriteArrayList<w0_2> events = new CopyOnWriteArrayList<>();

    public j1_2(Executor executor) {
        this.executor = executor;
    }

    public void a(w0_2 call) {
        executor.execute(call);
    }
}
