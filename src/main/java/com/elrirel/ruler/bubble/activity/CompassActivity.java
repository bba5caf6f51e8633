/*
 * Shows a compass heading and the magnetic field strength, using the accelerometer and the
 * magnetometer. onCreate turns off light system bars through a controller chosen by API level. It
 * also loads the eight direction labels and three warning colours, and looks up the sensors.
 * onResume and onPause register and unregister them. Each event stores the latest gravity or
 * magnetic vector, updates the field-strength text at most once per second, and derives an azimuth
 * adjusted for display rotation. That azimuth drives the CompassView motion fields directly, and
 * the heading text is rewritten only when the rounded needle angle changes.
 */
package com.elrirel.ruler.bubble.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import app.util.NumberLabels;
import com.elrirel.ruler.bubble.R;
import com.elrirel.ruler.bubble.view.CompassView;

import insets.InsetsController;
import insets.InsetsControllerApi26;

import listeners.CompassClickListener;

import res.ColorLoader;

import ui.DecorViewWrapper;

public class CompassActivity extends AppCompatActivity implements SensorEventListener {


    public SensorManager sensorManager;
    public Sensor accelerometer;
    public Sensor magneticSensor;


    public CompassView compassView;
    public AppCompatTextView angleText;
    public TextView fieldStrengthText;

    /**
     * Labels for eight 45-degree sectors, picked at the end of onSensorChanged.
     */
    public String northLabel;
    public String northEastLabel;
    public String eastLabel;
    public String southEastLabel;
    public String southLabel;
    public String southWestLabel;
    public String westLabel;
    public String northWestLabel;
    /**
     * -1 marks that no heading text has been written yet.
     */
    public int lastRoundedAngle = -1;

    /**
     * Latest accelerometer and magnetometer values. Each stays null until its sensor reports, and
     * while either is null the azimuth stays 0.
     */
    public float[] gravity;
    public float[] geomagnetic;
    /**
     * Earliest time, in milliseconds, at which the field-strength text may update again. It starts
     * at 0, so the first magnetic event updates it.
     */
    public long lastUpdateTime;
    public int redColor;
    public int yellowColor;
    public int whiteColor;

    public ImageButton animatedButton;
    /**
     * Makes the warning animation start at most once per activity instance.
     */
    public boolean animationStarted;

    public int displayRotation;


