// Stand-in for CameraX's auto-white-balance state of a capture result.
package androidx.camera.core.impl;

public enum AwbState {
    UNKNOWN,
    INACTIVE,
    METERING,
    CONVERGED,
    LOCKED
}
