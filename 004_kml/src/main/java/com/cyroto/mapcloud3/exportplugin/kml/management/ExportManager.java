/*
 * Lists the vector layers of the current workspace's first data source and exports the selected
 * ones to KML, reporting progress and results over the default EventBus. All state is static and
 * shared: getProjectListFiles refreshes the data source and builds the pick list, and the setters
 * store the chosen layer names, target path and format. export then walks every layer, exports
 * those whose names were chosen, posts one progress event per processed layer, and finally posts a
 * summary. export relies on the setters having run first, since it reads only this stored state.
 */
package com.cyroto.mapcloud3.exportplugin.kml.management;

import android.content.Context;

import com.cyroto.gis.IDataSource;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gis.VectorFile;
import com.cyroto.gis.gdal.EnumConverter;
import com.cyroto.mapcloud3.exportplugin.kml.Event.ExportFilePathTipEvent;
import com.cyroto.mapcloud3.exportplugin.kml.Event.ExportResultEventArgs;
import com.cyroto.mapcloud3.exportplugin.kml.Event.ProgressEventArgs;
import com.cyroto.mapcloud3.exportplugin.kml.FileItem;
import com.cyroto.mapcloud3.exportplugin.kml.R;
import com.cyroto.mapcloud3.exportplugin.kml.kml.ExportKml;
import com.cyroto.plugin.HostManager;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ExportManager {

    /**
     * Outcomes of the most recent export run, keyed by layer name; cleared only when export gets
     * past its two early returns.
     */
    static List<String> exportSuccessful = new ArrayList<>();
    static List<String> exportFailed = new ArrayList<>();

    /**
     * Captured when the class is first loaded; export uses whichever data source was fetched last,
     * so getProjectListFiles must run to pick up workspace changes.
     */
    static IDataSource projectDataSource = HostManager.getHost().getCurrentWorkSpace().getDataSource(0);
    static List<String> exportListFiles = new ArrayList<>();
    /**
     * Only KML lets export proceed; any other value makes it return without doing anything.
     */
    static VectorFile fileType = VectorFile.KML;
    /**
     * Passed unchanged to ExportKml.exportKml for every layer, so it stays empty until
     * setExportFilePath is called.
     */
    static String exportPath = "";

    /**
     * 获取工程下的所有图层列表
     */
    public static List<FileItem> getProjectListFiles() {
        // 重新获取工程更新
        projectDataSource = HostManager.getHost().getCurrentWorkSpace().getDataSource(0);
        List<FileItem> projectListFiles = new ArrayList<>();

        projectListFiles.clear();

        for (int i = 0; i < projectDataSource.getLayerCount(); i++) {
            FileItem fileItem = new FileItem();
            fileItem.fileName = projectDataSource.getLayer(i).getName();
            // 去掉图层中的“DATABACKUP”
            if (0 == "DATABACKUP".compareToIgnoreCase(fileItem.fileName)) {
                continue;
            }

            // 根据要素类型区分图标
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
                    break;
            }

            // 填充图层列表默认状态为未选中
            fileItem.checkState = false;
            projectListFiles.add(fileItem);
        }
        return projectListFiles;
    }

    /**
     * 设置导出文件列表
     *
     * @param fileSelectItem 已选中文件列表
     */
    public static void setExportFileLists(List<String> fileSelectItem) {

        // 每次显示添加到新的列表中时，先清除
        exportListFiles.clear();
        // The caller's list is copied, not kept by reference.
        exportListFiles.addAll(fileSelectItem);
    }

    public static void setExportFilePath(String exportPath) {
        ExportManager.exportPath = exportPath;
    }

    public static void setExportType(String exportType) {
        fileType = VectorFile.KML;
        // The looked-up driver replaces the KML default, so a name that does not map to KML makes
        // export stop early.
        fileType = EnumConverter.driverTypeFromName(exportType);
    }

    /**
     * Layers are matched by name, so a selected name with no matching layer counts toward the
     * total but is never processed or reported.
     */
    public static void export(Context context) throws IOException {
        // 导出列表为空，不继续执行
        if (exportListFiles.isEmpty()) {
            return;
        }
        // 导出格式为非KML，不继续执行
        if (fileType != VectorFile.KML) {
            return;
        }

        exportSuccessful.clear();
        exportFailed.clear();

        int exportProgress = 0;
        for (int i = 0; i < projectDataSource.getLayerCount(); i++) {
            // 获取选中图层信息
            ILayerVector exportLayer = (ILayerVector) projectDataSource.getLayer(i);
            if (!exportListFiles.contains(exportLayer.getName())) {
                continue;
            }

            // An empty layer is recorded as failed, with the no_data text appended to its name,
            // and the exporter is not called for it.
            if (exportLayer.getFeatureCount() == 0) {
                exportFailed.add(exportLayer.getName() + context.getString(R.string.no_data));
            } else {
                if (ExportKml.exportKml(context, exportLayer, exportPath)) {
                    exportSuccessful.add(exportLayer.getName());
                } else {
                    exportFailed.add(exportLayer.getName());
                }
            }
            exportProgress++;
            // The total is the selection size and the current count is the layers handled so far;
            // with 3 selected, the second matched layer posts (3, 2, name).
            EventBus.getDefault().post(new ProgressEventArgs(exportListFiles.size(), exportProgress, exportLayer.getName()));
        }
        // 导出完成后才设置状态
        setExportResult(context);
    }

    /**
     * Packs the run into five strings in a fixed order: selected count, success count, failure
     * count, then the success and failure names, each prefixed by a newline and tab, e.g. A and B
     * give "\n\tA\n\tB".
     */
    private static void setExportResult(Context context) {
        String[] result = new String[5];
        // 总共选中文件数
        result[0] = String.valueOf(exportListFiles.size());
        // 成功导出文件数
        result[1] = String.valueOf(exportSuccessful.size());
        // 导出失败文件数
        result[2] = String.valueOf(exportFailed.size());
        // 导出成功文件名列表
        String successfulList = "";
        for (int i = 0; i < exportSuccessful.size(); i++) {
            successfulList += "\n\t" + exportSuccessful.get(i);
        }
        result[3] = successfulList;
        // 导出失败文件名列表
        String failedList = "";
        for (int i = 0; i < exportFailed.size(); i++) {
            failedList += "\n\t" + exportFailed.get(i);
        }
        result[4] = failedList;
        // 导出完成后才可以设置
        EventBus.getDefault().post(new ExportResultEventArgs(result));
        // The path tip is posted only when at least one layer was exported.
        if (exportSuccessful.size() > 0) {
            EventBus.getDefault().post(new ExportFilePathTipEvent());
        }
    }
}
