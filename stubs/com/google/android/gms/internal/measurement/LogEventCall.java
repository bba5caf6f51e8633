// Stand-in for the measurement SDK's log-event call: running it logs the event (origin, name, a
// copy of its parameters) with its client.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

public final class LogEventCall implements Runnable {
    public final MeasurementClient client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final int flags;

    public LogEventCall(MeasurementClient client, String origin, String name, Bundle params, int flags) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params == null ? new Bundle() : new Bundle(params);
        this.flags = flags;
    }

    @Override
    public void run() {
        Log.d("FA", "Logging event: origin=" + origin + ", name=" + name + ", params=" + params);
        client.events.add(this);
    }
}
