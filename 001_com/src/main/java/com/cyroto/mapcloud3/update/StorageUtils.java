package com.cyroto.mapcloud3.update;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where downloads are kept: the app's external cache folder, or its internal one when no shared
 * storage is mounted.
 */
public class StorageUtils {

    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }
}
