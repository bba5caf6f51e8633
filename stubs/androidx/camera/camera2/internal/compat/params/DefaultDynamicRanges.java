// Stand-in for CameraX's default dynamic ranges (standard dynamic range only); INSTANCE is the
// shared wrapper that TaggedWrapper.fromCharacteristics hands out when a camera reports no profiles.
package androidx.camera.camera2.internal.compat.params;

import app.settings.TaggedWrapper;

public final class DefaultDynamicRanges {

    public static final TaggedWrapper INSTANCE = new TaggedWrapper(18, new DefaultDynamicRanges());
}
