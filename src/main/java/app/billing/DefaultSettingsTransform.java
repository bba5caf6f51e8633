package app.billing;

import app.settings.SettingsData;
import app.settings.SettingsTransform;

import com.google.android.gms.internal.ads.FeatureSwitches;

import com.google.firebase.crashlytics.internal.common.Clock;

import com.google.firebase.crashlytics.internal.settings.SessionSettings;

import org.json.JSONObject;

/**
 * Kind 21: the default settings, used when the settings version has no transform. They ignore the
 * JSON, hold for an hour from now and carry version 0.
 */
public final class DefaultSettingsTransform implements SettingsTransform {

    public final int kind;

    public DefaultSettingsTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public SettingsData transform(Clock clock, JSONObject json) {
        return new SettingsData(clock.a() + 3600 * 1000L, new SessionSettings(8, 4), new FeatureSwitches(true, false, false), 10.0, 1.2, 0);
    }
}
