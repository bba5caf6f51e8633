/*
 * Shows the ruler, forced into landscape when opened in portrait, with an alignment panel for
 * setting the ruler's scale. updateAlignPanel shows or hides the panel according to showAlign,
 * lists saved ratios from the data_history JSON and records the current scale on opening.
 * RulerClickListener actions 0 to 2 and the ruler's own listener drive it. Both flags survive
 * recreation through the saved state, and on the first run the panel opens by itself after one
 * second.
 */
package com.elrirel.ruler.bubble.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import app.util.NumberLabels;
import ui.FullScreenHelper;
import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.view.HistoryView;
import com.elrirel.ruler.bubble.view.RulerView;

import crash.CrashReporter;

import ui.HistoryAdapter;
import ui.ScaleChangedEvent;

import java.util.ArrayList;

import layout.ConstraintParams;

import listeners.RulerClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

import prefs.PreferencesHelper;

import sorting.HistoryComparator;

import app.settings.TaggedWrapper;

public class RulerActivity extends AppCompatActivity {

    public static final int NO_FLAGS = 0;

    /**
     * Whether the alignment panel is open; restored from key_show_align.
     */
    public boolean showAlign = false;

    /**
     * Whether the automatic panel opening applies. Once true it is saved and restored, so
     * recreating the activity schedules the delayed opening again.
     */
    public boolean showMenu;

    public View alignView;

    public HistoryView historyView;

    public TextView ratioText;

    public RulerView rulerView;

    public ImageView showMenuButton;

    public float scaleRatio;

    /**
     * Needs the views found in onCreate to exist, because it dereferences alignView, historyView,
     * rulerView, ratioText and showMenuButton.
     */
    public final void updateAlignPanel() {
        if (showAlign) {
            alignView.setVisibility(View.VISIBLE);
            HistoryView view = historyView;
            // The wrapper tagged 3 is handed to the adapter as the listener for picked history
            // items.
            TaggedWrapper onHistorySelected = new TaggedWrapper(3, this);
            // Loads up to 10 saved ruler ratios from the stored history
            ArrayList list = new ArrayList();
            String json = PreferencesHelper.from(view.getContext()).preferences
                    .getString("data_history", null);
            if (json != null) {
                try {
                    JSONArray array = new JSONArray(json);
                    // Reads at most the first 10 entries; for example, 14 saved entries give 10. A
                    // parse error is recorded, and any entries added before it are kept.
                    int min = Math.min(10, array.length());
                    for (int i = 0; i < min; i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        float value = (float) jsonObject.getDouble("key_value");
                        boolean star = jsonObject.getBoolean("key_star");
                        list.add(new ScaleChangedEvent(value, star));
                    }
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                }
            }
            ConstraintParams params;
            // With no history, the list is hidden and the panel params are built with -2 (wrap
            // content). With history, they use 0 (match constraint) and are pinned to the parent's
            // bottom with a 10 dp margin.
            if (list.isEmpty()) {
                view.setVisibility(View.GONE);
                params = new ConstraintParams(-2);
            } else {
                view.setVisibility(View.VISIBLE);
                // Entries are sorted with HistoryComparator 5 before the adapter is attached.
                list.sort(new HistoryComparator(5));
                HistoryAdapter adapter = new HistoryAdapter();
                view.adapter = adapter;
                adapter.items = list;
                adapter.listener = onHistorySelected;
                view.recyclerView.setAdapter(adapter);
                params = new ConstraintParams(0);
                params.bottomToBottom = 0;
                params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        10.0F,
                        getResources().getDisplayMetrics());
            }
            // In both cases the panel spans parent start to end, just below guideline_horizontal.
            params.startToStart = 0;
            params.endToEnd = 0;
            params.topToBottom = R.id.guideline_horizontal;
            alignView.setLayoutParams(params);
            // Takes a snapshot of the current ratio when the panel opens; closing the panel
            // compares the ruler's scale with it.
            float ratio = scaleRatio = rulerView.getScaleRuler();
            ratioText.setText(NumberLabels.formatDecimal(ratio));
            // The menu button's animation is stopped and the button is made invisible, not gone,
            // so it keeps its layout space while the panel is open.
            showMenuButton.clearAnimation();
            showMenuButton.setVisibility(View.INVISIBLE);
        } else {
            alignView.setVisibility(View.GONE);
        }
        // The ruler is told the panel state in both branches.
        rulerView.setShowAlign(showAlign);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ruler);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Same portrait-to-landscape switch as on the other full-screen tools.
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }
        // Saved flags replace the defaults before updateAlignPanel runs below.
        if (savedInstanceState != null) {
            showAlign = savedInstanceState.getBoolean("key_show_align", false);
            showMenu = savedInstanceState.getBoolean("key_show_menu", false);
        }
        ImageButton cancelButton = findViewById(R.id.button_cancel);
        alignView = findViewById(R.id.content_align);
        Button resetButton = findViewById(R.id.button_reset_ratio_ruler);
        ratioText = findViewById(R.id.text_view);
        showMenuButton = findViewById(R.id.button_show_menu);
        rulerView = findViewById(R.id.ruler_view);
        historyView = findViewById(R.id.history_view);

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.amin_alpha_button_menu);
        showMenuButton.startAnimation(anim);
        showMenuButton.setOnClickListener(new RulerClickListener(this, 0));
        cancelButton.setOnClickListener(new RulerClickListener(this, 1));
        // Every scale change reported by the ruler updates the ratio text at once.
        rulerView.setOnListener(s -> {
            ratioText.setText(NumberLabels.formatDecimal(s));
        });
        resetButton.setOnClickListener(new RulerClickListener(this, 2));
        // Applies the restored panel state straight away.
        updateAlignPanel();

        if (!showMenu) {
            // When not restored as true, show_menu_ruler decides. It defaults to true and is set
            // to false right away, so only the first run opens the panel automatically.
            showMenu = PreferencesHelper.from(this).preferences.getBoolean("show_menu_ruler", true);
        }
        if (showMenu) {
            PreferencesHelper.from(this).preferences.edit().putBoolean("show_menu_ruler", false).apply();
            // The panel opens 1000 ms later through a Handler on the current thread's looper.
            new Handler().postDelayed(() -> {
                showAlign = true;
                updateAlignPanel();
            }, 1000L);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the bars are hidden again after returning from another screen.
        FullScreenHelper.hideSystemBars(this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Both flags are saved so that the panel and the first-run opening come back after
        // recreation.
        outState.putBoolean("key_show_align", showAlign);
        outState.putBoolean("key_show_menu", showMenu);
        super.onSaveInstanceState(outState);
    }
}
