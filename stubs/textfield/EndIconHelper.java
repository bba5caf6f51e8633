// Stand-in for material's clear-text end icon: the icon shows while its edit text has focus and
// text; refreshState() applies that to the icon.
package textfield;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public final class EndIconHelper {
    public final EditText editText;
    public final ImageView iconView;
    public boolean iconShown;

    public EndIconHelper(EditText editText, ImageView iconView) {
        this.editText = editText;
        this.iconView = iconView;
        this.iconShown = iconView.getVisibility() == View.VISIBLE;
    }

    /** Shows or hides the icon for the edit text's state; force applies it even when unchanged. */
    public void refreshState(boolean force) {
        boolean show = editText.hasFocus() && editText.getText().length() > 0;
        if (force || show != iconShown) {
            iconShown = show;
            iconView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
