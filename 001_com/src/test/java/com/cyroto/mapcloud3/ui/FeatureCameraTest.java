/*
 * Runs the attribute form's take-picture menu against Robolectric's camera. CameraWithPicture
 * replaces takePicture so that real JPEG bytes are produced. The form is opened twice on a point
 * added at the screen centre: the first photo is dropped by leaving through home, and the second
 * is committed and must become the feature's picture. takePhoto checks the intent the form sends,
 * drives the camera screen through its surface callbacks and shutter button, and returns the file
 * the camera reported.
 */
package com.cyroto.mapcloud3.ui;

import static com.cyroto.mapcloud3.ui.AppScreens.*;
import static com.cyroto.mapcloud3.ui.CollectGnssTest.layerWithFeatures;
import static org.junit.Assert.*;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.ILayerVector;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.data.FeatureMedia;
import com.cyroto.mapcloud3.workspace.FeatureMediaHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * The custom camera from the attribute form's menu, on Robolectric's camera; its photo
 * is kept by the commit and deleted when the form is left without one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FeatureCameraTest.CameraWithPicture.class)
public class FeatureCameraTest {

    @Test
    public void aPhotoFromTheCameraIsKeptByTheCommitAndDeletedWithoutIt() throws Throwable {
        AppScreens app = new AppScreens("Camera");
        // Declares that the device has a camera before the form's take-picture menu is used.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);

        LayerFeatureActivity_ form = openForm(app);
        File dropped = takePhoto(form);
        menu(form, android.R.id.home);
        // Leaving the form through home without a commit deletes the photo just taken.
        assertFalse(dropped.exists());

        form = openForm(app);
        File kept = takePhoto(form);
        menu(form, R.id.actionCommit);
        waitUntilFinishing(form);
        // After the commit, the photo no longer exists under the camera's file name.
        assertFalse(kept.exists()); // renamed to the feature's picture

        ILayerVector points = layerWithFeatures(GeometryType.POINT);
        points.resetReading();
        IFeature feature = points.getNextFeature();
        // The feature's default photo field holds a reference that FeatureMedia parses. Its first
        // item must name this layer and feature, and the file at the picture folder plus that
        // reference plus .jpg must exist.
        String picture = feature.getFieldAsString(app.main.getString(R.string.field_default_photo));
        FeatureMedia.Item item = new FeatureMedia(picture).get(0);
        // The first argument is only the failure message; the check compares layer names.
        assertEquals(picture, form.controller.getCurrentLayerName(), item.getLayerName());
        assertEquals(feature.getID(), item.getId());
        assertTrue(new File(FeatureMediaHelper.getPicturePath() + picture + ".jpg").exists());
    }

    private static LayerFeatureActivity_ openForm(AppScreens app) {
        app.main.findViewById(R.id.btnAddPoint).performClick();
        idle();
        app.main.findViewById(R.id.btnAddScreenCentre).performClick();
        return next(app.main, LayerFeatureActivity_.class);
    }

    /** Takes a photo on the camera screen that the form's menu opens; returns its file. */
    private static File takePhoto(LayerFeatureActivity_ form) throws InterruptedException {
        menu(form, R.id.actionTakePicture);
        Intent toCamera = Shadows.shadowOf(form).peekNextStartedActivity();
        // The form tells the camera the folder to save in, the file name prefix (the current
        // layer's name), and three watermark strings.
        assertEquals(FeatureMediaHelper.getPicturePath(), toCamera.getStringExtra("FeatureTakePicturePath"));
        assertEquals(form.controller.getCurrentLayerName(), toCamera.getStringExtra("FeatureTakePicturePreName"));
        assertEquals(3, toCamera.getStringArrayExtra("FeatureTakePictureWaterMark").length);
        MCCameraActivity_ camera = next(form, MCCameraActivity_.class);
        SurfaceView surface = (SurfaceView) camera.findViewById(R.id.surfaceview_activity_camera_photo);
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(surface).getFakeSurfaceHolder();
        // Robolectric's fake holder never creates a surface on its own, so each registered
        // callback is told that one was created.
        for (SurfaceHolder.Callback callback : holder.getCallbacks())
            callback.surfaceCreated(holder);
        idle();
        // A volume-up key press must leave the camera open.
        camera.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(camera.isFinishing()); // only back leaves the camera

        camera.findViewById(R.id.button_camera_takephoto).performClick();
        waitUntilFinishing(camera);
        // Once finishing, the camera controller is no longer registered on the application bus.
        assertFalse(com.cyroto.mapcloud3.app.MapCloudApplication.BUS.isRegistered(camera.cameraController)); // the closed camera takes no more fixes
        back(camera, form, toCamera);
        // The file name comes from the camera's photo_name result extra, joined to the same
        // picture folder the form passed.
        File photo = new File(FeatureMediaHelper.getPicturePath() + Shadows.shadowOf(camera).getResultIntent().getStringExtra("photo_name"));
        // The name must be 14 digits followed by @000@00@00@.jpg, and the file must hold bytes.
        assertTrue(photo.getName(), photo.getName().matches("\\d{14}@000@00@00@\\.jpg") && photo.length() > 0);
        return photo;
    }

    /** Robolectric's camera, handing the picture callback a small JPEG instead of no bytes. */
    @Implements(Camera.class)
    public static class CameraWithPicture extends ShadowCamera {
        @RealObject
        Camera camera;

        /**
         * Calls only the jpeg callback, passing the real Camera this shadow stands for. The bytes
         * are a white 64 by 48 bitmap compressed as JPEG at quality 90; the shutter and raw
         * callbacks are never called.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            shot.eraseColor(Color.WHITE);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            shot.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            jpeg.onPictureTaken(bytes.toByteArray(), camera);
        }
    }
}
