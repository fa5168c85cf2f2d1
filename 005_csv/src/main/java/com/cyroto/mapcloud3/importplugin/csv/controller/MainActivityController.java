/*
 * Keeps the file browser's state and imports a CSV file into the host application. The directory
 * listing lives in one list object that refreshFileList clears and refills from currentParent,
 * keeping subdirectories and files whose extension is csv or CSV. goBackParentFile and
 * setCurrentFilePath move currentParent, and callers refresh afterwards. openCsv reads a header
 * line, parses each later non-empty line into a CSVItem, groups consecutive rows sharing an ID
 * into one Feature, and hands each Feature to the host through importSingleFeature. featureIDs and
 * featureLayers record what the host created during one openCsv call, so that a failed import can
 * delete it.
 */
package com.cyroto.mapcloud3.importplugin.csv.controller;

import android.content.Context;
import android.os.Environment;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.importplugin.csv.data.CSVItem;
import com.cyroto.mapcloud3.importplugin.csv.data.Feature;
import com.cyroto.mapcloud3.importplugin.csv.data.FieldItem;
import com.cyroto.plugin.HostManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MainActivityController {
    private Context context;
    List<FileItem> list;  //控件上列出的内容
    File currentParent;   //当前路径
    private File root;    //手机SD卡根目录
    /**
     * The extension match is exact and case-sensitive, so only these two spellings pass; for
     * example, data.Csv is left out.
     */
    static final String[] fileForm = new String[]{"csv", "CSV"};
    /**
     * Cleared at the start of each openCsv call.
     */
    private List<Long> featureIDs = new ArrayList<>();
    private List<String> featureLayers = new ArrayList<>();

    public MainActivityController(Context context) {
        this.context = context;
        init();

    }

    private void init() {
        list = new ArrayList<>();
        boolean sdCardAvailable = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        // When storage is not mounted, root and currentParent stay null and the list stays empty.
        if (sdCardAvailable) {
            root = createFileByString(Environment.getExternalStorageDirectory().getPath());
            currentParent = root;
            refreshFileList();
        }
    }

    public List<FileItem> getList() {
        return list;
    }

    public String getCurrentFilePath() {
        // Requires init to have set currentParent, which happens only when storage is mounted.
        return currentParent.getPath();
    }

    public boolean setCurrentFilePath(File currentDirectory) {
        boolean pathChange = false;
        // Only directories are accepted; a file or a missing path returns false and keeps the
        // current directory.
        if (currentDirectory.isDirectory()) {
            currentParent = currentDirectory;
            pathChange = true;
        }
        return pathChange;
    }

    public void refreshFileList() {
        if (currentParent.isDirectory()) {
            try {
                // Clearing instead of replacing keeps the same list object that getList handed out
                // and that DirectoryAdapter holds.
                list.clear();
                File[] filesList = currentParent.listFiles();
                for (File file : filesList) {
                    FileItem fileItem = new FileItem();
                    if (file.isDirectory()) {
                        fileItem.IsFile = false;
                        fileItem.FileName = file.getName();
                        list.add(fileItem);
                    } else if (file.isFile()) {
                        // Names without a dot are skipped; a name ending in a dot, such as notes.,
                        // yields an empty extension and is skipped as well.
                        if (!file.getName().contains(".")) {
                            continue;
                        }
                        // Takes the text after the last dot.
                        String form = file.getName().substring(file.getName().lastIndexOf('.') + 1);
                        List<String> fileFormList = Arrays.asList(fileForm);
                        if (fileFormList.contains(form)) {
                            fileItem.IsFile = true;
                            fileItem.FileName = file.getName();
                            list.add(fileItem);
                        }
                    }

                }
                setCurrentFilePath(currentParent);
            } catch (Exception e) {
                L.printException(e);
            }
        }

    }

    public File createFileByString(String string) {
        return new File(string);
    }

    public boolean goBackParentFile() {
        boolean result = false;
        // Paths are compared as strings against the storage root, so at the root nothing changes
        // and false tells the caller to leave.
        if (!currentParent.toString().equals(root.toString())) {
            currentParent = currentParent.getParentFile();
            result = true;
        }
        return result;
    }

    /**
     * Returns true only when the whole file was read and every group imported; any exception,
     * including the IOException raised when importSingleFeature reports failure, is caught, logged
     * and turned into false.
     */
    public boolean openCsv(Context context, String filePath) throws IOException {
        boolean importResult;
        FileInputStream fis = null;
        featureIDs.clear();
        featureLayers.clear();
        try {
            File file = new File(filePath);
            fis = new FileInputStream(file);
            BufferedInputStream in = new BufferedInputStream(fis);
            // The mark lets reset rewind after peeking, so the reader below decodes from the very
            // first byte.
            in.mark(4);
            byte[] first3bytes = new byte[3];
            in.read(first3bytes);//找到文档的前三个字节并自动判断文档类型。
            in.reset();
            BufferedReader reader;
            // The charset is chosen by comparing the leading bytes against fixed patterns;
            // anything unmatched, including a file shorter than three bytes, is decoded as GBK.
            if (first3bytes[0] == (byte) 0xEF && first3bytes[1] == (byte) 0xBB
                    && first3bytes[2] == (byte) 0xBF) {// utf-8
                reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
            } else if (first3bytes[0] == (byte) 0xFF && first3bytes[1] == (byte) 0xFE) {
                reader = new BufferedReader(new InputStreamReader(in, "unicode"));
            } else if (first3bytes[0] == (byte) 0xFE && first3bytes[1] == (byte) 0xFF) {
                reader = new BufferedReader(new InputStreamReader(in, "utf-16be"));
            } else if (first3bytes[0] == (byte) 0xFF && first3bytes[1] == (byte) 0xFF) {
                reader = new BufferedReader(new InputStreamReader(in, "utf-16le"));
            } else {
                reader = new BufferedReader(new InputStreamReader(in, "GBK"));
            }

            String[] firstColumnArr = null;
            String str;
            long currentLineID = -1;
            List<CSVItem> featureList = new ArrayList<>();
            // The first line is the header; its names label the attribute columns from index 6 on.
            if ((str = reader.readLine()) != null) {
                firstColumnArr = str.split(",");
            }
            while ((str = reader.readLine()) != null) {
                if (!str.equals("")) {
                    CSVItem csvItem = getCsvItem(firstColumnArr, str);
                    // A row joins the current group only while its ID equals the previous row's
                    // ID; for example, IDs 1,1,2,1 give three features with two, one and one rows.
                    if (currentLineID == csvItem.ID) {
                        featureList.add(csvItem);
                    } else {
                        if (featureList.size() > 0) {
                            Feature feature = getLineGonFeature(featureList);
                            //导入要素
                            if (!importSingleFeature(feature)) {
                                throw new IOException("features rolled back at layer " + feature.layerName);
                            }
                            featureList.clear();
                        }
                        featureList.add(csvItem);
                    }
                    // Records this row's ID for the comparison on the next line.
                    currentLineID = getCsvItem(firstColumnArr, str).ID;
                }
            }
            // The last group has no later ID change to trigger its import, so it is imported after
            // the loop.
            if (featureList.size() > 0) {
                Feature feature = getLineGonFeature(featureList);
                //导入要素
                if (!importSingleFeature(feature)) {
                    throw new IOException("features rolled back at layer " + feature.layerName);
                }
            }

            reader.close();
            in.close();
            fis.close();
            importResult = true;
        } catch (Exception e) {
            importResult = false;
            L.printException(e);
        } finally {
            // Closing fis again here also covers the paths where an exception skipped the closes
            // above.
            if (fis != null) {
                fis.close();
            }
        }

        return importResult;
    }

    /**
     * Expects a non-empty line, which openCsv ensures by skipping blank lines.
     */
    private CSVItem getCsvItem(String[] firstColumnArr, String str) {
        int i, j;
        CSVItem csvItem = new CSVItem();
        // One replace pass turns ,,, only into ,null,, because matches do not overlap; repeating
        // the pass once per header column fills longer runs, and a second pass already gives
        // ,null,null,.
        for (i = 0; i < firstColumnArr.length; i++) {
            str = str.replace(",,", ",null,");
        }
        // Leading and trailing empty fields are filled too, because split drops trailing empty
        // strings; after this, every empty field reads as the text null.
        if (str.indexOf(",") == 0) {
            str = "null" + str;
        }
        String row;
        if (str.substring(str.length() - 1).equals(",")) {
            row = str + "null";
        } else {
            row = str;
        }
        String[] values = row.split(",");
        // Fixed layout: layer name, layer type, integer ID, then X, Y and Z as floats; a
        // non-numeric value here throws and fails the whole import.
        csvItem.layerName = values[0];
        csvItem.layerType = values[1];
        csvItem.ID = Integer.valueOf(values[2]);
        csvItem.X = Float.valueOf(values[3]);
        csvItem.Y = Float.valueOf(values[4]);
        csvItem.Z = Float.valueOf(values[5]);
        csvItem.fieldList = new ArrayList<>();
        // Columns from index 6 become attributes named by the header; a row with fewer values than
        // the header has columns throws ArrayIndexOutOfBoundsException.
        for (j = 6; j < firstColumnArr.length; j++) {
            FieldItem fieldItem = new FieldItem();
            fieldItem.fieldName = firstColumnArr[j];
            fieldItem.fieldValue = values[j];
            csvItem.fieldList.add(fieldItem);
        }
        return csvItem;
    }

    /**
     * featureIDs and featureLayers grow in parallel during one openCsv call; an ID of -1 is
     * not recorded. On an exception, every feature recorded so far is deleted, including those
     * from earlier groups.
     */
    private boolean importSingleFeature(Feature feature) {
        boolean resultImport;
        try {
            String layerName = feature.layerName;
            List<GnssInfo> gnssInfo = feature.geometries;
            List<String> fieldName = new ArrayList<>();
            List<String> fieldValue = new ArrayList<>();
            // Names and values go into two parallel lists in the same order for the host call.
            for (int i = 0; i < feature.attributes.size(); i++) {
                fieldName.add(feature.attributes.get(i).fieldName);
                fieldValue.add(feature.attributes.get(i).fieldValue);
            }
            long featureID = HostManager.getHost().importFeature(layerName, gnssInfo, fieldName, fieldValue);
            if (featureID != -1) {
                featureIDs.add(featureID);
                featureLayers.add(layerName);
            }
            resultImport = true;
        } catch (Exception e) {
            resultImport = false;
            for (int i = 0; i < featureIDs.size(); i++) {
                HostManager.getHost().deleteFeatures(featureLayers.get(i), featureIDs.get(i));
            }
            L.printException(e);
        }
        return resultImport;
    }

    private Feature getPointFeature(CSVItem csvItem) {
        Feature feature = new Feature();
        feature.layerName = csvItem.layerName;
        GnssInfo gnssInfo = new GnssInfo();
        gnssInfo.time = new Date(System.currentTimeMillis() - getTimeZoneOffset()).toString();
        gnssInfo.east = csvItem.X;
        gnssInfo.north = csvItem.Y;
        gnssInfo.height = csvItem.Z;
        feature.geometries.add(gnssInfo);
        for (int i = 0; i < csvItem.fieldList.size(); i++) {
            feature.attributes.add(csvItem.fieldList.get(i));
        }
        return feature;
    }

    private Feature getLineGonFeature(List<CSVItem> lineGonCsvItemList) {
        Feature feature = new Feature();
        // Layer name and attributes come from the first row only; each row adds one vertex in file
        // order, so a single-row group gives a one-point geometry.
        feature.layerName = lineGonCsvItemList.get(0).layerName;
        for (int i = 0; i < lineGonCsvItemList.size(); i++) {
            GnssInfo gnssInfo = new GnssInfo();
            // Each vertex is stamped with the current time shifted back by the raw time-zone
            // offset, formatted by Date.toString.
            gnssInfo.time = new Date(System.currentTimeMillis() - getTimeZoneOffset()).toString();
            gnssInfo.east = lineGonCsvItemList.get(i).X;
            gnssInfo.north = lineGonCsvItemList.get(i).Y;
            gnssInfo.height = lineGonCsvItemList.get(i).Z;
            feature.geometries.add(gnssInfo);

        }
        for (int i = 0; i < lineGonCsvItemList.get(0).fieldList.size(); i++) {
            feature.attributes.add(lineGonCsvItemList.get(0).fieldList.get(i));
        }
        return feature;
    }

    private int getTimeZoneOffset() {

        // Raw offset in milliseconds, ignoring daylight saving; for example, a UTC+8 default zone
        // gives 28800000, and the result stays 0 when there is no default zone.
        int offset = 0;

        if (null != TimeZone.getDefault()) {

            offset = TimeZone.getDefault().getRawOffset();

        }

        return offset;

    }

    /**
     * One browser row: IsFile true means a CSV file, and false means a directory.
     */
    public class FileItem {
        public String FileName = "";
        public boolean IsFile = false;
    }
}
