// Stand-in for CameraX's CameraControl: here only its OperationCanceledException, the failure of
// a camera control request that was replaced or whose control became inactive.
package androidx.camera.core;

public interface CameraControl {

    final class OperationCanceledException extends Exception {

        public OperationCanceledException(String message) {
            super(message);
        }
    }
}
