package app.callback;

import androidx.emoji2.text.MetadataLoadOutcome;

/**
 * Single-method callback that hands a MetadataLoadOutcome value to onFailed.
 */
public interface FailureListener {
    void onFailed(MetadataLoadOutcome error);
}
