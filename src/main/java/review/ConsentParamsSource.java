package review;

import app.billing.a0_2;

/**
 * Kind 27: the builder of the consent request parameters (no debug settings, no age tag); the
 * kind 6 TaggedWrapper built from it is the parameters.
 */
public final class ConsentParamsSource extends a0_2 {
    public ConsentParamsSource(int kind) {
        super(kind);
    }
}
