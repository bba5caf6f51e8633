/*
 * Shows the protractor screen and switches it to landscape when it opens on a portrait-shaped
 * display. The measure mode is restored from mode_protractor_measure into the view and its toggle
 * icon, and ProtractorModeClickListener handles taps. System bars are hidden again on every
 * resume.
 */
package com.elrirel.ruler.bubble.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import ui.FullScreenHelper;
import listeners.ProtractorModeClickListener;
import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.view.ProtractorView;

import prefs.PreferencesHelper;

public class ProtractorsActivity extends AppCompatActivity {

    public ImageView modeMeasureButton;

    public ProtractorView protractorView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protractors);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // A screen narrower than it is tall requests user landscape. For example, 1080x2400
        // switches, while 2400x1080 stays as it is.
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }
        protractorView = findViewById(R.id.protractor_view);
        modeMeasureButton = findViewById(R.id.button_mode_measure);
        // Defaults to false, so the plain icon shows on first use.
        boolean modeMeasure = PreferencesHelper.from(this).preferences
                .getBoolean("mode_protractor_measure", false);
        protractorView.setModeMeasure(modeMeasure);
        if (modeMeasure) {
            modeMeasureButton.setImageResource(R.drawable.ic_mode_measure_selection);

        } else {
            modeMeasureButton.setImageResource(R.drawable.ic_mode_measure);
        }
        modeMeasureButton.setOnClickListener(new ProtractorModeClickListener(4, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the bars are hidden again after returning from another screen.
        FullScreenHelper.hideSystemBars(this);
    }
}
