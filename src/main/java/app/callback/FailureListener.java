package app.callback;

import androidx.emoji2.text.r_2;

/**
 * Single-method callback that hands an r_2 value to onFailed.
 */
public interface FailureListener {
    void onFailed(r_2 error);
}
