/*
 * Lists the current workspace's point, line and polygon layers for selection and exports the
 * selected ones to a chosen folder as Shapefile, CSV or a single DXF drawing. Callers set the
 * selection, folder and format through the static setters before calling export, and
 * getProjectListFiles refreshes the shared data source that every export loop reads. Shapefile and
 * CSV exports hand each layer to the host or to ExportCsv. DXF export writes a style table, a
 * layer table and then each feature's geometry and label through dxflib, and then rewrites the
 * file as GBK. Progress and a final summary are posted on the EventBus, and all state lives in
 * static fields shared by every call.
 */
package com.cyroto.mapcloud3.exportplugin.shp.management;

import android.content.Context;

import com.cyroto.gis.IDataSource;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.gis.IGeometry;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gis.VectorFile;
import com.cyroto.gis.gdal.EnumConverter;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.exportplugin.shp.Event.ExportFilePathTipEvent;
import com.cyroto.mapcloud3.exportplugin.shp.Event.ExportResultEventArgs;
import com.cyroto.mapcloud3.exportplugin.shp.Event.ProgressEventArgs;
import com.cyroto.mapcloud3.exportplugin.shp.FileItem;
import com.cyroto.mapcloud3.exportplugin.shp.R;
import com.cyroto.mapcloud3.exportplugin.shp.csv.ExportCsv;
import com.cyroto.plugin.HostManager;
import com.bririvan.dxflibwrapper.DL_Attributes;
import com.bririvan.dxflibwrapper.DL_Codes;
import com.bririvan.dxflibwrapper.DL_Dxf;
import com.bririvan.dxflibwrapper.DL_LayerData;
import com.bririvan.dxflibwrapper.DL_PointData;
import com.bririvan.dxflibwrapper.DL_PolylineData;
import com.bririvan.dxflibwrapper.DL_StyleData;
import com.bririvan.dxflibwrapper.DL_TextData;
import com.bririvan.dxflibwrapper.DL_VertexData;
import com.bririvan.dxflibwrapper.DL_WriterA;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 导出管理类
 */

public class ExportManager {
    /**
     * Text style name shared by the style table entry and every text entity, so the labels resolve
     * to the style written in writeTables.
     */
    static final String textStyle = "Standard";
    /**
     * Base label height in drawing units; the style table always uses this value, while entity
     * text uses textHeight.
     */
    static final double textHeightOriginal = 2.5;
    /**
     * Names of layers exported in the current run; cleared at the start of each export and read by
     * setExportResult.
     */
    static List<String> exportSuccessful = new ArrayList<>();
    /**
     * Failed layers of the current run; empty layers are stored with the no-data string appended
     * to their name.
     */
    static List<String> exportFailed = new ArrayList<>();
    /**
     * Captured when the class loads; getProjectListFiles re-reads it so exports work on the
     * workspace that is current when the list is built.
     */
    static IDataSource projectDataSource = HostManager.getHost().getCurrentWorkSpace().getDataSource(0);
    /**
     * Names of the layers the user selected; every export loop matches layer names against this
     * list with contains.
     */
    static List<String> exportListFiles = new ArrayList<>();
    /**
     * Chooses the branch in export; only SHP, DXF and CSV lead to any output.
     */
    static VectorFile fileType = VectorFile.SHP;
    /**
     * Target folder; paths are built as exportPath + "/" + name + extension.
     */
    static String exportPath = "";
    /**
     * Label height for DXF entities, recomputed at the start of each DXF export from the
     * workspace's coordinate system.
     */
    static double textHeight = 0;

