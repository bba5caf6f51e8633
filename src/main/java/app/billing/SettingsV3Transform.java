package app.billing;

import app.settings.SettingsData;
import app.settings.SettingsTransform;

import com.google.android.gms.internal.ads.FeatureSwitches;

import com.google.firebase.crashlytics.internal.common.Clock;

import com.google.firebase.crashlytics.internal.settings.SessionSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 22: the version 3 settings transform. It reads the session limits, the feature switches,
 * the on-demand upload rate and backoff, and when the settings expire ("expires_at", else the
 * cache duration from now). A missing object or value takes its default.
 */
public class SettingsV3Transform implements SettingsTransform {

    public final int kind;

    public SettingsV3Transform(int kind) {
        this.kind = kind;
    }

    @Override
    public SettingsData transform(Clock clock, JSONObject json) throws JSONException {
        JSONObject session = json.optJSONObject("session");
        if (session == null) {
            session = new JSONObject();
        }
        JSONObject features = json.optJSONObject("features");
        if (features == null) {
            features = new JSONObject();
        }
        int cacheDuration = json.optInt("cache_duration", 3600);
        long expiresAt = json.has("expires_at") ? json.getLong("expires_at") : clock.a() + cacheDuration * 1000L;
        return new SettingsData(expiresAt,
                new SessionSettings(session.optInt("max_custom_exception_events", 8), session.optInt("max_complete_sessions_count", 4)),
                new FeatureSwitches(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false),
                        features.optBoolean("collect_build_ids", false)),
                json.optDouble("on_demand_upload_rate_per_minute", 10.0),
                json.optDouble("on_demand_backoff_base", 1.2),
                json.getInt("settings_version"));
    }
}
