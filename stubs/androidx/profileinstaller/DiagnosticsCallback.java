// Stand-in for the profile installer's diagnostics callback: d() gets a result code with its
// data, k() a diagnostic.
package androidx.profileinstaller;

import java.io.Serializable;

public interface DiagnosticsCallback {
    void d(int code, Serializable data);

    void k();
}
