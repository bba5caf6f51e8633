/*
 * Turns accelerometer readings into a spirit-level display, shown in one of two views picked by
 * the stored mode: a two-axis bubble in mode 0, a horizontal bar otherwise. onCreate restores the
 * mode and focus offsets from preferences, wires the buttons, and restarts the camera preview if
 * it was open before a recreate and the CAMERA permission is still granted. The listener is
 * registered in onResume and removed in onPause. Each reading is remapped for the display rotation
 * read once in onCreate, and the orientation is then locked so that value stays valid. startCamera
 * reuses one shared provider initialization future and chains setup work on it.
 */
package com.elrirel.ruler.bubble.activity;

import adapters.ActionAdapter;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.lifecycle.ProviderSetupStep;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.ResultContract;

import async.PendingResult;

import app.callback.ActionCallback;

import ui.FullScreenHelper;
import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.view.BubbleHorizontalView;
import com.elrirel.ruler.bubble.view.BubbleView;

import control.ProviderResolver;
import app.camera.control.TaskRunner;

import functions.FunctionAdapter;

import futures.ChainedFuture;
import futures.FutureUtils;

import insets.ViewInsets;

import listeners.BubbleCameraPermissionCallback;
import listeners.BubbleClickListener;

import prefs.PreferencesHelper;

import result.ResultLauncher;

import setup.CameraSetup;

import support.ContextUtils;

import threads.ExecutorProvider;

