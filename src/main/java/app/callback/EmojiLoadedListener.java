package app.callback;

import androidx.emoji2.text.MetadataLoadOutcome;

/**
 * Single-method callback that receives a MetadataLoadOutcome value in onEmojiLoaded.
 */
public interface EmojiLoadedListener {
    void onEmojiLoaded(MetadataLoadOutcome result);
}
