// Stand-in for material's dropdown menu end icon: the arrow is checked (turned up) while the
// dropdown popup shows; popupShowing remembers the last popup state read.
package textfield;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

public final class DropdownEndIcon {
    public final AutoCompleteTextView autoCompleteTextView;
    public final ImageView iconView;
    public boolean iconChecked;
    public boolean popupShowing;

    public DropdownEndIcon(AutoCompleteTextView autoCompleteTextView, ImageView iconView) {
        this.autoCompleteTextView = autoCompleteTextView;
        this.iconView = iconView;
    }

    /** Checks or unchecks the arrow; an unchanged state leaves it alone. */
    public void setPopupState(boolean checked) {
        if (iconChecked != checked) {
            iconChecked = checked;
            iconView.setActivated(checked);
            iconView.setRotation(checked ? 180f : 0f);
        }
    }
}
