// Stand-in for a menu provider on a toolbar's menu host: its owner `a` prepares the menu before it
// shows (s) and gets each chosen item first (o, true when it handled the item).
package androidx.fragment.app;

public final class ToolbarMenuProvider {

    public interface Owner {
        void s();

        boolean o();
    }

    public final Owner a;

    public ToolbarMenuProvider(Owner owner) {
        this.a = owner;
    }
}
