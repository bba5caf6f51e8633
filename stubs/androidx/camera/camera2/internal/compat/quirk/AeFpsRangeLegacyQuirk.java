// Stand-in for CameraX's quirk of LEGACY cameras whose default AE frame rate range is poor: a is
// the range to use instead, the fastest one up to 30 fps from the camera's list.
package androidx.camera.camera2.internal.compat.quirk;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.util.Range;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

public final class AeFpsRangeLegacyQuirk {

    public final Range<Integer> a;

    public AeFpsRangeLegacyQuirk(CameraCharacteristicsCompat characteristics) {
        this.a = pickRange(characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES));
    }

    /** Applies to cameras of the LEGACY hardware level. */
    public static boolean load(CameraCharacteristicsCompat characteristics) {
        Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return level != null && level == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }

    /** The range with the highest upper bound up to 30 fps, the lower bound the lowest on ties. */
    private static Range<Integer> pickRange(Range<Integer>[] ranges) {
        if (ranges == null) {
            return null;
        }
        Range<Integer> best = null;
        for (Range<Integer> range : ranges) {
            Range<Integer> fps = inFramesPerSecond(range);
            if (fps.getUpper() > 30) {
                continue;
            }
            if (best == null || fps.getUpper() > best.getUpper()
                    || (fps.getUpper().equals(best.getUpper()) && fps.getLower() < best.getLower())) {
                best = fps;
            }
        }
        return best;
    }

    /** Some LEGACY cameras report ranges in frames per 1000 seconds. */
    private static Range<Integer> inFramesPerSecond(Range<Integer> range) {
        if (range.getUpper() >= 1000) {
            return new Range<>(range.getLower() / 1000, range.getUpper() / 1000);
        }
        return range;
    }
}
