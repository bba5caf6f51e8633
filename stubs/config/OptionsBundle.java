// Stand-in for CameraX's OptionsBundle: a fixed copy of a use case's configuration options.
package config;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public final class OptionsBundle {

    public final Map<String, Object> options;

    private OptionsBundle(Map<String, Object> options) {
        this.options = Collections.unmodifiableMap(new TreeMap<>(options));
    }

    public static OptionsBundle from(MutableOptions mutable) {
        return new OptionsBundle(mutable.options);
    }

    public boolean contains(String id) {
        return options.containsKey(id);
    }

    public Object retrieve(String id) {
        return options.get(id);
    }
}
