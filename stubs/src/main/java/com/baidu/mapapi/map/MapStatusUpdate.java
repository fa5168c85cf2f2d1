// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a plain map view that keeps its
// overlays and draws them flat in Web Mercator, with no tiles, network or map service behind it.
package com.baidu.mapapi.map;

/**
 * A change of the map's status, applied against the status it finds and the view's size.
 */
public abstract class MapStatusUpdate {
    abstract MapStatus apply(MapStatus current, int width, int height);
}
