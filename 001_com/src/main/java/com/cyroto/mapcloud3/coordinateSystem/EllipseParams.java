/*
 * Holds a list of ellipsoid records that are read from and written to a comma-separated text file,
 * one record per line. Each line has six fields in this order: name, GeoSysID, DatumID, ellipseID,
 * primary axis and flatten value. The getters that take a position read from the same list that
 * LoadParamsFromFile fills. WriteParamsToFile writes the fields back in the same order, so a
 * written file can be loaded again. A GeoSysID of -1 marks a user-defined record, and setUsrDefine
 * and clearUserDefine only ever touch such records at the end of the list.
 */
package com.cyroto.mapcloud3.coordinateSystem;

import com.cyroto.mapcloud3.utils.StringConverter;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class EllipseParams implements IEllipseParams {

    /**
     * Public and mutable, so callers can change it directly. Every accessor that takes a position
     * expects 0 to size-1, and ArrayList throws IndexOutOfBoundsException for any other value.
     */
    public ArrayList<Ellipse> ellipses = new ArrayList<>();

    /**
     * A non-static inner class, so creating one needs an enclosing EllipseParams instance. A fresh
     * record has axis 0 and flatten 1.
     */
    public class Ellipse {
        public String ellipseName = "";
        public int GeoSysID = 0;
        public int DatumID = 0;
        public int ellipseID = 0;
        public double dPriAxis = 0;
        public double dFlatten = 1;
    }

    @Override
    public void LoadParamsFromFile(String filePathName) throws IOException {

        // Clearing first makes a load replace the list instead of appending to it. If the file
        // cannot be opened, the list is left empty and the IOException reaches the caller.
        ellipses.clear();
        try (BufferedReader bw = new BufferedReader(new FileReader(filePathName))) {

        String oneLineString = "";
        while (true) {
            oneLineString = bw.readLine();
            if (oneLineString == null)
                break;

            // Without a limit, split drops trailing empty fields. A line with fewer than six
            // fields, including an empty line (which splits to one element), throws
            // ArrayIndexOutOfBoundsException partway through the load.
            String[] ellipseStrings = oneLineString.split(",");

            Ellipse ellipse = new Ellipse();

            ellipse.ellipseName = ellipseStrings[0];
            ellipse.GeoSysID = StringConverter.getIntValue(ellipseStrings[1]);
            ellipse.DatumID = StringConverter.getIntValue(ellipseStrings[2]);
            ellipse.ellipseID = StringConverter.getIntValue(ellipseStrings[3]);
            ellipse.dPriAxis = StringConverter.getDoubleValue(ellipseStrings[4]);
            ellipse.dFlatten = StringConverter.getDoubleValue(ellipseStrings[5]);

            ellipses.add(ellipse);
        }
        }
    }

    @Override
    public int	ellipsesSize(){
        return ellipses.size();
    }

    @Override
    public String getEllipseName(int position){
        return ellipses.get(position).ellipseName;
    }

    @Override
    public double getLongAxis(int position){
        return ellipses.get(position).dPriAxis;
    }

    @Override
    public double getInverseFlatten(int position){
        return ellipses.get(position).dFlatten;
    }

    @Override
    public void addParam(Ellipse ellipse){
        ellipses.add(ellipse);
    }

    @Override
    public void clearUserDefine() {

        // Needs at least two entries. It removes only the last entry, and only when both of the
        // last two have GeoSysID -1. For example, a list ending in two user-defined records is
        // trimmed so that one remains.
        if (ellipses.get(ellipsesSize() - 2) != null && ellipses.get(ellipsesSize() - 2).GeoSysID == -1) {
            if (ellipses.get(ellipsesSize() - 1) != null && ellipses.get(ellipsesSize() - 1).GeoSysID == -1) {
                ellipses.remove(ellipsesSize() - 1);
            }
        }
    }

    @Override
    public void setUsrDefine(double dAxis, double dFlatten) {

        // Only the last entry can change, and only when it carries the -1 marker. Otherwise the
        // call does nothing.
        if (ellipses != null && !ellipses.isEmpty()) {
            Ellipse ellipse = ellipses.get(ellipsesSize() - 1);
            if (ellipse.GeoSysID == -1) {
                ellipse.dPriAxis = dAxis;
                ellipse.dFlatten = dFlatten;
            }
        }
    }

    public void WriteParamsToFile(String filePathName) {

        // Builds the whole file text in memory. Each record ends with CRLF and lists its fields in
        // the order LoadParamsFromFile reads them back.
        String xmlString = "";

        for (int i = 0; i < ellipses.size(); i++) {
            Ellipse ellipse = ellipses.get(i);
            xmlString += ellipse.ellipseName + ","
                    + ellipse.GeoSysID + ","
                    + ellipse.DatumID + ","
                    + ellipse.ellipseID + ","
                    + ellipse.dPriAxis + ","
                    + ellipse.dFlatten + "\r\n";

        }

        //创建文件输出流对象
        FileOutputStream outputStream;
        try {
            // Passing false truncates any existing file. The writer uses the platform default
            // charset. Exceptions are only printed, so the method returns normally even when the
            // write does not happen.
            outputStream = new FileOutputStream(filePathName,false);
            //把写入流对象outputStream封装成写入流对象OutputStreamWriter
            OutputStreamWriter outStreamWriter = new OutputStreamWriter(outputStream);
            outStreamWriter.write(xmlString);
            //关闭流
            outStreamWriter.close();
            outputStream.close();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a marker record: all three IDs are -1, the name is "UserDefine", the axis is 0 and
     * flatten is 1.
     */
    private Ellipse makeUserDefine() {
        Ellipse ellipse = new Ellipse();
        ellipse.ellipseName = "UserDefine";
        ellipse.dFlatten = 1;
        ellipse.dPriAxis = 0;
        ellipse.DatumID = -1;
        ellipse.ellipseID = -1;
        ellipse.GeoSysID = -1;

        return ellipse;
    }

    /**
     * Linear scan that returns the name of the first record with a matching GeoSysID, or an empty
     * string if none matches. Passing -1 returns the first user-defined record's name.
     */
    public String getGeoSysName(int geoSysID) {
        String string = "";

        for (int i = 0; i < ellipses.size(); i++) {
            if (ellipses.get(i).GeoSysID == geoSysID) {
                string = ellipses.get(i).ellipseName;
                break;
            }
        }

        return string;
    }
}
