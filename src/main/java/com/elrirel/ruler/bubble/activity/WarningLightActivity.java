package com.elrirel.ruler.bubble.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.r_2;
import androidx.appcompat.app.AppCompatActivity;

import com.elrirel.ruler.bubble.R;

import java.util.concurrent.ExecutorService;

import app.ads.TorchController;

import listeners.WarningLightClickListener;
import listeners.WarningLightDelayedTask;
import listeners.WarningLightTask;

import prefs.PreferencesHelper;

/**
 * Warning light screen: the whole screen blinks between the chosen colour and black, and the torch
 * can flash with it. The colour (one of five, stored as "color_warning_light") is stepped with the
 * colour button. The screen has no layout resource; its views are built here.
 */
public class WarningLightActivity extends AppCompatActivity {

    /** The empty flag set (0); WarningLightTask reads it. */
    public static final int NO_FLAGS = 0;
    /** How long each phase of the blink lasts, in milliseconds. */
    public static final long BLINK_DELAY = 500L;
    public static final int[] COLORS = {Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.BLUE};

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** One blink tick; each phase posts it again after BLINK_DELAY. */
    public final Runnable resetRunnable = new WarningLightTask(this, 0);
    public ExecutorService executor;

    public View backgroundView, colorButton;
    public ImageView flashlightIcon;
    public TextView colorText;
    public int colorIndex, lightColor;
    public boolean flashlightEnabled;
    /** The blink is paused (colour change); ticks return at once. */
    public boolean stopped;
    /** The screen is not seen: the blink keeps its rhythm for the torch but does not repaint. */
    public boolean backgroundLocked;
    /** The phase last started: true while the light is on. */
    public boolean lightOn;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        r_2.a(this);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        int stored = PreferencesHelper.getInstance(this).getInt("color_warning_light");
        colorIndex = Math.max(0, Math.min(COLORS.length - 1, stored));

        FrameLayout root = new FrameLayout(this);
        backgroundView = new View(this);
        backgroundView.setBackgroundColor(Color.BLACK);
        root.addView(backgroundView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(56);
        colorButton = new View(this);
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setStroke(dp(2), Color.WHITE);
        colorButton.setBackground(swatch);
        bar.addView(colorButton, new LinearLayout.LayoutParams(size, size));
        colorText = new TextView(this);
        colorText.setTextColor(Color.WHITE);
        colorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        colorText.setPadding(dp(16), 0, dp(32), 0);
        bar.addView(colorText);
        flashlightIcon = new ImageView(this);
        flashlightIcon.setImageResource(R.drawable.ic_warning_disnable_flashlight);
        flashlightIcon.setContentDescription(getString(R.string.flashlight));
        bar.addView(flashlightIcon, new LinearLayout.LayoutParams(size, size));
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        barParams.bottomMargin = dp(48);
        root.addView(bar, barParams);
        setContentView(root);

        updateColorView();
        updateColorText();
        flashlightIcon.setOnClickListener(new WarningLightClickListener(this, 0));
        colorButton.setOnClickListener(new WarningLightClickListener(this, 1));
        handler.post(resetRunnable);
    }

    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public final void updateColorView() {
        lightColor = COLORS[colorIndex];
        ((GradientDrawable) colorButton.getBackground()).setColor(lightColor);
    }

    public final void updateColorText() {
        String name = getResources().getStringArray(R.array.warning_light_colors)[colorIndex];
        colorText.setText(name);
        colorButton.setContentDescription(name);
    }

    /**
     * Starts the next phase: flips the light, switches the torch with it when it is in use (this
     * then runs on the executor, so the main thread never waits for the camera service), and has
     * the handler paint the screen and schedule the next tick.
     */
    public final void blinkFlash() {
        lightOn = !lightOn;
        if (flashlightEnabled) {
            TorchController torch = TorchController.getInstance(this);
            torch.torchEnabled = lightOn;
            if (torch.hasFlash) {
                TorchController.torchOn = lightOn;
                torch.applyTorch(torch.seekLevel, lightOn);
            }
        }
        handler.post(new WarningLightDelayedTask(this, BLINK_DELAY, lightOn));
    }

    @Override
    public final void onStart() {
        super.onStart();
        backgroundLocked = false;
    }

    @Override
    public final void onStop() {
        super.onStop();
        backgroundLocked = true;
    }

    /** Leaving the screen ends the blink and the executor, and leaves the torch off. */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        if (executor != null) {
            TorchController torch = TorchController.getInstance(this);
            // Queued behind a flash in progress, so the torch ends switched off.
            executor.execute(() -> {
                if (torch.torchEnabled) torch.setTorch(false);
            });
            executor.shutdown();
            executor = null;
        }
    }
}
