/*
 * The static initializer creates a set backed by a WeakHashMap, whose entries lapse once their
 * keys are otherwise unreachable.
 */
package app.playback;

import java.util.Collections;
import java.util.WeakHashMap;

public abstract class WeakRegistry {
    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
