/*
 * Stand-in for GDAL/OGR's "KML" driver (reading): one layer per Folder (Placemarks outside any
 * folder form a layer named after the document), fields Name and Description, and the Point,
 * LineString and Polygon geometries of the Placemarks (MultiGeometry as a multi geometry), in
 * longitude/latitude with heights when the coordinates have them.
 */
package com.cyroto.stubs.gdal;

import com.cyroto.stubs.gdal.GpxDriver.Xml;

import org.w3c.dom.Element;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class KmlDriver extends ReadOnlyDriver {
    KmlDriver() {
        super("KML", "kml");
    }

    @Override
    void read(File file, OgrData.DataSource ds) throws IOException {
        Element root = Xml.parse(file);
        List<Element> docs = Xml.children(root, "Document");
        Element doc = docs.isEmpty() ? root : docs.get(0);
        String docName = Xml.text(doc, "name");
        container(ds, doc, docName != null ? docName : ShapefileDriver.base(file));
    }

    private void container(OgrData.DataSource ds, Element parent, String name) {
        List<Element> placemarks = Xml.children(parent, "Placemark");
        if (!placemarks.isEmpty()) {
            OgrData.Layer layer = layer(ds, name, 0, "Name", "Description");
            int type = -1;
            for (Element pm : placemarks) {
                OgrGeom g = null;
                for (String kind : new String[]{"Point", "LineString", "Polygon", "MultiGeometry"}) {
                    List<Element> c = Xml.children(pm, kind);
                    if (!c.isEmpty()) g = geometry(c.get(0));
                }
                add(layer, g, Xml.text(pm, "name"), Xml.text(pm, "description"));
                if (g != null) type = type == -1 || type == g.wkbType() ? g.wkbType() : 0;
            }
            layer.defn.geomType = Math.max(type, 0);
        }
        for (Element folder : Xml.children(parent, "Folder")) {
            String folderName = Xml.text(folder, "name");
            container(ds, folder, folderName != null ? folderName : name);
        }
        for (Element doc : Xml.children(parent, "Document")) container(ds, doc, name);
    }

    private static OgrGeom geometry(Element e) {
        switch (Xml.localName(e)) {
            case "Point":
                return coordinates(new OgrGeom(OgrGeom.POINT), e);
            case "LineString":
                return coordinates(new OgrGeom(OgrGeom.LINE_STRING), e);
            case "Polygon": {
                OgrGeom polygon = new OgrGeom(OgrGeom.POLYGON);
                List<Element> rings = new ArrayList<>();
                for (Element b : Xml.children(e, "outerBoundaryIs")) rings.addAll(Xml.children(b, "LinearRing"));
                for (Element b : Xml.children(e, "innerBoundaryIs")) rings.addAll(Xml.children(b, "LinearRing"));
                for (Element r : rings) polygon.addPart(coordinates(new OgrGeom(OgrGeom.LINEAR_RING), r));
                return polygon;
            }
            default: {
                List<OgrGeom> members = new ArrayList<>();
                org.w3c.dom.NodeList nodes = e.getChildNodes();
                for (int i = 0; i < nodes.getLength(); i++) {
                    if (nodes.item(i) instanceof Element) {
                        OgrGeom g = geometry((Element) nodes.item(i));
                        if (g != null) members.add(g);
                    }
                }
                boolean same = !members.isEmpty();
                for (OgrGeom g : members) same &= g.type == members.get(0).type && g.type <= OgrGeom.POLYGON;
                OgrGeom multi = new OgrGeom(same ? members.get(0).type + 3 : OgrGeom.COLLECTION);
                for (OgrGeom g : members) multi.addPart(g);
                return multi;
            }
        }
    }

    private static OgrGeom coordinates(OgrGeom g, Element e) {
        String text = Xml.text(e, "coordinates");
        if (text == null) return g;
        for (String tuple : text.trim().split("\\s+")) {
            String[] c = tuple.split(",");
            if (c.length < 2) continue;
            boolean z = c.length > 2;
            g.addPoint(Double.parseDouble(c[0]), Double.parseDouble(c[1]), z ? Double.parseDouble(c[2]) : 0, z);
        }
        return g;
    }
}
