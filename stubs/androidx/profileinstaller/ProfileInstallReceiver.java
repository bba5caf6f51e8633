// Stand-in for androidx.profileinstaller's receiver: installs the app's baseline profile asset into
// the runtime's profile directory or writes/deletes the skip file, and reports each result through
// the diagnostics callback (TaggedWrapper kind 9), which sets this receiver's result code.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.settings.TaggedWrapper;

public class ProfileInstallReceiver extends BroadcastReceiver {
    public static final String ACTION_INSTALL_PROFILE = "androidx.profileinstaller.action.INSTALL_PROFILE";
    public static final String ACTION_SKIP_FILE = "androidx.profileinstaller.action.SKIP_FILE";
    public static final String EXTRA_SKIP_FILE_OPERATION = "EXTRA_SKIP_FILE_OPERATION";
    public static final String PROFILE_ASSET = "dexopt/baseline.prof";
    public static final String SKIP_FILE = "profileinstaller_profileWrittenFor_lastUpdateTime.dat";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        DiagnosticsCallback diagnostics = new TaggedWrapper(9, this);
        String action = intent.getAction();
        if (ACTION_INSTALL_PROFILE.equals(action)) {
            installProfile(context, diagnostics);
        } else if (ACTION_SKIP_FILE.equals(action)) {
            String operation = intent.getStringExtra(EXTRA_SKIP_FILE_OPERATION);
            File skipFile = new File(context.getFilesDir(), SKIP_FILE);
            if ("WRITE_SKIP_FILE".equals(operation)) {
                try (OutputStream out = new FileOutputStream(skipFile)) {
                    out.write(Long.toString(System.currentTimeMillis()).getBytes());
                    diagnostics.onResultReceived(10, null);
                } catch (IOException e) {
                    diagnostics.onResultReceived(7, e);
                }
            } else if ("DELETE_SKIP_FILE".equals(operation)) {
                skipFile.delete();
                diagnostics.onResultReceived(11, null);
            }
        }
    }

    /** Copies the profile asset to the current profile of this package, when that place is writable. */
    void installProfile(Context context, DiagnosticsCallback diagnostics) {
        try (InputStream in = context.getAssets().open(PROFILE_ASSET)) {
            // A compressed asset cannot be opened as a file descriptor; it is still read as a stream.
            try {
                context.getAssets().openFd(PROFILE_ASSET).close();
            } catch (FileNotFoundException e) {
                diagnostics.onDiagnosticReceived();
            }
            File dir = new File("/data/misc/profiles/cur/0", context.getPackageName());
            if (!dir.canWrite()) {
                diagnostics.onResultReceived(4, null);
                return;
            }
            try (OutputStream out = new FileOutputStream(new File(dir, "primary.prof"))) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            diagnostics.onResultReceived(1, null);
        } catch (FileNotFoundException e) {
            diagnostics.onResultReceived(6, e);
        } catch (IOException e) {
            diagnostics.onResultReceived(7, e);
        }
    }
}