    /**
     * 获取项目文件列表
     */
    public static List<FileItem> getProjectListFiles() {
        // Refreshing here keeps later export calls on the same data source whose layers are shown
        // to the user.
        projectDataSource = HostManager.getHost().getCurrentWorkSpace().getDataSource(0);

        List<FileItem> projectListFiles = new ArrayList<>();
        projectListFiles.clear();
        // 获取所有的数据图层数据到当前对话框中
        for (int i = 0; i < projectDataSource.getLayerCount(); i++) {
            FileItem fileItem = new FileItem();
            fileItem.fileName = projectDataSource.getLayer(i).getName();
            // The backup layer is left out of the list; the name comparison ignores case.
            if ("DATABACKUP".compareToIgnoreCase(fileItem.fileName) == 0) {
                continue;
            }
            // Every layer is cast to ILayerVector. Layers of any other geometry type get a null
            // item and are dropped below, so only point, line and polygon layers can be selected.
            switch (((ILayerVector) projectDataSource.getLayer(i)).getGeoType()) {
                case POINT:
                    fileItem.fileIcon = R.mipmap.ic_point;
                    break;
                case LINE_STRING:
                    fileItem.fileIcon = R.mipmap.ic_line;
                    break;
                case POLYGON:
                    fileItem.fileIcon = R.mipmap.ic_polygon;
                    break;
                default:
                    fileItem = null;
                    break;
            }
            if (fileItem != null) {
                // Items always start unchecked, whatever was selected before.
                fileItem.checkState = false;
                projectListFiles.add(fileItem);
            }
        }
        return projectListFiles;
    }

    /**
     * 设置导出列表
     *
     */
    public static void setExportFileLists(List<String> fileSelectItem) {
        // The existing list is emptied and then replaced by the caller's list object, which
        // becomes the shared selection.
        exportListFiles.clear();
        exportListFiles = fileSelectItem;
    }

    /**
     * 设置导出路径
     *
     */
    public static void setExportFilePath(String currentFilePath) {
        exportPath = "";
        exportPath = currentFilePath;
    }

    /**
     * 设置导出文件类型
     *
     */
    public static void setExportType(String spinnerItem) {
        fileType = VectorFile.SHP;
        // The spinner text is mapped to a driver type; a name that maps to none of SHP, DXF or CSV
        // makes export write nothing.
        fileType = EnumConverter.driverTypeFromName(spinnerItem);
    }

    /**
     * 导出
     *
     */
    public static void export(Context context) throws IOException {
        // With no selection, nothing runs and no result event is posted.
        if (exportListFiles.isEmpty()) {
            return;
        }
        // 导出shape文件
        if (fileType == VectorFile.SHP) {
            exportByHost(context, ".shp");
        } else if (fileType == VectorFile.DXF) {
            exportByLib(context, ".dxf");
        } else if (fileType == VectorFile.CSV) {
            // The CSV branch follows the same per-layer loop as exportByHost but delegates each
            // layer to ExportCsv.exportCsv.
            exportSuccessful.clear();
            exportFailed.clear();
            int index = 0;
            for (int i = 0; i < projectDataSource.getLayerCount(); i++) {
                ILayerVector layer = (ILayerVector) projectDataSource.getLayer(i);
                if (!exportListFiles.contains(layer.getName())) {
                    continue;
                }
                if (layer.getFeatureCount() == 0) {
                    exportFailed.add(layer.getName() + context.getString(R.string.no_data));
                } else {
                    if (ExportCsv.exportCsv(layer, exportPath, context)) {
                        exportSuccessful.add(layer.getName());
                    } else {
                        exportFailed.add(layer.getName());
                    }
                }
                index++;
                EventBus.getDefault().post(new ProgressEventArgs(exportListFiles.size(), index, layer.getName()));
            }
            setExportResult();
        }
    }

    /**
     * Exports each selected layer through the host workspace to its own file named after the
     * layer, for example exportPath/Roads.shp. Each processed layer counts toward success or
     * failure and posts one progress event.
     */
    private static void exportByHost(Context context, String fileExtension) {
        exportSuccessful.clear();
        exportFailed.clear();
        int index = 0;
        for (int i = 0; i < projectDataSource.getLayerCount(); i++) {
            ILayerVector layer = (ILayerVector) projectDataSource.getLayer(i);
            if (!exportListFiles.contains(layer.getName())) {
                continue;
            }
            // Empty layers are not passed to the host; they are recorded as failed with the
            // no-data text.
            if (layer.getFeatureCount() == 0) {
                exportFailed.add(layer.getName() + context.getString(R.string.no_data));
            } else {
                if (HostManager.getHost().getCurrentWorkSpace().exportData(projectDataSource, layer, exportPath + "/" + layer.getName() + fileExtension)) {
                    exportSuccessful.add(layer.getName());
                } else {
                    exportFailed.add(layer.getName());
                }
            }
            // index counts only selected layers, so with three selected layers the progress events
            // carry 1, 2 and 3 out of 3.
            index++;
            EventBus.getDefault().post(new ProgressEventArgs(exportListFiles.size(), index, layer.getName()));
        }
        setExportResult();
    }

