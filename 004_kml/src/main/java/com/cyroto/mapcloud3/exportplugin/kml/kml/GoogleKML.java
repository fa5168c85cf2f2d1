/*
 * Builds a KML document in memory with a streaming XmlSerializer writing into a StringWriter, and
 * writes it to a file only in Save. The serializer is the shared state, so the calls must come in
 * document order: construct (opens kml and Document and writes the name), addSchema, one style
 * method, beginFolder, the placemark methods, endFolder, then Save, which closes Document and kml.
 * Each method except Save prints and swallows its IOException; only Save passes errors on.
 */
package com.cyroto.mapcloud3.exportplugin.kml.kml;

import android.util.Xml;

import com.cyroto.mapcloud3.exportplugin.kml.SimpleFieldInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlSerializer;

public class GoogleKML {
    /**
     * Holds the open-tag stack; every start tag a method opens must be ended by it or by the
     * matching closing method.
     */
    private XmlSerializer xmlSerializer;
    /**
     * Buffer for the whole document until Save copies it out.
     */
    private StringWriter xmlWriter;

    /**
     * name becomes the Document's name; ExportKml passes the layer name.
     */
    public GoogleKML(String name) {
        try {
            xmlWriter = new StringWriter();
            xmlSerializer = Xml.newSerializer();
            xmlSerializer.setOutput(xmlWriter);
            // Declares UTF-8 and standalone; the bytes Save writes must match this encoding.
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag("", "kml");
            // Default KML 2.2 namespace plus gx, kml and atom prefixes, written as plain
            // attributes with an empty namespace.
            xmlSerializer.attribute("", "xmlns", "http://www.opengis.net/kml/2.2");
            xmlSerializer.attribute("", "xmlns:gx",
                    "http://www.google.com/kml/ext/2.2");
            xmlSerializer.attribute("", "xmlns:kml",
                    "http://www.opengis.net/kml/2.2");
            xmlSerializer.attribute("", "xmlns:atom", "http://www.w3.org/2005/Atom");
            xmlSerializer.startTag("", "Document");
            xmlSerializer.startTag("", "name");
            xmlSerializer.text(name);
            xmlSerializer.endTag("", "name");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must come before the placemarks, whose SchemaData refers to schemaID.
     */
    public void addSchema(String name, String schemaID, List<SimpleFieldInfo> simpleFieldList) {
        try {
            xmlSerializer.startTag("", "Schema");
            // The id is what SchemaData's schemaUrl points to as #id.
            xmlSerializer.attribute("", "name", name);
            xmlSerializer.attribute("", "id", schemaID);
            for (int i = 0; i < simpleFieldList.size(); i++) {
                xmlSerializer.startTag("", "SimpleField");
                // One SimpleField per entry, in list order; its name must match the SimpleData
                // names written later for each placemark.
                xmlSerializer.attribute("", "type", simpleFieldList.get(i).type);
                xmlSerializer.attribute("", "name", simpleFieldList.get(i).name);
                xmlSerializer.startTag("", "displayName");
                // text() escapes markup, so the bold tags land in the file as &lt;b&gt; and
                // &lt;/b&gt;.
                xmlSerializer.text("<b>" + simpleFieldList.get(i).displayName + "</b>");
                xmlSerializer.endTag("", "displayName");
                xmlSerializer.endTag("", "SimpleField");
            }

            xmlSerializer.endTag("", "Schema");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes LabelStyle and BalloonStyle inside a Style that the caller has opened and will close.
     * The balloon is an HTML table with one row per field: its display name, and a value cell
     * that is a $[layer/name] entity, e.g. layer "Roads" and field "Width" give $[Roads/Width].
     */
    private void setLabelStyle(String layerName, List<SimpleFieldInfo> simpleFields) {
        //构建气泡中显示的字段表格
        String balloonTable = "<table border=\"0\">\n";
        for (int i = 0; i < simpleFields.size(); i++) {
            // One row per field in list order; an empty list gives an empty table.
            balloonTable = balloonTable + "<tr><td><b>" + simpleFields.get(i).displayName + "</b></td><td>$[" + layerName + "/" + simpleFields.get(i).name + "]</td></tr>\n";
        }
        balloonTable = balloonTable + "</table>";

        try {
            xmlSerializer.startTag("", "LabelStyle");
            xmlSerializer.startTag("", "color");
            // Fixed label color in KML aabbggrr hex, the same for every style.
            xmlSerializer.text("ffff0055");
            xmlSerializer.endTag("", "color");
            xmlSerializer.endTag("", "LabelStyle");

            xmlSerializer.startTag("", "BalloonStyle");
            xmlSerializer.startTag("", "text");
            // CDATA keeps the table's HTML from being escaped.
            xmlSerializer.cdsect(balloonTable);
            xmlSerializer.endTag("", "text");
            xmlSerializer.endTag("", "BalloonStyle");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a Style whose IconStyle tints the icon with color and sizes it by scale, then adds
     * the shared label and balloon styles.
     */
    public void addIconStyle(String ID, String iconURL, String color,
                             double scale, String layerName, List<SimpleFieldInfo> simpleFields) {
        try {
            xmlSerializer.startTag("", "Style");
            // The id is what placemarks refer to as #ID in styleUrl.
            xmlSerializer.attribute("", "id", ID);

            xmlSerializer.startTag("", "IconStyle");
            xmlSerializer.startTag("", "color");
            xmlSerializer.text(color);
            xmlSerializer.endTag("", "color");
            xmlSerializer.startTag("", "scale");
            // Locale.US keeps a dot as the decimal separator whatever the device language; one
            // decimal place, e.g. 1.25 gives 1.3.
            xmlSerializer.text(String.format(Locale.US, "%.1f", scale));
            xmlSerializer.endTag("", "scale");
            xmlSerializer.startTag("", "Icon");
            xmlSerializer.startTag("", "href");
            // An empty address is replaced by a default icon address; any other value is written
            // as given.
            if (iconURL.equals("") == true) {
                iconURL = "http://maps.google.com/mapfiles/kml/paddle/wht-blank.png";
                xmlSerializer.text(iconURL);
            } else {
                xmlSerializer.text(iconURL);
            }
            xmlSerializer.endTag("", "href");
            xmlSerializer.endTag("", "Icon");
            xmlSerializer.endTag("", "IconStyle");

            // Label and balloon go inside the same Style, before it is closed.
            setLabelStyle(layerName, simpleFields);

            xmlSerializer.endTag("", "Style");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a Style with a LineStyle of the given color and width, plus the shared label and
     * balloon.
     */
    public void addLineStyle(String ID, String color, int width, String layerName, List<SimpleFieldInfo> simpleFields) {
        try {
            xmlSerializer.startTag("", "Style");
            xmlSerializer.attribute("", "id", ID);

            xmlSerializer.startTag("", "LineStyle");
            xmlSerializer.startTag("", "color");
            xmlSerializer.text(color);
            xmlSerializer.endTag("", "color");
            xmlSerializer.startTag("", "width");
            // Locale.US keeps the digits ASCII whatever the device language.
            xmlSerializer.text(String.format(Locale.US, "%d", width));
            xmlSerializer.endTag("", "width");
            xmlSerializer.endTag("", "LineStyle");

            setLabelStyle(layerName, simpleFields);

            xmlSerializer.endTag("", "Style");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * FrameColor and FrameWidth style the outline through LineStyle; FillColor goes in PolyStyle
     * with fill and outline both on.
     */
    public void addPolygonStyle(String ID, String FrameColor, int FrameWidth, String FillColor, String layerName, List<SimpleFieldInfo> simpleFields) {
        try {
            xmlSerializer.startTag("", "Style");
            xmlSerializer.attribute("", "id", ID);

            xmlSerializer.startTag("", "LineStyle");
            xmlSerializer.startTag("", "color");
            xmlSerializer.text(FrameColor);
            xmlSerializer.endTag("", "color");
            xmlSerializer.startTag("", "width");
            xmlSerializer.text(String
                    .format(Locale.US, "%d", FrameWidth));
            xmlSerializer.endTag("", "width");
            xmlSerializer.endTag("", "LineStyle");

            xmlSerializer.startTag("", "PolyStyle");

            // 1 turns fill on; outline below is on too, so the LineStyle frame is drawn.
            xmlSerializer.startTag("", "fill");
            xmlSerializer.text("1");
            xmlSerializer.endTag("", "fill");

            xmlSerializer.startTag("", "outline");
            xmlSerializer.text("1");
            xmlSerializer.endTag("", "outline");

            xmlSerializer.startTag("", "color");
            xmlSerializer.text(FillColor);
            xmlSerializer.endTag("", "color");

            xmlSerializer.endTag("", "PolyStyle");

            setLabelStyle(layerName, simpleFields);
            xmlSerializer.endTag("", "Style");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a Folder left open for the placemarks; endFolder must close it before Save.
     */
    public void beginFolder(String folderID, String folderName) {
        try {
            xmlSerializer.startTag("", "Folder");
            xmlSerializer.attribute("", "id", folderID);
            xmlSerializer.startTag("", "name");
            xmlSerializer.text(folderName);
            xmlSerializer.endTag("", "name");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each SimpleData is named like its SimpleField and carries the value set for the current feature.
     */
    private void writeExtendedData(String schemaID, List<SimpleFieldInfo> simpleFieldInfos) {
        try {
            xmlSerializer.startTag("", "ExtendedData");
            xmlSerializer.startTag("", "SchemaData");
            // Points at the Schema written by addSchema through its id.
            xmlSerializer.attribute("", "schemaUrl", "#" + schemaID);
            for (int i = 0; i < simpleFieldInfos.size(); i++) {
                xmlSerializer.startTag("", "SimpleData");
                xmlSerializer.attribute("", "name", simpleFieldInfos.get(i).name);
                // Writes the value most recently stored for the field; the caller must set it for
                // the current feature first.
                xmlSerializer.text(simpleFieldInfos.get(i).value);
                xmlSerializer.endTag("", "SimpleData");
            }
            xmlSerializer.endTag("", "SchemaData");
            xmlSerializer.endTag("", "ExtendedData");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes name, style link, extended data and then geometry, in that order within the
     * Placemark.
     */
    public void addPlacemarkPoint(String pointName, String styleUrl, String schemaID,
                                  POINT pt, List<SimpleFieldInfo> simpleFieldInfos) {
        try {
            xmlSerializer.startTag("", "Placemark");
            xmlSerializer.startTag("", "name");
            xmlSerializer.text(pointName);
            xmlSerializer.endTag("", "name");
            xmlSerializer.startTag("", "styleUrl");
            // The caller passes the bare style id and the # is added here.
            xmlSerializer.text("#" + styleUrl);
            xmlSerializer.endTag("", "styleUrl");

            writeExtendedData(schemaID, simpleFieldInfos);

            xmlSerializer.startTag("", "Point");
            xmlSerializer.startTag("", "coordinates");
            // %f gives six decimals in longitude, latitude, altitude order, e.g. 116.4, 39.9 and
            // 50 become 116.400000,39.900000,50.000000.
            xmlSerializer.text(String.format(Locale.US, "%f,%f,%f", pt.x, pt.y, pt.z));
            xmlSerializer.endTag("", "coordinates");
            xmlSerializer.endTag("", "Point");

            xmlSerializer.endTag("", "Placemark");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void addPlacemarkLine(String lineName, String styleUrl, String schemaID,
                                 ArrayList<POINT> pts, List<SimpleFieldInfo> simpleFieldInfos) {
        try {
            xmlSerializer.startTag("", "Placemark");
            xmlSerializer.startTag("", "name");
            xmlSerializer.text(lineName);
            xmlSerializer.endTag("", "name");
            xmlSerializer.startTag("", "styleUrl");
            xmlSerializer.text("#" + styleUrl);
            xmlSerializer.endTag("", "styleUrl");

            writeExtendedData(schemaID, simpleFieldInfos);

            xmlSerializer.startTag("", "LineString");
            xmlSerializer.startTag("", "coordinates");
            // Built with double-to-string, so values keep full precision, e.g. 116.4, 39.9 and 50
            // give 116.4,39.9,50.0 followed by a space that separates tuples; an empty list gives
            // empty coordinates.
            String coordinates = "";
            for (int i = 0; i < pts.size(); i++) {
                coordinates += pts.get(i).x;
                coordinates += ",";
                coordinates += pts.get(i).y;
                coordinates += ",";
                coordinates += pts.get(i).z;
                coordinates += " ";
            }
            xmlSerializer.text(coordinates);
            xmlSerializer.endTag("", "coordinates");
            xmlSerializer.endTag("", "LineString");

            xmlSerializer.endTag("", "Placemark");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void addPlacemarkRegion(String regionName, String styleUrl, String schemaID,
                                   ArrayList<POINT> pts, List<SimpleFieldInfo> simpleFieldInfos) {
        try {
            xmlSerializer.startTag("", "Placemark");
            xmlSerializer.startTag("", "name");
            xmlSerializer.text(regionName);
            xmlSerializer.endTag("", "name");
            xmlSerializer.startTag("", "styleUrl");
            xmlSerializer.text("#" + styleUrl);
            xmlSerializer.endTag("", "styleUrl");

            writeExtendedData(schemaID, simpleFieldInfos);

            // Only an outer ring is written; the caller must already have closed it by repeating
            // the first point.
            xmlSerializer.startTag("", "Polygon");
            xmlSerializer.startTag("", "outerBoundaryIs");
            xmlSerializer.startTag("", "LinearRing");
            xmlSerializer.startTag("", "coordinates");
            // Same tuple format as addPlacemarkLine, one space-separated
            // longitude,latitude,altitude per point.
            String coordinates = "";
            for (int i = 0; i < pts.size(); i++) {
                coordinates += pts.get(i).x;
                coordinates += ",";
                coordinates += pts.get(i).y;
                coordinates += ",";
                coordinates += pts.get(i).z;
                coordinates += " ";
            }
            xmlSerializer.text(coordinates);
            xmlSerializer.endTag("", "coordinates");
            xmlSerializer.endTag("", "LinearRing");
            xmlSerializer.endTag("", "outerBoundaryIs");
            xmlSerializer.endTag("", "Polygon");

            xmlSerializer.endTag("", "Placemark");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void endFolder() {
        try {
            // Closes the Folder opened by beginFolder; the placemarks written in between end up
            // inside it.
            xmlSerializer.endTag("", "Folder");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Closes Document and kml, then overwrites outName with the buffered text. Any failure is
     * printed and thrown on to the caller.
     */
    public void Save(String outName) throws IOException {
        try {
            xmlSerializer.endTag("", "Document");
            // endDocument finishes the document and flush pushes buffered output into xmlWriter
            // before it is read.
            xmlSerializer.endDocument();
            xmlSerializer.flush();
            String dataWrite = xmlWriter.toString();
            FileOutputStream fOut = new FileOutputStream(outName, false);
            try {
                // Uses the platform default charset, which on Android is UTF-8 and so matches the
                // declaration.
                OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
                myOutWriter.write(dataWrite);
                myOutWriter.close();
            } finally {
                // Runs even if the write throws, so the file handle is released; closing it after
                // the writer has closed it is harmless.
                fOut.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Inner class, so each instance belongs to a GoogleKML and is made as kml.new POINT(); fields
     * default to 0.
     */
    public class POINT {
        public double x = 0;
        public double y = 0;
        public double z = 0;
    }

}
