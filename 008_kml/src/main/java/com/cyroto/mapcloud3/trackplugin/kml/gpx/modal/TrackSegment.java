/*
 * A track segment's points, which GPXWriter writes as trkpt elements in the order they were added.
 */
package com.cyroto.mapcloud3.trackplugin.kml.gpx.modal;

import java.util.ArrayList;
import java.util.List;

/**
 * A GPX trkseg: its points in order.
 */
public class TrackSegment extends Extension {

    private List<WayPoint> wayPoints = new ArrayList<>();

    public void addWaypoint(WayPoint wayPoint) {
        wayPoints.add(wayPoint);
    }

    public List<WayPoint> getWayPoints() {
        return wayPoints;
    }
}
