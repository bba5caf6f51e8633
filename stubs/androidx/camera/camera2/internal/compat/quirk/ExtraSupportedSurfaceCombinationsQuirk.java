// Stand-in for CameraX's quirk of devices that support more surface combinations than their
// hardware level promises; load() tells from android.os.Build whether this device is one.
package androidx.camera.camera2.internal.compat.quirk;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class ExtraSupportedSurfaceCombinationsQuirk {

    private static final Set<String> SAMSUNG_DEVICES = new HashSet<>(Arrays.asList("heroqltevzw", "heroqltetmo"));
    private static final Set<String> SAMSUNG_MODELS = new HashSet<>(Arrays.asList("SM-A515F", "SM-A515U", "SM-A515W"));
    private static final Set<String> GOOGLE_DEVICES = new HashSet<>(Arrays.asList("oriole", "raven"));

    public static boolean load() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.US);
        String device = Build.DEVICE == null ? "" : Build.DEVICE.toLowerCase(Locale.US);
        String model = Build.MODEL == null ? "" : Build.MODEL.toUpperCase(Locale.US);
        if (brand.equals("samsung")) {
            return SAMSUNG_DEVICES.contains(device) || SAMSUNG_MODELS.contains(model);
        }
        return brand.equals("google") && GOOGLE_DEVICES.contains(device);
    }
}
