// Stand-in for crash reporting's analytics event logger: x() logs one event's bundle.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface EventLogger {
    void x(Bundle bundle);
}
