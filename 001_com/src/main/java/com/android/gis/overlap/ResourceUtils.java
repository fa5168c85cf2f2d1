package com.android.gis.overlap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class ResourceUtils {

	/**
	 * Loads a bitmap from a classpath resource; ".png" is appended to the name.
	 */
	public static Bitmap getBitmap(String resName) {
        InputStream is = null;
        try {
            is = ResourceUtils.class.getResourceAsStream(resName + ".png");
            if (is != null) {
                // Returns null, not an exception, if the stream cannot be decoded.
                return BitmapFactory.decodeStream(is);
            } else {
                throw new IllegalArgumentException("Resource not found: " + resName);
            }
        } catch (OutOfMemoryError e) {
            // The original error is rethrown after asking for a collection.
            System.gc();
            throw e;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignore) {}
            }
        }
    }
	
    /**
     * Wraps the classpath bitmap of the given name in a drawable.
     */
    public static Drawable getDrawable(Context ctx, String resName) {
    	return new BitmapDrawable(ctx.getResources(), getBitmap(resName));
    }

}
