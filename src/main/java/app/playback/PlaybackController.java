/*
 * Defines what a playback controller offers its callers: it is attached to a target with a raw set
 * of events, given a listener, tag and callback, queried for state, flags and activity, and reset
 * or stopped.
 */
package app.playback;

import java.util.Set;

import app.parcel.FeatureFlag;

import app.settings.TaggedWrapper;

import app.attach.AttachListener;
import app.attach.AttachTarget;

public interface PlaybackController {
    boolean isActive();
    void attach(AttachTarget target, Set events);
    Set getEvents();
    void setListener(AttachListener listener);
    void setTag(String tag);
    int getState();
    boolean isEnabled();
    FeatureFlag[] getFlags();
    void reset();
    String getName();
    void setCallback(TaggedWrapper callback);
    void stop();

    boolean isPaused();
}
