// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a plain map view that keeps its
// overlays and draws them flat in Web Mercator, with no tiles, network or map service behind it.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a MapView: its status (centre, zoom, overlook), type, overlays and listeners.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus status = new MapStatus.Builder().build();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean buildingsEnabled;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnPolylineClickListener onPolylineClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    int width() {
        return view.getWidth();
    }

    int height() {
        return view.getHeight();
    }

    List<Overlay> getOverlays() {
        return overlays;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlay.map = this;
        overlay.zIndex = options.zIndex;
        int i = 0;
        while (i < overlays.size() && overlays.get(i).zIndex <= overlay.zIndex) {
            i++;
        }
        overlays.add(i, overlay);
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        view.invalidate();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.apply(status, width(), height());
        view.invalidate();
    }

    /**
     * Applies the update at once, with no animation, unlike the SDK, which moves the map to the
     * new status gradually.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.invalidate();
    }

    /**
     * The flag is only stored and nothing reads it, so no buildings are drawn either way, unlike
     * the SDK.
     */
    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public MyLocationData getLocationData() {
        return myLocationEnabled ? myLocationData : null;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * The listener is stored but never called, since onTap passes taps only to polyline and map
     * listeners. The SDK calls it when a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        onPolylineClickListener = listener;
    }

    /**
     * A tap on the view: a polyline within a few pixels hears it first, else the map.
     */
    void onTap(int x, int y) {
        Projection projection = getProjection();
        if (onPolylineClickListener != null) {
            for (Overlay overlay : overlays) {
                if (overlay instanceof Polyline && near((Polyline) overlay, projection, x, y)
                        && onPolylineClickListener.onPolylineClick((Polyline) overlay)) {
                    return;
                }
            }
        }
        // onMapPoiClick is never called here. The SDK calls it when a labelled place on the map is
        // tapped.
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    private static boolean near(Polyline line, Projection projection, int x, int y) {
        float[] xy = Overlay.toScreen(line.getPoints(), projection);
        for (int i = 2; i + 1 < xy.length; i += 2) {
            double dx = xy[i] - xy[i - 2], dy = xy[i + 1] - xy[i - 1];
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - xy[i - 2]) * dx + (y - xy[i - 1]) * dy) / len2));
            double px = xy[i - 2] + t * dx - x, py = xy[i - 1] + t * dy - y;
            if (px * px + py * py <= 100) {
                return true;
            }
        }
        return false;
    }
}
