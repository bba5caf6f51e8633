// Stand-in for CameraX's auto-exposure state of a capture result.
package d0;

public enum m_2 {
    UNKNOWN,
    INACTIVE,
    SEARCHING,
    FLASH_REQUIRED,
    CONVERGED,
    LOCKED
}
