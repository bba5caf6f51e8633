// Stand-in for CameraX's TagBundle: the tags a capture request carried, by key.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public final class TagBundle {

    public final Map<String, Object> tags;

    public TagBundle(Map<String, Object> tags) {
        this.tags = Collections.unmodifiableMap(new TreeMap<>(tags));
    }
}
