/*
 * Implements the plugin host interface by delegating to the current project, its workspace and
 * database helper, and the layer and feature editing helpers. The single instance registers itself
 * with HostManager after injection. projectManager must be supplied through setProjectManager
 * before most calls, because most methods read it without a null check; importFeature and
 * deleteFeatures look up the project manager instance themselves instead. Features travel as a map
 * of string field values plus a list of GnssInfo points taken from the geometry. WGS84 longitude,
 * latitude and altitude are filled in when a projection is available.
 */
package com.cyroto.mapcloud3.project;

import com.android.gis.DataExchange;
import com.android.gis.DataSource;
import com.cyroto.gis.GeometryType;
import com.cyroto.gis.HError;
import com.cyroto.gis.IDataSource;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.IFeatureFieldsMap;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.gis.IGeometry;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gis.IWorkSpace;
import com.cyroto.gis.geometry.McLineString;
import com.cyroto.gis.geometry.McPoint;
import com.cyroto.gis.geometry.McPolygon;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.androidgis.AndroidGisFeatureFieldsMap;
import com.cyroto.mapcloud3.androidgis.AndroidGisFieldsFactory;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager;
import com.cyroto.mapcloud3.config.data.ThemeLabel;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaItemInitException;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaOverLengthException;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.coordinateSystem.ICoordinateSystem;
import com.cyroto.mapcloud3.coordinateSystem.IPoint3D;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateSystemFactory;
import com.cyroto.mapcloud3.db.DBHelper;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.utils.DateFormatUtils;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.TimeUtils;
import com.cyroto.mapcloud3.workspace.FeatureEditorHelper;
import com.cyroto.mapcloud3.workspace.FeatureHelper;
import com.cyroto.mapcloud3.workspace.LayerEditorHelper;
import com.cyroto.plugin.HostManager;
import com.cyroto.plugin.IHost;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * 插件宿主接口的实现
 */