    /**
     * Builds the five-part summary: selected count, success count, failed count, and the two name
     * lists. Each name is prefixed with a newline and tab, so successes A and B give "\n\tA\n\tB".
     */
    private static void setExportResult() {
        String[] args = new String[5];
        args[0] = String.valueOf(exportListFiles.size());
        args[1] = String.valueOf(exportSuccessful.size());
        args[2] = String.valueOf(exportFailed.size());

        String successItems = "";
        for (int i = 0; i < exportSuccessful.size(); i++) {
            successItems += "\n\t" + exportSuccessful.get(i);
        }
        args[3] = successItems;

        String failedItems = "";
        for (int i = 0; i < exportFailed.size(); i++) {
            failedItems += "\n\t" + exportFailed.get(i);
        }
        args[4] = failedItems;
        EventBus.getDefault().post(new ExportResultEventArgs(args));
        // The tip about the output folder is posted only when at least one layer was exported.
        if (exportSuccessful.size() > 0)
            EventBus.getDefault().post(new ExportFilePathTipEvent());
    }

    /**
     * Rewrites a text file as GBK. It reads lines with the platform default charset, prints them
     * into filename + "tmp", deletes the source and renames the temp file back to the source name.
     * Line endings become those of println.
     */
    private static void transFileEncode(String filename) {
        try {
            File sourceFile = new File(filename);
            FileReader fr = new FileReader(sourceFile);
            BufferedReader br = new BufferedReader(fr);

            File tempFile = new File(filename + "tmp");
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(tempFile, true);
            // autoFlush is on and the encoding is GBK, so each printed line is encoded as GBK on
            // output.
            PrintStream ps = new PrintStream(fos, true, "GBK");
            String line;
            while ((line = br.readLine()) != null) {
                ps.println(line);
            }


            ps.close();
            fos.close();
            br.close();
            fr.close();

            // The source must be deleted before the rename so that the temp file can take its
            // name.
            sourceFile.delete();
            tempFile.renameTo(new File(filename));
        } catch (Exception e) {
            // Errors are only logged. The caller still posts the export result whether or not the
            // rewrite succeeded.
            L.printException(e);
        }
    }

    /**
     * Writes every selected non-empty layer into one DXF file. The order of sections is fixed: the
     * tables section holds the style and layers, then the entities section, then EOF. The native
     * writer is closed and released before the file is re-encoded.
     */
    private static void exportByLib(Context context, String fileExtension) {
        try {
            // 设置标注文字高度
            textHeight = textHeightOriginal;
            // The projection is read through reflection on a method named GetProjection. If the
            // call fails, the exception is logged and textHeight keeps the value 2.5 set just
            // above.
            Object coordinateSystem = HostManager.getHost().getCurrentWorkSpace().getCoordinateSystem();
            Method getProjection = coordinateSystem.getClass().getDeclaredMethod("GetProjection");
            Object projection = getProjection.invoke(coordinateSystem);
            // When the projection equals 43000, the height is divided by the constant below: 2.5 /
            // 111194.93 gives about 0.0000225.
            if (projection.equals(43000)) {
                // 当前坐标系是地理坐标系,需要把尺寸大小调整到与经纬度单位一致。
                textHeight = textHeightOriginal / (111194.92664455873d);
            }
        } catch (NoSuchMethodException e) {
            L.printException(e);
        } catch (InvocationTargetException e) {
            L.printException(e);
        } catch (IllegalAccessException e) {
            L.printException(e);
        }

        // The native dxflib library has to be loaded before any DL_ wrapper object is created.
        System.loadLibrary("dxflib");
        DL_Dxf dxfDrawer = new DL_Dxf();
        // All selected layers go into this one file, named after the project.
        String dxfFilePath = exportPath + "/" + HostManager.getHost().getProjectName() + fileExtension;
        // The file is opened in AC1012 format; dxfWriter receives all later section and entity
        // output.
        DL_WriterA dxfWriter = dxfDrawer.out(dxfFilePath, DL_Codes.version.AC1012);

        // The tables section is opened here and closed at the end of writeTables.
        dxfWriter.sectionTables();

        exportSuccessful.clear();
        exportFailed.clear();
        // Success and failure are decided in writeTables: a non-empty layer counts as exported
        // once its layer table entry is written.
        writeTables(context, dxfDrawer, dxfWriter);
        writeEntities(context, dxfDrawer, dxfWriter);

        dxfWriter.dxfEOF();
        dxfWriter.close();
        // delete releases the native writer and drawer; this comes after close so the file is
        // complete before transFileEncode reads it.
        dxfWriter.delete();
        dxfDrawer.delete();

        transFileEncode(dxfFilePath);
        setExportResult();
    }

