/*
 * Declares what a plugin can ask of its host: the locale, the project name and current workspace,
 * creating layers, fields and media fields, cloning, importing and deleting features, reading GNSS
 * entity and track points, a layer's theme color, width and text, and file import and export
 * paths. HostManager holds the single implementation that plugins reach.
 */
package com.cyroto.plugin;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.HError;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gis.IWorkSpace;
import com.cyroto.gnssserver.gnss.data.GnssInfo;

import java.util.List;
import java.util.Locale;

public interface IHost {

    Locale getLocale();

    HError cloneFeature(ILayerVector layerVector, IFeature feature);

    ILayerVector creatLayer(String layerName, GeometryType geometryType);

    HError createField(String layerName, IFieldDefn iFieldDefn);

    HError createMediaField(String layerName);

    long importFeature(String layerName, List<GnssInfo> gnssInfos, List<String> mediaId2pointId, List<String> mediaFileIds);

    List<GnssInfo> getEntityPoints(GeometryType geometryType, String layerName, long fid);

    List<GnssInfo> getTrackPoints(String layerName);

    String getTrackFilePath();

    List<String> getAllTrackNames();

    String getProjectName();

    int getLayerThemeColor(String layerName);

    int getLayerThemeWidth(String layerName);

    String getLayerThemeText(String layerName);

    HError importFromFile(String rawFilePath, String fileName);

    boolean deleteFeatures(String layerName, long featureId);

    IWorkSpace getCurrentWorkSpace();

    String getExportFilePath();
}
