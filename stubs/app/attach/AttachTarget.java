// Stand-in for the ads SDK's playback attach target.
package app.attach;

public interface AttachTarget {
}
