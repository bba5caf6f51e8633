// Stand-in for the library's merged small suppliers, chosen by kind: 25 is the marker a memoizing
// supplier puts in place of its delegate once the value is stored; it must never be asked.
package app.common;

import app.util.Supplier;

public final class IndexedSupplier implements Supplier {
    public final int kind;

    public IndexedSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Kind 25 is the only kind used: the memoizing supplier reads its stored value instead.
        throw new IllegalStateException();
    }
}
