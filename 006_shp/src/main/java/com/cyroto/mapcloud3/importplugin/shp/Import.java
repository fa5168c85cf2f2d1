/*
 * Copies vector data from a source data source into a target one through the host, and reports
 * progress on the default EventBus. ImportDataSource checks both sources and dispatches by type.
 * Shapefiles go to importShp, which creates one target layer per vector layer and fills it through
 * ImportLayer. DXF goes to importDxf, which splits the first layer's features into point, line and
 * polygon layers. Each target layer gets the source fields and media columns before any feature is
 * cloned, and renameLayer picks layer names not yet used in the target.
 */
package com.cyroto.mapcloud3.importplugin.shp;

import android.content.res.Resources;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.HError;
import com.cyroto.gis.IDataSource;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.IFeatureDefn;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.mapcloud3.importplugin.shp.PostEvent.ProgressEventArgs;
import com.cyroto.mapcloud3.importplugin.shp.contants.Enum.DataType;
import com.cyroto.plugin.HostManager;

import de.greenrobot.event.EventBus;

public class Import {

    /**
     * 数据导入
     * @param sDataSource 数据源
     * @param dataSourceCount 所有数据源 的数量
     * @param uDataSourceNo 当前处理的数据源 的序号
     */
    public static HError ImportDataSource(IDataSource sDataSource, IDataSource tDataSource, final DataType sourceType, int dataSourceCount, int uDataSourceNo, Resources res) throws NullDataSourceException {
        // Both sources are checked before dispatch, so a null source throws instead of returning
        // an HError.
        if (sDataSource == null || tDataSource == null) {
            throw new NullDataSourceException();
        }

        HError err = HError.NONE; // 导入的标志

        /// 根据数据源类型分别执行导入操作 ///
        switch (sourceType) {
            case shp:
                err = importShp(sDataSource, tDataSource, uDataSourceNo, dataSourceCount, res);
                break;
            case dxf:
                err = importDxf(sDataSource, tDataSource, uDataSourceNo, dataSourceCount, res);
                break;
            case kml:
                // KML and GPX are not imported here; both always yield FAILURE.
                err = HError.FAILURE;
                break;
            case gpx:
                err = HError.FAILURE;
                break;
            // Any other type leaves err at NONE, so nothing is imported yet success is returned.
            default:
                break;
        }

        return err;
    }


    /**
     * .SHP类型  Shapefile类型文件的导入，数据源中的每个矢量图层 导入为目标数据源的一个图层；
     * 点类型导入为点类型图层；线类型导入为线类型图层；多边形类型导入为多边形类型图层。
     * @param sDataSource shapefile数据源
     */
    private static HError importShp(IDataSource sDataSource, IDataSource tDataSource, int uDataSourceNo, int dataSourceCount, Resources res) {
        // Each vector layer becomes its own target layer of the same geometry type; non-vector
        // layers are skipped and do not affect the result.
        int layerCount = sDataSource.getLayerCount(); // 图层数量
        for (int i = 0; i < layerCount; ++i)
        {
            ILayer sLayer = sDataSource.getLayer(i); // 从shp文件创建的对应图层
            if (!sLayer.isVector()) { continue; }
            ILayerVector sLayerVector =(ILayerVector) sLayer;

            /// 创建图层 ///
            // 图层名
            String layerPart = Import.renameLayer(sLayer.getName(), tDataSource);

            // 要素类型
            GeometryType geoType = sLayerVector.getGeoType();

            // 创建图层
            ILayerVector tLayer = HostManager.getHost().creatLayer(layerPart, geoType);
            // A failed layer creation stops the loop and returns FAILURE; layers imported before
            // it stay in the target. Otherwise the result depends only on layer creation, not on
            // what ImportLayer returns.
            if (tLayer == null) { return HError.FAILURE; } // 图层创建失败

            /// 导入图层属性 ///
            Import.ImportLayer(sLayerVector, tLayer, dataSourceCount, uDataSourceNo, res);
        }

        return HError.NONE;
    }


