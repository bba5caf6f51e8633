// Stand-in for a font provider's font info: the font file's uri and the provider's result code
// for it (0 ok, 1 not found, 2 unavailable, 3 malformed query).
package fonts;

import android.net.Uri;

public final class FontResult {
    public final Uri fontUri;
    public final int statusCode;

    public FontResult(Uri fontUri, int statusCode) {
        this.fontUri = fontUri;
        this.statusCode = statusCode;
    }
}
