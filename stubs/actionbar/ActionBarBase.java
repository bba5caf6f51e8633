// Stand-in for appcompat's support action bar: the title and display options it shows, and its
// options menu.
package actionbar;

import android.app.ActionBar;

public abstract class ActionBarBase {

    public CharSequence title;

    /** ActionBar.DISPLAY_* flags; the title is shown unless a caller clears it. */
    public int displayOptions = ActionBar.DISPLAY_SHOW_TITLE;

    /** Shows or hides the parts that displayOptions names. */
    public abstract void applyDisplayOptions();

    /** Shows the title on the bar. */
    public abstract void applyTitleOptions();

    /** Rebuilds the options menu the bar shows. */
    public abstract void invalidateOptionsMenu();

    /** Lets go of the views and callbacks the bar holds, when it is replaced or destroyed. */
    public abstract void release();
}