    /**
     * Writes one geometry plus one text label per feature for each selected non-empty layer.
     * Progress events count features within the current layer, not layers.
     */
    private static void writeEntities(Context context, DL_Dxf dxfDrawer, DL_WriterA dxfWriter) {
        dxfWriter.sectionEntities();
        int index = 0;
        // 遍历所有的数据图层
        for (int i = 0; i < projectDataSource.getLayerCount(); i++) {
            ILayerVector layer = (ILayerVector) projectDataSource.getLayer(i);
            if (!exportListFiles.contains(layer.getName())) {// 不是导出文件列表中的对点线面图层,直接跳过
                continue;
            }
            // An empty layer was counted as failed by writeTables.
            if (layer.getFeatureCount() == 0) {
                continue;
            }
            // 设置当前图层的属性项
            DL_Attributes currentLayerAttr = new DL_Attributes(layer.getName(), 256, -1, "BYLAYER", 1.0d);
            IFeature currentFeature;
            // Reading is reset so that getNextFeature starts from the first feature of the layer.
            layer.resetReading();
            index = 0;
            while ((currentFeature = layer.getNextFeature()) != null) {
                // 获取字段信息的字符串数据
                String customTextOnMap = writeFieldDefine(layer, currentFeature);
                // 按照对应的几何类型进行数据写入
                writeGeometry(dxfDrawer, dxfWriter, layer, currentFeature, currentLayerAttr, customTextOnMap);
                // The event is posted before index is incremented, so a layer with three features
                // reports 0, 1 and 2.
                EventBus.getDefault().post(new ProgressEventArgs(layer.getFeatureCount(), index, "feature" + index));
                index++;
            }
            currentLayerAttr.delete();
        }
        dxfWriter.sectionEnd();
    }

    /**
     * Vertex coordinates come from the host, looked up by geometry type, layer name and feature
     * ID, not from the IGeometry itself. Geometry types other than point, line and polygon write
     * nothing.
     */
    private static void writeGeometry(DL_Dxf dxfDrawer, DL_WriterA dxfWriter, ILayerVector layer, IFeature currentFeature, DL_Attributes currentLayerAttr, String customTextOnMap) {
        IGeometry currentGeometry = currentFeature.getGeometry();
        List<GnssInfo> geoData = HostManager.getHost().getEntityPoints(currentGeometry.getGeometryType(), layer.getName(), currentFeature.getID());
        switch (currentGeometry.getGeometryType()) {
            case POINT:
                writePoint(dxfDrawer, dxfWriter, currentLayerAttr, customTextOnMap, geoData);
                break;
            case LINE_STRING:
                writeLine(dxfDrawer, dxfWriter, currentLayerAttr, customTextOnMap, geoData);
                break;
            case POLYGON:
                writePolygon(dxfDrawer, dxfWriter, currentLayerAttr, customTextOnMap, geoData);
                break;
        }
    }

    /**
     * Returns the feature's label text from the field that the host theme names for this layer.
     * REAL values use String.valueOf, so 3 becomes "3.0".
     */
    private static String writeFieldDefine(ILayerVector layer, IFeature currentFeature) {
        // 获取当前图层的要素文字标注的字段
        String fieldName = HostManager.getHost().getLayerThemeText(layer.getName());
        // 获取要素的文字标注字段的信息
        IFieldDefn fieldInfo = layer.getField(fieldName);
        String customTextOnMap = "";
        if (fieldInfo != null) {
            switch (fieldInfo.getFieldType()) {
                case STRING:
                    customTextOnMap = currentFeature.getFieldAsString(fieldName);
                    break;
                case REAL:
                    customTextOnMap = String.valueOf(currentFeature.getFieldAsDouble(fieldName));
                    break;
                case INTEGER:
                    // Other field types, and a label field missing from the layer, give an empty
                    // label.
                    int intValue = currentFeature.getFieldAsInteger(fieldName);
                    customTextOnMap = String.valueOf(intValue);
                    break;
                case BOOLEAN:
                    // Boolean values are written as "1" or "0".
                    boolean fldValue = currentFeature.getFieldAsBool(fieldName);
                    customTextOnMap = fldValue ? "1" : "0";
                    break;
            }
        }
        return customTextOnMap;
    }

