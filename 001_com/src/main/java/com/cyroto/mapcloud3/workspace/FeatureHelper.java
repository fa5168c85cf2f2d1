/*
 * Reads the coordinates and features of the current project. getGeometryPointList first tries the
 * coordinate copy held in the project's DBHelper tables. When the database throws or returns
 * nothing, it falls back to converting the geometry of the feature found in the workspace's first
 * data source. Both kinds of lookup reach the project through the ProjectManager_ instance and
 * always use data source index 0. Callers must handle a null result.
 */
package com.cyroto.mapcloud3.workspace;

import android.support.annotation.Nullable;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IDataSource;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.androidgis.AndroidGeoOperator;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.db.DBHelper;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.project.ProjectManager_;

import java.util.ArrayList;
import java.util.List;

/**
 * 要素点获取工具
 */
public class FeatureHelper {
	/**
	 * 获取数据库中某要素的坐标点GnssInfo列表
	 * @param layerName 图层名字
	 * @param geoType 类型 {@link GeometryType}
	 * @param featureIndex 要素 ID
	 * @return 要素对应坐标集合
	 */
	@Nullable
	public static List<GnssInfo> getGeometryPointList(String layerName, GeometryType geoType, long featureIndex) {

		// Without a database helper the method returns null at once and does not try the data
		// source fallback.
		DBHelper mDbHelper = ProjectManager_.getInstance_(MapCloudApplication_.getInstance()).getCurrentDbHelper();
		if(mDbHelper == null) {
			return null;
		}
		// Point features start from an empty list and add the point only if the database found
		// one, so a missing point leads to the fallback below.
		List<GnssInfo> landPointList = new ArrayList<>();
		try {
			switch (geoType) {
				case POINT:
					GnssInfo info = mDbHelper.getPointByIndex(featureIndex, layerName);
					if (info != null) {
						landPointList.add(info);
					}
					break;
				case LINE_STRING:
					landPointList = mDbHelper.getPointListOfLineByIndex(featureIndex, layerName);
					break;
				case POLYGON:
					landPointList = mDbHelper.getPointListOfPolygonByIndex(featureIndex, layerName);
					break;
				// Geometry types other than these three return null with no fallback.
				default:
					return null;
			}
		}catch (Exception e){
			L.printException(e);
			// A database exception skips the database result entirely and reads the data source
			// instead.
			return getGeometryFromDatasource(layerName , featureIndex);
		}
		// A null or empty database result is replaced by the data source result, which can itself
		// be null.
		if (landPointList == null || landPointList.isEmpty()) {
			landPointList = getGeometryFromDatasource(layerName, featureIndex);
		}

		return landPointList;
	}

	/**
	 * 从当前工程的数据源中获取要素的坐标点列表
	 * @param layerName 图层名字
	 * @param geoID 要素id
	 * @return 坐标点列表，无当前工程或非矢量图层时返回null
	 */
	@Nullable
	private static List<GnssInfo> getGeometryFromDatasource(String layerName, long geoID){
		List<GnssInfo> list = null;
		Project project = ProjectManager_.getInstance_(MapCloudApplication_.getInstance()).getCurrentProject();
		if (project != null) {
			// The workspace and data source 0 are used without null checks, so an open project is
			// assumed to have both.
			ILayer layer = project
					.getWorkSpace()
					.getDataSource(0)
					.getLayer(layerName);
			if (layer != null && layer.isVector()) {
				IFeature feature  = ((ILayerVector)layer).getFeature(geoID);
				// A feature id missing from the layer gives null rather than an empty list.
				list = feature == null ? null : AndroidGeoOperator.makeGnss(feature.getGeometry());
			}
		}
		return list;
	}

	/**
	 * 通过要素的图层名字和id来获取当前的要素
	 * @param findLayer 要素的图层名字
	 * @param featureID 要素id
	 * @return 要素的信息
	 */
	@Nullable
	public static IFeature getFeature(String findLayer, long featureID) {

		IFeature feature = null;
		Project project = ProjectManager_.getInstance_(MapCloudApplication_.getInstance()).getCurrentProject();
		if(project != null){
			IDataSource dataSource = project.getWorkSpace().getDataSource(0);
			ILayer layer = dataSource.getLayer(findLayer);
			// Non-vector layers are skipped, so a raster layer with this name yields null.
			if (layer != null && layer.isVector()) {
				feature = ((ILayerVector)dataSource.getLayer(findLayer)).getFeature(featureID);
			}
		}
		return feature;
	}


}
