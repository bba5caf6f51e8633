// Stand-in for the ads SDK's playback attach listener.
package app.attach;

public interface AttachListener {
}