    /**
     * Buffers reused on every event: a 3x3 rotation matrix, and azimuth, pitch and roll in
     * radians.
     */
    public final float[] rotationMatrix = new float[9];
    public final float[] orientationAngles = new float[3];


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);

        Window window = getWindow();
        DecorViewWrapper decorWrapper = new DecorViewWrapper(window.getDecorView());
        int sdkInt = Build.VERSION.SDK_INT;
        InsetsController windowInsetsController;
        // API 30 and up wraps the platform insets controller, 26 to 29 uses a dedicated variant,
        // and older versions use the base one.
        if (sdkInt >= 30) {
            windowInsetsController = new InsetsController(window.getInsetsController(), decorWrapper);
            windowInsetsController.window = window;
        } else if (sdkInt >= 26) {
            windowInsetsController = new InsetsControllerApi26(window, decorWrapper);
        } else {
            windowInsetsController = new InsetsController(window, decorWrapper);
        }
        windowInsetsController.setLightBars(false);


        compassView = findViewById(R.id.compass_view);
        angleText = findViewById(R.id.text_show);
        fieldStrengthText = findViewById(R.id.magnetic_field_value);
        animatedButton = findViewById(R.id.button_8);

        northLabel = getString(R.string.compass_n);
        northEastLabel = getString(R.string.compass_ne);
        eastLabel = getString(R.string.compass_e);
        southEastLabel = getString(R.string.compass_se);
        southLabel = getString(R.string.compass_s);
        southWestLabel = getString(R.string.compass_sw);
        westLabel = getString(R.string.compass_w);
        northWestLabel = getString(R.string.compass_nw);

        compassView.setOnClickListener(new CompassClickListener(this, 0));

        displayRotation = getWindowManager().getDefaultDisplay().getRotation();


        // The magnetometer is looked up only when the device declares a compass. Otherwise a
        // notice is shown and magneticSensor stays null.
        boolean hasCompass = getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (hasCompass) {
            magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        } else {
            View textView = findViewById(R.id.text_no_compass);
            textView.setVisibility(View.VISIBLE);
        }

        // With neither sensor, the manager is dropped so onResume and onPause skip all sensor
        // work.
        if (accelerometer == null && magneticSensor == null) {
            sensorManager = null;
        }


        redColor = ColorLoader.get(this, R.color.magnetic_red);
        whiteColor = ColorLoader.get(this, R.color.magnetic_white);
        yellowColor = ColorLoader.get(this, R.color.magnetic_yellow);



        animatedButton.setOnClickListener(new CompassClickListener(this, 1));
        // Locking keeps displayRotation, read above, valid.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }


    @Override
    public final void onResume() {
        super.onResume();

        // Both sensors feed this one listener; onSensorChanged tells them apart by type. The
        // single unregisterListener call in onPause removes both.
        if (sensorManager != null) {
            if (accelerometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
            if (magneticSensor != null) {
                sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values;
        }
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values;

            long currentTime = System.currentTimeMillis();
            // Throttles the text to at most one update per second.
            if (lastUpdateTime <= currentTime) {
                lastUpdateTime = currentTime + 1000;
                // Magnitude is sqrt(x²+y²+z²) truncated to int. Example: (30, 40, 0) gives 50 μT,
                // which falls in the white band.
                int magneticStrength = (int) Math.sqrt(geomagnetic[2] * geomagnetic[2] + (geomagnetic[1] * geomagnetic[1] + geomagnetic[0] * geomagnetic[0]));
                String text = NumberLabels.formatWhole(magneticStrength) + " μT";
                fieldStrengthText.setText(text);
                // Bands: 30–70 white, 20–29 or 71–90 yellow, and anything below 20 or above 90
                // red, which also starts the button animation once.
                if (magneticStrength >= 30 && magneticStrength <= 70) {
                    fieldStrengthText.setTextColor(whiteColor);
                } else if ((magneticStrength < 30 && magneticStrength >= 20) || (magneticStrength > 70 && magneticStrength <= 90)) {
                    fieldStrengthText.setTextColor(yellowColor);
                } else {
                    fieldStrengthText.setTextColor(redColor);
                    if (!animationStarted) {
                        animationStarted = true;
                        Animation turnAnimation = AnimationUtils.loadAnimation(this, R.anim.amin_button_field);
                        animatedButton.startAnimation(turnAnimation);
                    }
                }
            }
        }

        // The azimuth stays 0 when either reading is missing or getRotationMatrix fails, which it
        // does for example in free fall.
        float azimuth = 0f;
        if (gravity != null && geomagnetic != null) {
            if (SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
                SensorManager.getOrientation(rotationMatrix, orientationAngles);
                // getOrientation gives the azimuth in radians in [-π, π]. Adding 360 to negative
                // degrees maps it to [0, 360), so -90 becomes 270.
                azimuth = (float) Math.toDegrees(orientationAngles[0]);
                if (azimuth < 0) {
                    azimuth += 360f;
                }
            }
        }

        float ofsetX = 0;
        float ofsetY = 0;


        // Remaps gravity into screen axes and adds 90 degrees per quarter turn of the display to
        // the azimuth.
        if (gravity != null) {
            if (displayRotation == Surface.ROTATION_0) {
                ofsetX = gravity[0];
                ofsetY = gravity[1];
            } else if (displayRotation == Surface.ROTATION_90) {
                ofsetX = -gravity[1];
                ofsetY = gravity[0];
                azimuth += 90;
            } else if (displayRotation == Surface.ROTATION_180) {
                ofsetX = -gravity[0];
                ofsetY = -gravity[1];
                azimuth += 180;
            } else if (displayRotation == Surface.ROTATION_270) {
                ofsetX = gravity[1];
                ofsetY = -gravity[0];
                azimuth += 270;
            }
        }
        // Wraps the shifted azimuth back below 360. Example: 300 + 90 = 390 becomes 30.
        azimuth = azimuth % 360f;

        // Move the gauge cross and the needle of the view toward the new readings
        CompassView view = compassView;
        float x = view.centerX;
        float gaugeFactor = view.unitScale;
        float y = view.centerY;
        // The target point is the view centre plus the tilt times unitScale. Y is subtracted
        // because screen y grows downward. Each velocity is set to a tenth of the remaining
        // distance.
        float targetGaugeCrossX = x + ofsetX * gaugeFactor;
        float targetGaugeCrossY = y - ofsetY * gaugeFactor;
        view.velocityX = (targetGaugeCrossX - view.dialX) * 0.1f;
        view.velocityY = (targetGaugeCrossY - view.dialY) * 0.1f;

        // Normalises even negative angles into [0, 360). Example: -30 becomes 330.
        float currentAngle = ((view.currentAngle % 360f) + 360f) % 360f;
        float targetAngle = azimuth;
        view.angleLast = currentAngle;
        float delta = targetAngle - currentAngle;
        // Takes the shorter way around. Example: current 350 and target 10 give delta -340, which
        // becomes +20.
        if (delta > 180f) {
            delta -= 360f;
        } else if (delta < -180f) {
            delta += 360f;
        }


        // A gap over 3 degrees sets stopAngle to 90, and it is reset to 360 once the view stops
        // animating. A larger stopAngle gives a smaller angularVelocity: delta 20 at stopAngle 90
        // gives 20/90 of frameInterval.
        if (Math.abs(delta) > 3f) {
            view.stopAngle = 90f;
        }
        view.angularVelocity = (delta / view.stopAngle) * view.frameInterval;

        // skipInvalidate lets only one frame callback be pending at a time, and a detached view
        // gets none.
        if (view.isAnimating()) {
            view.settled = false;
            if (!view.skipInvalidate) {
                view.skipInvalidate = true;
                if (!view.detached) {
                    view.choreographer.postFrameCallback(view.frameCallback);
                }
            }
        } else {
            view.stopAngle = 360f;
            view.settled = true;
        }

        // The text follows the angle the view shows rather than the target azimuth. It is skipped
        // when the rounded value is unchanged.
        int roundedAngle = Math.round(compassView.getAngleLast());
        if (lastRoundedAngle == roundedAngle) {
            return;
        }
        lastRoundedAngle = roundedAngle;
        String text;
        // Sectors are centred on each direction: north covers 338–359 and 0–22. Example: 100 falls
        // in 68–112, so it shows east.
        if (roundedAngle >= 338 || roundedAngle < 23) {
            text = northLabel;
        } else if (roundedAngle < 68) {
            text = northEastLabel;
        } else if (roundedAngle < 113) {
            text = eastLabel;
        } else if (roundedAngle < 158) {
            text = southEastLabel;

        } else if (roundedAngle < 203) {
            text = southLabel;
        } else if (roundedAngle < 248) {
            text = southWestLabel;

        } else if (roundedAngle < 293) {
            text = westLabel;

        } else {
            text = northWestLabel;
        }
        angleText.setText(NumberLabels.formatWhole(roundedAngle) + "° " + text);
    }
}
