// Stand-in for CameraX's auto-exposure state of a capture result.
package androidx.camera.core.impl;

public enum AeState {
    UNKNOWN,
    INACTIVE,
    SEARCHING,
    FLASH_REQUIRED,
    CONVERGED,
    LOCKED
}