    /**
     * 数据图层导入，包括图层属性和图形要素
     * @param sLayer 源图层
     */
    private static HError ImportLayer(ILayerVector sLayer, ILayerVector tLayer, int dataSourceCount, int uDataSourceNo, Resources res) {
        HError err = HError.NONE; // 导入的标志

        // Shared prefix for every progress message of this layer: for source 2 of 5 it is the
        // localized text, the layer name and "(2/5)".
        String baseTips = res.getString(R.string.layer_importing) + sLayer.getName() + "(" + uDataSourceNo + "/" + dataSourceCount + ")";

        /// 获取图层属性定义 ///
        IFeatureDefn featDef = sLayer.getLayerDefn(); // 图层属性定义集合

        long featCount = sLayer.getFeatureCount(); // 当前图层要素数量，featCount <= 0 时表示无法得到总数量

        // Each source field is created on the target layer, looked up by the layer's name; err
        // keeps only the result of the last createField call.
        int nFieldCount = featDef.getFiledCount();
        // The progress index is the zero-based field number, so three fields post 0/3, 1/3 and
        // 2/3, and no event reaches 3/3.
        for (int iFiled = 0; iFiled < nFieldCount; ++iFiled)
        {
            IFieldDefn field = featDef.getFieldDefn(iFiled); // 字段定义

            err = HostManager.getHost().createField(tLayer.getName(), field);

            // 发送创建进度
            EventBus.getDefault().post(
                    new ProgressEventArgs(
                            nFieldCount,
                            iFiled,
                            baseTips + res.getString(R.string.creating_layer_define) + "(" + iFiled + "/" + nFieldCount + ")"
                    ));
        }

        // 创建音频、照片、视频列
        HostManager.getHost().createMediaField(tLayer.getName());

        // 发送创建要素进度
        EventBus.getDefault().post(new ProgressEventArgs(featCount, 0, baseTips));

        /// 导入要素 ///
        int feaNo = 0;

        String feaCountTips = (featCount <= 0) ? "" : ("/" + featCount); // 无法得到要素总数量时不显示总数

        IFeature sFeature;
        // Features are read with getNextFeature until it returns null, and each one is cloned into
        // the target layer. feaNo is pre-incremented, so for 50 features the first event reads
        // "(1/50)", or just "(1)" when the count is unknown.
        while ((sFeature = sLayer.getNextFeature()) != null) {
            HostManager.getHost().cloneFeature(tLayer, sFeature);

            // 发送创建要素进度
            EventBus.getDefault().post(new ProgressEventArgs(
                    featCount,
                    ++feaNo,
                    baseTips + res.getString(R.string.creating_feature) + "(" + feaNo + feaCountTips + ")"
            ));
        }

        // Returns the last createField result; media-column creation and feature cloning do not
        // change it.
        return err;
    }


