package review;

import app.billing.SettingsV3Transform;

/**
 * Kind 27: the builder of the consent request parameters (no debug settings, no age tag); the
 * kind 6 TaggedWrapper built from it is the parameters.
 */
public final class ConsentParamsSource extends SettingsV3Transform {
    public ConsentParamsSource(int kind) {
        super(kind);
    }
}
