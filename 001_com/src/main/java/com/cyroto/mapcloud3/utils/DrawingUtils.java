package com.cyroto.mapcloud3.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.cyroto.mapcloud3.app.MapCloudApplication_;

/**
 * Icons and text drawn on the map.
 */
public class DrawingUtils {

    private DrawingUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static Bitmap getBitmap(int resId) {
        return BitmapFactory.decodeResource(MapCloudApplication_.getInstance().getResources(), resId);
    }

    /**
     * The icon turned clockwise by degree about its centre.
     */
    public static Bitmap rotateIcon(int resId, double degree) {
        Bitmap bitmap = getBitmap(resId);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate((float) degree, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The text drawn at (x, y), turned by rotate degrees about that point.
     */
    public static void drawText(Canvas canvas, String text, float x, float y, Paint paint, float rotate) {
        canvas.save();
        canvas.rotate(rotate, x, y);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }
}
