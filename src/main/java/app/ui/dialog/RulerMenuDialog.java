/*
 * Bottom-anchored menu dialog for the ruler screen that lets the user change ruler mode, measuring
 * style and units. The constructor loads the saved settings from PreferencesHelper. onCreate
 * inflates the layout, sizes and places the window, attaches a DialogCancelListener and one
 * MenuClickListener per button, then renders the loaded settings and pushes the mode to the host
 * activity's rulerView. The public fields are state that MenuClickListener reads and rewrites, and
 * the icon fields stay null until onCreate has run.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;

import ui.FullScreenHelper;
import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.activity.RulerActivity;

import java.util.Locale;

import prefs.PreferencesHelper;

import app.callback.ActionCallback;

public final class RulerMenuDialog extends Dialog {
    public final ActionCallback menuState;
    /**
     * Ruler mode: 0 shows the rule icon; any other value is shown with the two-sides icon in
     * onCreate.
     */
    public int mode;
    public boolean inchUnit;
    /**
     * Measuring style: 0 normal, 1 both sides, 2 two sides, matching showStyleSelected and
     * showStyleUnselected.
     */
    public int styleMeasure;
    public ImageView unitIcon;
    public ImageView modeIcon;
    public ImageView twoSidesStyleIcon;
    public ImageView normalStyleIcon;
    public ImageView bothSidesStyleIcon;
    public RulerMenuDialog(RulerActivity context, ActionCallback menuState) {
        super(context, R.style.ThemeBottomDialog);
        this.menuState = menuState;
        //retrieve saved mode/settings
        mode = PreferencesHelper.getInstance(context).getInt("mode_ruler");
        // With no saved "inch" value, inches are the default only when the default locale equals
        // Locale.US (English, United States); en_CA, for example, starts in centimetres.
        inchUnit = PreferencesHelper.getInstance(context).preferences.getBoolean("inch",Locale.getDefault().equals(Locale.US));
        styleMeasure = PreferencesHelper.getInstance(context).getInt("style_measure");
    }

    /**
     * Sets the highlighted drawable on the icon for the given style; values outside 0 to 2 change
     * nothing, and the previous highlight is not cleared here.
     */
    public void showStyleSelected(int styleMeasure)
    {
        switch (styleMeasure)
        {
            case 0:
                normalStyleIcon.setImageResource(R.drawable.ic_style_measure_normal_selection);
                break;
            case 1:
                bothSidesStyleIcon.setImageResource(R.drawable.ic_style_measure_both_sides_selection);
                break;
            case 2:
                twoSidesStyleIcon.setImageResource(R.drawable.ic_style_measure_tow_sides_selection);
                break;
        }
    }
    /**
     * Restores the plain drawable for the given style's icon; values outside 0 to 2 are ignored.
     */
    public void showStyleUnselected(int styleMeasure)
    {
        switch (styleMeasure)
        {
            case 0:
                normalStyleIcon.setImageResource(R.drawable.ic_style_measure_normal);
                break;
            case 1:
                bothSidesStyleIcon.setImageResource(R.drawable.ic_style_measure_both_sides);
                break;
            case 2:
                twoSidesStyleIcon.setImageResource(R.drawable.ic_style_measure_tow_sides);
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_menu_ruler);
        unitIcon = findViewById(R.id.button_cm_inch);
        modeIcon = findViewById(R.id.button_mode_ruler);
        twoSidesStyleIcon = findViewById(R.id.button_two_sides);
        normalStyleIcon = findViewById(R.id.button_normal);
        bothSidesStyleIcon = findViewById(R.id.button_both_sides);
        ImageView alignButton = findViewById(R.id.button_align_ruler);

        // Installed here so that cancelling the menu restores the activity's menu button and
        // full-screen state.
        this.setOnCancelListener(new DialogCancelListener(this));

        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // The window is 60% of the screen width and 60 dp tall, both truncated to int: at 1080 px
        // wide and density 3.0 that gives 648 by 180 px.
        int windowWidth = (int) (metrics.widthPixels * .6f);
        int windowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, metrics);

        Window window = getWindow();
        // getWindow may return null, in which case sizing, gravity and bar hiding are all skipped.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(windowWidth, windowHeight);
            FullScreenHelper.hideSystemBars(window);
        }

        //handle action
        alignButton.setOnClickListener(new MenuClickListener(this, 0));
        modeIcon.setOnClickListener(new MenuClickListener(this, 1));
        normalStyleIcon.setOnClickListener(new MenuClickListener(this, 2));
        twoSidesStyleIcon.setOnClickListener(new MenuClickListener(this,3));
        bothSidesStyleIcon.setOnClickListener(new MenuClickListener(this, 4));
        unitIcon.setOnClickListener(new MenuClickListener(this, 5));
        //render current mode/settings
        int m = mode;
        // Pushes the loaded mode to the activity's ruler, so the view and the menu icon agree when
        // the menu opens.
        RulerActivity ctx = (RulerActivity) menuState.host;
        ctx.rulerView.setMode(m);
        switch (m) {
            case 0:
                modeIcon.setImageResource(R.drawable.ic_mode_rule);
                break;
            default:
                modeIcon.setImageResource(R.drawable.ic_mode_two_sides);
                break;
        }

        if (inchUnit)
            unitIcon.setImageResource(R.drawable.ic_mode_inch);
        else
            unitIcon.setImageResource(R.drawable.ic_mode_cm);

        // Only the selected style gets the highlight drawable; the other style icons keep whatever
        // the layout gives them.
        showStyleSelected(styleMeasure);
    }
}
