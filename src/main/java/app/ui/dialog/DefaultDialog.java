/*
 * Shows a themed confirmation dialog whose icon, message and two button labels come from a
 * DialogContent. onCreate inflates the layout, fills the views from that config and wires the top
 * button to a DialogButtonClickListener with action 0 and the bottom button with action 1. Those
 * listeners route each click back to config.actionHandler, which is read at click time. The
 * display fields are read only during creation, so they must be set before show().
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.elrirel.ruler.bubble.R;

public final class DefaultDialog extends Dialog {
    public final DialogContent config;

    public DefaultDialog(Context context, DialogContent config) {
        super(context, R.style.Dialog_Default);
        this.config = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_default);
        ImageView icon = findViewById(R.id.icon_dialog);
        // A zero iconRes means no icon, so the image view is hidden rather than left as an empty
        // slot.
        if (config.iconRes != 0)
            icon.setImageResource(config.iconRes);
        else
            icon.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.text_body)).setText((String) config.message);
        AppCompatButton btnPositive = findViewById(R.id.button_top);
        btnPositive.setText((String) config.positiveText);
        btnPositive.setOnClickListener(new DialogButtonClickListener(this, 0));
        AppCompatButton btnNegative = findViewById(R.id.button_bottom);
        btnNegative.setText((String) config.negativeText);
        btnNegative.setOnClickListener(new DialogButtonClickListener(this, 1));
        // The negative button is hidden after being wired, so in positive-only mode just the top
        // button can be clicked.
        if (config.positiveOnly)
            btnNegative.setVisibility(View.GONE);
    }
}
