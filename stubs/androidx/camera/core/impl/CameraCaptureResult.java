// Stand-in for CameraX's CameraCaptureResult: the AE, AF and AWB states, the timestamp and the
// Camera2 result behind one capture.
package androidx.camera.core.impl;

import android.hardware.camera2.CaptureResult;

public interface CameraCaptureResult {

    /** Sensor timestamp in nanoseconds, or -1 when the result has none. */
    long getTimestamp();

    AeState getAeState();

    AwbState getAwbState();

    AfState getAfState();

    CaptureResult getCaptureResult();
}
