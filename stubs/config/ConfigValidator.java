// Stand-in for CameraX's image output config check: a target aspect ratio and a target
// resolution cannot both be set.
package config;

public final class ConfigValidator {

    private ConfigValidator() {
    }

    public static void validate(PreviewConfig config) {
        if (config.options.contains(PreviewConfig.OPTION_TARGET_ASPECT_RATIO)
                && config.options.contains(PreviewConfig.OPTION_TARGET_RESOLUTION)) {
            throw new IllegalArgumentException(
                    "Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        }
    }
}
