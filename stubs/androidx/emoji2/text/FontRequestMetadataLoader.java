// Stand-in for emoji2's font request metadata loader: the context, the font provider request and
// the callback (guarded by lock); fetchFont fetches the font, cleanUp ends the load. TaskRunner
// kind 3 runs the load.
package androidx.emoji2.text;

import android.content.Context;

import emoji.LoaderCallback;
import fontconfig.FontConfig;
import fonts.FontResult;

public final class FontRequestMetadataLoader {
    public final Context context;
    public final FontConfig fontConfig;
    public final Object lock = new Object();
    public LoaderCallback callback;

    public FontRequestMetadataLoader(Context context, FontConfig fontConfig) {
        this.context = context;
        this.fontConfig = fontConfig;
    }

    /** Fetches the requested font from the provider; no font at all throws. */
    public FontResult fetchFont() {
        FontResult[] fonts = fontConfig.fetchFonts(context);
        if (fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /** Ends the load: the callback is dropped, so nothing more is reported. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
