package com.cyroto.mapcloud3.trackplugin.kml.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zip archives (a KMZ is a zipped KML).
 */
public class ZipUtils {

    /**
     * Writes the files into a new zip file, each at the top level under its own name.
     */
    public static void zipFiles(Collection<File> resFileList, File zipFile) throws IOException {
        ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipFile));
        try {
            byte[] buffer = new byte[8192];
            for (File file : resFileList) {
                zipOut.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    int length;
                    while ((length = in.read(buffer)) > 0) {
                        zipOut.write(buffer, 0, length);
                    }
                } finally {
                    in.close();
                }
                zipOut.closeEntry();
            }
        } finally {
            zipOut.close();
        }
    }
}
