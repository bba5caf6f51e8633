// Stand-in for the analytics connector implementation: a holds the measurement SDK, whose Y is the
// measurement client that events are logged through.
package com.google.firebase.analytics.connector;

import com.google.android.gms.internal.measurement.MeasurementClient;

public final class AnalyticsConnectorImpl implements AnalyticsConnector {
    public final MeasurementSdk a;

    public AnalyticsConnectorImpl(MeasurementClient measurement) {
        this.a = new MeasurementSdk(measurement);
    }

    /** The measurement SDK front: Y is its client. */
    public static final class MeasurementSdk {
        public final MeasurementClient Y;

        public MeasurementSdk(MeasurementClient client) {
            this.Y = client;
        }
    }
}
