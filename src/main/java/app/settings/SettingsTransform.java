package app.settings;

import com.google.firebase.crashlytics.internal.common.Clock;

import org.json.JSONException;
import org.json.JSONObject;

/** Interface for the various transforms available to transform settings data. */
public interface SettingsTransform {

    /** Builds a settings data instance from the given settings JSON. */
    SettingsData transform(Clock clock, JSONObject json)
            throws JSONException;
}
