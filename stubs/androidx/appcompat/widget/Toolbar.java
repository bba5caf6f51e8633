// Stand-in for appcompat's Toolbar: a bar with a title and an ActionMenuView holding the menu;
// menu providers, the item listener and the menu callback see its menu.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.CopyOnWriteArrayList;

import app.settings.TaggedWrapper;

public class Toolbar extends LinearLayout {

    /** The menu providers added to the toolbar, asked in order. */
    public static final class MenuHost {
        public final CopyOnWriteArrayList<androidx.fragment.app.ToolbarMenuProvider> menuProviders = new CopyOnWriteArrayList<>();
    }

    public final TextView titleView;
    public final ActionMenuView menuView;
    public final MenuHost menuHostHelper = new MenuHost();
    public androidx.appcompat.widget.ToolbarMenuItemClickListener onMenuItemClickListener;
    public androidx.appcompat.widget.ToolbarMenuCallback menuBuilderCallback;
    public boolean backInvokedCallbackEnabled;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        titleView = new TextView(context);
        titleView.setTextAppearance(context, android.R.style.TextAppearance_Material_Widget_ActionBar_Title);
        titleView.setSingleLine(true);
        titleView.setPaddingRelative(padding, 0, padding, 0);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        menuView = new ActionMenuView(context);
        menuView.onMenuItemClickListener = new androidx.appcompat.widget.k_2(2, this);
        menuView.menuBuilderCallback = new TaggedWrapper(5, this);
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Menu getMenu() {
        return menuView.getMenu();
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /**
     * Appcompat adds the title view only for non-empty text and removes it for empty text, but
     * this stub always keeps it.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public boolean showOverflowMenu() {
        return menuView.showOverflowMenu();
    }

    /**
     * Only records the flag, whereas appcompat also registers or removes a back-invoked callback
     * on newer platforms.
     */
    public void setBackInvokedCallbackEnabled(boolean enabled) {
        backInvokedCallbackEnabled = enabled;
    }
}
