/*
 * Runs a camera preview screen and hands every surface, sensor, seek bar, spinner and button event
 * to a CameraController bean, which does the camera work. The @AfterViews init wires the
 * listeners. When the surface is created, the controller gets the holder and supplies the
 * resolution list and the index that the spinner shows. A photo is taken on a new thread, and the
 * captured bytes come back through MyPictureCallback to the controller. Leaving by home or back
 * returns RESULT_OK with an empty "photo_name" extra. Each handler catches exceptions and only
 * logs them.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.controller.CameraController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_camera)
public class MCCameraActivity extends BaseActivity implements
        SensorEventListener {

    @ViewById
    EditText edtTxt_camera_orientation;

    @ViewById
    SeekBar seekbar_activity_camera_focus;

    @ViewById
    SurfaceView surfaceview_activity_camera_photo;

    @ViewById
    Button button_camera_takephoto;

    @ViewById
    EditText edtTxt_camera_roll;

    @ViewById
    EditText edtTxt_camera_ptich;

    @ViewById
    Spinner spinner_photo_resolution;

    @Bean
    CameraController cameraController;

    ArrayAdapter<String> adapter;

    public MCCameraActivity() {
    }

    /**
     * Runs after the annotated views are injected, so the view fields are usable here. GetExtras
     * gets the activity before the listeners are attached. RegisterListener(this) hands over this
     * activity as a SensorEventListener, which is how onSensorChanged below can be reached. The
     * orientation, pitch and roll boxes start with fixed zero text. An exception anywhere stops
     * the rest of the setup, and it is only logged.
     */
    @AfterViews
    void init() {
        try {
            cameraController.GetExtras(this);
            SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new MyOnSeekBarChangeListener();
            cameraController.RegisterListener(this);
            seekbar_activity_camera_focus
                    .setOnSeekBarChangeListener(onSeekBarChangeListener);
            edtTxt_camera_orientation.setText("000");
            edtTxt_camera_ptich.setText("00");
            edtTxt_camera_roll.setText("00");
            // SURFACE_TYPE_PUSH_BUFFERS is the surface type the old Camera preview API needs on
            // early Android releases; later releases set it themselves and ignore this call.
            surfaceview_activity_camera_photo.getHolder().setType(
                    SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceview_activity_camera_photo.getHolder().setKeepScreenOn(true);
            surfaceview_activity_camera_photo.getHolder().addCallback(
                    new SurfaceCallback());
            spinner_photo_resolution
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        // The new index is saved before surfaceChanged is called, so the
                        // controller reapplies its settings with the resolution just picked.
                        // Example: choosing the third entry stores 2 and then reconfigures.
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            cameraController.saveResolutionIndex(position);
                            cameraController.surfaceChanged();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Returns RESULT_OK, not RESULT_CANCELED, with "photo_name" set to an empty string. finish
     * sits outside the try, so the screen closes even if building the result fails.
     */
    @OptionsItem(android.R.id.home)
    void home() {
        try {
            Intent intent_result = new Intent();
            intent_result.putExtra("photo_name", "");
            setResult(RESULT_OK, intent_result);
        } catch (Exception e) {
            L.printException(e);
        }
        finish();
    }

    /**
     * Keys other than back go straight to super. Back sets the same empty-name result as home and
     * finishes, then still passes the event on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        try {
            Intent intent_result = new Intent();
            intent_result.putExtra("photo_name", "");
            setResult(RESULT_OK, intent_result);
            finish();
        } catch (Exception e) {
            L.printException(e);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The button is made unclickable and its text greyed before capture starts, which blocks a
     * second tap while the photo is taken. TakePhoto runs on its own named thread rather than the
     * UI thread, and a failure there is only logged.
     */
    @Click
    void button_camera_takephoto() {
        button_camera_takephoto.setClickable(false);
        button_camera_takephoto.setTextColor(getResources()
                .getColor(R.color.grey));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    cameraController.TakePhoto(new MyPictureCallback());
                } catch (Exception e) {
                    L.printException(e);
                    L.d("Take Photo");
                }
            }
        }, "Thread : take photo");
        thread.start();
    }

    /**
     * These accessors give code that is handed this activity, such as the controller, access to
     * the focus bar and the orientation, roll and pitch boxes.
     */
    public SeekBar getSeekbar_activity_camera_focus() {
        return seekbar_activity_camera_focus;
    }

    public EditText getEdtTxt_camera_orientation() {
        return edtTxt_camera_orientation;
    }

    public EditText getEdittextRoll() {
        return edtTxt_camera_roll;
    }

    public EditText getEdittextPtich() {
        return edtTxt_camera_ptich;
    }

    /**
     * cameraController.finish runs before super.finish. If it throws, the exception is logged and
     * super.finish is not reached, so the activity stays open.
     */
    @Override
    public void finish() {
        try {
            cameraController.finish(this);
            super.finish();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Passes the captured bytes, the camera and this activity to the controller, which handles the
     * rest.
     */
    private final class MyPictureCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                cameraController.onPictureTaken(data, camera,
                        MCCameraActivity.this);
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    /**
     * Both orientation branches set the same layout again and differ only in what they log. Any
     * other orientation value leaves the views as they are.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            L.e("LANDSCAPE");
            setContentView(R.layout.activity_camera);

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            L.e("PORTRAIT");
            setContentView(R.layout.activity_camera);
        }
    }

    /**
     * Only progress changes go to the controller; the start and stop of a touch are ignored.
     */
    private final class MyOnSeekBarChangeListener implements
            SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            try {
                cameraController.onProgressChanged(seekBar, progress, fromUser);
            } catch (Exception e) {
                L.printException(e);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Each surface event goes to the matching controller method. In surfaceCreated, the spinner
     * adapter is built only after controller.surfaceCreated, from GetResolutionList, and the
     * selection is taken from the controller's public resolutionIndex field.
     */
    private final class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                cameraController.surfaceCreated(holder, MCCameraActivity.this);
                adapter = new ArrayAdapter<String>(MCCameraActivity.this,
                        R.layout.simple_spinner_item,
                        cameraController.GetResolutionList());
                spinner_photo_resolution.setAdapter(adapter);
                spinner_photo_resolution
                        .setSelection(cameraController.resolutionIndex);
                spinner_photo_resolution
                        .setPromptId(R.string.photo_resolution_dialog_tip);
            } catch (Exception e) {
                L.printException(e);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            try {
                cameraController.surfaceChanged();
            } catch (Exception e) {
                L.printException(e);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            try {
                cameraController.surfaceDestroyed();
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    /**
     * Changes in accuracy are ignored; only sensor values are passed on.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Each sensor reading goes to the controller together with this activity.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            cameraController.OnSensorChanged(this, event);
        } catch (Exception e) {
            L.printException(e);
        }
    }
}
