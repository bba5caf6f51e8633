// Stand-in for androidx core's typeface compat: impl builds a typeface from a provider's fonts by
// copying the chosen font file to a temporary file and loading that.
package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import fonts.FontResult;

public final class TypefaceCompatCore {
    public static final Impl impl = new Impl();

    private TypefaceCompatCore() {
    }

    /** Builds typefaces from font files. */
    public static final class Impl {

        /** The typeface of the first font the provider returned OK, or null when none loads. */
        public Typeface createFromFonts(Context context, FontResult[] fonts, int style) {
            FontResult chosen = null;
            for (FontResult font : fonts) {
                if (font.statusCode == 0) {
                    chosen = font;
                    break;
                }
            }
            if (chosen == null) {
                return null;
            }
            File tempFile = null;
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(chosen.fontUri, "r")) {
                if (pfd == null) {
                    return null;
                }
                tempFile = File.createTempFile(".font", null, context.getCacheDir());
                try (InputStream in = new FileInputStream(pfd.getFileDescriptor());
                        OutputStream out = new FileOutputStream(tempFile)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                Typeface typeface = Typeface.createFromFile(tempFile);
                return style == Typeface.NORMAL ? typeface : Typeface.create(typeface, style);
            } catch (IOException | RuntimeException e) {
                return null;
            } finally {
                if (tempFile != null) {
                    tempFile.delete();
                }
            }
        }
    }
}
