/*
 * Builds a GPX 1.1 DOM from a GPX model and writes it to a stream. writeGPX makes the namespaced
 * gpx root, adds every waypoint as wpt and then every track as trk with its trkseg and trkpt
 * children, and writes the tree as indented UTF-8. addWayPoint sets one point's lat and lon
 * attributes and adds its optional children through addValue, which skips unset values, and
 * addElement puts every element in the GPX namespace.
 */
package com.cyroto.mapcloud3.trackplugin.kml.gpx;

import com.cyroto.mapcloud3.trackplugin.kml.gpx.modal.GPX;
import com.cyroto.mapcloud3.trackplugin.kml.gpx.modal.Track;
import com.cyroto.mapcloud3.trackplugin.kml.gpx.modal.TrackSegment;
import com.cyroto.mapcloud3.trackplugin.kml.gpx.modal.WayPoint;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Writes a GPX 1.1 document: waypoints (wpt), then tracks (trk, trkseg, trkpt).
 */
public class GPXWriter {

    private static final String NAMESPACE = "http://www.topografix.com/GPX/1/1";

    public void writeGPX(GPX gpx, OutputStream out) throws ParserConfigurationException, TransformerException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Needed so that createElementNS places each element in the GPX namespace, which is
        // written as the root's default xmlns.
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().newDocument();
        Element root = doc.createElementNS(NAMESPACE, "gpx");
        root.setAttribute("version", "1.1");
        root.setAttribute("creator", "com.cyroto.mapcloud3.trackplugin.kml");
        doc.appendChild(root);

        // Waypoints go before tracks, as the GPX 1.1 schema orders wpt before trk.
        for (WayPoint wayPoint : gpx.getWayPoints()) {
            addWayPoint(doc, root, "wpt", wayPoint);
        }
        for (Track track : gpx.getTracks()) {
            Element trk = addElement(doc, root, "trk");
            for (TrackSegment segment : track.getTrackSegments()) {
                Element trkseg = addElement(doc, trk, "trkseg");
                for (WayPoint wayPoint : segment.getWayPoints()) {
                    addWayPoint(doc, trkseg, "trkpt", wayPoint);
                }
            }
        }

        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // The stream is left open; closing it is the caller's job.
        transformer.transform(new DOMSource(doc), new StreamResult(out));
    }

    /**
     * The child elements follow the order of the GPX 1.1 schema.
     */
    private void addWayPoint(Document doc, Element parent, String tag, WayPoint wayPoint) {
        Element element = addElement(doc, parent, tag);
        // String.valueOf gives Java's shortest double text, e.g. 31.201, not a fixed number of
        // decimals.
        element.setAttribute("lat", String.valueOf(wayPoint.getLatitude()));
        element.setAttribute("lon", String.valueOf(wayPoint.getLongitude()));
        addValue(doc, element, "ele", wayPoint.getElevation());
        if (wayPoint.getTime() != null) {
            // Written in UTC with a literal Z, e.g. 1700000002000 ms becomes 2023-11-14T22:13:22Z.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            addValue(doc, element, "time", format.format(wayPoint.getTime()));
        }
        // The enum's text (none, 3d or dgps), not its constant name, goes into fix.
        addValue(doc, element, "fix", wayPoint.getFix() == null ? null : wayPoint.getFix().getValue());
        addValue(doc, element, "sat", wayPoint.getSat());
        addValue(doc, element, "hdop", wayPoint.getHdop());
        addValue(doc, element, "vdop", wayPoint.getVdop());
        addValue(doc, element, "pdop", wayPoint.getPdop());
    }

    /**
     * Appends the new element and returns it, so callers can nest more elements under it.
     */
    private Element addElement(Document doc, Element parent, String tag) {
        Element element = doc.createElementNS(NAMESPACE, tag);
        parent.appendChild(element);
        return element;
    }

    /**
     * Adds the element with the value as its text; a value left unset (null) adds nothing.
     */
    private void addValue(Document doc, Element parent, String tag, Object value) {
        // Only null is skipped; zero is written, e.g. an elevation of 0.0 still gives an ele
        // element with 0.0.
        if (value != null) {
            addElement(doc, parent, tag).setTextContent(String.valueOf(value));
        }
    }
}
