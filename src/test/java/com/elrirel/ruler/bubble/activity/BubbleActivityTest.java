/*
 * Drives the bubble level screen through Robolectric shadows: fake accelerometer and camera
 * hardware, a display rotation, sensor events, and a canvas that records what the views draw. Each
 * test starts several screens in a row, and because sensor events go to every registered listener
 * and settings are written to shared preferences, a later screen sees what earlier ones left
 * behind. setUp resets the shared ProcessCameraProvider instance so that use cases bound in one
 * test cannot leak into the next.
 */
package com.elrirel.ruler.bubble.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.elrirel.ruler.bubble.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BubbleActivityTest {
    private Application app;
    private SensorManager sensors;
    /**
     * Filled by draw with the text strings and the circle x positions drawn, in draw order.
     */
    private final List<Object> drawn = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The reset is done while holding the provider's own lock, so it cannot overlap other code
        // that uses the same lock.
        synchronized (ProcessCameraProvider.instance.lock) { ProcessCameraProvider.instance.initializeFuture = null; ProcessCameraProvider.instance.runtime = null; }
        ProcessCameraProvider.instance.unbindAll();
    }

    private BubbleActivity start() {
        return Robolectric.buildActivity(BubbleActivity.class).setup().get();
    }

    private void tilt(BubbleActivity a, float x, float y) {
        // The event is sent to every listener of the sensor, not only to screen a, so every open
        // screen receives it; z is fixed at 9.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(a.accelerometer).setValues(new float[]{x, y, 9f}).build());
    }

    private void addAccelerometer() {
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    private void addCamera() throws Exception {
        // Both the camera feature flag and a back-facing camera with id "0" are set up, so the
        // screen finds a camera whichever way it checks.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(c).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", c);
    }

    private void draw(View v) {
        drawn.clear();
        // The bitmap has the view's own size so the drawing works in real coordinates; only
        // drawText and drawCircle are overridden, and each records a value instead of drawing.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override public void drawText(String t, float x, float y, Paint p) { drawn.add(t); }
            @Override public void drawCircle(float x, float y, float r, Paint p) { drawn.add(x); }
        });
    }

    private int icon(ImageView v) {
        // Returns the resource id the current drawable was created from, so icon checks compare
        // drawable resources rather than images.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private void rotate(int rotation) {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(rotation);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Job 1: readings move and label both views by display rotation; a bare device still opens.
    @Test
    public void tiltMovesBubbleAndBarByRotation() {
        // Started before any accelerometer is added and with no camera feature set, so the screen
        // must still open, show the unsupported toast and hide the camera button.
        BubbleActivity bare = start();
        assertEquals(app.getString(R.string.the_not_support_feature), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, bare.cameraButton.getVisibility());
        addAccelerometer();
        BubbleActivity a = start();
        rotate(Surface.ROTATION_90);
        // Started after the rotation change, so r applies a 90° display rotation while a was
        // created at the default rotation.
        BubbleActivity r = start();
        // This one event reaches both a and r, which is why r's tilt values are checked without a
        // tilt call of its own.
        tilt(a, 1f, 2f);
        draw(a.bubbleView);
        assertTrue(a.bubbleView.bubbleX > a.bubbleView.getWidth() / 2f);
        assertTrue(a.bubbleView.bubbleY < a.bubbleView.getHeight() / 2f);
        // With x=1 and y=2 the unrotated screen labels its tilt as 5.9° and 11.8°.
        assertTrue(drawn.contains("X 5.9°   Y 11.8°"));
        // At 90° the axes are swapped and both negated: x=1, y=2 gives tiltX=-2 and tiltY=-1.
        assertEquals(-2f, r.bubbleView.tiltX, 0f);
        assertEquals(-1f, r.bubbleView.tiltY, 0f);
        r.modeButton.performClick();
        tilt(r, 1f, 2f);
        // -63.43 is minus the angle whose tangent is 2/1, in degrees, so the horizontal reading
        // follows the ratio of the two axes.
        assertEquals(-63.43, r.horizontalBubbleView.currentValue, 0.01);
        draw(r.horizontalBubbleView);
        assertTrue(drawn.contains("-63.4°"));
        // Depends on the bubble circle being the second-to-last call recorded, after the last text
        // label.
        float bubble = (Float) drawn.get(drawn.size() - 2);
        assertTrue(bubble < r.horizontalBubbleView.getWidth() * 0.25f);
    }

    // Job 2: the mode button switches views, icons and toast, and the mode survives a restart.
    @Test
    public void modeButtonSwitchesAndIsStored() {
        BubbleActivity a = start();
        // Turns on bubble calibration so that the focus icon seen after the switch shows the
        // horizontal mode's own, uncalibrated state.
        a.isBubbleFocus = true;
        a.modeButton.performClick();
        assertEquals(View.VISIBLE, a.horizontalBubbleView.getVisibility());
        assertEquals(View.INVISIBLE, a.bubbleView.getVisibility());
        assertEquals(R.drawable.ic_bubble_mode_horizontal, icon(a.modeButton));
        assertEquals(R.drawable.ic_bubble_focus, icon(a.focusButton));
        assertEquals(app.getString(R.string.horizontal), ShadowToast.getTextOfLatestToast());
        BubbleActivity b = start();
        // Mode 1 is horizontal and 0 is centre; b opens in the mode a stored.
        assertEquals(1, b.mode);
        assertEquals(View.VISIBLE, b.horizontalBubbleView.getVisibility());
        b.modeButton.performClick();
        assertEquals(0, b.mode);
        assertEquals(app.getString(R.string.center), ShadowToast.getTextOfLatestToast());
        // A fresh screen reads the mode back from storage as 0 after b switched it back.
        assertEquals(0, start().mode);
    }

    // Job 3: align zeroes the current reading in both modes, reset clears it; both persist.
    @Test
    public void alignAndResetCalibrationPersist() {
        addAccelerometer();
        BubbleActivity a = start();
        // The dialog's top button takes the current reading as the new zero, so sending the same
        // tilt again must produce 0 on both axes.
        tilt(a, 1.5f, -0.2f);
        a.focusButton.performClick();
        dialogButton(R.id.button_top);
        tilt(a, 1.5f, -0.2f);
        assertEquals(0f, a.bubbleView.tiltX, 1e-6f);
        assertEquals(0f, a.bubbleView.tiltY, 1e-6f);
        assertEquals(R.drawable.ic_bubble_focus_selection, icon(a.focusButton));
        BubbleActivity b = start();
        // The stored offset is the reading negated: x=1.5, y=-0.2 gives -1.5 and 0.2.
        assertEquals(-1.5f, b.bubbleFocusX, 0f);
        assertEquals(0.2f, b.bubbleFocusY, 0f);
        b.modeButton.performClick();
        tilt(b, 3f, 9f);
        b.focusButton.performClick();
        dialogButton(R.id.button_top);
        tilt(b, 3f, 9f);
        assertEquals(0, b.horizontalBubbleView.currentValue, 1e-4);
        BubbleActivity c = start();
        // c opens in horizontal mode because b switched to it, and its horizontal calibration is
        // restored from storage.
        assertEquals(R.drawable.ic_bubble_focus_selection, icon(c.focusButton));
        tilt(c, 3f, 9f);
        assertEquals(0, c.horizontalBubbleView.currentValue, 1e-4);
        c.focusButton.performClick();
        // The bottom button clears the calibration; it is cleared once for horizontal mode, then
        // again after switching back to bubble mode.
        dialogButton(R.id.button_bottom);
        c.modeButton.performClick();
        c.focusButton.performClick();
        dialogButton(R.id.button_bottom);
        BubbleActivity d = start();
        assertEquals(0f, d.bubbleFocusX, 0f);
        assertFalse(d.isBubbleFocus || d.isHorizontalFocus);
        SharedPreferences p = prefs.PreferencesHelper.getInstance(app).preferences;
        // The default of 9 is one a cleared value cannot equal, so reading 0 shows the key was
        // written as 0 rather than left at the default.
        assertEquals(0f, p.getFloat("bubble_horizontal_focus", 9f), 0f);
    }

    // Job 4: the rotation button asks for the orientation after the current one.
    @Test
    public void rotationButtonRequestsNextOrientation() {
        BubbleActivity a = start();
        a.findViewById(R.id.button_rotation).performClick();
        // At the default rotation the button asks for landscape, and when started at 180° it asks
        // for reverse landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        rotate(Surface.ROTATION_180);
        a = start();
        a.findViewById(R.id.button_rotation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, a.getRequestedOrientation());
    }

    // Job 5: with CAMERA granted the button binds and unbinds the preview; recreation reopens it.
    @Test
    public void cameraButtonTogglesPreviewThatSurvivesRecreation() throws Exception {
        addCamera();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<BubbleActivity> controller = Robolectric.buildActivity(BubbleActivity.class).setup();
        BubbleActivity a = controller.get();
        a.cameraButton.performClick();
        idle();
        assertTrue(a.previewView.streaming);
        assertEquals(View.VISIBLE, a.previewView.getVisibility());
        // Exactly one use case, the preview, is bound while the camera is open, and none after the
        // second click closes it.
        assertEquals(1, ProcessCameraProvider.instance.boundUseCases.size());
        a.cameraButton.performClick();
        idle();
        assertFalse(a.previewView.streaming);
        assertTrue(ProcessCameraProvider.instance.boundUseCases.isEmpty());
        // Reopening the camera just before recreate means the new activity must restore the open
        // preview, binding exactly one use case again.
        a.cameraButton.performClick();
        controller.recreate();
        idle();
        assertTrue(controller.get().previewView.streaming);
        assertEquals(1, ProcessCameraProvider.instance.boundUseCases.size());
    }

    // Job 5: without CAMERA the prompt asks; granted starts the preview, refused leads to settings.
    @Test
    public void cameraPermissionPromptAndSettingsPath() throws Exception {
        addCamera();
        BubbleActivity a = start();
        a.cameraButton.performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, ask.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Grant result 0 is PackageManager.PERMISSION_GRANTED; the permission itself is also
        // granted so that any later check agrees.
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0});
        idle();
        assertTrue(a.previewView.streaming);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        BubbleActivity b = start();
        b.cameraButton.performClick();
        ask = shadowOf(b).getLastRequestedPermission();
        // -1 is PERMISSION_DENIED, which must leave the camera closed and show a dialog whose top
        // button opens the app's settings page.
        b.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{-1});
        assertFalse(b.cameraOpen);
        dialogButton(R.id.button_top);
        ShadowActivity.IntentForResult settings = shadowOf(b).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings intent carries a package URI whose scheme-specific part is this app's
        // package name.
        assertEquals(app.getPackageName(), settings.intent.getData().getSchemeSpecificPart());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The result code is CANCELED, yet the preview still starts, because the permission was
        // granted while the settings page was open.
        shadowOf(b).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(b.previewView.streaming);
    }
}
