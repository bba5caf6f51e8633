// Stand-in for appcompat's Toolbar: a bar with a title and an ActionMenuView (k0) holding the
// menu; menu providers (Q0), the item listener (S0) and the menu callback (Y0) see its menu.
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
        public final CopyOnWriteArrayList<androidx.fragment.app.ToolbarMenuProvider> Z = new CopyOnWriteArrayList<>();
    }

    public final TextView titleView;
    public final ActionMenuView k0;
    public final MenuHost Q0 = new MenuHost();
    public androidx.appcompat.widget.ToolbarMenuItemClickListener S0;
    public androidx.appcompat.widget.ToolbarMenuCallback Y0;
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
        k0 = new ActionMenuView(context);
        k0.K0 = new androidx.appcompat.widget.k_2(2, this);
        k0.F0 = new TaggedWrapper(5, this);
        addView(k0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Menu getMenu() {
        return k0.getMenu();
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public boolean showOverflowMenu() {
        return k0.showOverflowMenu();
    }

    public void setBackInvokedCallbackEnabled(boolean enabled) {
        backInvokedCallbackEnabled = enabled;
    }
}
