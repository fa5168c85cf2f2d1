/*
 * Encodes a text as a QR code with ZXing's QRCodeWriter at the requested size, then copies the
 * matrix into an ARGB bitmap, black where a bit is set and white elsewhere.
 */
package com.cyroto.mapcloud3.config.QRImage;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a text as a QR code.
 */
public class QRImage {

    public Bitmap createARImage(String text, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // Text outside ASCII is encoded as UTF-8 bytes.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        // Row-major layout: pixel (x, y) sits at y*width + x, so with width 200 the point (3, 2)
        // is index 403.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
