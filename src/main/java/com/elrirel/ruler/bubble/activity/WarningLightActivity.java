package com.elrirel.ruler.bubble.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.elrirel.ruler.bubble.R;

import java.util.concurrent.ExecutorService;

import app.ads.TorchController;

import listeners.WarningLightClickListener;
import listeners.WarningLightDelayedTask;
import listeners.WarningLightTask;

import prefs.PreferencesHelper;

import res.ColorLoader;

/**
 * Warning light screen: the whole screen blinks between the chosen colour and black, and the torch
 * can flash with it. The colour (one of five, stored as "color_warning_light") is stepped with the
 * colour button.
 */
public class WarningLightActivity extends AppCompatActivity {

    /** The empty flag set (0); WarningLightTask reads it. */
    public static final int NO_FLAGS = 0;
    /** How long each phase of the blink lasts, in milliseconds. */
    public static final long BLINK_DELAY = 500L;
    /** The light colours, in the order of R.array.warning_light_colors. */
    public static final int[] COLORS = {R.color.warning_light_red, R.color.warning_light_orange,
            R.color.warning_light_yellow, R.color.warning_light_green, R.color.warning_light_blue};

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
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        int stored = PreferencesHelper.getInstance(this).getInt("color_warning_light");
        colorIndex = Math.max(0, Math.min(COLORS.length - 1, stored));

        setContentView(R.layout.activity_warning_light);
        backgroundView = findViewById(R.id.background);
        colorButton = findViewById(R.id.button_color);
        colorText = findViewById(R.id.text_color);
        flashlightIcon = findViewById(R.id.button_flashlight);

        updateColorView();
        updateColorText();
        flashlightIcon.setOnClickListener(new WarningLightClickListener(this, 0));
        colorButton.setOnClickListener(new WarningLightClickListener(this, 1));
        handler.post(resetRunnable);
    }

    public final void updateColorView() {
        lightColor = ColorLoader.get(this, COLORS[colorIndex]);
        ((GradientDrawable) colorButton.getBackground().mutate()).setColor(lightColor);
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
