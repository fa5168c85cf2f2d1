/*
 * Creates, edits and deletes features in a vector layer. A DBHelper table chosen by the layer's
 * geometry type (point, line string or polygon) holds a copy of each feature's coordinates and is
 * kept in step with the layer. The add and edit paths build a geometry from the GnssInfo list,
 * write it into the layer, mirror the coordinates into the database, rename the photo, video and
 * voice values after the feature id, and then post a FeatureModifyEventArgs on the application
 * bus. Each step reports failure as -1 or false.
 */
package com.cyroto.mapcloud3.workspace;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.HError;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.IFeatureFieldsMap;
import com.cyroto.gis.IGeometry;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.AndroidGeoOperator;
import com.cyroto.mapcloud3.androidgis.AndroidGisFeatureFieldsMap;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.config.data.Enum.MediaType;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaItemInitException;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaOverLengthException;
import com.cyroto.mapcloud3.db.DBHelper;
import com.cyroto.mapcloud3.event.workspace.FeatureModifyEventArgs;
import com.cyroto.mapcloud3.ui.mapview.Enum.OverLayType;
import com.cyroto.mapcloud3.utils.StringConverter;

import java.util.List;

/**
 * 要素编辑工具
 */
public class FeatureEditorHelper {

	/**
	 * 添加要素
	 * 需要将Geometry写入数据库时使用
	 * @param layerVector 图层
	 * @param fieldsMap 属性列表
	 * @param dbHelper 数据库访问对象
	 * @param ptList 坐标列表
	 * @return 要素id，失败返回-1
	 * @throws FeatureMediaOverLengthException 照片、视频、录音总长度超长，添加要素失败
	 * @throws FeatureMediaItemInitException 照片、视频、录音的创建过程中出现异常，添加要素失败
	 */
	public static long AddFeature(ILayerVector layerVector, IFeatureFieldsMap fieldsMap, DBHelper dbHelper,
								  List<GnssInfo> ptList) throws FeatureMediaItemInitException, FeatureMediaOverLengthException {

		// A null geometry returns -1 before the layer or the database is touched.
		IGeometry geometry = AndroidGeoOperator.makeGeometry(ptList, layerVector.getGeoType());
		if(geometry == null) {return -1;}

		if (dbHelper == null) {
			return -1;
		}

		// The returned id keys both the database rows and the renamed media values, so every step
		// after this depends on it.
		long id = layerVector.createFeature(geometry, fieldsMap);
		final String layerName = layerVector.getName();

		if (id != -1) {
			try {
				// There is no default branch, so any other geometry type writes no coordinates and
				// still goes on to the media rename.
				switch (layerVector.getGeoType()) {
					case POINT:
						// A point feature stores only the first entry of ptList.
						dbHelper.setToPointTable(id, layerName, ptList.get(0));
						break;
					case LINE_STRING:
						dbHelper.setToLineStringTable(id, layerName, ptList);
						break;
					case POLYGON:
						dbHelper.setToPolygonTable(id, layerName, ptList);
						break;
				}
				//对照片、视频、录音的文件名重新命名
				IFeatureFieldsMap newFildsMap = renameMediaField(layerVector, id, fieldsMap);
				EditFeature(layerVector, id, newFildsMap);
			} catch (Exception e) {
				L.printException(e);
				// A failed coordinate write takes the new feature out again, so -1 leaves none behind.
				layerVector.deleteFeature(id);
				return -1;
			}

			// The ADD event is posted only after the layer write, the coordinate write and the
			// rename have all finished without an exception.
			MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.FORMAL, FeatureModifyEventArgs
					.ModifyAction.ADD, layerName, id, layerVector.getGeoType(), ptList));
		}
		return id;
	}

	/**
	 * 对要素中的图片、视频、录音重新命名
	 * @return 重命名后的属性列表，出现异常时返回null
	 */
	private static IFeatureFieldsMap renameMediaField(ILayerVector layerVector, long id, IFeatureFieldsMap fieldsMap) throws
			FeatureMediaItemInitException, FeatureMediaOverLengthException {
		IFeatureFieldsMap newFildsMap = null;
		try {
			// The three media fields are looked up by their localized default names from string
			// resources.
			String videoValue = (String) fieldsMap.getValueAsString(StringConverter.getStringById(R.string.field_default_video));
			String photoValue = (String) fieldsMap.getValueAsString(StringConverter.getStringById(R.string.field_default_photo));

			String voiceValue = (String) fieldsMap.getValueAsString(StringConverter.getStringById(R.string.field_default_voice));
			videoValue = FeatureMediaHelper.renameMediaValue(MediaType.VIDEO, videoValue, layerVector.getName(), id);
			photoValue = FeatureMediaHelper.renameMediaValue(MediaType.PICTURE, photoValue, layerVector.getName(), id);
			voiceValue = FeatureMediaHelper.renameMediaValue(MediaType.VOICE, voiceValue, layerVector.getName(), id);

			 newFildsMap = new AndroidGisFeatureFieldsMap();
			 // If any renamed value is null, the map stays empty and is returned empty rather than
			 // null. A null map is returned only when an exception was caught.
			 if(videoValue != null && voiceValue != null && photoValue != null) {
				 newFildsMap.add(layerVector.getField(StringConverter.getStringById(R.string.field_default_photo)), photoValue);
				 newFildsMap.add(layerVector.getField(StringConverter.getStringById(R.string.field_default_video)), videoValue);
				 newFildsMap.add(layerVector.getField(StringConverter.getStringById(R.string.field_default_voice)), voiceValue);
			 }
		}catch (Exception e){
			L.printException(e);
			newFildsMap = null;
		}
		return newFildsMap;
	}

	/**
	 * 添加要素
	 * @param layerVector 图层
	 * @param mapFieldsMap 属性列表
	 * @param ptList 坐标列表
	 * @return 要素id，失败返回-1
	 */
	public static long AddFeature(ILayerVector layerVector, IFeatureFieldsMap mapFieldsMap, List<GnssInfo> ptList) {

		// This overload writes only to the layer. It makes no database copy and does no media
		// rename, but it still posts the ADD event.
		IGeometry geometry = AndroidGeoOperator.makeGeometry(ptList, layerVector.getGeoType());

		if(geometry == null) {return -1;}
		long id = layerVector.createFeature(geometry, mapFieldsMap);

		String layerName = layerVector.getName();

		if (id != -1) {
        MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.FORMAL, FeatureModifyEventArgs.
                ModifyAction.ADD, layerName, id, layerVector.getGeoType(), ptList));
		}

		return id;
	}

	/**
	 * 编辑要素
	 * @param layerVector 要素图层
	 * @param featureId 要素id
	 * @param fieldsMap 编辑后的属性列表
	 * @return 编辑结果
	 * @throws FeatureMediaOverLengthException 照片、视频、录音总长度超长，编辑要素失败
	 * @throws FeatureMediaItemInitException 照片、视频、录音的创建过程中出现异常，编辑要素失败
	 */
	public static boolean EditFeature(ILayerVector layerVector, long featureId, IFeatureFieldsMap fieldsMap,
									  DBHelper dbHelper, List<GnssInfo> ptList) throws
			FeatureMediaItemInitException, FeatureMediaOverLengthException {

		// A null dbHelper returns false before any change is made.
		if(dbHelper == null) {return false;}

		boolean res = EditFeature(layerVector, featureId, fieldsMap);
		// Because of the short-circuit, the geometry and the database are updated only when the
		// attribute edit succeeded.
		res = res && EditFeature(layerVector, featureId, dbHelper, ptList);

		return res;
	}

	/**
	 * 编辑要素
	 * @param layerVector 要素图层
	 * @param featureId 要素id
	 * @param mapFieldsMap 编辑后的属性列表
	 * @return 编辑结果
	 * @throws FeatureMediaOverLengthException 照片、视频、录音总长度超长，编辑要素失败
	 * @throws FeatureMediaItemInitException 照片、视频、录音的创建过程中出现异常，编辑要素失败
	 */
	public static boolean EditFeature(ILayerVector layerVector, long featureId, IFeatureFieldsMap mapFieldsMap) throws
			FeatureMediaItemInitException, FeatureMediaOverLengthException {

		IFeature feature = layerVector.getFeature(featureId);
		HError res = HError.FAILURE;
		// A missing feature or a null map leaves res at FAILURE, so the method returns false
		// without editing anything.
		if(feature != null && mapFieldsMap != null) {
			feature.Edit();
			// Only this first setFeature result decides the return value. The result of the second
			// setFeature, which applies the renamed media map, is ignored.
			res = feature.setFeature(mapFieldsMap);
			//对照片、视频、录音的文件名重新命名
			feature.setFeature(renameMediaField(layerVector, featureId, mapFieldsMap));
			feature.Update();
		}

		if(HError.NONE == res) {
			// The data set is resized only after a successful edit.
			layerVector.ResizeDataSet();
		}
		return (HError.NONE == res);
	}

	/**
	 * 编辑要素
	 * @param layerVector 要素图层
	 * @param featureId 要素id
	 * @param ptList 坐标列表
	 * @return 编辑结果
	 */
	public static boolean EditFeature(ILayerVector layerVector, long featureId, DBHelper dbHelper, List<GnssInfo> ptList) {
		IFeature feature = layerVector.getFeature(featureId);
		GeometryType type = layerVector.getGeoType();
		IGeometry geometry = AndroidGeoOperator.makeGeometry(ptList, type);
		String layerName = layerVector.getName();
		// Edit and Update bracket the geometry change. Update runs even when setGeometry reports
		// an error.
		if(feature != null && geometry != null) {
			feature.Edit();
			HError error = feature.setGeometry(geometry);
			feature.Update();
			// HError.NONE表示编辑成功
			if(error != HError.NONE) {
				return false;
			}
		}else {
			return false;
		}

		//再写入数据库
		try{
			// With no default branch, other geometry types skip the database write and still
			// return true.
			switch (type) {
				case POINT:
					// Point features store only the first coordinate.
					dbHelper.setToPointTable(featureId, layerName, ptList.get(0));
					break;
				case LINE_STRING:
					dbHelper.setToLineStringTable(featureId, layerName, ptList);
					break;
				case POLYGON:
					dbHelper.setToPolygonTable(featureId, layerName, ptList);
					break;
			}
		}catch (Exception e){
			L.printException(e);
			// When the database write fails, false is returned after the layer has already taken
			// the new geometry, and no EDIT event is posted.
			return false;
		}
		layerVector.ResizeDataSet();

		MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.FORMAL, FeatureModifyEventArgs.ModifyAction.EDIT, layerName, featureId, type, ptList));

		return true;
	}

	/**
	 * 删除要素
	 * @param layerVector 图层
	 * @param featureId 要素id
	 */
	public static boolean DeleteFeature(ILayerVector layerVector, long featureId, DBHelper dbHelper) {
		// The layer deletion decides the result. If it fails, nothing else is touched and false is
		// returned.
		HError error = layerVector.deleteFeature(featureId);
		if(HError.NONE == error) {
			// 删除数据库中的坐标数据
			try {
				switch (layerVector.getGeoType()) {
					case POINT:
						dbHelper.deletePoint(featureId, layerVector.getName());
						break;
					case LINE_STRING:
						dbHelper.deleteLineString(featureId, layerVector.getName());
						break;
					case POLYGON:
						dbHelper.deletePolygon(featureId, layerVector.getName());
						break;
				}
			}catch (Exception e){
				// A failure to delete the coordinate rows is only logged, and the method still
				// returns true.
				L.printException(e);
			}
			layerVector.ResizeDataSet();
			// The feature's media are removed, and the DELETE event carries a null geometry type
			// and a null point list.
			FeatureMediaHelper.deleteMedia(layerVector.getName(), featureId);
            MapCloudApplication.BUS.post(new FeatureModifyEventArgs(OverLayType.FORMAL, FeatureModifyEventArgs.ModifyAction.DELETE,
                    layerVector.getName(), featureId, null, null));

			return true;
		}

		return false;
	}

}
