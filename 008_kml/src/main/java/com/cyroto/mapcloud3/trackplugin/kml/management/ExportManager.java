/*
 * Exports the host's recorded tracks to KML, GPX or KMZ files in the host's track folder, and
 * reports per-item progress and a final summary over EventBus. One shared instance keeps the
 * chosen track names and format, which setExportFileLists and setExportType set before exportTrack
 * runs. exportTrack sends each name to the helper for the chosen format. Each helper returns the
 * written path, or an empty string when there are no points or the write fails. The outcome is
 * sorted into the success and failure lists, which become the ExportResultEventArgs posted at the
 * end.
 */
package com.cyroto.mapcloud3.trackplugin.kml.management;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.trackplugin.kml.FileItem;
import com.cyroto.mapcloud3.trackplugin.kml.R;
import com.cyroto.mapcloud3.trackplugin.kml.events.ExportFilePathTipEvent;
import com.cyroto.mapcloud3.trackplugin.kml.events.ExportResultEventArgs;
import com.cyroto.mapcloud3.trackplugin.kml.events.ProgressEventArgs;
import com.cyroto.mapcloud3.trackplugin.kml.gpx.GPXWriter;
import com.cyroto.mapcloud3.trackplugin.kml.gpx.modal.GPX;
import com.cyroto.mapcloud3.trackplugin.kml.gpx.modal.Track;
import com.cyroto.mapcloud3.trackplugin.kml.gpx.modal.TrackSegment;
import com.cyroto.mapcloud3.trackplugin.kml.gpx.modal.WayPoint;
import com.cyroto.mapcloud3.trackplugin.kml.gpx.type.Fix;
import com.cyroto.mapcloud3.trackplugin.kml.utils.GoogleKML;
import com.cyroto.mapcloud3.trackplugin.kml.utils.ZipUtils;
import com.cyroto.plugin.HostManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

public class ExportManager {

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first call to getInstance.
     */
    private static class ExportManagerHolder {
        private static final ExportManager INSTANCE = new ExportManager();
    }

    private ExportManager() {
    }

    public static ExportManager getInstance() {
        return ExportManagerHolder.INSTANCE;
    }

    String savePath;
    /**
     * Must equal "KML", "GPX" or "KMZ" exactly, case included. Any other value exports nothing,
     * but the result event is still posted, with the full total and zero successes and failures.
     */
    String exportType = "KML";//kml,gpx,kmz

    /**
     * setExportFileLists replaces this with the caller's list object rather than a copy.
     */
    List<String> exportListFiles = new ArrayList<>();
    List<String> exportSuccessful = new ArrayList<>();//导出成功列表
    List<String> exportFailed = new ArrayList<>();//导出失败列表

    /**
     * 获取轨迹文件列表
     */
    public List<FileItem> getTrackListFiles() {
        // 列出所有轨迹文件
        List<FileItem> list = new ArrayList<>();
        try {
            // If the host call throws, the error is logged and whatever items were built so far
            // are returned, which is an empty list when the call itself fails.
            List<String> trackFiles = HostManager.getHost().getAllTrackNames();
            if (trackFiles != null) {
                for (int i = 0; i < trackFiles.size(); i++) {
                    FileItem fi = new FileItem();
                    fi.fileIcon = R.mipmap.ic_tracks;
                    fi.fileName = trackFiles.get(i);
                    // Every track starts unchecked, so selection starts from nothing.
                    fi.checkState = false;
                    list.add(fi);
                }
            }


        } catch (Exception e) {
            L.printException(e);
        }
        return list;
    }

    /**
     * 设置要导出的轨迹文件列表
     */
    public void setExportFileLists(List<String> fileLists) {
        exportListFiles = fileLists;
    }

    /**
     * 设置要导出的轨迹文件类型
     */
    public void setExportType(String exportType) {
        this.exportType = exportType;
    }

