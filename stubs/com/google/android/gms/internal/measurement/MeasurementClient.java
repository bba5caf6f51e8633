// Stand-in for the measurement SDK's client: a() runs a queued call on its executor; logged events
// are kept in events and written to the log (nothing is sent).
package com.google.android.gms.internal.measurement;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class MeasurementClient {
    public final Executor executor;
    /** Events logged so far, in order. */
    public final CopyOnWriteArrayList<LogEventCall> events = new CopyOnWriteArrayList<>();

    public MeasurementClient(Executor executor) {
        this.executor = executor;
    }

    public void a(LogEventCall call) {
        executor.execute(call);
    }
}
