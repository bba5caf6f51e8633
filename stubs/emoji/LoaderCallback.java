// Stand-in for emoji2's metadata loader callback: told the loaded metadata repository, or why
// loading failed.
package emoji;

import com.google.android.gms.internal.ads.wr;

public interface LoaderCallback {
    void onLoaded(wr metadataRepo);

    void onFailed(Throwable failure);
}
