// Stand-in for CameraX's auto-white-balance state of a capture result.
package d0;

public enum AwbState {
    UNKNOWN,
    INACTIVE,
    METERING,
    CONVERGED,
    LOCKED
}
