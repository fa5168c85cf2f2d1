/*
 * Draws the outlines of selected map features onto the map canvas while they are being moved.
 * setDrawList turns each selected feature into a list of screen points, using the current
 * project's first data source, and stores them with the move offset. onDraw paints them only after
 * start() and before cancel(). cancel clears both the flag and the stored selections, so a new
 * list and another start() are needed after it.
 */
package com.cyroto.mapcloud3.ui.mapview;

import android.graphics.Canvas;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IDataSource;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.androidgis.AndroidGisFeatureMap;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.data.DevicePoint;
import com.cyroto.mapcloud3.config.data.DrawSelection;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.workspace.FeatureHelper;

import java.util.ArrayList;
import java.util.List;

public class MoveTrackingDrawer {

    /**
     * This flag gates onDraw: start sets it and cancel clears it. setDrawList leaves it alone, so
     * a list can be prepared before drawing begins.
     */
    boolean allowDrawing = false;

    List<DrawSelection> drawSelections = new ArrayList<>();

    public MoveTrackingDrawer() {
    }

    public void cancel() {
        allowDrawing = false;
        drawSelections.clear();
    }

    public void start() {
        allowDrawing = true;
    }

    public void setDrawList(List<AndroidGisFeatureMap> selections, float moveX, float moveY) {
        // Clearing first makes each call replace the stored list rather than append to it. A
        // feature adds nothing when no project is open or its layer is not a vector layer.
        drawSelections.clear();
        for (AndroidGisFeatureMap featureMap : selections) {
            Project project = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).getCurrentProject();
            if (project != null) {
                // Layers are looked up only in data source index 0.
                IDataSource ds = project.getWorkSpace().getDataSource(0);
                ILayer layer = ds.getLayer(featureMap.layerName);
                if (layer.isVector()) {
                    List<GnssInfo> tempList = FeatureHelper.getGeometryPointList(layer.getName(), ((ILayerVector) layer).getGeoType(), featureMap.id);
                    List<DevicePoint> pointList = makeDevicePoints(tempList);
                    GeometryType geoType = ((ILayerVector) layer).getGeoType();
                    drawSelections.add(new DrawSelection(pointList, geoType, moveX, moveY));
                }
            }
        }
    }


    private List<DevicePoint> makeDevicePoints(List<GnssInfo> list) {
        MapViewManager mapViewManager = MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
        List<DevicePoint> pointList = new ArrayList<>();
        for (GnssInfo info : list) {
            // mapToDevice converts the east/north map pair to pixels. Index 0 of the result is x
            // and index 1 is y.
            int[] points = mapViewManager.mapToDevice(new double[]{info.east, info.north});
            DevicePoint devicePoint = new DevicePoint(points[0], points[1]);
            pointList.add(devicePoint);
        }
        return pointList;
    }

    public void onDraw(Canvas canvas) {
        // Nothing is painted unless start has run and at least one selection is stored.
        if (allowDrawing && drawSelections != null && !drawSelections.isEmpty()) {
            for (DrawSelection selection: drawSelections) {
                selection.draw(canvas);
            }
        }

    }
}
