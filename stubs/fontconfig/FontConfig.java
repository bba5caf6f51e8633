// Stand-in for a downloadable font request: the provider's authority and the query; fetchFonts()
// asks that content provider (none installed: no fonts).
package fontconfig;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import fonts.FontResult;

public final class FontConfig {
    public final String authority;
    public final String query;

    public FontConfig(String authority, String query) {
        this.authority = authority;
        this.query = query;
    }

    /** One result per row the provider returns for the query; a font's file is its file id's uri. */
    public FontResult[] fetchFonts(Context context) {
        Uri uri = new Uri.Builder().scheme("content").authority(authority).build();
        Uri fileBase = uri.buildUpon().appendPath("file").build();
        ArrayList<FontResult> results = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{"_id", "file_id", "result_code"}, "query = ?", new String[]{query}, null)) {
            if (cursor != null) {
                int idColumn = cursor.getColumnIndex("_id");
                int fileColumn = cursor.getColumnIndex("file_id");
                int codeColumn = cursor.getColumnIndex("result_code");
                while (cursor.moveToNext()) {
                    int code = codeColumn == -1 ? 0 : cursor.getInt(codeColumn);
                    Uri fontUri = fileColumn == -1
                            ? ContentUris.withAppendedId(uri, cursor.getLong(idColumn))
                            : ContentUris.withAppendedId(fileBase, cursor.getLong(fileColumn));
                    results.add(new FontResult(fontUri, code));
                }
            }
        }
        return results.toArray(new FontResult[0]);
    }
}
