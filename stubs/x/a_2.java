// Stand-in for CameraX's DeviceQuirks: the device-wide quirks that apply to this device (read
// from android.os.Build when first used).
package x;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;

import b9.d_2;

import java.util.ArrayList;

public final class a_2 {

    public static final d_2 a = load();

    private a_2() {
    }

    private static d_2 load() {
        ArrayList<Object> quirks = new ArrayList<>();
        if (ExtraSupportedSurfaceCombinationsQuirk.load()) {
            quirks.add(new ExtraSupportedSurfaceCombinationsQuirk());
        }
        if (ExtraCroppingQuirk.load()) {
            quirks.add(new ExtraCroppingQuirk());
        }
        return new d_2(quirks);
    }
}
