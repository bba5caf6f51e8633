/*
 * Immutable result of turning a settings JSON object into typed values:
 * SettingsTransform.transform builds it and TaggedWrapper.parseSettings returns it. The
 * constructor sets all six public final fields once, without checks.
 */
package app.settings;

import com.google.android.gms.internal.ads.FeatureSwitches;

import com.google.firebase.crashlytics.internal.settings.SessionSettings;

public final class SettingsData {

    public final long timestamp;

    public final SessionSettings status;

    public final FeatureSwitches config;

    public final double sampleRate;

    public final double threshold;

    public final int version;

    public SettingsData(long timestamp, SessionSettings status, FeatureSwitches config, double sampleRate, double threshold, int version) {
        this.timestamp = timestamp;
        this.status = status;
        this.config = config;
        this.sampleRate = sampleRate;
        this.threshold = threshold;
        this.version = version;
    }
}
