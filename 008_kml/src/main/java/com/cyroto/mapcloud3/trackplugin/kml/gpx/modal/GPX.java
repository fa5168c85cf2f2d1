package com.cyroto.mapcloud3.trackplugin.kml.gpx.modal;

import java.util.ArrayList;
import java.util.List;

/**
 * A GPX document: its waypoints and tracks. A null track (too few fixes) adds nothing.
 */
public class GPX extends Extension {

    private List<WayPoint> wayPoints = new ArrayList<>();
    private List<Track> tracks = new ArrayList<>();

    public void addWaypoint(WayPoint wayPoint) {
        wayPoints.add(wayPoint);
    }

    public List<WayPoint> getWayPoints() {
        return wayPoints;
    }

    public void addTrack(Track track) {
        if (track != null) {
            tracks.add(track);
        }
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
