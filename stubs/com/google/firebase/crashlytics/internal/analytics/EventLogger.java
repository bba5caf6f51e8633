// Stand-in for crash reporting's analytics event logger: logEvent logs one event's bundle.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(Bundle bundle);
}
