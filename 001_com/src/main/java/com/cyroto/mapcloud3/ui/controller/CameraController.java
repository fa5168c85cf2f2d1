/*
 * Runs the camera for an MCCameraActivity screen and fuses motion sensors into heading, pitch and
 * roll readouts. surfaceCreated opens the camera and starts the preview, surfaceChanged applies
 * the picture size chosen by resolutionIndex, and the seek bar drives zoom through
 * onProgressChanged. TakePhoto triggers capture, and onPictureTaken writes the JPEG to pathPhoto.
 * The file name is built from the time and the angle text fields, an optional watermark is added,
 * and the name is returned as the activity result. OnSensorChanged writes smoothed angles into
 * those same fields, so the saved name reflects the last readout. GetExtras must run before
 * capture, and camera must be open for every method that uses it without a null check.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.SeekBar;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.config.PhotoSettingConfig;
import com.cyroto.mapcloud3.config.SystemSettingConfig;
import com.cyroto.mapcloud3.event.GnssInfoChangedEventArgs;
import com.cyroto.mapcloud3.event.GnssProviderDisabledEvent;
import com.cyroto.mapcloud3.event.PrintWaterMarkStateChangeEvent;
import com.cyroto.mapcloud3.ui.MCCameraActivity;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.PictureUtils;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.mapcloud3.utils.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * Built through CameraController_, which injects the two config beans and then calls init.
 */
@EBean
public class CameraController extends BaseController {

    /**
     * Used as the preview frame rate in surfaceChanged; the sensor window in OnSensorChanged uses
     * its own literal 5.
     */
    protected static final int SIZE = 5;
    protected static final int AVER_SIZE = 3;

    /**
     * Font size passed with the watermark text to PictureUtils.createBitmap.
     */
    private static final int PhotoFontSize = 22;// 水印信息字体大小
    /**
     * ARGB color passed together with the watermark lines.
     */
    private static final int photoFontColor = 0xccff0000;
    private static final int photoAlign = 0;

    @Bean
    SystemSettingConfig config;
    @Bean
    PhotoSettingConfig photoConfig;

    private SensorManager sensorManager;

    /**
     * Null until surfaceCreated opens it and set back to null by surfaceDestroyed and finish;
     * surfaceChanged, TakePhoto and GetResolutionList dereference it without checking.
     */
    private Camera camera;
    /**
     * Concatenated directly with the generated file name, so any directory separator must already
     * be part of it.
     */
    private String pathPhoto;
    private String namePhoto;
    /**
     * Its first three entries become the watermark lines, so it needs at least three elements when
     * watermarking is on.
     */
    private String[] projectCoord;
    /**
     * Holds three coordinate lines and a timestamp line, in that order.
     */
    private String[] photoPrintText = new String[4];

    /**
     * Position in getSupportedPictureSizes; an index past the end makes surfaceChanged's lookup
     * throw, which is logged and leaves the camera parameters unchanged.
     */
    public int resolutionIndex = 0;


    @AfterInject
    protected void init() {
        // Registers the onEventMainThread handlers below; finish unregisters them.
        MapCloudApplication.BUS.register(this);


        printWaterMark = config.getPrintWatermark();
        resolutionIndex = photoConfig.GetResolutionIndex();

    }

    //region 事件


