/*
 * Robolectric tests for the warning-light screen. The stored colour index picks the colour shown,
 * the background alternates that colour with black in 500 ms phases run by the main looper, and
 * the flashlight icon makes the torch follow the blink. setUp resets the static torch controller
 * fields, enables the flash feature and adds camera "0" with its torch off. open stores the colour
 * index before building, so the activity reads it at creation. idle and await come from
 * FlashlightActivityTest.
 */
package com.elrirel.ruler.bubble.activity;

import static com.elrirel.ruler.bubble.activity.FlashlightActivityTest.await;
import static com.elrirel.ruler.bubble.activity.FlashlightActivityTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;

import app.ads.TorchController;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import prefs.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class WarningLightActivityTest {
    Context app;
    BooleanSupplier torch;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TorchController.instance = null;
        TorchController.torchOn = false;
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraManager cm = app.getSystemService(CameraManager.class);
        shadowOf(cm).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        cm.setTorchMode("0", false);
        torch = () -> shadowOf(cm).getTorchMode("0");
    }

    ActivityController<WarningLightActivity> open(int stored) {
        PreferencesHelper.getInstance(app).putInt("color_warning_light", stored);
        return Robolectric.buildActivity(WarningLightActivity.class).setup();
    }

    static int bg(WarningLightActivity a) {
        return ((ColorDrawable) a.backgroundView.getBackground()).getColor();
    }

    // Job 1: the stored colour is shown and the screen blinks it and black in turn.
    @Test
    public void opensWithStoredColourAndBlinks() {
        // Index 3 is green: green at start, black after 500 ms, green again after another 500.
        WarningLightActivity a = open(3).get();
        assertEquals("Green", a.colorText.getText().toString());
        assertEquals(Color.GREEN, bg(a));
        idle(500);
        assertEquals(Color.BLACK, bg(a));
        idle(500);
        assertEquals(Color.GREEN, bg(a));
    }

    // Job 2: the colour button wraps to the first colour, stores it, pauses and resumes blinking.
    @Test
    public void colourButtonStepsStoresPausesAndResumes() {
        // Index 4 is blue; one click wraps to index 0, red, and stores 0. Blinking then pauses on
        // black for 1 s: still black at 900 ms, red at 1000.
        WarningLightActivity a = open(4).get();
        assertEquals(Color.BLUE, bg(a));
        a.colorButton.performClick();
        assertEquals("Red", a.colorText.getText().toString());
        assertEquals(0, PreferencesHelper.getInstance(app).getInt("color_warning_light"));
        assertEquals(Color.BLACK, bg(a));
        idle(900);
        assertEquals(Color.BLACK, bg(a));
        idle(100);
        assertEquals(Color.RED, bg(a));
    }

    // Job 3: the torch flashes with the light, goes off when unused, and leaving stops all.
    @Test
    public void torchFlashesWithLightAndLeavingStopsIt() throws Exception {
        ActivityController<WarningLightActivity> c = open(0);
        WarningLightActivity a = c.get();
        a.flashlightIcon.performClick();
        // Two cycles check that the torch is off during black and lit during red.
        for (int i = 0; i < 2; i++) {
            idle(500);
            await(() -> !torch.getAsBoolean() && bg(a) == Color.BLACK);
            idle(500);
            await(() -> torch.getAsBoolean() && bg(a) == Color.RED);
        }
        // Switching the icon off must keep the torch dark through a further 1 s of blinking.
        a.flashlightIcon.performClick();
        await(() -> !torch.getAsBoolean());
        idle(1000);
        assertFalse(torch.getAsBoolean());
        a.flashlightIcon.performClick();
        idle(1000);
        await(torch);
        // The executor is kept before destroy so its shutdown can be checked afterwards.
        ExecutorService executor = a.executor;
        c.pause().stop().destroy();
        await(() -> !torch.getAsBoolean());
        assertTrue(executor.isShutdown());
        // After destroy, the background keeps the colour it had through 2 s of looper time and the
        // torch stays off, so no blink step runs any more.
        int color = bg(a);
        idle(2000);
        assertEquals(color, bg(a));
        assertFalse(torch.getAsBoolean());
    }
}
