/*
 * Keeps an in-memory list of projections, each holding a name, an ID and a flag, and saves or
 * loads it as a comma-separated text file with one projection per line. Loading appends to the
 * list without clearing it or checking IDs, so loading twice duplicates entries. addProjection
 * skips IDs already present. getProjectionName looks an entry up by ID.
 */
package com.cyroto.mapcloud3.coordinateSystem.impl;

import com.cyroto.mapcloud3.utils.StringConverter;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class MapProjectionType {
    public ArrayList<MapProject> MapProjects;

    public MapProjectionType() {
        MapProjects = new ArrayList<MapProject>();
    }

    /**
     * Each line is split on commas and must have at least three fields. An empty or shorter line
     * throws ArrayIndexOutOfBoundsException, which reaches the caller after the reader is closed;
     * entries added before that line stay in the list.
     */
    public void LoadParamsFromFile(String fullPathname) throws IOException {

        BufferedReader bufReader;
        String fileStr;
        String[] strArray;
        MapProject mapProject;

        bufReader = new BufferedReader(new FileReader(fullPathname));

        try {
        for (; ; ) {
            fileStr = bufReader.readLine();
            if (fileStr == null) {
                break;
            }
            strArray = fileStr.split(",");

            mapProject = new MapProject();
            mapProject.ProjectionName = strArray[0];

            mapProject.ProjectionID = StringConverter.getIntValue(strArray[1]);

            mapProject.nParamsFlag = StringConverter.getIntValue(strArray[2]);

            MapProjects.add(mapProject);
        }
        } finally {
            bufReader.close();
        }

        return;
    }


    //将投影类型保存
    public void WriteParamsToFile(String fullPathname) throws IOException {
        // The whole file is built in memory, one name,ID,flag line per entry ending in CRLF,
        // matching what LoadParamsFromFile splits. For example, the entry ("Name", 3, 1) becomes
        // "Name,3,1\r\n".
        String xml = "";

        MapProject mapProjeciton;
        for (int i = 0; i < MapProjects.size(); i++) {
            mapProjeciton = MapProjects.get(i);
            xml += mapProjeciton.ProjectionName + ","
                    + mapProjeciton.ProjectionID + ","
                    + mapProjeciton.nParamsFlag + "\r\n";

        }
        try {
            // Opening with append set to false overwrites the file. Open and write errors are
            // caught and printed here, so they never reach the caller.
            FileOutputStream fos = new FileOutputStream(fullPathname, false);
            OutputStreamWriter osw = new OutputStreamWriter(fos);
            try {
                osw.write(xml);
            } finally {
                osw.close();
                fos.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return;
    }

    /**
     * The first entry with a matching ID blocks the add without any signal, even when the name
     * differs.
     */
    public void addProjection(MapProject mapProject) {
        for (MapProject geodet : MapProjects) {
            if (geodet.ProjectionID == mapProject.ProjectionID) {
                return;
            }
        }
        MapProjects.add(mapProject);
    }

    /**
     * Scans every entry, so with duplicate IDs the last match wins. Returns an empty string when
     * nothing matches.
     */
    public String getProjectionName(int ProjectionID) {
        String proname = "";
        for (int i = 0; i < MapProjects.size(); i++) {
            if (MapProjects.get(i).ProjectionID == ProjectionID) {
                proname = MapProjects.get(i).ProjectionName;
            }

        }
        return proname;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing MapProjectionType.
     */
    public class MapProject {
        public String ProjectionName;
        public int ProjectionID; // index
        public int nParamsFlag;

        public MapProject() {
            ProjectionName = "";
            ProjectionID = 0;
            nParamsFlag = 0;
        }
    }

}