    /**
     * Writes a closed polyline and places its label near the mean of the vertices.
     */
    private static void writePolygon(DL_Dxf dxfDrawer, DL_WriterA dxfWriter, DL_Attributes currentLayerAttr, String customTextOnMap, List<GnssInfo> geoData) {
        // 写入多段线头
        DL_PolylineData pLineData = new DL_PolylineData(geoData.size(), 0, 0, 1);
        dxfDrawer.writePolyline(dxfWriter, pLineData, currentLayerAttr);
        pLineData.delete();
        for (GnssInfo g : geoData) {
            // 写入多段线节点
            DL_VertexData dlVertexData = new DL_VertexData(g.east, g.north, g.height, 0.0);
            dxfDrawer.writeVertex(dxfWriter, dlVertexData);
            dlVertexData.delete();
        }
        // 写入多段线尾
        dxfDrawer.writePolylineEnd(dxfWriter);
        // 获取多边形的标注点（计算出中心点作为标注点位置）
        GnssInfo point = getPolygonTextPoint(geoData);
        // 写入标注文字
        DL_TextData dlTextData = new DL_TextData(point.east + textHeight * 0.5, point.north + textHeight * 0.5, 0.0,
                point.east + textHeight * 0.5, point.north + textHeight * 0.5, 0.0, textHeight,
                1.0, 0, 0, 1, customTextOnMap, textStyle, 0.0);
        dxfDrawer.writeText(dxfWriter, dlTextData, currentLayerAttr);
        dlTextData.delete();
    }

    /**
     * Same as writePolygon but open, and the label is anchored at the middle vertex or at the
     * midpoint of the two middle vertices.
     */
    private static void writeLine(DL_Dxf dxfDrawer, DL_WriterA dxfWriter, DL_Attributes currentLayerAttr, String customTextOnMap, List<GnssInfo> geoData) {
        // 写入多段线头
        DL_PolylineData pLineData = new DL_PolylineData(geoData.size(), 0, 0, 0);
        dxfDrawer.writePolyline(dxfWriter, pLineData, currentLayerAttr);
        pLineData.delete();
        for (GnssInfo g : geoData) {
            // 写入多段线节点
            DL_VertexData dlVertexData = new DL_VertexData(g.east, g.north, g.height, 0.0);
            dxfDrawer.writeVertex(dxfWriter, dlVertexData);
            dlVertexData.delete();
        }
        // 写入多段线尾
        dxfDrawer.writePolylineEnd(dxfWriter);
        // 获取要素的标注点（线要素的中心点作为标注点位置）
        GnssInfo point = getLineTextPoint(geoData);
        // 写入标注文字
        DL_TextData dlTextData = new DL_TextData(point.east + textHeight * 0.5, point.north + textHeight * 0.5, 0.0,
                point.east + textHeight * 0.5, point.north + textHeight * 0.5, 0.0, textHeight,
                1.0, 0, 0, 1, customTextOnMap, textStyle, 0.0);
        dxfDrawer.writeText(dxfWriter, dlTextData, currentLayerAttr);
        dlTextData.delete();
    }

    /**
     * Expects geoData to hold at least one point and uses only the first; get(0) throws on an
     * empty list.
     */
    private static void writePoint(DL_Dxf dxfDrawer, DL_WriterA dxfWriter, DL_Attributes currentLayerAttr, String customTextOnMap, List<GnssInfo> geoData) {
        // 写入点要素
        GnssInfo point = geoData.get(0);
        DL_PointData pointData = new DL_PointData(point.east, point.north, point.height);
        dxfDrawer.writePoint(dxfWriter, pointData, currentLayerAttr);
        pointData.delete();
        // 写入标注文字
        DL_TextData dlTextData = new DL_TextData(point.east + textHeight * 0.5, point.north + textHeight * 0.5, 0.0,
                point.east + textHeight * 0.5, point.north + textHeight * 0.5, 0.0, textHeight,
                1.0, 0, 0, 1, customTextOnMap, textStyle, 0.0);
        dxfDrawer.writeText(dxfWriter, dlTextData, currentLayerAttr);
        dlTextData.delete();
    }

