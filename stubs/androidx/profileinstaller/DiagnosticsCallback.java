// Stand-in for the profile installer's diagnostics callback: onResultReceived gets a result
// code with its data, onDiagnosticReceived a diagnostic.
package androidx.profileinstaller;

import java.io.Serializable;

public interface DiagnosticsCallback {
    void onResultReceived(int code, Serializable data);

    void onDiagnosticReceived();
}
