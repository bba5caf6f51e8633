// Stand-in for CameraX's API 33 dynamic ranges: the camera's DynamicRangeProfiles.
package w;

import android.hardware.camera2.params.DynamicRangeProfiles;

public final class c_2 {

    public final DynamicRangeProfiles a;

    public c_2(DynamicRangeProfiles profiles) {
        this.a = profiles;
    }
}
