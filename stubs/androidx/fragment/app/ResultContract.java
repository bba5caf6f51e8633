// Stand-in for androidx.activity's result contracts, told apart by kind: 2 asks for one
// permission, 3 starts an activity for its result.
package androidx.fragment.app;

public final class ResultContract {
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }
}
