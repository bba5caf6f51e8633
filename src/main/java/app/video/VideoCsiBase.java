/*
 * Abstract base for video CSI components: subclasses supply start, configure, result handling and
 * stop, while onSetup is an empty hook. All of them share one static volatile CsiHolder and the
 * flag array csiTags, whose only entry is "additional_video_csi".
 */
package app.video;

import app.parcel.FeatureFlag;

import app.csi.CsiHolder;

public abstract class VideoCsiBase {
    public static volatile CsiHolder csiHolder;

    public final static FeatureFlag additionalVideoCsi = new FeatureFlag("additional_video_csi");
    public final static FeatureFlag csiTags[] = new FeatureFlag[]{
            additionalVideoCsi,

    };

    public void onSetup()
    {

    }
    public abstract void start();
    public abstract void configure(VideoCsiConfig csi);
    public abstract void onResult(Object obj);
    public abstract void stop();
}
