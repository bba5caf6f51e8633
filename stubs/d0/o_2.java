// Stand-in for CameraX's auto-white-balance state of a capture result.
package d0;

public enum o_2 {
    UNKNOWN,
    INACTIVE,
    METERING,
    CONVERGED,
    LOCKED
}
