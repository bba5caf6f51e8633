package app.callback;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import config.MutableOptions;

/**
 * Small callbacks merged into one class, chosen by {@code kind}: 5 holds a fresh, empty camera
 * options set in {@code value} for building a preview; 28 keeps the bubble level's view clear of
 * the system bars by padding it with their insets; 29 carries the ruler screen ({@code host}) to
 * its menu dialog.
 */
public final class ActionCallback implements View.OnApplyWindowInsetsListener {

    public final int kind;

    /** The activity the callback works for (kinds 28 and 29). */
    public final Object host;

    /** The options set of kind 5. */
    public final Object value;

    public ActionCallback(int kind) {
        this.kind = kind;
        this.host = null;
        this.value = new MutableOptions();
    }

    public ActionCallback(int kind, Object host) {
        this.kind = kind;
        this.host = host;
        this.value = null;
    }

    /** Kind 28: pads the view by the system bars' insets and passes the insets on. */
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
