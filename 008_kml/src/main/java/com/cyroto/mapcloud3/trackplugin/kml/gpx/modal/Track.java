/*
 * A GPX track: a growable list of segments that GPXWriter writes as trkseg elements in the order
 * they were added.
 */
package com.cyroto.mapcloud3.trackplugin.kml.gpx.modal;

import java.util.ArrayList;
import java.util.List;

/**
 * A GPX trk: its segments in order.
 */
public class Track extends Extension {

    private List<TrackSegment> trackSegments = new ArrayList<>();

    public void addTrackSegment(TrackSegment trackSegment) {
        trackSegments.add(trackSegment);
    }

    public List<TrackSegment> getTrackSegments() {
        return trackSegments;
    }
}
