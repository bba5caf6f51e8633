package review;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.camera.lifecycle.d_2;

import prefs.PreferencesHelper;

/**
 * Schedules the in-app review prompt: "time_run_app" is when the next prompt is due and
 * "time_show_review" counts the prompts shown.
 */
public final class ReviewManager {
    public static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;

    /** Once set, no review is checked or launched again in this process. */
    public static boolean reviewHandled;

    /** Days between prompts. */
    public long stage;
    public d_2 reviewHolder;
    /** The review info from the request, once it arrived. */
    public Object reviewInfo;

    /**
     * Writes the next due time, stage days from now; when review info is held a prompt is being
     * shown, and it is counted.
     */
    public final void updateSchedule(Context context) {
        SharedPreferences preferences = PreferencesHelper.from(context).preferences;
        int shown = preferences.getInt("time_show_review", 0);
        if (reviewInfo != null) {
            shown++;
        }
        preferences.edit()
                .putInt("time_show_review", shown)
                .putLong("time_run_app", System.currentTimeMillis() + stage * DAY_MILLIS)
                .apply();
    }
}
