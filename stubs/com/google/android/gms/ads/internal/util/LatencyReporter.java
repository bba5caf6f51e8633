// Stand-in for the ads SDK's latency reporter: o0 logs each code with its elapsed time (and a
// message, when given) and keeps the entries; nothing is sent.
package com.google.android.gms.ads.internal.util;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LatencyReporter {
    public final TimingLog o0 = new TimingLog();

    /** The timings reported so far. */
    public static final class TimingLog {
        public final CopyOnWriteArrayList<Entry> entries = new CopyOnWriteArrayList<>();

        public void f(int code, long elapsedMillis) {
            g(code, elapsedMillis, null, null, null);
        }

        public void g(int code, long elapsedMillis, String label, Throwable error, String message) {
            Entry entry = new Entry(code, elapsedMillis, label, error, message);
            entries.add(entry);
            Log.d("Ads", "Latency " + entry);
        }
    }

    /** One reported timing. */
    public static final class Entry {
        public final int code;
        public final long elapsedMillis;
        public final String label;
        public final Throwable error;
        public final String message;

        public Entry(int code, long elapsedMillis, String label, Throwable error, String message) {
            this.code = code;
            this.elapsedMillis = elapsedMillis;
            this.label = label;
            this.error = error;
            this.message = message;
        }

        @Override
        public String toString() {
            return code + ": " + elapsedMillis + " ms" + (message == null ? "" : " (" + message + ")");
        }
    }
}
