/*
 * Listener told of each integer state change and of finishing.
 */
package app.playback;

public interface StateListener {
    void onStateChanged(int state);
    void onFinished();
}
