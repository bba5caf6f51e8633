// Stand-in for emoji2's load outcome: receives the loader's result, keeps the metadata repository
// or the failure, and tells the loaded or failure listener.
package androidx.emoji2.text;

import app.callback.EmojiLoadedListener;
import app.callback.FailureListener;

import com.google.android.gms.internal.ads.ValueHolder;

import emoji.LoaderCallback;

public final class MetadataLoadOutcome implements LoaderCallback {
    public final EmojiLoadedListener loadedListener;
    public final FailureListener failureListener;
    public ValueHolder metadataRepo;
    public Throwable failure;

    public MetadataLoadOutcome(EmojiLoadedListener loadedListener, FailureListener failureListener) {
        this.loadedListener = loadedListener;
        this.failureListener = failureListener;
    }

    @Override
    public void onLoaded(ValueHolder metadataRepo) {
        this.metadataRepo = metadataRepo;
        if (loadedListener != null) {
            loadedListener.onEmojiLoaded(this);
        }
    }

    @Override
    public void onFailed(Throwable failure) {
        this.failure = failure;
        if (failureListener != null) {
            failureListener.onFailed(this);
        }
    }
}
