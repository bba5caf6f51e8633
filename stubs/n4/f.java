// Stand-in for the ads SDK's ad request, built from its request builder.
package n4;

import m.k_2;

public class f {
    public final k_2 builder;

    public f(k_2 builder) {
        this.builder = builder;
    }
}
