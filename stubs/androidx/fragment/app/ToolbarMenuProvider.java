// Stand-in for a menu provider on a toolbar's menu host: its owner prepares the menu before it
// shows and gets each chosen item first (true when it handled the item).
package androidx.fragment.app;

public final class ToolbarMenuProvider {

    public interface Owner {
        void onPrepareMenu();

        boolean onMenuItemSelected();
    }

    public final Owner owner;

    public ToolbarMenuProvider(Owner owner) {
        this.owner = owner;
    }
}
