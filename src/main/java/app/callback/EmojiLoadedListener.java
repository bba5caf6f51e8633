package app.callback;

import androidx.emoji2.text.r_2;

/**
 * Single-method callback that receives an r_2 value in onEmojiLoaded.
 */
public interface EmojiLoadedListener {
    void onEmojiLoaded(r_2 result);
}