public class BubbleActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * Set true by startCamera and saved under "key_open_camera", so a recreated activity knows to
     * reopen the preview.
     */
    public boolean cameraOpen = false;
    /**
     * Mode value for the two-axis bubble; any other mode value selects the horizontal view.
     */
    public static final int DEFAULT_MODE = 0;
    public ImageView focusButton, modeButton, cameraButton;

    public PreviewView previewView;

    public SensorManager sensorManager;
    public Sensor accelerometer;

    public BubbleView bubbleView;
    public BubbleHorizontalView horizontalBubbleView;

    /**
     * Focus flags loaded from preferences; updateFocusIcon shows only the one that belongs to the
     * active mode.
     */
    public boolean isHorizontalFocus;
    public boolean isBubbleFocus;
    /**
     * Kept so an earlier toast can be cancelled before a new one is shown.
     */
    public Toast toast;
    public int mode , displayRotation;
    /**
     * sensorX and sensorY hold the latest raw accelerometer x and y. bubbleFocusX and bubbleFocusY
     * are offsets added to them, but only in mode 0.
     */
    public float sensorX, sensorY, bubbleFocusX, bubbleFocusY;


    /**
     * Future chained onto the provider initialization; its completion listener runs on the main
     * executor.
     */
    public ChainedFuture cameraTask;

    public ProcessCameraProvider cameraProvider;

    public final ResultLauncher permissionLauncher =
            k(new BubbleCameraPermissionCallback(this, 0),
                    new ResultContract(2));

    public final ResultLauncher cameraResultLauncher =
            k(new BubbleCameraPermissionCallback(this, 1),
                    new ResultContract(3));


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bubble);

        // getDefaultSensor can return null on devices without an accelerometer; the null checks in
        // onResume and onPause cover that case.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        PreferencesHelper helper = PreferencesHelper.getInstance(this);


        ImageView rotationButton = findViewById(R.id.button_rotation);
        bubbleView = findViewById(R.id.bubble_view);
        focusButton = findViewById(R.id.button_focus);
        modeButton = findViewById(R.id.button_mode);
        previewView = findViewById(R.id.preview_view);
        cameraButton = findViewById(R.id.button_camera);
        horizontalBubbleView = findViewById(R.id.bubble_horizontal_view);


        SharedPreferences preferences = helper.preferences;
        isBubbleFocus = preferences.getBoolean("is_bubble_focus", false);
        isHorizontalFocus = preferences.getBoolean("is_bubble_horizontal_focus", false);
        // The mode is read through the helper, while the other values come straight from the
        // SharedPreferences.
        mode = helper.getInt("mode_bubble");
        // The horizontal offset is handed to its view, while the x and y offsets stay in fields
        // for onSensorChanged.
        float bubbleFocus = preferences.getFloat("bubble_horizontal_focus", 0.0F);
        bubbleFocusX = preferences.getFloat("bubble_focus_x", 0.0F);
        bubbleFocusY = preferences.getFloat("bubble_focus_y", 0.0F);
        horizontalBubbleView.setFocus(bubbleFocus);
        // Runs after mode and both focus flags are loaded, because the icon depends on all three.
        updateFocusIcon();

        // The second constructor argument tells the shared listener which button was pressed: 0
        // focus, 1 mode, 2 rotation, 3 camera.
        focusButton.setOnClickListener(new BubbleClickListener(this, 0));
        modeButton.setOnClickListener(new BubbleClickListener(this, 1));
        rotationButton.setOnClickListener(new BubbleClickListener(this, 2));

        // Without an accelerometer a toast is shown, but the rest of the screen is still built.
        if (accelerometer == null) {
            String text = getString(R.string.the_not_support_feature);
            if (this.toast != null) this.toast.cancel();
            this.toast = null;
            this.toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
            this.toast.show();

        }

        // The camera button is wired only on devices that report a camera. Otherwise INVISIBLE
        // hides it and keeps its layout space.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            cameraButton.setOnClickListener(new BubbleClickListener(this, 3));
            // The preview is reopened only when saved state says it was open and CAMERA is still
            // granted; otherwise it stays hidden until the button is pressed.
            if (savedInstanceState != null) {
                if (savedInstanceState.getBoolean("key_open_camera", false)) {
                    if (ContextUtils.checkPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        startCamera();
                    }
                }
            }

        } else {
            cameraButton.setVisibility(View.INVISIBLE);
        }

        // Read once here. Locking the orientation below keeps this value matching the screen for
        // the rest of the activity.
        displayRotation = getWindowManager().getDefaultDisplay().getRotation();
        updateModeView();

        // The insets listener goes on bubbleView through callback variant 28.
        ViewInsets.setOnApplyListener(bubbleView, new ActionCallback(28, this));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

    }


    @Override
    public final void onPause() {
        super.onPause();
        // Unregisters only when onResume could have registered, that is when an accelerometer
        // exists.
        if (accelerometer != null) {
            sensorManager.unregisterListener(this);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (accelerometer != null) {
            // SENSOR_DELAY_UI delivers readings at a rate suited to UI updates.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }


        // Runs on every resume, not only on creation.
        FullScreenHelper.hideSystemBars(this);


    }

    public final void startCamera() {
        // Flags and the visible preview are set before the provider is ready, so a state save
        // during setup still records the camera as open.
        cameraOpen = true;
        horizontalBubbleView.setModeCamera(true);
        cameraButton.setImageResource(R.drawable.ic_camera_selection);
        previewView.setVisibility(View.VISIBLE);
        ProcessCameraProvider provider = ProcessCameraProvider.instance;
        PendingResult future;
        // Create the shared provider future once and reuse it afterwards
        synchronized (provider.lock) {
            // Holding the provider lock makes the check and store one step, so concurrent calls
            // cannot create two futures; later calls reuse the stored one.
            future = provider.initializeFuture;
            if (future == null) {
                CameraSetup setup = new CameraSetup(this);
                future = ContextUtils.toFuture(new ProviderResolver(1, provider, setup));
                provider.initializeFuture = future;
            }
        }
        ProviderSetupStep callback = new ProviderSetupStep(0, this);

        // The setup step is applied as a transform of the shared future. The listener below then
        // runs TaskRunner variant 27 on the main executor.
        cameraTask = FutureUtils.transform(future, new FunctionAdapter(17, new ActionAdapter(2, callback)), ExecutorProvider.inline());
        cameraTask.addListener(new TaskRunner(27, this), ContextUtils.mainExecutor(this));
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate to decide whether to restart the preview.
        outState.putBoolean("key_open_camera", cameraOpen);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        sensorX = values[0];
        sensorY = values[1];

        // In mode 0 the offsets are added before remapping, so they apply in device axes. Example:
        // at ROTATION_90 with x=2 and y=1, this calls updateTilt(-1, -2).
        if (mode == DEFAULT_MODE) {
            float x = sensorX + bubbleFocusX;
            float y = sensorY + bubbleFocusY;
            switch (displayRotation) {
                case Surface.ROTATION_90: {
                    bubbleView.updateTilt(-y, -x);
                    break;
                }
                case Surface.ROTATION_180: {
                    bubbleView.updateTilt(-x, y);
                    break;
                }
                case Surface.ROTATION_270: {
                    bubbleView.updateTilt(y, x);
                    break;
                }
                // Covers ROTATION_0 and any unexpected rotation value.
                default:
                    bubbleView.updateTilt(x, -y);
            }
        } else {
            // Horizontal mode adds no offset here, since its focus was given to the view through
            // setFocus. Example: at ROTATION_180 with sensorX=3 and sensorY=-1, this calls
            // updateTilt(-3, 1).
            switch (displayRotation) {
                case Surface.ROTATION_90: {
                    horizontalBubbleView.updateTilt(-sensorY, sensorX);
                    break;
                }
                case Surface.ROTATION_180: {
                    horizontalBubbleView.updateTilt(-sensorX, -sensorY);
                    break;
                }
                case Surface.ROTATION_270: {
                    horizontalBubbleView.updateTilt(sensorY, -sensorX);
                    break;
                }
                default:
                    horizontalBubbleView.updateTilt(sensorX, sensorY);
            }
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Shows isBubbleFocus in mode 0 and isHorizontalFocus otherwise, so call it again after the
     * mode or either flag changes.
     */
    public final void updateFocusIcon() {
        if (mode == DEFAULT_MODE) {
            if (isBubbleFocus) {
                focusButton.setImageResource(R.drawable.ic_bubble_focus_selection);
            } else {
                focusButton.setImageResource(R.drawable.ic_bubble_focus);
            }
        } else {
            if (isHorizontalFocus) {
                focusButton.setImageResource(R.drawable.ic_bubble_focus_selection);
            } else {
                focusButton.setImageResource(R.drawable.ic_bubble_focus);
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps both views in the layout while only the one for the current
     * mode is shown.
     */
    public final void updateModeView() {
        if (mode == DEFAULT_MODE) {
            bubbleView.setVisibility(View.VISIBLE);
            horizontalBubbleView.setVisibility(View.INVISIBLE);
            modeButton.setImageResource(R.drawable.ic_bubble_mode_oval);

        } else {
            bubbleView.setVisibility(View.INVISIBLE);
            horizontalBubbleView.setVisibility(View.VISIBLE);
            modeButton.setImageResource(R.drawable.ic_bubble_mode_horizontal);
        }
    }


}
