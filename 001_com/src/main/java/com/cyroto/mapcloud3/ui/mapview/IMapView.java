/*
 * Declares what a map view must offer: layer management by integer position (count, lookup by
 * name, visibility, style, label, range and unique-value themes, and reordering), conversion
 * between screen pixel and map coordinates, centering on a position fix, scaling, zooming to the
 * full span, refresh, invalidate, save and close. Layers are added either plain or together with a
 * theme.
 */
package com.cyroto.mapcloud3.ui.mapview;

import com.cyroto.gis.ILayer;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.config.data.LayerInfo;
import com.cyroto.mapcloud3.config.data.Theme;
import com.cyroto.mapcloud3.config.data.ThemeLabel;
import com.cyroto.mapcloud3.config.data.ThemeRange;
import com.cyroto.mapcloud3.config.data.ThemeUnique;

public interface IMapView {
    void close();

    boolean deleteLayer(int i);

    /**
     * Screen pixel coordinates go in and map coordinates come out; mapToDevice is declared as the
     * reverse direction.
     */
    double[] deviceToMap(int[] points);

    GnssInfo getGnssInfoFromScreen(int[] pixelCoord);

    ILayer getLayerAt(int i);

    int getLayerCount();

    int getLayerIndex(String layerName);

    String getLayerName(int i);

    LayerInfo getLayerStyle(int i);

    boolean getLayerVisible(int i);

    ThemeLabel getThemeLabel(int i);

    ThemeRange getThemeRange(int i);

    ThemeUnique getThemeUnique(int i);

    int[] mapToDevice(double[] mapCoord);

    boolean moveBottom(int i);

    boolean moveDown(int i);

    /**
     * Both arguments are layer positions, so this is the general case of the up, down, top and
     * bottom moves.
     */
    boolean moveTo(int i, int i2);

    boolean moveTop(int i);

    boolean moveUp(int i);

    void refresh();

    void resetLayerOrder();

    void save();

    void setCenter(GnssInfo gnssInfo);

    void setLayerStyle(int i, LayerInfo layerInfo);

    void setLayerVisible(int i, boolean z);

    void setScale(double scale);

    void setThemeLabel(int i, ThemeLabel themeLabel);

    void setThemeRange(int i, ThemeRange themeRange);

    void setThemeUnique(int i, ThemeUnique themeUnique);

    void zoomToSpan();

    public void invalidate();

    boolean addLayer(ILayer layer);

    boolean addThemeLayer(ILayer layer, Theme theme);
}
