// Stand-in for the analytics connector implementation: a holds the measurement SDK, whose Y is the
// measurement client that events are logged through.
package s7;

import com.google.android.gms.internal.measurement.j1_2;

public final class c_2 implements a_2 {
    public final MeasurementSdk a;

    public c_2(j1_2 measurement) {
        this.a = new MeasurementSdk(measurement);
    }

    /** The measurement SDK front: Y is its client. */
    public static final class MeasurementSdk {
        public final j1_2 Y;

        public MeasurementSdk(j1_2 client) {
            this.Y = client;
        }
    }
}
