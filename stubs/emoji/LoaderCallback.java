// Stand-in for emoji2's metadata loader callback: told the loaded metadata repository, or why
// loading failed.
package emoji;

import com.google.android.gms.internal.ads.ValueHolder;

public interface LoaderCallback {
    void onLoaded(ValueHolder metadataRepo);

    void onFailed(Throwable failure);
}
