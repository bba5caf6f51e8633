/*
 * Runs a flashlight through the shared TorchController. When the controller reports no flash, the
 * screen itself becomes the light: white background, full brightness, screen kept on. The state is
 * flashlightOn, blinkMode 0–3 and sosEnabled, all saved and restored across recreation. A blink
 * pattern is chosen by selectBlinkPattern or set to SOS, then started by startBlink, which posts
 * FlashlightTask to the handler only while the light is on. stepBlink and onDestroy remove that
 * callback and put the torch back into a steady on or off state. onStart refreshes the button
 * colour or the screen-light appearance, and onPause copies the on state into
 * TorchController.torchOn.
 */
package com.elrirel.ruler.bubble.activity;

import adapters.ActionAdapter;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import ui.FullScreenHelper;
import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.view.SeekBarLevelLed;

import insets.InsetsController;
import insets.InsetsControllerApi26;

import java.util.concurrent.ExecutorService;

import listeners.FlashlightClickListener;
import listeners.FlashlightTask;

import res.ColorLoader;

import app.ads.TorchController;

import ui.DecorViewWrapper;

public class FlashlightActivity extends AppCompatActivity {

    public ImageView onOffButton, blinkButton, sosButton, rippleView;
    public TorchController flashlightController;
    public boolean flashlightOn;
    public boolean sosEnabled;
    /**
     * 0 steady, 1 slow, 2 medium, 3 fast. It selects both the pattern and the blink icon.
     */
    public int blinkMode = 0;


    public View backgroundView;
    /**
     * Cleared by startBlink and set by stepBlink and onDestroy.
     */
    public boolean blinkCancelled;

    /**
     * Created during construction on the main thread, so posted blink steps run on the main
     * looper.
     */
    public final Handler handler = new Handler();
    /**
     * Null means steady light; hasBlinkPattern tests exactly this.
     */
    public int[] blinkPattern;
    public int blinkIndex = 0;
    /**
     * Blink timings: each preset has two equal entries, and the SOS array has 19 entries ending
     * with a longer 2000.
     */
    public final static int[] SLOW_BLINK_PATTERN = {1500, 1500};
    public final static int[] MEDIUM_BLINK_PATTERN = {800, 800};
    public final static int[] FAST_BLINK_PATTERN = {400, 400};
    public final static int[] SOS_PATTERN = {300, 300, 300, 300, 300, 300, 300, 900, 300, 900, 300, 900, 300, 300, 300, 300, 300, 300, 2000};
    /** Blink mode 0: a steady light, no pattern. */
    public final static int[] DEFAULT_PATTERN = null;

    /**
     * A single instance, so removeCallbacks can cancel whatever was posted.
     */
    public final FlashlightTask blinkRunnable = new FlashlightTask(this, 0);



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        // The controller is fetched first because the on state, seek bar limits and hasFlash
        // checks all read from it.
        flashlightController = TorchController.getInstance(this);
        Window window = getWindow();
        DecorViewWrapper decorWrapper = new DecorViewWrapper(window.getDecorView());
        int sdkInt = Build.VERSION.SDK_INT;
        InsetsController windowInsetsController;
        if (sdkInt >= 30) {
            windowInsetsController = new InsetsController(window.getInsetsController(), decorWrapper);
            windowInsetsController.window = window;
        } else if (sdkInt >= 26) {
            windowInsetsController = new InsetsControllerApi26(window, decorWrapper);
        } else {
            windowInsetsController = new InsetsController(window, decorWrapper);
        }
        windowInsetsController.setLightBars(false);
        setContentView(R.layout.activity_flashlight);
        // The controller's current state is the default, replaced by saved state after a recreate.
        flashlightOn = flashlightController.torchEnabled;

        if (savedInstanceState != null) {
            sosEnabled = savedInstanceState.getBoolean("key_sos", false);
            blinkMode = savedInstanceState.getInt("key_blink", 0);
            flashlightOn = savedInstanceState.getBoolean("key_enable_flashlight", false);
        }

