/*
 * Turns a compass image to follow the device heading from the orientation sensor, and reports
 * through getVisibility whether the electronic compass setting is on. initSensor must run before
 * readings arrive, since it registers the listener and stores the image; endSensor unregisters it.
 * Each reading rotates the image from currentDegree, so consecutive rotations join up.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.cyroto.mapcloud3.config.SystemSettingConfig;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class CompassController extends BaseController implements SensorEventListener {

    @Bean         //Bean 方式注入配置参数
    SystemSettingConfig config;

    private ImageView compassImage;
    private SensorManager sensorManager;
    private float currentDegree = 0f;


    public boolean getVisibility() {
        return config.getElectronicCompass();
    }


    public void initSensor(Context c, ImageView compassImage) {
        sensorManager = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_FASTEST);
            // The image is stored only when a sensor manager exists, so readings can only arrive
            // once both are set.
            this.compassImage = compassImage;
        }
    }

    public void endSensor() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            // Clearing the manager makes repeated calls do nothing and lets initSensor register
            // again.
            sensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {

            float degree = event.values[0];

            RotateAnimation ra = new RotateAnimation(
                    currentDegree, -degree,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            ra.setDuration(200);

            compassImage.startAnimation(ra);
            // Storing the negated heading makes the next rotation start here; heading 90 animates
            // 0 to -90, then heading 100 animates -90 to -100.
            currentDegree = -degree;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
