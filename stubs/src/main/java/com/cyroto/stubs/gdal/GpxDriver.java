/*
 * Stand-in for GDAL/OGR's "GPX" driver (reading): the layers waypoints (points with name, ele,
 * time, desc), routes (line strings) and tracks (multi line strings, one part a segment), in
 * longitude/latitude.
 */
package com.cyroto.stubs.gdal;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;

class GpxDriver extends ReadOnlyDriver {
    GpxDriver() {
        super("GPX", "gpx");
    }

    @Override
    void read(File file, OgrData.DataSource ds) throws IOException {
        Element root = Xml.parse(file);
        // Only these three layers and fields are built, whereas GDAL's GPX driver also offers
        // route_points and track_points layers and more fields, such as cmt, src and sym.
        OgrData.Layer waypoints = layer(ds, "waypoints", OgrGeom.POINT, "name", "ele", "time", "desc");
        waypoints.defn.fields.get(1).type = OgrData.OFT_REAL;
        waypoints.defn.fields.get(2).type = OgrData.OFT_DATETIME;
        OgrData.Layer routes = layer(ds, "routes", OgrGeom.LINE_STRING, "name", "desc");
        OgrData.Layer tracks = layer(ds, "tracks", OgrGeom.MULTI_LINE_STRING, "name", "desc");
        for (Element w : Xml.children(root, "wpt")) {
            OgrGeom p = new OgrGeom(OgrGeom.POINT);
            addPoint(p, w);
            String ele = Xml.text(w, "ele");
            add(waypoints, p, Xml.text(w, "name"), ele == null ? null : Double.valueOf(ele),
                    Xml.text(w, "time"), Xml.text(w, "desc"));
        }
        for (Element r : Xml.children(root, "rte")) {
            OgrGeom line = new OgrGeom(OgrGeom.LINE_STRING);
            for (Element pt : Xml.children(r, "rtept")) addPoint(line, pt);
            add(routes, line, Xml.text(r, "name"), Xml.text(r, "desc"));
        }
        for (Element t : Xml.children(root, "trk")) {
            OgrGeom multi = new OgrGeom(OgrGeom.MULTI_LINE_STRING);
            for (Element seg : Xml.children(t, "trkseg")) {
                OgrGeom line = new OgrGeom(OgrGeom.LINE_STRING);
                for (Element pt : Xml.children(seg, "trkpt")) addPoint(line, pt);
                multi.addPart(line);
            }
            add(tracks, multi, Xml.text(t, "name"), Xml.text(t, "desc"));
        }
    }

    private static void addPoint(OgrGeom g, Element pt) {
        g.addPoint(Double.parseDouble(pt.getAttribute("lon")), Double.parseDouble(pt.getAttribute("lat")), 0, false);
    }

    /** The few DOM helpers the XML formats need. */
    static final class Xml {
        private Xml() {
        }

        static Element parse(File file) throws IOException {
            try {
                javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                return f.newDocumentBuilder().parse(file).getDocumentElement();
            } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
                throw new IOException(e);
            }
        }

        /** Direct child elements with this local name. */
        static java.util.List<Element> children(Element parent, String name) {
            java.util.List<Element> out = new java.util.ArrayList<>();
            NodeList nodes = parent.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                if (nodes.item(i) instanceof Element && name.equals(localName((Element) nodes.item(i)))) {
                    out.add((Element) nodes.item(i));
                }
            }
            return out;
        }

        static String localName(Element e) {
            return e.getLocalName() != null ? e.getLocalName() : e.getTagName();
        }

        /** The text of the first direct child with this name, or null. */
        static String text(Element parent, String name) {
            java.util.List<Element> c = children(parent, name);
            return c.isEmpty() ? null : c.get(0).getTextContent().trim();
        }
    }
}