    /**
     * 导出轨迹文件操作
     */
    public void exportTrack(Context ctx) {
        // 当前文件保存位置
        savePath = HostManager.getHost().getTrackFilePath();
        // 导出列表置空
        exportSuccessful.clear();
        exportFailed.clear();

        switch (exportType) {
            case "KML":
                for (int i = 0; i < exportListFiles.size(); i++) {
                    try {
                        String path = exportTrack2KML(exportListFiles.get(i), savePath);
                        // An empty path covers both "no points" and a failed write, and both are
                        // recorded as failed with the no_data text added to the name.
                        if (path.isEmpty()) {
                            exportFailed.add(exportListFiles.get(i) + ctx.getString(R.string.no_data));
                        } else {
                            exportSuccessful.add(exportListFiles.get(i));
                        }

                        // Progress is posted after each item, so the third of five tracks posts
                        // (5, 3, name). An exception in this try skips both the result entry and
                        // the progress post for that item.
                        EventBus.getDefault().post(new ProgressEventArgs(exportListFiles.size(), i + 1, exportListFiles.get(i)));// 返回进度
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "GPX":
                for (int i = 0; i < exportListFiles.size(); i++) {
                    try {
                        String path = export2Gpx(exportListFiles.get(i), savePath);
                        if (path.isEmpty()) {
                            exportFailed.add(exportListFiles.get(i) + ctx.getString(R.string.no_data));
                        } else {
                            exportSuccessful.add(exportListFiles.get(i));
                        }

                        EventBus.getDefault().post(new ProgressEventArgs(exportListFiles.size(), i + 1, exportListFiles.get(i)));// 返回进度
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "KMZ":
                // KMZ export first writes each KML into a temporary subfolder of savePath, then
                // zips it into savePath.
                String path_temp = savePath + "/crash";// 临时存放kml的kmz文件夹

                // 创建保存的临时文件夹
                File file = new File(path_temp);
                if (!file.exists()) {
                    file.mkdirs();
                }

                for (int i = 0; i < exportListFiles.size(); i++) {
                    try {
                        // Failures are recorded here just as in the KML case; the zip step below
                        // runs only if a KML file was actually written.
                        String path = exportTrack2KML(exportListFiles.get(i), path_temp);

                        if (path.isEmpty()) {
                            exportFailed.add(exportListFiles.get(i) + ctx.getString(R.string.no_data));
                        } else {
                            exportSuccessful.add(exportListFiles.get(i));
                        }

                        // 压缩文件
                        File resfile = new File(path);
                        if (resfile.exists()) {
                            Collection<File> resFileList = new ArrayList<>();
                            resFileList.add(resfile);
                            // For a track named walk, this produces savePath/walk.kmz holding
                            // walk.kml.
                            File tarfile = new File(savePath + "/" + exportListFiles.get(i) + ".kmz");// 目标文件

                            ZipUtils.zipFiles(resFileList, tarfile);
                            // The temporary KML is deleted once it has been zipped, so only the
                            // .kmz is left in savePath.
                            resfile.delete();// 删除临时文件

                            // In KMZ mode, progress is posted only for items whose KML was written
                            // and zipped.
                            EventBus.getDefault().post(new ProgressEventArgs(exportListFiles.size(), i + 1, exportListFiles.get(i)));// 返回进度
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 删除临时存放kml文件的文件夹
                try {
                    // Removes any files left in the temporary folder before deleting the folder
                    // itself, because File.delete only removes an empty directory. Any error here
                    // is printed and ignored.
                    File[] tempFiles = file.listFiles();
                    for (int i = 0; i < tempFiles.length; i++) {
                        tempFiles[i].delete();
                    }
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        // 导出结果
        String[] results = new String[5];
        results[0] = String.valueOf(exportListFiles.size());
        results[1] = String.valueOf(exportSuccessful.size());
        results[2] = String.valueOf(exportFailed.size());
        String successItems = "";
        for (int i = 0; i < exportSuccessful.size(); i++) {
            // Each name gets a newline and tab in front, so the list shows as indented lines; for
            // example, [a, b] becomes "\n\ta\n\tb".
            successItems += "\n\t" + exportSuccessful.get(i);
        }
        results[3] = successItems;
        String failedItems = "";
        for (int i = 0; i < exportFailed.size(); i++) {
            failedItems += "\n\t" + exportFailed.get(i);
        }
        results[4] = failedItems;

        // 返回信息
        if (exportSuccessful.size() > 0) {
            EventBus.getDefault().post(new ExportFilePathTipEvent());
        }
        // 显示导出结果信息
        EventBus.getDefault().post(new ExportResultEventArgs(ctx, results));
    }

    /**
     * 导出轨迹文件为kml
     *
     * @return 文件路径，如果为空字符串，为导出失败
     */
    private String exportTrack2KML(String fileName, String savePath) {
        // The track name becomes the file name, so track walk saved to savePath gives
        // savePath/walk.kml.
        String filePath = savePath + "/" + fileName + ".kml";

        try {
            GoogleKML googleKML = new GoogleKML(fileName);

            //设置kml文件的数据
            List<GnssInfo> gnssList = HostManager.getHost().getTrackPoints(fileName);

            ArrayList<GoogleKML.POINT> aPoints = new ArrayList<>();
            for (int i = 0; i < gnssList.size(); i++) {
                // POINT is an inner class of GoogleKML, so each point must be created through this
                // googleKML instance.
                GoogleKML.POINT p = googleKML.new POINT();
                p.x = gnssList.get(i).longitude;
                p.y = gnssList.get(i).latitude;
                p.z = gnssList.get(i).altitude;

                aPoints.add(p);
            }

            googleKML.beginFolder("Track", false);

            // Two or more points give a line placemark, exactly one gives a single point
            // placemark, and none gives an empty result with no file saved.
            if (aPoints.size() > 1) {
                googleKML.addLineStyle(fileName, "ff0000ff", 2);
                googleKML.addPlacemarkLine(aPoints, "Track", fileName, "");

            } else if (aPoints.size() == 1) {
                googleKML.addIconStyle(fileName, "", "ff0000ff", 1.);
                googleKML.addPlacemarkPoint(aPoints.get(0), "P1", fileName, "");
            } else {
                // 无有效轨迹点
                return "";
            }

            googleKML.endFolder();

            googleKML.Save(filePath);

        } catch (Exception e) {
            L.printException(e);
            // Any exception while building or saving is logged and reported as an empty path,
            // which counts as a failure.
            return "";
        }
        return filePath;
    }

    /**
     * 导出轨迹文件为gpx
     */
    private String export2Gpx(String fileName, String saveTrackFilePath) {
        String filePath = "";
        try {
            filePath = saveTrackFilePath + "/" + fileName + ".gpx";
            // Only the four checked exceptions caught below become an empty result. Unchecked
            // exceptions go up to exportTrack's per-item catch, which skips that item's result
            // entry and its progress post.
            List<GnssInfo> gnssList = HostManager.getHost().getTrackPoints(fileName);
            // 导出轨迹点
            GPX gpx = new GPX();
            // More than one point is written as a track and a single point as a waypoint.
            if (gnssList.size() > 1) {
                // Track
                Track track = gnssInfoList2Track(gnssList);
                gpx.addTrack(track);
            } else if (gnssList.size() == 1) {
                // WayPoint
                WayPoint way = gnssInfo2WayPoint(gnssList.get(0));
                gpx.addWaypoint(way);
            } else {
                // 无有效轨迹点
                return "";
            }

            GPXWriter writer = new GPXWriter();
            FileOutputStream outputStream = new FileOutputStream(filePath);
            try {
                writer.writeGPX(gpx, outputStream);
            } finally {
                outputStream.close();
            }

        } catch (FileNotFoundException e) {
            L.printException(e);
            return "";
        } catch (ParserConfigurationException e) {
            L.printException(e);
            return "";
        } catch (IOException e) {
            L.printException(e);
            return "";
        } catch (TransformerException e) {
            L.printException(e);
            return "";
        }

        return filePath;
    }

    /**
     * Points with zero longitude or latitude are dropped, and a track is returned only if at least
     * two points remain; otherwise the result is null. For example, three points of which two are
     * at (0,0) leave one point and return null.
     */
    private Track gnssInfoList2Track(List<GnssInfo> gnssList) {
        // 轨迹
        TrackSegment segment = new TrackSegment();
        for (GnssInfo gnss : gnssList) {
            if (gnss.longitude != 0 && gnss.latitude != 0) {
                segment.addWaypoint(gnssInfo2WayPoint(gnss));
            }
        }

        Track track = null;
        if (segment.getWayPoints().size() > 1) {
            track = new Track();
            track.addTrackSegment(segment);
        }

        return track;
    }

    private WayPoint gnssInfo2WayPoint(GnssInfo gnss) {
        // The WayPoint constructor takes latitude first, then longitude.
        WayPoint way = new WayPoint(gnss.latitude, gnss.longitude);
        way.setElevation(gnss.altitude);
        way.setHdop(gnss.hDop);
        way.setPdop(gnss.pDop);
        way.setVdop(gnss.vDop);
        way.setFix(gnssFix(gnss));
        try {
            // time is parsed as milliseconds since the epoch; if it is null or not a number, the
            // waypoint is left without a time and no error is raised.
            way.setTime(new Date(Long.parseLong(gnss.time)));
        } catch (Exception e) {
        }
        way.setSat(gnss.staUseCount);
        return way;
    }

    private Fix gnssFix(GnssInfo gnss) {
        Fix fix;
        // posType 4 maps to THREE_D, 5 through 11 map to DGPS, and any other value maps to NONE;
        // for example, 7 gives DGPS.
        switch (gnss.posType) {
            case 4:
                fix = Fix.THREE_D;
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                fix = Fix.DGPS;
                break;
            default:
                fix = Fix.NONE;
                break;
        }
        return fix;
    }
}
