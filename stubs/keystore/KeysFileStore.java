// Stand-in for crash reporting's metadata file store: writes a session's keys as a JSON object to
// <root>/<session>/keys (or internal-keys).
package keystore;

import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class KeysFileStore {
    public final File root;

    public KeysFileStore(File root) {
        this.root = root;
    }

    public File keysFile(String sessionId, boolean internal) {
        return new File(new File(root, sessionId), internal ? "internal-keys" : "keys");
    }

    /** Writes keys; a failed write is logged and leaves no partial file. */
    public void writeKeys(String sessionId, Map<String, String> keys, boolean internal) {
        File file = keysFile(sessionId, internal);
        File dir = file.getParentFile();
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            String json = new JSONObject(keys).toString();
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                writer.write(json);
            }
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Error serializing key/value metadata.", e);
            file.delete();
        }
    }
}
