// Stand-in for crash reporting's analytics event logger: x() logs one event's bundle.
package z7;

import android.os.Bundle;

public interface EventLogger {
    void x(Bundle bundle);
}