        SeekBarLevelLed seekBar = findViewById(R.id.seekbar_level_led);
        backgroundView = findViewById(R.id.background);
        sosButton = findViewById(R.id.button_sos);
        blinkButton = findViewById(R.id.button_blink);
        onOffButton = findViewById(R.id.button_on_off);
        rippleView = findViewById(R.id.view_ripple);

        // The level bar is shown only when the torch has more than one level, with its range set
        // to maxLevel and its position to seekLevel.
        if (flashlightController.maxLevel > 1) {
            seekBar.setMax(flashlightController.maxLevel);
            seekBar.setProgress(flashlightController.seekLevel);
            seekBar.setOnListener(new ActionAdapter(17, this));
        } else {
            seekBar.setVisibility(View.INVISIBLE);
        }

        onOffButton.setOnClickListener(new FlashlightClickListener(this, 0));
        blinkButton.setOnClickListener(new FlashlightClickListener(this, 1));
        sosButton.setOnClickListener(new FlashlightClickListener(this, 2));

        // SOS overrides blinkMode. startBlink posts the restored pattern only if the light was
        // also on.
        if (sosEnabled) {
            blinkPattern = SOS_PATTERN;
            startBlink();
        } else {
            // Mode 0 leaves the pattern null, giving a steady light.
            if (blinkMode > 0) {
                selectBlinkPattern();
                startBlink();
            }

        }
        updateSosAndBlinkIcons();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Full screen is used only when the screen itself is the light.
        if (!flashlightController.hasFlash) {
            FullScreenHelper.hideSystemBars(this);
        }

    }

    /**
     * Does nothing on devices with a flash. Otherwise buttons fade to 10% and the background turns
     * white. screenBrightness 1 forces full brightness while the screen stays on.
     */
    public final void setBrightUi() {
        if (flashlightController.hasFlash) {
            return;
        }

        onOffButton.setAlpha(0.1f);
        blinkButton.setAlpha(0.1f);
        sosButton.setAlpha(0.1f);
        setBackgroundLight(true);
        rippleView.setVisibility(View.INVISIBLE);

        setKeepScreenOn(true);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = 1;
        window.setAttributes(layoutParams);
    }

    /**
     * The reverse of setBrightUi. screenBrightness -1 removes the override, so the system
     * brightness applies again.
     */
    public final void setDimmedUi() {
        if (flashlightController.hasFlash) {
            return;
        }
        onOffButton.setAlpha(1f);
        blinkButton.setAlpha(1f);
        sosButton.setAlpha(1f);
        setBackgroundLight(false);
        findViewById(R.id.background).setBackground(null);
        setKeepScreenOn(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = -1;
        window.setAttributes(layoutParams);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // On flash devices the on state is copied into the static TorchController.torchOn when the
        // activity is paused.
        if (flashlightController.hasFlash) {
            TorchController.torchOn = flashlightOn;
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs first; it only acts with a flash, and the rest of onStart only acts without one.
        updateOnOffColor(flashlightOn);
        if (flashlightController.hasFlash) {
            return;
        }
        if (flashlightOn) {
            setBrightUi();

        } else {
            setDimmedUi();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The cancel flag is set even when no pattern is running.
        blinkCancelled = true;
        // Stops a running pattern and sets the torch to the steady state it should be in.
        if (hasBlinkPattern()) {
            blinkPattern = null;
            handler.removeCallbacks(blinkRunnable);
            flashlightController.setTorch(flashlightOn);
        }
        // The executor is shut down only if still running, then released.
        if (this.executor != null) {
            if (!executor.isShutdown()) {
                executor.shutdown();
            }
            executor = null;
        }

    }

    /**
     * With a flash, on means the on colour plus the ripple animation, and off means the off colour
     * with the ripple cleared.
     */
    public final void updateOnOffColor(boolean flashlightOn) {
        if (!flashlightController.hasFlash) {
            return;
        }

        if (flashlightOn) {
            onOffButton.setColorFilter(ColorLoader.get(this, R.color.button_flashlight_on));
            Animation rippleAnim = AnimationUtils.loadAnimation(this, R.anim.amin_button_flashlight);
            rippleView.startAnimation(rippleAnim);
        } else {
            onOffButton.setColorFilter(ColorLoader.get(this, R.color.button_flashlight_off));
            rippleView.clearAnimation();
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys are read back in onCreate.
        outState.putInt("key_blink", blinkMode);
        outState.putBoolean("key_sos", sosEnabled);
        outState.putBoolean("key_enable_flashlight", flashlightOn);
        super.onSaveInstanceState(outState);
    }

    public final void updateSosAndBlinkIcons() {
        if (sosEnabled) {
            // Red marks SOS as active.
            sosButton.setColorFilter(Color.RED);
        } else {
            sosButton.setColorFilter(ColorLoader.get(this, R.color.button_flashlight_off));
        }


        switch (blinkMode) {
            case 1: {
                blinkButton.setImageResource(R.drawable.ic_blink_1);
                break;
            }
            case 2: {
                blinkButton.setImageResource(R.drawable.ic_blink_2);
                break;
            }
            case 3: {
                blinkButton.setImageResource(R.drawable.ic_blink_3);
                break;
            }
            // Any mode outside 1–3 shows the steady icon.
            default: {
                blinkButton.setImageResource(R.drawable.ic_blink_0);
            }
        }

    }

    public ExecutorService executor;

    /**
     * Stops a running pattern and restores the steady torch state. Keep-screen-on is needed only
     * for the screen light, and only while it is on.
     */
    public final void stepBlink() {
        blinkCancelled = true;
        if (hasBlinkPattern()) {
            blinkPattern = null;
            handler.removeCallbacks(blinkRunnable);
            flashlightController.setTorch(flashlightOn);
            setBackgroundLight(flashlightOn);
            if (flashlightController.hasFlash) {
                setKeepScreenOn(false);
            } else {
                setKeepScreenOn(flashlightOn);
            }
        }
    }

    /**
     * Reports whether a blink pattern is set, which is how the code tells if blinking is active.
     */
    public final boolean hasBlinkPattern() {
        return blinkPattern != null;
    }

    /**
     * The parameter is simply the keep-on flag, whatever its name says.
     */
    public final void setKeepScreenOn(boolean flashlightOn) {
        Window window = getWindow();
        if (flashlightOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Ignored with a real flash. Otherwise the background is white when lit, or the theme
     * background colour when not.
     */
    public final void setBackgroundLight(boolean flashlightOn) {
        if (flashlightController.hasFlash) {
            return;
        }
        if (flashlightOn) {
            backgroundView.setBackgroundColor(Color.WHITE);
        } else {

            int backgroundColor = ColorLoader.get(this, R.color.background);
            backgroundView.setBackgroundColor(backgroundColor);

        }
    }

    /**
     * Values outside 0–3 leave the current pattern as it is. sosEnabled is not touched here.
     */
    public final void selectBlinkPattern() {
        switch (blinkMode) {
            case 0: {
                blinkPattern = null;
                break;
            }
            case 1: {
                blinkPattern = SLOW_BLINK_PATTERN;
                break;
            }
            case 2: {
                blinkPattern = MEDIUM_BLINK_PATTERN;
                break;
            }
            case 3: {
                blinkPattern = FAST_BLINK_PATTERN;
                break;
            }
            default: {
                // no-op
            }
        }
    }

    /**
     * Posts the first step only when a pattern is set and the light is on. If the light is off,
     * the pattern stays selected but nothing runs.
     */
    public final void startBlink() {
        blinkCancelled = false;
        if (hasBlinkPattern()) {
            if (flashlightOn) {
                setKeepScreenOn(true);
                handler.post(blinkRunnable);
            }
        }

    }


}
