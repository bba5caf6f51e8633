/*
 * Immutable value holder for app and device identity: the constructor copies its nine arguments
 * into public final fields in the same order, without checks, so null strings or a null
 * installation are stored as given. deviceType is the only int; installation is an InstallationId
 * and the rest are strings.
 */
package app.settings;

import com.google.firebase.crashlytics.internal.common.InstallationId;

public final class AppInfo {

    public final String appId;
    public final String apiKey;
    public final String appName;
    public final String buildVersion;
    public final InstallationId installation;
    public final String sdkVersion;
    public final String platform;
    public final String deviceModel;
    public final int deviceType;

    public AppInfo(
            String appId,
            String apiKey,
            String appName,
            String buildVersion,
            InstallationId installation,
            String sdkVersion,
            String platform,
            String deviceModel,
            int deviceType) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.appName = appName;
        this.buildVersion = buildVersion;
        this.installation = installation;
        this.sdkVersion = sdkVersion;
        this.platform = platform;
        this.deviceModel = deviceModel;
        this.deviceType = deviceType;
    }
}
