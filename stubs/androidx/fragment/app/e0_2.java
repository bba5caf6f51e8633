// Stand-in for androidx.activity's result contracts, told apart by kind: 2 asks for one
// permission, 3 starts an activity for its result.
package androidx.fragment.app;

public final class e0_2 {
    public final int kind;

    public e0_2(int kind) {
        this.kind = kind;
    }
}
