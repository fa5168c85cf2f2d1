package com.cyroto.mapcloud3.app;

import android.content.Context;

import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.utils.SDCardUtils;
import com.cyroto.mapcloud3.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Lays down the app's data folder (configuration tables, symbol libraries, templates, coordinate
 * systems) from the asset MAPVENDOR.zip into the storage root. A file already there is kept,
 * unless the app's version changed since the last time; the list of recent projects is never
 * replaced.
 */
public class AssetsManager {

    static final String KEY_ASSETS_VERSION = "AssetsVersionCode";

    public static void initConfigRes(Context context, int versionCode) throws IOException {
        boolean newVersion = (Integer) SPUtils.get(context, KEY_ASSETS_VERSION, -1) != versionCode;
        File root = new File(SDCardUtils.getSDCardPath());
        File history = new File(ConstPath.getHistoryProjectFilePathName());
        ZipInputStream zip = new ZipInputStream(context.getAssets().open(ConstPath.getAssetsZipFileName()));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else if (!target.exists() || (newVersion && !target.equals(history))) {
                    target.getParentFile().mkdirs();
                    copy(zip, new FileOutputStream(target), buffer);
                }
            }
        } finally {
            zip.close();
        }
        SPUtils.put(context, KEY_ASSETS_VERSION, versionCode);
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        try {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
    }
}
