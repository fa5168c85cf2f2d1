/*
 * Keeps the mountpoint list for one caster address and caches it in an XML file keyed by IP and
 * port. The list is fetched either over the network on a background thread or through the
 * receiver. Callers set the address and the mode, then call loadSourceList; each load first stops
 * any running load in either mode and clears the shared list before refilling it. saveData,
 * readData and deleteData each work on the SOURCELIST element whose IP and PORT attributes match
 * the current address, and all three return at once when no address is set. The file has a
 * GNSSSOURCELIST root holding one SOURCELIST element per address, each with NAME children carrying
 * mountpoint names.
 */
package com.cyroto.gnssserver.device.protocol.net;

import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.data.AddressInfo;
import com.cyroto.gnssserver.device.protocol.thread.ThreadGetSourceList;
import com.cyroto.gnssserver.utils.UtilFile;
import com.cyroto.gnssserver.utils.UtilXml;
import com.cyroto.log.logger.L;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class SourceList {
    /**
     * Lazily created shared instance; volatile so that the double-checked locking in getInstance
     * hands other threads a fully built object.
     */
    private static volatile SourceList instance = null;
    /**
     * Shared list that loads fill, saveData writes out and readData refills; this class only
     * clears it and never reassigns it, so a reference from getSourcelist keeps pointing at the
     * current contents.
     */
    private ArrayList<Ntriprecord> sourcelist = new ArrayList<Ntriprecord>();
    AddressInfo addressInfo;

    private ThreadGetSourceList threadGetSourceList;
    /**
     * True selects the network fetch in loadSourceList and false the receiver path; the network
     * fetch is the default.
     */
    boolean mIsPda = true;

    /**
     * The lock is taken only while the instance is still null, and the second check stops two
     * threads that both saw null from creating two instances.
     */
    public static SourceList getInstance() {
        if (instance == null) {
            synchronized (SourceList.class) {
                if (instance == null) {
                    instance = new SourceList();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list rather than a copy, so its contents change whenever a load or readData
     * runs.
     */
    public ArrayList<Ntriprecord> getSourcelist() {
        return sourcelist;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setIsPda(boolean isPda) {
        mIsPda = isPda;
    }

    public void loadSourceList() {
        if (mIsPda) {
            loadSourceListFromPda();
        } else {
            loadSourceListFromReceiver();
        }
    }

    /**
     * Stops any earlier load, empties the list, then starts a ThreadGetSourceList that is handed
     * the address, the request text and this same list; exceptions while starting are only logged.
     */
    private void loadSourceListFromPda() {
        closeLoad();
        try {
            sourcelist.clear();
            threadGetSourceList = new ThreadGetSourceList(addressInfo, getSourceCmd(), sourcelist);
            threadGetSourceList.start();
        } catch (Exception e) {
            L.printException(e);
        }

    }

    /**
     * Builds a plain HTTP/1.0 request for the caster root, which is how an NTRIP client asks for
     * the source table; the blank line after the Authorization header ends the headers.
     */
    String getSourceCmd() {
        StringBuffer sb = new StringBuffer();

        sb.append("GET / HTTP/1.0\r\n")
                .append("User-Agent: NTRIP CHC GNSSTool/1.1\r\n")
                .append("Accept: */*\r\n")
                .append("Connection: close\r\n")
                .append("Authorization: Basic Og==\r\n\r\n");

        return sb.toString();
    }

    /**
     * Same order as the network path: stop any load, clear the list, then hand the list to the
     * receiver loader, whose failures are only logged.
     */
    private void loadSourceListFromReceiver() {
        closeLoad();
        try {
            sourcelist.clear();
            GetSourceFromReceiver.getInstance().LoadSourceList(addressInfo, sourcelist);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Stops loads of both modes, so a load started under the other mode is stopped here too.
     */
    public void closeLoad() {
        closeLoadFromPda();
        closeLoadFromReceiver();
    }

    private void closeLoadFromReceiver() {
        GetSourceFromReceiver.getInstance().closeLoad();
    }

    /**
     * Closes the thread's network first, then interrupts the thread, then drops the reference so
     * that a second call does nothing.
     */
    private void closeLoadFromPda() {
        if (threadGetSourceList != null) {
            threadGetSourceList.closeNet();
            threadGetSourceList.interrupt();
            threadGetSourceList = null;
        }
    }

    /**
     * A missing file gets its parent folders and a fresh document, and an existing file is updated
     * in place. A failed update falls back to rewriting the file with only this address's entry.
     */
    public void saveData() {
        if (addressInfo == null) {
            return;
        }

        String xmlfilePath = ConstPath.getSourceListPath();
        if (!UtilFile.existFile(xmlfilePath)) {

            L.d("SourceList:The file does not exist！");
            File xmlFile = new File(xmlfilePath);
            File fileParentDir = xmlFile.getParentFile();
            UtilFile.mkdirs(fileParentDir.getPath());
            createXMLFile(xmlfilePath);
        } else {
            if (!updateXML(xmlfilePath)) {
                createXMLFile(xmlfilePath);
            }
        }
    }

    /**
     * Removes the first SOURCELIST element whose attributes match the address and rewrites the
     * file. The loop stops right after the removal, so the live child list is not walked once it
     * has changed, and nothing is written when no element matches.
     */
    public void deleteData() {
        if (addressInfo == null) {
            return;
        }

        String xmlfilePath = ConstPath.getSourceListPath();
        if (!UtilFile.existFile(xmlfilePath)) {
            L.d("source file dose not exist！");
            return;
        }

        try {
            Document document = UtilXml.getDocument(xmlfilePath);
            Node root = document.getDocumentElement();
            NodeList nodesList = root.getChildNodes();
            if (nodesList != null && nodesList.getLength() > 0) {

                for (int i = 0; i < nodesList.getLength(); i++) {
                    Node note = nodesList.item(i);

                    // Only nodes with at least one child are examined, so an entry with no NAME
                    // children is never matched.
                    if (note.getFirstChild() != null) {
                        if (note.getNodeName().equals(SOURCELIST)) {
                            Node ip = note.getAttributes().getNamedItem(IP);
                            Node port = note.getAttributes().getNamedItem(PORT);

                            if (ip == null || port == null) {
                                continue;
                            }
                            // Attributes are compared as text, so port 2101 matches only the
                            // string "2101".
                            if (ip.getTextContent().equals(addressInfo.getIp())
                                    && port.getTextContent().equals(String.valueOf(addressInfo.getPort()))) {
                                root.removeChild(note);
                                UtilXml.writeXmlFile(xmlfilePath, document);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.printException(e);
        }
    }

    /**
     * If writing fails, any file left at the path is deleted; a failure to delete is only logged.
     */
    private void createXMLFile(String xmlfilePath) {
        if (!createXML(xmlfilePath)) {
            if (UtilFile.existFile(xmlfilePath)) {
                try {
                    UtilFile.deleteFile(xmlfilePath);
                } catch (IOException e) {
                    e.printStackTrace();
                    L.printException(e);
                }
            }
        }
    }

    /**
     * Builds a new document whose GNSSSOURCELIST root holds one entry for the current address, and
     * returns true only if the write finished without an exception.
     */
    private boolean createXML(String xmlfilePath) {

        boolean success = false;

        try {
            Document document = UtilXml.creatDocument();
            Element root = document.createElement(GNSSSOURCELIST);
            document.appendChild(root);

            addSouceList(document, root);

            UtilXml.writeXmlFile(xmlfilePath, document);

            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            L.printException(e);
        }
        return success;
    }

    /**
     * Returns false when the file is missing or any step throws, which makes saveData rewrite the
     * file. Every matching element has its NAME children replaced; when none matches, a new entry
     * is appended.
     */
    private boolean updateXML(String xmlfilePath) {
        boolean success = false;
        if (!UtilFile.existFile(xmlfilePath)) {
            L.d("updateXML:source file dose not exist！");
            return success;
        }

        try {
            Document document = UtilXml.getDocument(xmlfilePath);
            Node root = document.getDocumentElement();

            NodeList nodesList = root.getChildNodes();
            if (nodesList != null && nodesList.getLength() > 0) {
                boolean have = false;
                for (int i = 0; i < nodesList.getLength(); i++) {
                    Node note = nodesList.item(i);
                    if (note.getFirstChild() != null) {
                        if (note.getNodeName().equals(SOURCELIST)) {
                            Node ip = note.getAttributes().getNamedItem(IP);
                            Node port = note.getAttributes().getNamedItem(PORT);
                            if (ip == null || port == null) {
                                continue;
                            }

                            if (ip.getTextContent().equals(addressInfo.getIp())
                                    && port.getTextContent().equals(String.valueOf(addressInfo.getPort()))) {
                                have = true;
                                updateSouceList(document, note);
                            }
                        }
                    }
                }

                if (!have) {
                    // keep at most MAX_COUNT entries by dropping the oldest one
                    if (nodesList.getLength() >= MAX_COUNT) {
                        Node note = nodesList.item(0);
                        root.removeChild(note);
                    }

                    addSouceList(document, root);
                }
            } else {
                // A root with no children simply gets the first entry.
                addSouceList(document, root);
            }
            // The whole document is written back in every branch.
            UtilXml.writeXmlFile(xmlfilePath, document);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            L.printException(e);
        }

        return success;
    }

    /**
     * Appends a new SOURCELIST element at the end of the root, so newer entries follow older ones
     * and item 0 is the earliest added. An empty list gives an element with attributes only.
     */
    private void addSouceList(Document document, Node root) {
        if (document == null || root == null) {
            return;
        }

        Element sourceList = document.createElement(SOURCELIST);
        sourceList.setAttribute(IP, addressInfo.getIp());
        sourceList.setAttribute(PORT, String.valueOf(addressInfo.getPort()));
        root.appendChild(sourceList);

        if (sourcelist != null && sourcelist.size() > 0) {
            String sourceName;

            for (int i = 0; i < sourcelist.size(); i++) {
                sourceName = sourcelist.get(i).strMountpoint;

                Element name = document.createElement(NAME);
                sourceList.appendChild(name);

                Text tage = document.createTextNode(sourceName);
                name.appendChild(tage);
            }
        }
    }

    /**
     * Keeps the element and its IP and PORT attributes, and swaps its NAME children for one per
     * mountpoint now in the list.
     */
    private void updateSouceList(Document document, Node note) {
        NodeList sourceList = note.getChildNodes();

        // the child list is live, so remove from the end
        for (int i = sourceList.getLength() - 1; i >= 0; i--) {
            Node sourceNode = sourceList.item(i);
            note.removeChild(sourceNode);
        }

        if (sourcelist != null && sourcelist.size() > 0) {
            String sourceName;

            for (int j = 0; j < sourcelist.size(); j++) {
                sourceName = sourcelist.get(j).strMountpoint;

                Element name = document.createElement(NAME);
                note.appendChild(name);

                Text tage = document.createTextNode(sourceName);
                name.appendChild(tage);
            }
        }
    }

    /**
     * Replaces the list with the mountpoints stored for the current address. The list is emptied
     * first, so it stays empty when there is no address, no file or no match.
     */
    public void readData() {
        sourcelist.clear();
        if (addressInfo == null) {
            return;
        }

        String xmlfilePath = ConstPath.getSourceListPath();
        if (!UtilFile.existFile(xmlfilePath)) {
            L.d("source file dose not exist！");
            return;
        }

        try {
            Document document = UtilXml.getDocument(xmlfilePath);
            Element root = document.getDocumentElement();
            NodeList nodesList = root.getChildNodes();
            if (nodesList != null) {
                Ntriprecord ntriprecord;
                NodeList mountPointsList;
                for (int i = 0; i < nodesList.getLength(); i++) {
                    Node note = nodesList.item(i);

                    if (note.getFirstChild() != null) {
                        if (note.getNodeName().equals(SOURCELIST)) {
                            Node ip = note.getAttributes().getNamedItem(IP);
                            Node port = note.getAttributes().getNamedItem(PORT);
                            if (ip == null || port == null) {
                                continue;
                            }
                            if (ip.getTextContent().equals(addressInfo.getIp())
                                    && port.getTextContent().equals(String.valueOf(addressInfo.getPort()))) {
                                // Cleared again for each match, so when several elements match the
                                // address only the last one's names remain.
                                sourcelist.clear();
                                mountPointsList = note.getChildNodes();
                                for (int k = 0; k < mountPointsList.getLength(); k++) {
                                    ntriprecord = new Ntriprecord();
                                    // Each child is taken to be a NAME element whose first child
                                    // is the text node holding the mountpoint; anything thrown
                                    // here ends the read and is logged.
                                    ntriprecord.strMountpoint = mountPointsList.item(k).getFirstChild().getNodeValue();
                                    sourcelist.add(ntriprecord);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            L.d("readData:" + e.toString());
            e.printStackTrace();
            L.printException(e);
        }
    }

    /**
     * Public as well, so an instance made here is separate from the one getInstance returns.
     */
    public SourceList() {

    }

    /**
     * Root child count at which updateXML drops the first child before adding a new address.
     */
    final int MAX_COUNT = 10;

    /**
     * Element and attribute names of the cache file; the same names are used to write and read it,
     * so changing one changes the file format and existing files stop matching.
     */
    final String GNSSSOURCELIST = "GNSSSOURCELIST";
    final String SOURCELIST = "SOURCELIST";
    final String NAME = "NAME";
    final String IP = "IP";
    final String PORT = "PORT";
}
