/*
 * Attaches a photo, a voice recording and a video to a new point through the feature's media
 * screen, with Robolectric playing the device apps. The package manager is told that camera and
 * sound-recorder activities exist, and a content provider answers the recorder's result URI. For
 * each capture, the test reads the intent the media screen starts, writes a file where that intent
 * points, and hands back RESULT_OK. After the commit, the feature's voice and video files must
 * exist on disk and the photo item must carry the feature's layer and ID. The stored JPEG is then
 * scanned for dark watermark pixels.
 */
package com.cyroto.mapcloud3.ui;

import static com.cyroto.mapcloud3.ui.AppScreens.*;
import static com.cyroto.mapcloud3.ui.CollectGnssTest.layerWithFeatures;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.ILayerVector;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.workspace.FeatureMediaHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * A feature's photo, voice and video, added on its media screen from the device's
 * camera and sound recorder (played here by the test), and the photo's watermark at the commit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeatureMediaTest {

    @Test
    public void aPhotoAVoiceAndAVideoAreAttachedAndThePhotoIsWatermarkedAtTheCommit() throws Throwable {
        AppScreens app = new AppScreens("Media");
        // Registers an activity for each intent the media screen sends, so the package manager
        // resolves them. The recorder entry carries the GET_CONTENT action, the audio/amr type and
        // the recorder's explicit component.
        ShadowPackageManager device = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        device.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app("camera"));
        device.addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), app("camera"));
        device.addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/amr")
                .setClassName("com.android.soundrecorder", "com.android.soundrecorder.SoundRecorder"), app("soundrecorder"));
        // Registers Recordings under the authority recordings, which the voice result URI below
        // names.
        Robolectric.setupContentProvider(Recordings.class, "recordings");

        app.main.findViewById(R.id.btnAddPoint).performClick();
        idle();
        app.main.findViewById(R.id.btnAddScreenCentre).performClick();
        Intent toForm = Shadows.shadowOf(app.main).peekNextStartedActivity();
        LayerFeatureActivity_ form = next(app.main, LayerFeatureActivity_.class);
        String layer = form.controller.getCurrentLayerName();
        // The photo field's dictionary entry is edited while the form is open, before the media
        // screen starts, so the watermark settings are stored ahead of the commit.
        PropertyDictionaryItem photo = PropertyDictionaryManager_.getInstance_(app.main).getField(layer, app.main.getString(R.string.field_default_photo));
        photo.setPrintWatermark(true); // as the photo field's watermark screen sets it
        photo.setPhotoUserDef("Site A");
        PropertyDictionaryManager_.getInstance_(app.main).editDataSetField(photo);

        menu(form, R.id.actionMedia);
        Intent toMedia = Shadows.shadowOf(form).peekNextStartedActivity();
        LayerFeatureMediaActivity_ media = next(form, LayerFeatureMediaActivity_.class);

        menu(media, R.id.actionAddPicture);
        Intent camera = Shadows.shadowOf(media).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The class's native graphics mode lets Bitmap really encode and decode pixels, which the
        // watermark scan at the end depends on.
        Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.WHITE);
        // The shot goes to the file URI the camera intent passed as EXTRA_OUTPUT. RESULT_OK with
        // no data intent then follows, so the screen reads the file at the path it chose.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(media).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, ((GridView) media.findViewById(R.id.gridPictureShow)).getAdapter().getCount());

        ViewPager pages = (ViewPager) media.findViewById(R.id.layerFeatureMediaViewPaper);
        // Voice and video are added from pages 1 and 2 of the pager, so each page is shown before
        // its menu action is sent.
        pages.setCurrentItem(1);
        idle();
        menu(media, R.id.actionAddVoice);
        Intent recorder = Shadows.shadowOf(media).getNextStartedActivity();
        assertEquals("com.android.soundrecorder", recorder.getComponent().getPackageName());
        // Six bytes, the AMR file header, make the recording file. The provider maps the returned
        // URI to this file's path.
        Files.write(Recordings.file().toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n'});
        Shadows.shadowOf(media).receiveResult(recorder, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://recordings/1")));
        idle();
        assertEquals(1, ((ListView) media.findViewById(R.id.lstRecordReplay)).getAdapter().getCount());

        pages.setCurrentItem(2);
        idle();
        menu(media, R.id.actionAddMedia);
        Intent video = Shadows.shadowOf(media).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.getAction());
        // Sixteen zero bytes at the output path give a video file that exists. Only its presence
        // is checked later.
        Files.write(new File(((Uri) video.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[16]);
        Shadows.shadowOf(media).receiveResult(video, Activity.RESULT_OK, null);
        idle();
        assertEquals(1, ((GridView) media.findViewById(R.id.gridMediaShow)).getAdapter().getCount());

        // Home closes the media screen, and back() returns to the form for the intent that started
        // it.
        menu(media, android.R.id.home);
        back(media, form, toMedia);
        menu(form, R.id.actionCommit);
        waitUntilFinishing(form);
        back(form, app.main, toForm);

        ILayerVector points = layerWithFeatures(GeometryType.POINT);
        points.resetReading();
        IFeature feature = points.getNextFeature();
        String picture = feature.getFieldAsString(app.main.getString(R.string.field_default_photo));
        // The photo field holds a FeatureMedia string. Its first item names the layer and the
        // feature ID the picture belongs to.
        com.cyroto.mapcloud3.config.data.FeatureMedia.Item item = new com.cyroto.mapcloud3.config.data.FeatureMedia(picture).get(0);
        assertEquals(picture, layer, item.getLayerName()); // renamed from the temporary name to the feature's
        assertEquals(feature.getID(), item.getId());
        // The voice and video fields store base names. The files are found by putting the helper's
        // folder in front and .amr or .3gp behind.
        assertTrue(new File(FeatureMediaHelper.getVoicePath() + feature.getFieldAsString(app.main.getString(R.string.field_default_voice)) + ".amr").exists());
        assertTrue(new File(FeatureMediaHelper.getVideoPath() + feature.getFieldAsString(app.main.getString(R.string.field_default_video)) + ".3gp").exists());
        Bitmap stamped;
        try (java.io.InputStream in = new java.io.FileInputStream(FeatureMediaHelper.getPicturePath() + picture + ".jpg")) {
            stamped = BitmapFactory.decodeStream(in);
        }
        // The shot was all white, with red at 255, so any pixel with red under 128 in the top-left
        // 200 by 60 region was drawn by the watermark. More than 20 such pixels count as text.
        int dark = 0;
        for (int y = 0; y < 60; y++)
            for (int x = 0; x < 200; x++)
                if (Color.red(stamped.getPixel(x, y)) < 128)
                    dark++;
        assertTrue("the watermark's text in the top left corner", dark > 20);
    }

    static ResolveInfo app(String name) {
        // A bare ResolveInfo naming a made-up package and activity class, enough for the package
        // manager to report a match.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example." + name;
        info.activityInfo.name = "com.example." + name + ".Main";
        return info;
    }

    /** The sound recorder's recordings, as the device's media store lists them. */
    public static class Recordings extends ContentProvider {
        static File file() {
            // The single recording file in the app's cache folder, shared by the test that writes
            // it and the query that reports it.
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), "recording.amr");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers any query with one row whose DATA column is the recording's path, whatever
            // the URI, projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.DATA});
            cursor.addRow(new Object[]{file().getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/amr";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts, deletes and updates change nothing: the test only reads from this provider.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
