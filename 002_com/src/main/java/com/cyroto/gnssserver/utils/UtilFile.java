/*
 * Wraps java.io.File calls for checking existence, sorted listing, folder creation, deletion and
 * writing text as UTF-8. writeFile first creates the target's parent folder through mkdirs, so
 * callers can write to a path whose folders do not exist yet.
 */
package com.cyroto.gnssserver.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File helpers.
 */
public class UtilFile {

    /**
     * A null path gives false instead of throwing.
     */
    public static boolean existFile(String path) {
        return path != null && new File(path).exists();
    }

    /** The files in a folder, sorted by name; an IOException when it is no folder. */
    public static List<File> listFiles(String folderPath) throws IOException {
        // listFiles returns null when the path is not a folder or cannot be read, and that null
        // becomes the IOException below.
        File[] files = new File(folderPath).listFiles();
        if (files == null) {
            throw new IOException("not a folder: " + folderPath);
        }
        // File.compareTo compares pathnames, and all entries share one parent, so this sorts by
        // name; case handling follows the platform.
        Arrays.sort(files);
        // Copied into an ArrayList so the caller can add or remove entries, which the fixed-size
        // Arrays.asList view would not allow.
        return new ArrayList<>(Arrays.asList(files));
    }

    public static boolean mkdirs(String path) {
        File dir = new File(path);
        // An existing folder gives true, because File.mkdirs alone returns false for it; a path
        // that names an existing plain file gives false.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean deleteFile(String path) throws IOException {
        // Failure is reported as false, not as an exception, for example for a missing file or a
        // folder that is not empty.
        return new File(path).delete();
    }

    /** Writes the text (UTF-8) to the file, making its folder. */
    public static boolean writeFile(String path, String text) throws IOException {
        File file = new File(path);
        // A bare file name has no parent, so no folder is made and the file is written relative to
        // the working directory.
        if (file.getParentFile() != null) {
            mkdirs(file.getParent());
        }
        // Opening the stream truncates an existing file. If the parent folder could not be made,
        // this constructor throws.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
        // Reaching this line means the write succeeded; every failure leaves the method as an
        // exception.
        return true;
    }
}
