// Stand-in for CameraX's API 33 dynamic ranges: the camera's DynamicRangeProfiles.
package androidx.camera.camera2.internal.compat.params;

import android.hardware.camera2.params.DynamicRangeProfiles;

public final class DynamicRangesApi33 {

    public final DynamicRangeProfiles a;

    public DynamicRangesApi33(DynamicRangeProfiles profiles) {
        this.a = profiles;
    }
}
