// Stand-in for CameraX's CameraCaptureResult: the AE, AF and AWB states, the timestamp and the
// Camera2 result behind one capture.
package d0;

import android.hardware.camera2.CaptureResult;

public interface p_2 {

    /** Sensor timestamp in nanoseconds, or -1 when the result has none. */
    long a();

    m_2 i();

    o_2 l();

    n_2 z();

    CaptureResult p();
}
