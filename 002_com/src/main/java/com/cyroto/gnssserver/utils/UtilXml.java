/*
 * Parses XML files into DOM Documents, creates empty ones, finds a node by name and writes a
 * Document back as indented UTF-8. writeXmlFile creates the target folder through UtilFile.mkdirs
 * before the transform. Each call builds its own factory, so no parser state is shared between
 * calls.
 */
package com.cyroto.gnssserver.utils;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * XML (DOM) helpers for the app's settings files.
 */
public class UtilXml {

    public static Document getDocument(String path) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path));
    }

    public static Document creatDocument() throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }

    /** The first node of the list with the given name, or null. */
    public static Node getChildNodes(NodeList nodes, String name) {
        // Linear scan of the node list; an empty list goes straight to the null return.
        for (int i = 0; i < nodes.getLength(); i++) {
            // The match is exact and case-sensitive against getNodeName, so a text node named
            // "#text" only matches that literal. A null name throws NullPointerException here.
            if (name.equals(nodes.item(i).getNodeName())) {
                return nodes.item(i);
            }
        }
        // Null means no node in the list has that name.
        return null;
    }

    public static void writeXmlFile(String path, Document document) throws Exception {
        File file = new File(path);
        if (file.getParentFile() != null) {
            UtilFile.mkdirs(file.getParent());
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        // With INDENT set to "yes" the output gets line breaks; the indent width depends on the
        // transformer implementation.
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // A StreamResult on a File overwrites any existing file at that path.
        transformer.transform(new DOMSource(document), new StreamResult(file));
    }
}
