// Stand-in for CameraX's CameraCharacteristicsCompat: reads a camera's characteristics, keeping
// each value once read.
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCharacteristics;

import java.util.HashMap;

public final class CameraCharacteristicsCompat {

    public final CameraCharacteristics characteristics;
    private final HashMap<CameraCharacteristics.Key<?>, Object> values = new HashMap<>();

    public CameraCharacteristicsCompat(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /**
     * This stub caches every key, nulls included, whereas CameraX skips uncacheable keys and null
     * results.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(CameraCharacteristics.Key<T> key) {
        synchronized (this) {
            if (values.containsKey(key)) {
                return (T) values.get(key);
            }
            T value = characteristics.get(key);
            values.put(key, value);
            return value;
        }
    }
}
