package prefs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import com.elrirel.ruler.bubble.activity.BubbleActivity;
import com.elrirel.ruler.bubble.activity.RulerActivity;

import app.ui.dialog.DialogActionHandler;

/**
 * The app's preferences: one SharedPreferences file behind a per-application singleton
 * ({@link #getInstance}). Built as {@code new PreferencesHelper(kind, activity)} it is instead the
 * button handler of a DefaultDialog: kind 1 the bubble level's camera permission dialog, kind 2
 * the ruler's align dialog.
 */
public class PreferencesHelper implements DialogActionHandler {

    /** Stored true once a PRO purchase has been recorded; the app is free until then. */
    public static final String KEY_PRO = "is_pro";

    public static PreferencesHelper instance;

    /** The application's SharedPreferences; null on a dialog handler. */
    public SharedPreferences preferences;

    public final Context context;

    /** 0 for the preferences singleton, 1 or 2 for a dialog handler. */
    public final int kind;

    public PreferencesHelper(Context context) {
        this.kind = 0;
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(
                this.context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public PreferencesHelper(int kind, Activity activity) {
        this.kind = kind;
        this.context = activity;
    }

    /** The helper of the application that context belongs to, created on first use. */
    public static synchronized PreferencesHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new PreferencesHelper(context);
        }
        return instance;
    }

    public static PreferencesHelper from(Context context) {
        return getInstance(context);
    }

    /** True once the preferences file is open. */
    public boolean isReady() {
        return preferences != null;
    }

    /** The stored int, 0 when none was stored. */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** True unless a PRO purchase was recorded under {@link #KEY_PRO}. */
    public boolean isFreeVersion() {
        return !preferences.getBoolean(KEY_PRO, false);
    }

    /**
     * Kind 1 opens the app's system settings page through the bubble activity's result launcher,
     * so the camera permission can be granted there; kind 2 opens the ruler's align panel.
     */
    @Override
    public void onPositiveClick(Dialog dialog) {
        dialog.cancel();
        switch (kind) {
            case 1: {
                BubbleActivity activity = (BubbleActivity) context;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.cameraResultLauncher.launch(intent);
                break;
            }
            default: {
                RulerActivity activity = (RulerActivity) context;
                activity.showAlign = true;
                activity.updateAlignPanel();
                break;
            }
        }
    }

    /** Both kinds just close the dialog. */
    @Override
    public void onNegativeClick(Dialog dialog) {
        dialog.cancel();
    }
}
