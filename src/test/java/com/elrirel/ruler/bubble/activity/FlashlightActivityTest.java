/*
 * Robolectric tests that drive the flashlight screen and the home screen through clicks and
 * touches, then check a shadowed camera's torch state, the window's brightness and flags, and
 * stored preferences. setUp resets the static torch controller fields, registers camera "0" with
 * the shadow camera manager, turns its torch off and enables the flash feature, so each test
 * starts dark with a flash present. Torch changes are polled with await, while the screen's timed
 * steps only advance when idle runs main-looper time. LevelShadow keeps the last requested
 * strength level in a static field that the slider test reads.
 */
package com.elrirel.ruler.bubble.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.ads.TorchController;
import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.view.SeekBarLevelLed;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowLooper;
import prefs.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class FlashlightActivityTest {
    Context app;
    CameraManager cm;
    /**
     * Built once per test instance and handed to camera "0" in setUp, so a key set on it later, as
     * the slider test does, changes what the activity reads for that camera.
     */
    CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();

    @Implements(CameraManager.class)
    public static class LevelShadow extends ShadowCameraManager {
        /**
         * Static because Robolectric creates the shadow instance and the test cannot reach it;
         * volatile because the shadow writes it and the polling loop in await reads it, possibly
         * from different threads.
         */
        static volatile int level;

        @Implementation(minSdk = 33)
        protected void turnOnTorchWithStrengthLevel(String id, int l) {
            level = l;
            setTorchMode(id, true);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clearing the static controller and its on flag keeps torch state from an earlier test
        // out of this one.
        TorchController.instance = null;
        TorchController.torchOn = false;
        cm = app.getSystemService(CameraManager.class);
        shadowOf(cm).addCamera("0", chars);
        // The torch starts off, so torch() reads false until the activity switches it on.
        cm.setTorchMode("0", false);
        flash(true);
    }

    /**
     * Drops the cached controller along with the feature change, so the next activity built does
     * not reuse a controller made while the feature had its other value.
     */
    void flash(boolean has) {
        TorchController.instance = null;
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, has);
    }

    boolean torch() {
        return shadowOf(cm).getTorchMode("0");
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs up to 1000 rounds, each sleeping 10 ms and then running 1 ms of main-looper time, so
     * both work off the main thread and posted main-thread steps can progress; after about 10 s
     * the final assertTrue fails. Static so WarningLightActivityTest can import it.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(1);
        }
        assertTrue(done.getAsBoolean());
    }

    // Job 4: the torch and ripple follow the switch; without a flash the screen is the light.
    @Test
    public void onOffDrivesTorchOrScreenLight() throws Exception {
        FlashlightActivity a = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        a.onOffButton.performClick();
        await(this::torch);
        assertNotNull(a.rippleView.getAnimation());
        assertTrue(a.rippleView.isShown());
        a.onOffButton.performClick();
        await(() -> !torch());
        assertNull(a.rippleView.getAnimation());
        // Without a flash, switching on turns the screen into the light: a white background at
        // full brightness 1f, with the other buttons faded to 0.1 alpha and the torch untouched.
        flash(false);
        a = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        a.onOffButton.performClick();
        assertEquals(Color.WHITE, ((ColorDrawable) a.backgroundView.getBackground()).getColor());
        assertEquals(1f, a.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(0.1f, a.sosButton.getAlpha(), 0f);
        assertFalse(torch());
        a.onOffButton.performClick();
        // -1f is BRIGHTNESS_OVERRIDE_NONE, so switching off hands brightness back to the system
        // and restores the buttons to full alpha.
        assertEquals(-1f, a.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(1f, a.blinkButton.getAlpha(), 0f);
    }

    // Job 5: blink modes and SOS drive the torch, stop with the light and survive recreation.
    @Test
    public void blinkAndSosFollowPatternsAndSurviveRecreation() throws Exception {
        ActivityController<FlashlightActivity> c = Robolectric.buildActivity(FlashlightActivity.class).setup();
        FlashlightActivity a = c.get();
        a.onOffButton.performClick();
        await(this::torch);
        // Runs 2 s of main-looper time before the first blink-mode click.
        idle(2000);
        a.blinkButton.performClick();
        assertSame(FlashlightActivity.SLOW_BLINK_PATTERN, a.blinkPattern);
        // Waits until the slow pattern has moved to index 1 and its next step is posted, then
        // traces it: still lit after 1400 ms, dark within the next 100 ms, and lit again within
        // 1500 ms after that.
        await(() -> a.blinkIndex == 1 && a.handler.hasCallbacks(a.blinkRunnable));
        idle(1400);
        assertTrue(torch());
        idle(100);
        await(() -> !torch() && a.handler.hasCallbacks(a.blinkRunnable));
        idle(1500);
        await(this::torch);
        a.blinkButton.performClick();
        assertSame(FlashlightActivity.MEDIUM_BLINK_PATTERN, a.blinkPattern);
        // Recreation must bring back blink mode 2 together with the same medium pattern object.
        c.recreate();
        FlashlightActivity b = c.get();
        assertEquals(2, b.blinkMode);
        assertSame(FlashlightActivity.MEDIUM_BLINK_PATTERN, b.blinkPattern);
        idle(2000);
        // Two further clicks from mode 2 bring the mode back to 0, with no pattern and a steady
        // lit torch.
        b.blinkButton.performClick();
        b.blinkButton.performClick();
        assertEquals(0, b.blinkMode);
        assertNull(b.blinkPattern);
        await(this::torch);
        // d is a copy of b that the lambdas below can capture; they cannot capture b itself
        // because b is reassigned after the next recreation.
        FlashlightActivity d = b;
        int i0 = d.blinkIndex;
        d.sosButton.performClick();
        assertSame(FlashlightActivity.SOS_PATTERN, d.blinkPattern);
        // The SOS index must move past its value at the click. The current torch state is then
        // sampled and must flip within 900 ms plus polling.
        await(() -> d.blinkIndex != i0 && d.handler.hasCallbacks(d.blinkRunnable));
        boolean lit = torch();
        idle(900);
        await(() -> torch() != lit);
        c.recreate();
        b = c.get();
        assertTrue(b.sosEnabled);
        // Switching off during SOS must stop the pattern: the torch stays dark through 5 s of
        // looper time and FLAG_KEEP_SCREEN_ON is cleared.
        b.onOffButton.performClick();
        await(() -> !torch());
        idle(5000);
        assertFalse(torch());
        assertEquals(0, b.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // Job 6: the slider sets, stores and applies the torch strength level.
    @Test
    @Config(shadows = LevelShadow.class)
    public void sliderSetsStoredStrengthLevel() throws Exception {
        // Setting a maximum strength level of 5 on camera "0" makes the slider visible, and
        // switching on applies level 5.
        shadowOf(chars).set(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL, 5);
        FlashlightActivity a = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        SeekBarLevelLed bar = a.findViewById(R.id.seekbar_level_led);
        assertEquals(View.VISIBLE, bar.getVisibility());
        a.onOffButton.performClick();
        await(() -> LevelShadow.level == 5);
        long t = SystemClock.uptimeMillis();
        // With a maximum of 5, a touch at 30% of the bar's width is expected to give level 2,
        // which is stored under "seek_level_max" and sent to the running torch.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.3f, 5, 0));
        assertEquals(2, PreferencesHelper.getInstance(app).getInt("seek_level_max"));
        await(() -> LevelShadow.level == 2);
        // Clearing the controller and the recorded level makes the last check prove that a new
        // activity reads 2 back from preferences and applies it when switched on.
        TorchController.instance = null;
        LevelShadow.level = 0;
        a = Robolectric.buildActivity(FlashlightActivity.class).setup().get();
        assertEquals(2, ((SeekBarLevelLed) a.findViewById(R.id.seekbar_level_led)).progress);
        a.onOffButton.performClick();
        await(() -> LevelShadow.level == 2);
    }

    // Job 7: the home screen shows the torch indicator after the torch was lit.
    @Test
    public void homeScreenShowsTorchIndicator() throws Exception {
        ActivityController<MainActivity> m = Robolectric.buildActivity(MainActivity.class).setup();
        View indicator = m.get().findViewById(R.id.bright_flashlight);
        assertEquals(View.GONE, indicator.getVisibility());
        m.get().findViewById(R.id.onclick_flashlight).performClick();
        Intent next = shadowOf(m.get()).getNextStartedActivity();
        assertEquals(FlashlightActivity.class.getName(), next.getComponent().getClassName());
        // The home screen is stopped while the flashlight screen lights the torch. The flashlight
        // screen is only paused, not destroyed, so the torch stays on and the resumed home screen
        // shows the indicator.
        m.pause().stop();
        ActivityController<FlashlightActivity> f = Robolectric.buildActivity(FlashlightActivity.class, next).setup();
        f.get().onOffButton.performClick();
        f.pause();
        m.restart().start().resume();
        assertEquals(View.VISIBLE, indicator.getVisibility());
        await(this::torch);
    }
}
