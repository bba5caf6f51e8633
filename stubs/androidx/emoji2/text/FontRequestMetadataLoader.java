// Stand-in for emoji2's font request metadata loader: X the context, Z the font provider request,
// o0 the callback (guarded by k0); c() fetches the font, b() ends the load. TaskRunner kind 3 runs
// the load.
package androidx.emoji2.text;

import android.content.Context;

import emoji.LoaderCallback;
import fontconfig.FontConfig;
import fonts.FontResult;

public final class FontRequestMetadataLoader {
    public final Context X;
    public final FontConfig Z;
    public final Object k0 = new Object();
    public LoaderCallback o0;

    public FontRequestMetadataLoader(Context context, FontConfig fontConfig) {
        this.X = context;
        this.Z = fontConfig;
    }

    /** Fetches the requested font from the provider; no font at all throws. */
    public FontResult c() {
        FontResult[] fonts = Z.fetchFonts(X);
        if (fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /** Ends the load: the callback is dropped, so nothing more is reported. */
    public void b() {
        synchronized (k0) {
            o0 = null;
        }
    }
}
