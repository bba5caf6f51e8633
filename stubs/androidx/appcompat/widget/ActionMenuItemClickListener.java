// Stand-in for appcompat's ActionMenuView item click listener; the menu view's callback
// (TaggedWrapper kind 4) reads the toolbar behind it.
package androidx.appcompat.widget;

public interface ActionMenuItemClickListener {
}
