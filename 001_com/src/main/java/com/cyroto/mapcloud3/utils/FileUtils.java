package com.cyroto.mapcloud3.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件与文件夹操作
 * <p>Paths are plain strings; a folder path may end with a separator or not.</p>
 */
public class FileUtils {

    private FileUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static boolean existFile(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Creates the folder and its missing parents; true when it exists afterwards.
     */
    public static boolean mkdirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean mkFolder(String path) {
        return mkdirs(path);
    }

    /**
     * The files and folders directly inside path, sorted by name.
     */
    public static List<File> listFiles(String path) throws IOException {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) {
            throw new FileNotFoundException(path);
        }
        Arrays.sort(files);
        return new ArrayList<File>(Arrays.asList(files));
    }

    /**
     * The extension without its dot ("a/b.sxwu" gives "sxwu"), or "" when there is none.
     */
    public static String getFileExt(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The path without the extension of its last part ("a/b.sxwu" gives "a/b").
     */
    public static String getFileNameWithoutExt(String path) {
        int dot = path.lastIndexOf('.');
        int sep = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return dot > sep ? path.substring(0, dot) : path;
    }

    /**
     * The folder that holds the file, without a trailing separator.
     */
    public static String getPathFromFullPath(String fullPath) {
        String parent = new File(fullPath).getParent();
        return parent == null ? "" : parent;
    }

    public static String getParentDirect(String path) {
        return getPathFromFullPath(path);
    }

    public static boolean endWith(String text, String end) {
        return text != null && text.endsWith(end);
    }

    /**
     * Deletes a file or a folder with all it holds: true when something was deleted, false when
     * nothing was there; an IOException when it stays.
     */
    public static boolean deleteFile(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getAbsolutePath());
            }
        }
        if (!file.delete()) {
            throw new IOException("cannot delete " + path);
        }
        return true;
    }

    public static boolean deleteDirectory(String path) throws IOException {
        return deleteFile(path);
    }

    public static void delFolder(String path) {
        try {
            if (path != null) {
                deleteFile(path);
            }
        } catch (IOException ignored) {
        }
    }

    public static boolean renameFile(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    /**
     * Creates an empty file (and its folder), writing content into it when content is not null.
     * True when the file exists afterwards.
     */
    public static boolean createNewFile(String path, String content) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        if (!file.exists() && !file.createNewFile()) {
            return false;
        }
        return content == null || writeContentToFile(path, content, false);
    }

    /**
     * Layer names from the engine and from the data source may differ in case and in a
     * "@datasource" suffix; both are compared without them.
     */
    public static boolean compareWithAndroidGisLayerName(String mapLayerName, String layerName) {
        if (mapLayerName == null || layerName == null) {
            return false;
        }
        int at = mapLayerName.indexOf('@');
        String name = at < 0 ? mapLayerName : mapLayerName.substring(0, at);
        return name.equalsIgnoreCase(layerName);
    }

    public static List<String> readFileLineToList(String path) throws IOException {
        List<String> lines = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            reader.close();
        }
        return lines;
    }

    public static boolean writeContentToFile(String path, String content, boolean append) {
        Writer writer = null;
        try {
            File parent = new File(path).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            writer = new OutputStreamWriter(new FileOutputStream(path, append), "UTF-8");
            writer.write(content);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