    /**
     * Writes one text style, then one layer table entry per selected non-empty layer with the host
     * theme's color and width. It also records each layer's export result and posts progress per
     * layer.
     */
    private static void writeTables(Context context, DL_Dxf dxfDrawer, DL_WriterA dxfWriter) {
        // Exactly one style entry follows, so the table is declared with a count of 1.
        dxfWriter.tableStyle(1);
        DL_StyleData dlStyleData = new DL_StyleData(textStyle, 0, 0.0, 1.0, 0.0, 0, textHeightOriginal, "Times New Roman", "");
        dxfDrawer.writeStyle(dxfWriter, dlStyleData);
        dxfWriter.tableEnd();

        // The declared layer count is the total number of layers in the data source, not the
        // number selected.
        dxfWriter.tableLayers(projectDataSource.getLayerCount());
        int index = 0;
        // 遍历所有的数据图层
        for (int i = 0; i < projectDataSource.getLayerCount(); i++) {
            ILayerVector layer = (ILayerVector) projectDataSource.getLayer(i);
            if (!exportListFiles.contains(layer.getName())) {
                continue;
            }
            if (layer.getFeatureCount() == 0) {
                exportFailed.add(layer.getName() + context.getString(R.string.no_data));
            } else {
                // 导出当前图层
                DL_LayerData layerData = new DL_LayerData(layer.getName(), 0);
                DL_Attributes layerAttr = new DL_Attributes();
                layerAttr.setLayer(layer.getName());
                layerAttr.setColor(HostManager.getHost().getLayerThemeColor(layer.getName()));
                layerAttr.setWidth(HostManager.getHost().getLayerThemeWidth(layer.getName()));
                dxfDrawer.writeLayer(dxfWriter, layerData, layerAttr);
                layerData.delete();
                layerAttr.delete();
                exportSuccessful.add(layer.getName());
            }
            index++;
            EventBus.getDefault().post(new ProgressEventArgs(exportListFiles.size(), index, layer.getName()));
        }
        // The first tableEnd closes the layer table and sectionEnd closes the tables section
        // opened in exportByLib.
        dxfWriter.tableEnd();
        dxfWriter.sectionEnd();
    }

    /**
     * Returns the average of the vertex east and north values with a height of 0; for (0,0),
     * (4,0), (4,2) and (0,2) it gives (2,1). A null or empty list gives a fresh GnssInfo.
     */
    private static GnssInfo getPolygonTextPoint(List<GnssInfo> geoData) {
        GnssInfo point = new GnssInfo();
        if (geoData == null || geoData.isEmpty()) {
            return point;
        }
        double fE = 0;
        double fN = 0;
        double fH = 0;
        for (GnssInfo info : geoData) {
            fE += info.east;
            fN += info.north;
        }
        fE /= geoData.size();
        fN /= geoData.size();

        point.north = fN;
        point.east = fE;
        point.height = fH;
        point.course = 0;
        return point;
    }

    /**
     * Picks the label anchor for a line. With an even count it averages the two middle vertices:
     * for 4 points it uses indexes 1 and 2. With an odd count it uses the middle vertex: for 5
     * points, index 2.
     */
    private static GnssInfo getLineTextPoint(List<GnssInfo> geoData) {
        GnssInfo point = new GnssInfo();
        if (geoData == null || geoData.isEmpty()) {
            return point;
        }
        // 获取第一个点的值
        point = geoData.get(0);
        point.course = 0;
        point.height = 0;

        // 计算标注点
        int pointCount = geoData.size();
        // A single-point line keeps the first vertex as its anchor.
        if (pointCount > 1) {
            GnssInfo pt0 = geoData.get((pointCount / 2) - 1);
            GnssInfo pt1 = geoData.get(pointCount / 2);
            if (pointCount % 2 == 0) {
                double fE = 0;
                double fN = 0;
                fE += pt0.east;
                fE += pt1.east;
                fN += pt0.north;
                fN += pt1.north;
                fE /= 2;
                fN /= 2;
                point.east = fE;
                point.north = fN;
            } else {
                point = pt1;
            }
        }

        return point;
    }

}
