package listeners;

import android.view.View;

import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.activity.ProtractorsActivity;

import prefs.PreferencesHelper;

/**
 * Click listener chosen by {@code kind}. Kind 4 is the protractor's mode button: it toggles measure
 * mode, stores it under "mode_protractor_measure" for the next start and swaps the button icon.
 */
public final class ProtractorModeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;

    public ProtractorModeClickListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        ProtractorsActivity activity = (ProtractorsActivity) payload;
        boolean measure = !activity.protractorView.measureMode;
        activity.protractorView.setModeMeasure(measure);
        PreferencesHelper.from(activity).preferences.edit()
                .putBoolean("mode_protractor_measure", measure).apply();
        activity.modeMeasureButton.setImageResource(measure
                ? R.drawable.ic_mode_measure_selection : R.drawable.ic_mode_measure);
    }
}
