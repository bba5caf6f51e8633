package app.parcel;

/**
 * A named feature flag.
 */
public final class FeatureFlag {
    public final String name;

    public FeatureFlag(String name) {
        this.name = name;
    }
}
