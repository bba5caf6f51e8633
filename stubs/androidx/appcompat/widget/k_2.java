// Stand-in for small library objects merged into one class, chosen by kind: 2 is a toolbar's
// menu view listener (X the Toolbar), 3 an empty ad request builder.
package androidx.appcompat.widget;

public final class k_2 implements ActionMenuItemClickListener {
    public final int kind;
    public final Object X;

    public k_2(int kind) {
        this(kind, null);
    }

    public k_2(int kind, Object x) {
        this.kind = kind;
        this.X = x;
    }
}
