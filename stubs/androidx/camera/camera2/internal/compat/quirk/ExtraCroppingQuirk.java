// Stand-in for CameraX's quirk of Samsung devices that crop some output sizes; load() tells from
// android.os.Build whether this device and API level are affected.
package androidx.camera.camera2.internal.compat.quirk;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class ExtraCroppingQuirk {

    /** Affected models, on API levels 21 to 26. */
    private static final Set<String> MODELS = new HashSet<>(Arrays.asList(
            "SM-T580", "SM-J710MN", "SM-A320FL", "SM-G570M", "SM-G610F", "SM-G610M"));

    public static boolean load() {
        if (Build.BRAND == null || !Build.BRAND.equalsIgnoreCase("samsung") || Build.MODEL == null) {
            return false;
        }
        return MODELS.contains(Build.MODEL.toUpperCase(Locale.US))
                && Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 26;
    }
}
