/*
 * Keeps an in-memory list of navigation targets and saves it to or loads it from an XML file. The
 * file holds NavigationTargets, then TargetList, then one Target per point, each with Position,
 * Longitude, Latitude, Altitude, X, Y and Z children. X, Y and Z map to east, north and height.
 * load creates the file from the current list when it is missing, then replaces the list with the
 * file's contents.
 */
package com.cyroto.mapcloud3.navigation;

import android.util.Xml;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.utils.FileUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

public class NaviInfoConfig {
    /**
     * getTargets returns this list itself, so callers that change it change what save writes.
     */
    private ArrayList<GnssInfo> navTarget = new ArrayList<>();

    /**
     * Element names shared by writeXml and ReadXml; reading matches the child names without regard
     * to case.
     */
    String targetTitle = "NavigationTargets";
    String targetsRoot = "TargetList";
    String targetNode = "Target";
    String targetId = "Position";
    String targetLongitude = "Longitude";
    String targetLatitude = "Latitude";
    String targetAltitude = "Altitude";
    String targetX = "X";
    String targetY = "Y";
    String targetZ = "Z";

    public ArrayList<GnssInfo> getTargets() {
        return navTarget;
    }

    public void addTarget(GnssInfo gnssInfoFromScreen) {
        navTarget.add(gnssInfoFromScreen);
    }

    /**
     * Builds the whole document in memory. On an exception it logs and returns whatever text was
     * written up to that point.
     */
    private String writeXml() {
        StringWriter xmlWriter = new StringWriter();
        try {
            XmlSerializer xmlSerializer = Xml.newSerializer();
            xmlSerializer.setOutput(xmlWriter);

            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag("", targetTitle);
            xmlSerializer.attribute("", "xmlns", "http://www.navigation.example");
            xmlSerializer.attribute("", "version", "1000");
            {
                xmlSerializer.startTag("", targetsRoot);
                {
                    for (int i = 0; i < navTarget.size(); i++) {
                        xmlSerializer.startTag("", targetNode);
                        {
                            xmlSerializer.startTag("", targetId);
                            // Position is just the index i at write time. ReadXml ignores it, so
                            // the list order comes from the order of the Target elements.
                            xmlSerializer.text(String.valueOf(i));
                            xmlSerializer.endTag("", targetId);

                            xmlSerializer.startTag("", targetLongitude);
                            // String.valueOf writes the double in a form Double.parseDouble reads
                            // back unchanged, for example 116.5 becomes "116.5".
                            xmlSerializer.text(String.valueOf(navTarget.get(i).longitude));
                            xmlSerializer.endTag("", targetLongitude);

                            xmlSerializer.startTag("", targetLatitude);
                            xmlSerializer.text(String.valueOf(navTarget.get(i).latitude));
                            xmlSerializer.endTag("", targetLatitude);

                            xmlSerializer.startTag("", targetAltitude);
                            xmlSerializer.text(String.valueOf(navTarget.get(i).altitude));
                            xmlSerializer.endTag("", targetAltitude);

                            xmlSerializer.startTag("", targetX);
                            xmlSerializer.text(String.valueOf(navTarget.get(i).east));
                            xmlSerializer.endTag("", targetX);

                            xmlSerializer.startTag("", targetY);
                            xmlSerializer.text(String.valueOf(navTarget.get(i).north));
                            xmlSerializer.endTag("", targetY);

                            xmlSerializer.startTag("", targetZ);
                            xmlSerializer.text(String.valueOf(navTarget.get(i).height));
                            xmlSerializer.endTag("", targetZ);
                        }
                        xmlSerializer.endTag("", targetNode);
                    }
                }
                xmlSerializer.endTag("", targetsRoot);
            }
            xmlSerializer.endTag("", targetTitle);
            xmlSerializer.endDocument();
            xmlSerializer.flush();
        } catch (Exception e) {
            L.printException(e);
        }
        return xmlWriter.toString();
    }

    /**
     * Reads only the first child's value. An empty element such as <Altitude/> yields "0", which
     * parses to 0.0.
     */
    private String getNodeValueString(Node node) {
        String value = "0";
        if (node.getFirstChild() != null) {
            value = node.getFirstChild().getNodeValue();
        }

        return value;
    }

    /**
     * Text that is not a number throws NumberFormatException. ReadXml catches it, which stops
     * reading, and the targets already parsed stay in the list.
     */
    private double getNodeValueDouble(Node node) {
        return Double.parseDouble(getNodeValueString(node));
    }

    private void ReadXml(String pathFile) {
        // Cleared first, so after a failed read the list holds only what was parsed before the
        // failure, or nothing.
        navTarget.clear();
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();
            InputStream is = new FileInputStream(pathFile);

            Document document;
            try {
                document = builder.parse(is);
            } finally {
                // Closes the stream whether or not parse throws.
                is.close();
            }
            Element elementRoot = document.getDocumentElement();

            // Finds Target elements at any depth under the root; unlike the child names, this
            // lookup matches the exact case.
            NodeList targets = elementRoot.getElementsByTagName(targetNode);
            for (int i = 0; i < targets.getLength(); i++) {
                NodeList targetList = targets.item(i).getChildNodes();
                GnssInfo info = new GnssInfo();
                // Whitespace text nodes are also children; their name "#text" matches no branch
                // and they are skipped.
                for (int j = 0; j < targetList.getLength(); j++) {
                    Node item = targetList.item(j);
                    String name = item.getNodeName();
                    if (targetLongitude.equalsIgnoreCase(name)) {
                        info.longitude = getNodeValueDouble(item);
                    } else if (targetLatitude.equalsIgnoreCase(name)) {
                        info.latitude = getNodeValueDouble(item);
                    } else if (targetAltitude.equalsIgnoreCase(name)) {
                        info.altitude = getNodeValueDouble(item);
                    } else if (targetX.equalsIgnoreCase(name)) {
                        info.east = getNodeValueDouble(item);
                    } else if (targetY.equalsIgnoreCase(name)) {
                        info.north = getNodeValueDouble(item);
                    } else if (targetZ.equalsIgnoreCase(name)) {
                        info.height = getNodeValueDouble(item);
                    }
                }
                // A Target with no recognised children still adds a GnssInfo with all default
                // values.
                navTarget.add(info);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Overwrites the file, since append is false. Errors opening or writing the file reach the
     * caller as IOException, while errors building the XML are only logged inside writeXml.
     */
    public void save(String path) throws IOException {
        String xmlString = writeXml();
        FileOutputStream fos;

        fos = new FileOutputStream(path, false);
        OutputStreamWriter outStreamWriter = new OutputStreamWriter(fos);
        outStreamWriter.write(xmlString);
        outStreamWriter.close();

        fos.close();
    }

    /**
     * When the file is missing it is first written from the current list (an empty TargetList if
     * there are none), so ReadXml always has a file to parse; read errors are logged, not thrown.
     */
    public void load(String path) throws IOException {
        if (!FileUtils.existFile(path)) {
            save(path);
        }
        ReadXml(path);
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    public void removeAt(int position) {
        navTarget.remove(position);
    }

    public void clear() {
        navTarget.clear();
    }
}
