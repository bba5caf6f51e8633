/*
 * Checks the compass screen with a fake compass feature and fake accelerometer and magnetic
 * sensors added in setUp. Each test starts the screen, sends sensor events with a fixed timestamp,
 * and then either reads the labels or runs the dial animation frame by frame, recording the text
 * it draws. start pauses the Choreographer after setup, so settle can advance one frame delay at a
 * time and redraw the dial into a small recording canvas.
 */
package com.elrirel.ruler.bubble.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.view.CompassView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {
    SensorManager sm;
    Sensor acc, mag;
    final List<String> drawn = new ArrayList<>();
    /**
     * Only drawText is overridden, so the canvas collects drawn strings and ignores all other
     * drawing.
     */
    final Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) {
        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            drawn.add(text);
        }
    };

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        sm = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sm).addSensor(acc);
        shadowOf(sm).addSensor(mag);
    }

    CompassActivity start() {
        CompassActivity a = Robolectric.buildActivity(CompassActivity.class).setup().get();
        // From here one frame per frame delay: the test draws the view between frames.
        ShadowChoreographer.setPaused(true);
        return a;
    }

    void send(Sensor s, float... v) {
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(v).setTimestamp(1).build());
    }

    int settle(CompassView v) {
        int frames = 0;
        // The 1000-frame limit stops an animation that never settles from hanging the test; the
        // returned count lets a test check that the animation took several frames.
        while (v.isAnimating() && frames < 1000) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            // Cleared before each draw so that, after settling, drawn holds only the labels from
            // the last frame.
            drawn.clear();
            v.draw(canvas);
            frames++;
        }
        return frames;
    }

    @Test
    public void headingTurnsDialTowardAzimuthForDisplayRotationAndCrossFollowsTilt() {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        CompassActivity a = start();
        CompassView v = a.compassView;
        send(acc, 6, 0, 7.7f);
        send(mag, -40, 0, -20); // device top points east, display turned 90°: heading south
        // After the first accelerometer and magnetic pair the label still reads 0° N; it changes
        // to 180° S only after the later magnetic event.
        assertEquals("0° N", a.angleText.getText().toString());
        int frames = settle(v);
        assertTrue(frames > 10 && frames < 1000);
        assertEquals(180f, v.currentAngle, 0.5f);
        assertEquals(v.centerX, v.dialX, 1f);
        // The dial sits 6 units above centre on one axis and centred on the other, following the
        // accelerometer's value of 6 under the 90° display rotation.
        assertEquals(v.centerY - 6 * v.unitScale, v.dialY, 1f);
        send(mag, -40, 0, -20);
        assertEquals("180° S", a.angleText.getText().toString());
    }

    @Test
    public void fieldStrengthShowsOncePerSecondInItsColourBand() throws Exception {
        CompassActivity a = start();
        TextView f = a.fieldStrengthText;
        // The vector (30, 40, 0) has a magnitude of 50 μT, which falls in the white band.
        send(mag, 30, 40, 0);
        assertEquals("50 μT", f.getText().toString());
        assertEquals(a.getColor(R.color.magnetic_white), f.getCurrentTextColor());
        send(mag, 0, 0, 90);
        // A second reading inside the same second leaves the label at 50, so the sleeps are needed
        // before each new value can show.
        assertEquals("50 μT", f.getText().toString());
        Thread.sleep(1000);
        send(mag, 0, 0, 90);
        assertEquals("90 μT", f.getText().toString());
        // 90 μT is shown in yellow with no warning animation, while 19 μT turns red and starts the
        // animation on the warning button.
        assertEquals(a.getColor(R.color.magnetic_yellow), f.getCurrentTextColor());
        assertNull(a.animatedButton.getAnimation());
        Thread.sleep(1000);
        send(mag, 0, 0, 19);
        assertEquals("19 μT", f.getText().toString());
        assertEquals(a.getColor(R.color.magnetic_red), f.getCurrentTextColor());
        assertNotNull(a.animatedButton.getAnimation());
    }

    @Test
    public void dialTapMeasuresTurnedArcAndButton8ShowsClosableAccuracyDialog() {
        CompassActivity a = start();
        CompassView v = a.compassView;
        // This reading comes before the tap, so it sets the heading at which measuring starts.
        send(mag, 0, 0, 100);
        v.performClick();
        assertTrue(v.measureMode);
        send(acc, 0, 0, 9.81f);
        send(mag, -40, 0, -20);
        settle(v);
        // After turning, the last frame draws only two labels, the start at 0° and the measured
        // arc of 89°.
        assertEquals(Arrays.asList("0°", "89°"), drawn);
        v.performClick();
        assertFalse(v.measureMode);
        assertNotNull(a.animatedButton.getAnimation());
        a.animatedButton.performClick();
        // Tapping the warning button stops its animation and opens a dialog that shows only its
        // top button, which closes it.
        assertNull(a.animatedButton.getAnimation());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.compass_not_accurate), ((TextView) d.findViewById(R.id.text_body)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.button_bottom).getVisibility());
        d.findViewById(R.id.button_top).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void withoutCompassFeatureOrSensorsTheScreenStillOpens() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, false);
        CompassActivity a = start();
        assertEquals(View.VISIBLE, a.findViewById(R.id.text_no_compass).getVisibility());
        // With the compass feature turned off, the magnetic sensor is left null even though the
        // sensors are registered.
        assertNull(a.magneticSensor);
        shadowOf(sm).removeSensor(acc);
        shadowOf(sm).removeSensor(mag);
        // The pause and resume cycle checks that a screen with no sensor manager survives losing
        // and regaining focus.
        CompassActivity b = Robolectric.buildActivity(CompassActivity.class).setup().pause().resume().get();
        assertNull(b.sensorManager);
        assertEquals(View.VISIBLE, b.findViewById(R.id.text_no_compass).getVisibility());
    }
}