    public void onEventMainThread(PrintWaterMarkStateChangeEvent args) {
        try {
            // Re-reads the stored setting instead of taking any value from the event.
            printWaterMark = config.getPrintWatermark();

        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void onEventMainThread(GnssInfoChangedEventArgs args) {
        try {
            if (args.getGnssInfo() != null) {
                // getCurrentTime parses this string as epoch milliseconds.
                time = args.getGnssInfo().time;
            }

        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void onEventMainThread(GnssProviderDisabledEvent args) {
        try {
            // Empty time makes getCurrentTime fall back to the system clock.
            time = "";

        } catch (Exception e) {
            L.printException(e);
        }
    }
    //endregion

    //region 查询手机支持Camera的分辨率类型
    public ArrayList<String> GetResolutionList() {
        ArrayList<String> m_Resolution_list;

        // Each size becomes "width*height", for example 4000 by 3000 gives "4000*3000"; list order
        // matches the camera's, so a position here is a valid resolutionIndex.
        List<Camera.Size> resolutionSize = camera.getParameters().getSupportedPictureSizes();

        camera.getParameters().getPreviewSize();

        m_Resolution_list = new ArrayList<String>();
        for (int i = 0; i < resolutionSize.size(); i++) {
            m_Resolution_list.add(String.valueOf(resolutionSize.get(i).width) + "*" + resolutionSize.get(i).height);
        }
        return m_Resolution_list;
    }

    public void saveResolutionIndex(int value) {
        // Persisted immediately and applied by the next surfaceChanged.
        this.resolutionIndex = value;
        photoConfig.SetResolutionIndex(resolutionIndex);
    }
    //endregion

    //region finish
    public void finish(Context context) {
        // Outside the try, so events stop even if releasing the camera throws.
        MapCloudApplication.BUS.unregister(this);
        try {
            if (camera != null) {
                camera.release();
                camera = null;
            }

            // If RegisterListener never ran, sensorManager is null and the resulting exception is
            // caught and logged.
            sensorManager.unregisterListener(((MCCameraActivity) context));
        } catch (Exception e) {
            L.printException(e);
        }
    }
    //endregion

    //region RegisterListener()
    public void RegisterListener(Context context) {
        // 获取磁场和加速度传感器
        sensorManager = (SensorManager) (context.getSystemService(Context.SENSOR_SERVICE));
        // Each sensor is registered only if the device has it; OnSensorChanged produces nothing
        // until both have reported.
        Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (magneticSensor != null) {
            sensorManager.registerListener(((MCCameraActivity) context), magneticSensor, SensorManager.SENSOR_DELAY_UI);
        }

        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometerSensor != null) {
            sensorManager.registerListener(((MCCameraActivity) context), accelerometerSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }
    //endregion

    //region GetExtras()
    public void GetExtras(Context context) {
        // Needs the starting intent to carry extras; path and coordinates feed onPictureTaken, so
        // this must run before any capture.
        pathPhoto = ((MCCameraActivity) context).getIntent().getExtras().getString("FeatureTakePicturePath");
        namePhoto = ((MCCameraActivity) context).getIntent().getExtras().getString("FeatureTakePicturePreName");

        projectCoord = ((MCCameraActivity) context).getIntent().getExtras().getStringArray("FeatureTakePictureWaterMark");
    }
    //endregion

    //region 检查相机是否可用
    private boolean checkCameraHardware(Context context) {
        /* Check this device has camera or not */
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            /* camera exist */
            return true;
        } else {
            /* no camera on this device */
            return false;
        }
    }
    //endregion

    //region 检查屏幕旋转角度
    public int getPreviewDegree(Context context) {
        // 获得手机的方向
        int rotation = ((MCCameraActivity) context).getWindowManager().getDefaultDisplay().getRotation();
        // Rotation 0 gives 90, 90 gives 0, 180 gives 270 and 270 gives 180, which is (90 minus
        // display rotation) mod 360; an unmatched value leaves 0.
        int degree = 0;
        // 根据手机的方向计算相机预览画面应该选择的角度 后置
        switch (rotation) {
            case Surface.ROTATION_0:
                degree = 90;
                break;
            case Surface.ROTATION_90:
                degree = 0;
                break;
            case Surface.ROTATION_180:
                degree = 270;
                break;
            case Surface.ROTATION_270:
                degree = 180;
                break;
        }

        return degree;
    }

    //endregion

    //region surfaceChanged
    public void surfaceChanged() {
        try {
            Camera.Parameters params = camera.getParameters();
            params.setPictureFormat(ImageFormat.JPEG);
            params.setPreviewFrameRate(SIZE);
            List<Camera.Size> sizes = params.getSupportedPictureSizes();
            // The preview uses the same size only when the camera lists it as a preview size;
            // otherwise the preview keeps its current size.
            Camera.Size s = sizes.get(resolutionIndex);
            // Preview size is set equal to picture size when the camera supports it as a preview
            // size.
            if (params.getSupportedPreviewSizes().contains(s))
                params.setPreviewSize(s.width, s.height);
            params.setPictureSize(s.width, s.height);
            // JPEG quality is on the 0–100 scale.
            params.setJpegQuality(80);
            params.set("orientation", "portrait");

            // On any exception above, the camera keeps its previous parameters and the error is
            // only logged.
            camera.setParameters(params);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    //endregion

    //region surfaceCreated
    public void surfaceCreated(SurfaceHolder holder, Context context) {
        // check camera
        if (!checkCameraHardware(context)) {
            T.showShort(context, R.string.tip_camera_init_failed);
        } else {

            try {

                // Camera.open() without an id opens the first back-facing camera, which matches
                // the back-camera angles from getPreviewDegree.
                camera = Camera.open();   //打开默认摄像头

                camera.setPreviewDisplay(holder);
                camera.setDisplayOrientation(getPreviewDegree(context));

                ((MCCameraActivity) context).getSeekbar_activity_camera_focus().setMax(camera.getParameters().getMaxZoom());
                ((MCCameraActivity) context).getSeekbar_activity_camera_focus().setProgress(camera.getParameters().getZoom());
                camera.startPreview();


            } catch (Exception e) {
                L.printException(e);
                // Open or preview failures show the same tip as missing hardware.
                T.showShort(context, R.string.tip_camera_init_failed);
            }
        }
    }
    //endregion

    //region surfaceDestroyed
    public void surfaceDestroyed() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
    //endregion

    //region onProgressChanged
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Parameters are fetched again for the write so the zoom change goes on a fresh copy.
        if (camera != null && camera.getParameters().isZoomSupported()) {

            Camera.Parameters mParameters = camera.getParameters();

            mParameters.setZoom(progress);

            camera.setParameters(mParameters);

        }
    }
    //endregion

    //region onPictureTaken()
    public void onPictureTaken(byte[] data, Camera camera, Context context) {//保存图片
        try {

            //以当前时间和方位、横滚、俯仰角作为文件名称
            String currentTime = getCurrentTime();
            // The name becomes time@yaw@roll@pitch@; for example, fields "045", "-3" and "12" give
            // "<time>@045@-3@12@.jpg".
            currentTime = currentTime + "@" + ((MCCameraActivity) context).getEdtTxt_camera_orientation().getText().toString();

            currentTime = currentTime + "@" + ((MCCameraActivity) context).getEdittextRoll().getText().toString() + "@";
            currentTime = currentTime + ((MCCameraActivity) context).getEdittextPtich().getText().toString() + "@";

            String path = pathPhoto + currentTime + ".jpg";

            //文件重名
            if (FileUtils.existFile(path)) {
                // A capture with the same second and angles replaces the earlier file.
                FileUtils.deleteFile(path);
            }

            //利用文件创建FileOutputStream对象
            File photo = new File(path);

            FileOutputStream fos = new FileOutputStream(photo);
            try {
                // Raw JPEG bytes are written first; createBitmap then gets the same path, bytes
                // and preview degree.
                fos.write(data);
            } finally {
                fos.close();
            }

            if (printWaterMark) {
                // Requires GetExtras to have filled projectCoord.
                photoPrintText[0] = projectCoord[0];
                photoPrintText[1] = projectCoord[1];
                photoPrintText[2] = projectCoord[2];
                // getCurrentTime is called again here, so this line can differ from the file-name
                // time by the elapsed second.
                photoPrintText[3] = getCurrentTime();

                PictureUtils.createBitmap(path, data, getPreviewDegree(context), photoPrintText, photoFontColor, PhotoFontSize);
            } else {
                PictureUtils.createBitmap(path, data, getPreviewDegree(context));
            }


            playSound(context);


            Intent resultIntent = new Intent();
            // Only the file name is returned; the caller already supplied the directory.
            resultIntent.putExtra("photo_name", currentTime + ".jpg");
            ((MCCameraActivity) context).setResult(Activity.RESULT_OK, resultIntent);
            ((MCCameraActivity) context).finish();

        } catch (Exception e) {
            L.printException(e);
            T.showShort(context, R.string.tip_camera_take_failed);
            try {
                // takePicture stops the preview, so it is restarted to let the user try again.
                camera.startPreview();
            } catch (Exception ex) {
                L.printException(ex);
            }
        }
    }

    /**
     * GNSS time string from events; empty means use the system clock.
     */
    String time = "";
    private boolean printWaterMark = false;

    /**
     * 获取当前时间
     */
    private String getCurrentTime() {
        Date curDate = new Date(System.currentTimeMillis());  //当前时间的毫秒数

        if (time.length() > 0) {
            try {
                // Parsed milliseconds are shifted by TimeUtils.getTimeZoneOffset(); if parsing
                // throws, the system time is kept.
                curDate = new Date(StringConverter.getLongValue(time) + TimeUtils.getTimeZoneOffset());
            } catch (Exception e) {
                L.printException(e);
            }
        }

        // Yields a 14-digit yyyyMMddHHmmss string used in names and watermarks.
        return TimeUtils.dateToString(curDate, "yyyyMMddHHmmss");
    }

    /**
     * 拍照的声音 *
     */
    private void playSound(Context context) {
        try {

            // No click is played when the notification stream volume is 0.
            int volumn = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            MediaPlayer shootMP = null;
            if (volumn != 0) {
                if (shootMP == null)
                    shootMP = MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
                if (shootMP != null) {
                    // A new player is created on each call and released when playback completes.
                    shootMP.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    shootMP.start();
                }
            }

        } catch (Exception e) {
            L.printException(e);
        }
    }
    //endregion

    //region TakePhoto()
    public void TakePhoto(Camera.PictureCallback jpeg) {
        Camera.Parameters params = camera.getParameters();
        // Flash is forced off before every capture.
        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(params);
        camera.takePicture(null, null, jpeg);
    }
    //endregion

    //region OnSensorChanged()
    float[] magnetValue = null;//建立一个浮点类型的数组变量
    float[] accelerValue = null;//建立一个浮点类型的数组变量
    /**
     * Row-major 3×3 matrix filled by getRotationMatrix and read by getOrientation.
     */
    float rotationMatrix[] = new float[9];//创建一个9元素的数组，用来保存旋转矩阵
    private float[] orientationValues = {0f, 0f, 0f};
    float[] inclinationMatrix = new float[9];

    /**
     * Raw samples collect here up to five and are cleared after each output.
     */
    List<Double> listYaw = new ArrayList<>();
    List<Double> listPitch = new ArrayList<>();
    List<Double> listRoll = new ArrayList<>();

    /**
     * Keeps the last three window means, which are averaged for display.
     */
    List<Double> rstYaw = new ArrayList<>();
    List<Double> rstPitch = new ArrayList<>();
    List<Double> rstRoll = new ArrayList<>();


    public void OnSensorChanged(Context context, SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magnetValue = event.values;
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            accelerValue = event.values;
        }

        // 计算旋转矩阵
        if (magnetValue == null || accelerValue == null) {//确保要测量的数组已经拿到数据
            // Waits until both sensors have delivered at least once.
            return;
        }


        // bRet false means the matrix could not be computed, for example in free fall; the angles
        // are then discarded.
        boolean bRet = SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, accelerValue, magnetValue);
        float fRet[] = SensorManager.getOrientation(rotationMatrix, orientationValues);

        // Rr is rebuilt from the azimuth, pitch and roll that getOrientation returned.
        double[][] Rr = getTransResult(fRet);

        double[] yaw = new double[3];
        yaw[0] = 0;
        yaw[1] = 0;
        yaw[2] = -1;
        // Rotates the device's −z axis, the direction the back camera faces.
        float[] ryaw = getVectorResult(Rr, yaw);

        // Rotates the device's y axis; its vertical component gives roll.
        float roll[] = getVectorResult(Rr, new double[]{0, 1, 0});

        if (bRet) {
            // Turns the counterclockwise angle from x into a clockwise bearing from y in [0,360):
            // atan2 0 gives 90, 90 gives 0, 180 gives 270, and −90 gives 180.
            double degreeYaw = Math.toDegrees(Math.atan2(ryaw[1], ryaw[0]));
            if (degreeYaw <= 90) {
                degreeYaw = 90 - degreeYaw;
            } else {
                degreeYaw = 360 - (degreeYaw - 90);
            }

            // asin keeps pitch within [−90,90].
            double degreePitch = Math.toDegrees(Math.asin(ryaw[2]));

            double degreeRoll = Math.toDegrees(Math.asin(roll[2]));
            // asin alone cannot pass ±90, so a negative accelerometer x reflects roll: 30 becomes
            // 150 and −30 becomes −150.
            if (accelerValue[0] < 0 && degreeRoll > 0) {
                degreeRoll = 180 - degreeRoll;
            } else if (accelerValue[0] < 0 && degreeRoll < 0) {
                degreeRoll = -180 - degreeRoll;
            }

            listYaw.add(degreeYaw);
            listPitch.add(degreePitch);
            listRoll.add(degreeRoll);

            if (listRoll.size() >= 5) {

                // Each list is sorted separately, and indices 1–3 are averaged, dropping min and
                // max: 1,2,3,4,100 gives 3.
                Collections.sort(listYaw);
                Collections.sort(listPitch);
                Collections.sort(listRoll);


                double temp = (listYaw.get(2) + listYaw.get(1) + listYaw.get(3)) / 3;
                // Handles wrap at north: sorted 2,5,350,355,358 gives middle values 5,350,355;
                // they map to 5,−10,−5, the mean is −3.33, and that is returned as 356.67.
                if (Math.abs(listYaw.get(1) - listYaw.get(3)) > 180) {
                    double t1 = listYaw.get(1);
                    double t2 = listYaw.get(2);
                    double t3 = listYaw.get(3);
                    if (t1 > 180) {
                        t1 = t1 - 360;
                    }
                    if (t2 > 180) {
                        t2 = t2 - 360;
                    }
                    if (t3 > 180) {
                        t3 = t3 - 360;
                    }

                    temp = (t1 + t2 + t3) / 3;
                    if (temp < 0) {
                        temp += 360;
                    }
                }
                rstYaw.add(temp);
                rstPitch.add((listPitch.get(2) + listPitch.get(1) + listPitch.get(3)) / 3);
                rstRoll.add((listRoll.get(2) + listRoll.get(1) + listRoll.get(3)) / 3);

                // Limits the running mean to the last three windows.
                if (rstYaw.size() > 3) {
                    rstYaw.remove(0);
                    rstPitch.remove(0);
                    rstRoll.remove(0);
                }

                float averYaw = 0;
                float averPitch = 0;
                float averRoll = 0;

                // Compound assignment narrows each double sum back to float.
                for (Double f : rstYaw) {
                    averYaw += f;
                }
                averYaw = averYaw / rstYaw.size();

                for (Double f : rstPitch) {
                    averPitch += f;
                }
                averPitch = averPitch / rstPitch.size();

                for (Double f : rstRoll) {
                    averRoll += f;
                }
                averRoll = averRoll / rstRoll.size();


                // If the newest window differs from the mean by more than 30, the newest is used,
                // so the readout jumps instead of lagging. For example, 358, 359, 2 has mean
                // 239.67, so 2 is shown.
                if (Math.abs(averYaw - rstYaw.get(rstYaw.size() - 1)) > 30) {
                    averYaw = (float) rstYaw.get(rstYaw.size() - 1).doubleValue();
                }
                if (Math.abs(averPitch - rstPitch.get(rstPitch.size() - 1)) > 30) {
                    averPitch = (float) rstPitch.get(rstPitch.size() - 1).doubleValue();
                }
                if (Math.abs(averRoll - rstRoll.get(rstRoll.size() - 1)) > 30) {
                    averRoll = (float) rstRoll.get(rstRoll.size() - 1).doubleValue();
                }


                ((MCCameraActivity) context).getEdtTxt_camera_orientation().setText(String.format("%03d", ((int) averYaw)));
                ((MCCameraActivity) context).getEdittextPtich().setText(String.format("%02d", ((int) averPitch)));
                ((MCCameraActivity) context).getEdittextRoll().setText(String.format("%02d", ((int) averRoll)));

                // Raw buffers restart, so the next readout needs five more valid samples.
                listYaw.clear();
                listPitch.clear();
                listRoll.clear();

            }


        }
    }

    /**
     * fRet holds azimuth, pitch and roll; the result is Rz(azimuth)·Rx(pitch)·Ry(−roll).
     */
    private double[][] getTransResult(float[] fRet) {
        double[][] Rx = getRx(fRet[1]);
        double[][] Ry = getRy(-fRet[2]);
        double[][] Rz = getRz(fRet[0]);

        BasicMatrixMath m = new BasicMatrixMath();
        double[][] Rzx = m.multiplication(Rz, Rx);
        return m.multiplication(Rzx, Ry);
    }

    double[][] getRx(double angle) {

        return new double[][]{{1, 0, 0}, {0, Math.cos(angle), Math.sin(angle)}, {0, -Math.sin(angle), Math.cos(angle)}};
    }

    double[][] getRy(double angle) {

        return new double[][]{{Math.cos(angle), 0, -Math.sin(angle)}, {0, 1, 0}, {Math.sin(angle), 0, Math.cos(angle)}};
    }

    double[][] getRz(double angle) {

        return new double[][]{{Math.cos(angle), Math.sin(angle), 0}, {-Math.sin(angle), Math.cos(angle), 0}, {0, 0, 1}};
    }

    /**
     * Multiplies the 3×3 matrix by a 3-vector, one row per output component.
     */
    private float[] getVectorResult(double[][] Rr, double[] vector) {
        float[] t = {0f, 0f, 0f};
        t[0] = (float) (Rr[0][0] * vector[0] + Rr[0][1] * vector[1] + Rr[0][2] * vector[2]);
        t[1] = (float) (Rr[1][0] * vector[0] + Rr[1][1] * vector[1] + Rr[1][2] * vector[2]);
        t[2] = (float) (Rr[2][0] * vector[0] + Rr[2][1] * vector[1] + Rr[2][2] * vector[2]);
        return t;
    }
    //endregion

    //region Math
    public class BasicMatrixMath {
        /**
         * Operation codes checked by legalOperation.
         */
        public static final int OPERATION_ADD = 1;
        public static final int OPERATION_SUB = 2;
        public static final int OPERATION_MUL = 4;

        /**
         * Sums into matrixa in place and returns it; when shapes differ, matrixa comes back
         * unchanged.
         */
        public double[][] add(double[][] matrixa, double[][] matrixb) {
            if (legalOperation(matrixa, matrixb, OPERATION_ADD)) {
                for (int i = 0; i < matrixa.length; i++) {
                    for (int j = 0; j < matrixa[0].length; j++) {
                        matrixa[i][j] = matrixa[i][j] + matrixb[i][j];
                    }
                }
            }
            return matrixa;
        }

        public double[][] multiplication(double[][] matrixa, double[][] matrixb) {
            boolean legal = true;
            if (!legal && !legalOperation(matrixa, matrixb, OPERATION_SUB)) {
                L.e("multiplication(double[][] matrixa, double[][] matrixb) Err");
                return null;
            }

            // The result takes its row count from matrixa and its column count from matrixb; two
            // 3×3 inputs give a 3×3 result.
            double[][] result = new double[matrixa.length][matrixb[0].length];
            for (int i = 0; i < matrixa.length; i++) {
                for (int j = 0; j < matrixb[0].length; j++) {
                    result[i][j] = calculateSingleResult(matrixa, matrixb, i, j);
                }
            }
            return result;
        }

        /* method just use in the multiplication. */
        private double calculateSingleResult(double[][] matrixa,
                                             double[][] matrixb, int row_a, int column_b) {
            // Dot product of row row_a of matrixa with column column_b of matrixb, over matrixa's
            // column count.
            double result = 0;
            for (int k = 0; k < matrixa[0].length; k++) {
                result += matrixa[row_a][k] * matrixb[k][column_b];
            }
            return result;
        }

        /**
         * ADD and SUB need equal shapes and MUL needs matching inner dimensions; any other code is
         * reported legal.
         */
        private boolean legalOperation(double[][] a, double[][] b, int operation) {
            boolean legal = true;
            if (operation == OPERATION_ADD || operation == OPERATION_SUB) {
                if (a.length != b.length || a[0].length != b[0].length) {
                    legal = false;
                }
            } else if (operation == OPERATION_MUL) {
                if (a[0].length != b.length) {
                    legal = false;
                }
            }
            return legal;
        }
    }
    //endregion
}
