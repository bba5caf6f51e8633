// Stand-in for appcompat's ActionMenuView: the platform menu view, whose chosen items go through
// its menu callback (TaggedWrapper kind 4) to its item click listener, the
// toolbar's listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.settings.TaggedWrapper;

public class ActionMenuView extends android.widget.ActionMenuView {

    /** Told when the menu changes mode (set by the Toolbar holding this view). */
    public androidx.appcompat.view.menu.MenuBuilderCallback menuBuilderCallback;

    /** Gets the items chosen in this view. */
    public androidx.appcompat.widget.ActionMenuItemClickListener onMenuItemClickListener;

    public final androidx.appcompat.widget.ActionMenuPresenter presenter;

    public final TaggedWrapper menuCallback = new TaggedWrapper(4, this);

    public ActionMenuView(Context context) {
        this(context, null);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        presenter = new androidx.appcompat.widget.ActionMenuPresenter(this);
        super.setOnMenuItemClickListener(item -> menuCallback.onMenuItemSelected(null, item));
    }
}