@EBean(scope = EBean.Scope.Singleton)
public class ProImplementsIHost
    implements IHost
{

  /**
   * Injected before init runs; wraps the layer regeneration after a file import in one
   * transaction.
   */
  @Bean
  PropertyDictionaryManager propertyDictionaryManager;

  /**
   * Runs once after injection. A failure to register is logged and swallowed, which leaves the
   * host unregistered while the object stays usable.
   */
  @AfterInject
  void init()
  {
    try
    {
      HostManager.setHost(this);
    } catch (Exception e)
    {
      L.printException(e);
    }
  }
  /**
   * Null until setProjectManager is called.
   */
  ProjectManager projectManager = null;

  public void setProjectManager(ProjectManager projectManager)
  {
    this.projectManager = projectManager;
  }

  @Override public IWorkSpace getCurrentWorkSpace()
  {
    return projectManager.getCurrentWorkSpace();
  }

  @Override public String getTrackFilePath()
  {
    // Returns an empty string rather than null when no project is open; otherwise joins the
    // project path and the track subpath with a slash.
    return projectManager.getCurrentProject() != null ? (projectManager.getCurrentProject().getPath() + "/" + ConstPath.getTrackFilePath()) : "";
  }

  @Override public String getExportFilePath()
  {
    return projectManager.getCurrentProject() != null ? (projectManager.getCurrentProject().getPath() + "/" + ConstPath.getExportFilePath()) : "";
  }

  @Override public List<String> getAllTrackNames()
  {
    // Returns null, not an empty list, when no project or database helper is open, so callers must
    // check the result.
    if (projectManager.getCurrentProject() != null && projectManager.getCurrentDbHelper() != null)
      return projectManager.getCurrentDbHelper().getAllTrackNames();
    else return null;
  }

  @Override public List<GnssInfo> getTrackPoints(String trackName)
  {
    if (projectManager.getCurrentProject() != null && projectManager.getCurrentDbHelper() != null)
      return projectManager.getCurrentDbHelper().getPointListofTrackByIndex(trackName);
    else return null;
  }

  /**
   * Does not go through projectManager; FeatureHelper reads the points by layer name, geometry
   * type and entity ID.
   */
  @Override public List<GnssInfo> getEntityPoints(GeometryType geometryType, String layerName, long entityID)
  {
    return FeatureHelper.getGeometryPointList(layerName, geometryType, entityID);
  }

  @Override public Locale getLocale()
  {
    return MapCloudApplication_.getInstance().getLocale();
  }

  @Override public ILayerVector creatLayer(String layerName, GeometryType geometryType)
  {
    return (ILayerVector) LayerEditorHelper.createLayer(layerName, geometryType, false);
  }

  @Override public HError createField(String layerName, IFieldDefn iFieldDefn)
  {
    return LayerEditorHelper.addField(layerName, iFieldDefn) ? HError.NONE : HError.FAILURE;
  }

  @Override
  public HError createMediaField(String layerName)
  {
    //添加多媒体字段
    IFieldDefn photoField = AndroidGisFieldsFactory.makePhotoField();
    IFieldDefn voiceField = AndroidGisFieldsFactory.makeVoiceField();
    IFieldDefn videoField = AndroidGisFieldsFactory.makeVedioField();
    // The && chain short-circuits: if the photo field fails, the voice and video fields are not
    // attempted. Any field added before a failure stays in place.
    if(LayerEditorHelper.addField(layerName, photoField)
        && LayerEditorHelper.addField(layerName, voiceField)
        && LayerEditorHelper.addField(layerName, videoField)) {
      return HError.NONE;
    } else {
      return HError.FAILURE;
    }
  }

  /**
   * Copies a feature into the given layer by rebuilding its attribute strings and point list and
   * adding them through the editor helper. A result of -1 from AddFeature means failure, and
   * either media exception is logged and returned as FAILURE.
   */
  @Override
  public HError cloneFeature(ILayerVector iLayerVector, IFeature iFeature)
  {
    HError result = HError.NONE;
    try {
      if(FeatureEditorHelper.AddFeature(iLayerVector,
          getFieldMapFromFeature(iFeature),
          projectManager.getCurrentDbHelper(),
          getPointsFromFeature(iFeature)) != -1L) {
        result = HError.NONE;
      } else {
        result = HError.FAILURE;
      }
    } catch (FeatureMediaItemInitException e) {
      L.printException(e);
      result = HError.FAILURE;
    } catch (FeatureMediaOverLengthException e) {
      L.printException(e);
      result = HError.FAILURE;
    }
    return result;
  }

  @Override public HError importFromFile(String sourcePath, String sourceName)
  {
    HError result;

    // Imports only into the first data source of the current workspace.
    if (projectManager == null || projectManager.getCurrentProject() == null || projectManager.getCurrentProject().getWorkSpace() == null)
    {
      result = HError.FAILURE;
    } else
    {
      IDataSource dataSource = projectManager.getCurrentProject().getWorkSpace().getDataSource(0);
      boolean importSuccess = DataExchange.importData(sourcePath, (DataSource) dataSource.getSource(), sourceName);
      if (!importSuccess)
        result = HError.FAILURE;
      else
      {
        // After a successful import, every vector layer in the data source is regenerated, not
        // just the imported one. The regeneration runs inside one dictionary transaction, and the
        // dictionary is saved once after the transaction closes.
        propertyDictionaryManager.openTransaction();
        for (int i = 0; i < dataSource.getLayerCount(); i++)
        {
          ILayer layer = dataSource.getLayer(i);
          if (layer.isVector())
          {
            LayerEditorHelper.generateLayer(layer.getName(), true);
          }
        }
        propertyDictionaryManager.closeTransaction();
        propertyDictionaryManager.save();
        result = HError.NONE;
      }
    }
    return result;
  }

  /**
   * fileNames and fieldValues are parallel lists, walked by the size of fileNames. A value equal
   * to the text "null" is skipped, so that field stays unset. Returns the ID from AddFeature, or
   * -1 when no project is open, the layer is not a vector layer, or a media exception is caught.
   */
  @Override public long importFeature(String layerName, List<GnssInfo> geometryPoints, List<String> fileNames, List<String> fieldValues)
  {
    long result = -1;
    ProjectManager instance = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
    Project project = instance.getCurrentProject();
    if (project != null)
    {
      IDataSource iDataSource = project.getWorkSpace().getDataSource(0);
      ILayer layer = iDataSource.getLayer(layerName);
      if (layer.isVector())
      {
        ILayerVector layerVector = (ILayerVector) layer;

        IFeatureFieldsMap featureFieldsMap = new AndroidGisFeatureFieldsMap();

        for (int i = 0; i < fileNames.size(); i++)
        {
          String val = fieldValues.get(i);
          //对空值处理
          if (val.equals("null"))
            continue;

          layerVector.getField(fileNames.get(i)).getFieldType();

          featureFieldsMap.add(layerVector.getField(fileNames.get(i)), val);
        }

        DBHelper dbHelper = instance.getCurrentDbHelper();

        List<GnssInfo> gnssInfoList = new ArrayList<>();

        // Copies the caller's points into a new list before passing them to AddFeature.
        for(GnssInfo gnssInfo : geometryPoints) {
          gnssInfoList.add(gnssInfo);
        }
        try {
          result = FeatureEditorHelper.AddFeature(layerVector, featureFieldsMap, dbHelper, gnssInfoList);
        } catch (FeatureMediaItemInitException e) {
          L.printException(e);
        } catch (FeatureMediaOverLengthException e) {
          L.printException(e);
        }
      }
    }
    return result;
  }

  /**
   * Removes feature l from layer s through the editor helper. Returns false when no project is
   * open, the layer is not a vector layer, or the deletion fails.
   */
  @Override
  public boolean deleteFeatures(String s, long l) {
    boolean result = false;
    ProjectManager instance = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
    Project project = instance.getCurrentProject();
    if (project != null) {
      IDataSource iDataSource = project.getWorkSpace().getDataSource(0);
      ILayer layer = iDataSource.getLayer(s);
      if (layer.isVector())
      {
        ILayerVector layerVector = (ILayerVector) layer;
        DBHelper dbHelper = instance.getCurrentDbHelper();

        if(FeatureEditorHelper.DeleteFeature(layerVector, l, dbHelper)) {
          result = true;
        }
      }
    }
    return result;
  }

  /**
   * Returns the label field name from the layer's theme, or an empty string when the layer has no
   * theme label.
   */
  @Override public String getLayerThemeText(String s)
  {
    String res = "";
    ThemeLabel themLabel = getThemLabel(s);
    if (themLabel != null) res = themLabel.filedName;
    return res;
  }

  @Override public int getLayerThemeColor(String s)
  {
    // Stays -1 when the layer has no theme label; getLayerThemeWidth uses the same default.
    int res = -1;

    ThemeLabel themLabel = getThemLabel(s);
    if (themLabel != null) res = themLabel.fontColor;
    return res;
  }

  @Override public int getLayerThemeWidth(String s)
  {
    int res = -1;

    ThemeLabel themLabel = getThemLabel(s);
    if (themLabel != null) res = themLabel.fontWidth;
    return res;
  }

  /**
   * Returns the name that StringConverter.getNameFromPath extracts from the current project's
   * name, or an empty string when no manager or no project is set.
   */
  @Override public String getProjectName()
  {
    String result = "";
    if (projectManager == null)
    {
      result = "";
    } else if (projectManager.getCurrentProject() == null)
    {
      result = "";
    } else
    {
      String path = projectManager.getCurrentProject().getName();
      String name = StringConverter.getNameFromPath(path);
      result = name;
    }
    return result;
  }

  /**
   * Injected before init; supplies the theme labels used by the three getLayerTheme methods.
   */
  @Bean MapViewManager mapViewManager;

  private ThemeLabel getThemLabel(String layerName)
  {
    return mapViewManager.getThemeLabel(layerName);
  }

  /**
   * Converts each field to a string by type. Integers and reals use String.valueOf, strings are
   * taken as they are, booleans are looked up by field name, and date-times are read as a
   * millisecond timestamp and formatted with DateFormatUtils.date. Other types, and string fields
   * that return null, are left out of the map.
   */
  private static IFeatureFieldsMap getFieldMapFromFeature(IFeature feature) {
    IFeatureFieldsMap result = new AndroidGisFeatureFieldsMap();

    String val = null;

    for(int i = 0; i < feature.getFieldCount(); ++i) {
      // Reset on every pass so that an unhandled type does not reuse the previous field's value.
      val = null;
      switch (feature.getFieldAt(i).getFieldType())
      {
        case INTEGER:
          val = String.valueOf(feature.getFieldAsInteger(i));
          break;
        case REAL:
          val = String.valueOf(feature.getFieldAsDouble(i));
          break;
        case STRING:
          val = feature.getFieldAsString(i);
          break;
        case BOOLEAN:
          val = String.valueOf(feature.getFieldAsBool(feature.getFieldAt(i).getName()));
          break;
        case DATE_TIME:
          //将时间戳转换为字符串
          val = TimeUtils.dateToString(new Date(feature.getFieldAsDateTime(i)), DateFormatUtils.date);
          break;

        default:
          break;
      }
      if(val != null){
        result.add(feature.getFieldAt(i), val);
      }
    }

    return result;
  }

  /**
   * Flattens the geometry into GnssInfo points with an empty time: one point for POINT, every
   * vertex for LINE_STRING, and only the exterior ring's vertices for POLYGON, so interior rings
   * are not read. A null geometry or any other type gives an empty list.
   */
  private static List<GnssInfo> getPointsFromFeature(IFeature feature) {
    List<GnssInfo> result = new ArrayList<GnssInfo>();

    IGeometry geometry = feature.getGeometry();

    if(geometry != null) {
      switch (geometry.getGeometryType()) {
        case POINT:
          GnssInfo gnssInfo1 = new GnssInfo();
          gnssInfo1.time = "";
          gnssInfo1.east = ((McPoint) geometry).getX();
          gnssInfo1.north = ((McPoint) geometry).getY();
          gnssInfo1.height = ((McPoint) geometry).getZ();
          result.add(resetLongLat(gnssInfo1));
          break;
        case LINE_STRING:
          for(int j = 0; j < ((McLineString) geometry).getPointsCount(); ++j ) {
            GnssInfo gnssInfo2 = new GnssInfo();
            gnssInfo2.time = "";
            gnssInfo2.east =  ((McLineString) geometry).getPointAt(j).getX();
            gnssInfo2.north =  ((McLineString) geometry).getPointAt(j).getY();
            gnssInfo2.height =  ((McLineString) geometry).getPointAt(j).getZ();
            result.add(resetLongLat(gnssInfo2));
          }
          break;
        case POLYGON:
          McLineString ring = (McLineString) ((McPolygon) geometry).getExteriorRing();
          if(ring != null) {
            for(int k = 0; k < ring.getPointsCount(); ++k) {
              GnssInfo gnssInfo3 =  new GnssInfo();
              gnssInfo3.time = "";
              gnssInfo3.east = ring.getPointAt(k).getX();
              gnssInfo3.north = ring.getPointAt(k).getY();
              gnssInfo3.height = ring.getPointAt(k).getZ();
              result.add(resetLongLat(gnssInfo3));
            }
          }
          break;
        default:
          break;
      }
    }

    return result;
  }

  /**
   * Fills in longitude, latitude and altitude by converting east, north and height to WGS84
   * through the current coordinate translator. Without a translator or projection, those fields
   * are left as they were. Changes and returns the same object.
   */
  private static GnssInfo resetLongLat(GnssInfo gnssInfo) {
    ICoordinateSystem coordTranslator = CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).coordTranslator;
    if (coordTranslator != null && coordTranslator.getPrjCoordSys() != null) {
      IPoint3D pt = CoordinateSystemFactory.makePoint3D(gnssInfo.east, gnssInfo.north, gnssInfo.height);
      IPoint3D temPt = coordTranslator.ToWGS84(pt);

      gnssInfo.longitude = temPt.x();
      gnssInfo.latitude = temPt.y();
      gnssInfo.altitude = temPt.z();
    }
    return  gnssInfo;
  }
}
