/*
 * Opens an ACTION_GET_CONTENT image picker, decodes the chosen image into a Bitmap and reads a QR
 * code from its pixels with ZXing. The text goes back to the caller as extra "info" with
 * RESULT_OK. A dropped pick, an unreadable image or a missing code all return RESULT_CANCELED. The
 * activity has no layout of its own and finishes after that one result.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.cyroto.log.logger.L;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;

/**
 * Reads a QR code: asks for a picture of it (the camera's, or one on the device), decodes it and
 * returns its text as the extra "info". A picture without a readable code cancels.
 */
public class CaptureActivity extends BaseActivity {

    static final int REQUEST_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on the first creation: after recreation the picker's result still comes to
        // onActivityResult, so asking again would open a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE) {
            return;
        }
        // Stays null on every failure path, which selects the cancel branch below.
        String info = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                // decodeStream gives null for data that is not an image; decode then throws on
                // getWidth, the catch logs it and the result is a cancel.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                info = decode(bitmap);
            } catch (Exception e) {
                L.printException(e);
            }
        }
        if (info != null) {
            setResult(RESULT_OK, new Intent().putExtra("info", info));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    static String decode(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // One int per pixel: a 4000 by 3000 photo needs 12 million ints, about 48 MB, on top of
        // the bitmap itself.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // RGBLuminanceSource turns the ARGB pixels into grey levels, and HybridBinarizer
        // thresholds them by local blocks, which copes with uneven light across a photo.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        // QRCodeReader throws when it finds no code or cannot read it, so failure reaches the
        // catch in onActivityResult and never returns as null text.
        return new QRCodeReader().decode(binary).getText();
    }
}
