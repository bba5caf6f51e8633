// Stand-in for a menu provider on a toolbar's menu host: its owner `a` prepares the menu before it
// shows (s) and gets each chosen item first (o, true when it handled the item).
package androidx.fragment.app;

public final class b0_2 {

    public interface Owner {
        void s();

        boolean o();
    }

    public final Owner a;

    public b0_2(Owner owner) {
        this.a = owner;
    }
}
