// Stand-in for CameraX's DeviceQuirks: the device-wide quirks that apply to this device (read
// from android.os.Build when first used).
package androidx.camera.camera2.internal.compat.quirk;


import androidx.camera.core.impl.Quirks;

import java.util.ArrayList;

public final class DeviceQuirks {

    public static final Quirks QUIRKS = load();

    private DeviceQuirks() {
    }

    private static Quirks load() {
        ArrayList<Object> quirks = new ArrayList<>();
        if (ExtraSupportedSurfaceCombinationsQuirk.load()) {
            quirks.add(new ExtraSupportedSurfaceCombinationsQuirk());
        }
        if (ExtraCroppingQuirk.load()) {
            quirks.add(new ExtraCroppingQuirk());
        }
        return new Quirks(quirks);
    }
}
