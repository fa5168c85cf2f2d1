package com.cyroto.mapcloud3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateTranslator;
import com.cyroto.mapcloud3.ui.CaptureActivity;
import com.cyroto.mapcloud3.ui.CoordinateSystemSettingsActivity_;
import com.cyroto.mapcloud3.ui.EditCoordinateNameActivity_;
import com.cyroto.mapcloud3.ui.QRImageActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 13: the project's coordinate system carried by a QR code and exported as a template.
 */
@RunWith(RobolectricTestRunner.class)
public class CoordinateQrAndTemplateTest extends AppScreens {

    CoordinateSystemSettingsActivity_ settings() throws Exception {
        createProject("Road");
        return Robolectric.buildActivity(CoordinateSystemSettingsActivity_.class).setup().get();
    }

    @Test
    public void qrCodeOfTheSystemReadsBackThroughTheScanner() throws Exception {
        CoordinateSystemSettingsActivity_ settings = settings();
        settings.findViewById(R.id.txtCreateQRImage).performClick();
        Intent show = shadowOf(settings).getNextStartedActivity();
        String text = show.getStringExtra("bitmap");
        assertTrue(text, text.split("\\|").length >= 3);
        QRImageActivity_ qr = AppTestSupport.open(show);
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ivQRImage)).getDrawable()).getBitmap();
        File picture = new File(qr.getExternalCacheDir(), "qr.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        settings.findViewById(R.id.txtScanQRImage).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(42, scan.requestCode);
        CaptureActivity scanner = AppTestSupport.open(scan.intent);
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(text, shadowOf(scanner).getResultIntent().getStringExtra("info"));
        shadowOf(settings).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }

    @Test
    public void systemExportsAsATemplateThatLoads() throws Exception {
        CoordinateSystemSettingsActivity_ settings = settings();
        settings.findViewById(R.id.txtExportCoordinateTemplate).performClick();
        EditCoordinateNameActivity_ name = AppTestSupport.open(shadowOf(settings).getNextStartedActivityForResult().intent);
        ((EditText) name.findViewById(R.id.edtCoordinateName)).setText("RoadSite");
        shadowOf(name).clickMenuItem(R.id.actionCommit);
        ShadowLooper.idleMainLooper();
        File template = new File(ConstPath.getCoordinateFolder(), "RoadSite.mcprj");
        assertTrue(template.isFile());
        CoordinateTranslator loaded = new CoordinateTranslator("RoadSite.mcprj");
        assertEquals("the project's Gauss-Kruger projection", 43005, loaded.getProjectionName());
        assertEquals(117, loaded.getCenterLongitude(), 1e-9);
    }
}