    /**
     * .dxf类型  dxf类型文件的导入，读取数据源的第一个图层；
     * 根据要素的几何类型分别导入为点、线、多边形三个图层，未知类型的要素不导入
     *
     * @param sDataSource 源数据源
     * @param tDataSource 目标数据源
     * @param uDataSourceNo 当前处理的数据源 的序号
     * @param dataSourceCount 所有数据源 的数量
     */
    private static HError importDxf(IDataSource sDataSource, IDataSource tDataSource, int uDataSourceNo, int dataSourceCount, Resources res) {
        HError err = HError.NONE; // 导入的标志

        int layerCount = sDataSource.getLayerCount(); // 图层数量
        // Only the first layer is read. A source with no layers yields FAILURE, and so does a
        // first layer that is not vector.
        if (0 < layerCount)
        {
            ILayer sLayer = sDataSource.getLayer(0); // 从dxf文件创建的对应图层
            if (!sLayer.isVector()) { return HError.FAILURE; }
            ILayerVector sLayerVector =(ILayerVector) sLayer;

            /// 创建图层 ///
            // 点类型图层
            String ptLayerPart = Import.renameLayer(sLayer.getName() + "_Point", tDataSource);
            // All three target layers are created up front. Each is named after the source layer
            // with _Point, _Line or _Polygon, plus any underscores renameLayer adds. A layer may
            // come back null, and it is then skipped for fields and media columns.
            ILayerVector ptLayerVector = HostManager.getHost().creatLayer(ptLayerPart, GeometryType.POINT);

            // 线类型图层
            String lineLayerPart = Import.renameLayer(sLayer.getName() + "_Line", tDataSource);
            ILayerVector lineLayerVector = HostManager.getHost().creatLayer(lineLayerPart, GeometryType.LINE_STRING);

            // 多边形类型图层
            String polygonLayerPart = Import.renameLayer(sLayer.getName() + "_Polygon", tDataSource);
            ILayerVector polygonLayerVector = HostManager.getHost().creatLayer(polygonLayerPart, GeometryType.POLYGON);

            String baseTips = res.getString(R.string.layer_importing) + sLayer.getName() + "(" + uDataSourceNo + "/" + dataSourceCount + ")";

            /// 获取图层属性定义 ///
            IFeatureDefn featDef = sLayerVector.getLayerDefn(); // 图层属性定义集合

            int nFieldCount = featDef.getFiledCount();
            // Field progress uses the same zero-based index as ImportLayer.
            for (int iFiled = 0; iFiled < nFieldCount; ++iFiled)
            {
                IFieldDefn field = featDef.getFieldDefn(iFiled); // 字段定义

                // Each field goes to all three target layers, so features of every type keep their
                // attributes; a null layer is skipped.
                if (ptLayerVector != null)
                {
                    HostManager.getHost().createField(ptLayerPart, field);
                }

                if (lineLayerVector != null)
                {
                    HostManager.getHost().createField(lineLayerPart, field);
                }

                if (polygonLayerVector != null)
                {
                    HostManager.getHost().createField(polygonLayerPart, field);
                }

                // 发送创建进度
                EventBus.getDefault().post(new ProgressEventArgs(
                        nFieldCount,
                        iFiled,
                        baseTips + res.getString(R.string.creating_layer_define) + "(" + iFiled + "/" + nFieldCount + ")"
                ));
            }

            // 创建音频、照片、视频列
            if (ptLayerVector != null) { HostManager.getHost().createMediaField(ptLayerPart); }
            if (lineLayerVector != null) { HostManager.getHost().createMediaField(lineLayerPart); }
            if (polygonLayerVector != null) { HostManager.getHost().createMediaField(polygonLayerPart); }


            /// 解析对象，并导入要素 ///
            long featCount = sLayerVector.getFeatureCount(); // 当前图层要素数量，featCount <= 0 时表示无法得到总数量

            // 发送创建要素进度
            EventBus.getDefault().post(new ProgressEventArgs(featCount, 0, baseTips));

            int feaNo = 0;

            String feaCountTips = (featCount <= 0) ? "" : ("/" + featCount); // 无法得到要素总数量时不显示总数

            // 要素
            IFeature sFeature;
            // TranslateDxfEntityType classifies each feature, which is then cloned into the
            // matching layer. UNKNOWN falls to default and is dropped but still counts in feaNo
            // and still posts progress, while a null type skips both.
            while ((sFeature = sLayerVector.getNextFeature()) != null)
            {
                GeometryType geoType = TranslateDxfEntityType.getGeoType(sFeature);
                if (null == geoType) { continue; }
                switch (geoType)
                {
                    case POINT: // 点类型要素

                        // A missing target layer marks the whole import FAILURE, but the loop
                        // continues, so features of other types are still cloned.
                        if (ptLayerVector == null) { err = HError.FAILURE; break; }
                        HostManager.getHost().cloneFeature(ptLayerVector, sFeature);
                        break;
                    case LINE_STRING: // 线类型要素

                        if (lineLayerVector == null) { err = HError.FAILURE; break; }
                        HostManager.getHost().cloneFeature(lineLayerVector, sFeature);
                        break;
                    case POLYGON: // 多边形类型要素

                        if (polygonLayerVector == null) { err = HError.FAILURE; break; }
                        HostManager.getHost().cloneFeature(polygonLayerVector, sFeature);
                        break;
                    default: // 未知类型不导入
                        break;
                }


                // 发送创建要素进度
                EventBus.getDefault().post(new ProgressEventArgs(
                        featCount,
                        ++feaNo,
                        baseTips + res.getString(R.string.creating_feature) + "(" + feaNo + feaCountTips + ")"
                ));
            }
        }
        else { err = HError.FAILURE; }

        // Returns NONE unless the source had no usable first layer or some feature's target layer
        // was missing.
        return err;
    }


    /**
     * 重命名图层名，如果当前图层名已存在，添加“_”
     * @param portLayerName 当前图层名
     * @param dataSource 数据源
     * @return 图层名
     */
    private static String renameLayer(String portLayerName, IDataSource dataSource) {
        // Looks the name up in the target and appends one underscore per clash, recursing until
        // the name is free: if roads and roads_ exist, roads__ is returned.
        ILayer layer = dataSource.getLayer(portLayerName);
        if (layer != null)
        {
            return Import.renameLayer(portLayerName + "_", dataSource);
        }
        else
        {
            return portLayerName;
        }
    }


    /**
     * 异常定义类，空数据源异常
     */
    public static class NullDataSourceException extends Exception
    {
        public NullDataSourceException()
        {
            super("Data source is null");
        }
    }

    /**
     * 文件导入
     *
     * @param filePath 文件路径
     * @param fileName 文件名
     */
    public static HError importFromFile(String filePath, String fileName, Resources res) {
        // A null path or name returns FAILURE without reaching the host; otherwise the host's
        // result is returned as is.
        if (null == filePath || null == fileName)
        { return HError.FAILURE; }

        return HostManager.getHost().importFromFile(filePath, fileName);
    }
}
