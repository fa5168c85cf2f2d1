/*
 * Keeps the list of recently opened projects, newest first and capped at five when projects are
 * added, and mirrors it in an XML history file. The singleton loads the file once after injection.
 * Every method that changes the list, except removeProjectListAt, then rewrites the whole file
 * through save. load and save share one layout: a MapCloud3.0 root holding a QuickProject element
 * whose item children each carry name, path and details, and the list order is the file order.
 */
package com.cyroto.mapcloud3.config;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.utils.FileUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

@EBean(scope = EBean.Scope.Singleton)
public class HistoryProjectConfig {
    /**
     * Index 0 is the most recently added project; save writes entries in this order and load reads
     * them back in the same order.
     */
    private ArrayList<Project> recentProjectArr = new ArrayList<Project>();
    /**
     * Enforced only in addProjectToRecentProjectArr; load adds every item in the file without
     * trimming.
     */
    final int MAX_LIST_COUNT = 5;

    @AfterInject
    void init(){
        try {
            // If the history file is missing or unreadable, the exception is logged here. load has
            // already cleared the list, so the bean starts with an empty or partly filled list.
            load();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public int getRecentProjectCount() {
        return recentProjectArr.size();
    }

    public Project getRecentProjectAt(int index) {
        return recentProjectArr.get(index);
    }

    public void deleteRecentProjectAt(int index) throws ParserConfigurationException, SAXException, IOException, XmlPullParserException {
        // The disk work runs while the index still points at this project; after remove(index),
        // later entries shift down by one.
        FileUtils.deleteDirectory(recentProjectArr.get(index).getPath());
        recentProjectArr.get(index).delete();
        recentProjectArr.remove(index);
        save();
    }

    /**
     * Changes only the in-memory list; the file keeps the entry until the next call that saves.
     */
    public void removeProjectListAt(int index){
        recentProjectArr.remove(index);
    }

    public void addProjectToRecentProjectArr(Project project) throws ParserConfigurationException, SAXException, IOException, XmlPullParserException {
        recentProjectArr.add(0, project);
        // Drops entries beyond MAX_LIST_COUNT. With five stored, adding a sixth gives size 6, so
        // subList(5, 6) removes the oldest; at size 5 the sublist is empty. Duplicates are not
        // checked, so adding the same project again stores it twice.
        if (recentProjectArr.size() >= MAX_LIST_COUNT) {
            recentProjectArr.subList(MAX_LIST_COUNT, recentProjectArr.size()).clear();
        }
        save();
    }

    public void clearRecentProjectArr() throws ParserConfigurationException, SAXException, IOException, XmlPullParserException {
        recentProjectArr.clear();
        save();
    }

    public void load() throws IOException, ParserConfigurationException, SAXException {
        recentProjectArr.clear();

        // The stream is opened before the try, so a missing file throws without reaching the
        // finally block; once it is open, it is closed even if parsing fails.
        InputStream inStream = new FileInputStream(ConstPath.getHistoryProjectFilePathName());
        try {
        //Create a factory to get the DocumentBuilder instance
        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        //DocumentBuilder parsing XML file generated Document object, this object represents the entire XML document
        DocumentBuilder documentBuilder = docFactory.newDocumentBuilder();
        Document document = documentBuilder.parse(inStream);
        Element docEle = document.getDocumentElement();         //<MapCloud3.0>
        NodeList configs = docEle.getChildNodes();

        if (configs != null) {

            String rootTagString = "QuickProject";
            String projectNameTagString = "name";
            String projectPathTagString = "path";
            String projectDetailsTagString = "details";

            for (int i = 0; i < configs.getLength(); i++) {
                Node config = configs.item(i);

                if (rootTagString.equals(config.getNodeName())) {
                    NodeList quickConfigs = config.getChildNodes();


                    for (int j = 0; j < quickConfigs.getLength(); j++) {
                        // Every child is cast to Element, which matches the item-only layout that
                        // save writes.
                        Element quickElement = (Element) quickConfigs.item(j);

                        Element nameElement = (Element) quickElement.getElementsByTagName(projectNameTagString).item(0);
                        Element pathElement = (Element) quickElement.getElementsByTagName(projectPathTagString).item(0);
                        Element detailsElement = (Element) quickElement.getElementsByTagName(projectDetailsTagString).item(0);

                        String nameString = "", pathString = "", detailsString = "";

                        // The three reads stop at the first missing tag or empty text. For an item
                        // with an empty details element, getFirstChild returns null, the exception
                        // is logged, and the project keeps its name and path with details left as
                        // the empty string. The project is still added.
                        try {
                            nameString = nameElement.getFirstChild().getNodeValue();
                            pathString = pathElement.getFirstChild().getNodeValue();
                            detailsString = detailsElement.getFirstChild().getNodeValue();

                        } catch (Exception e) {
                            L.printException(e);
                        }
                        Project recentProject = new Project();
                        recentProject.setName(nameString);
                        recentProject.setPath(pathString);
                        recentProject.setDetail(detailsString);

                        recentProjectArr.add(recentProject);
                    }
                }
            }
        }
        } finally {
            inStream.close();
        }

    }

    /**
     * The whole document is built in memory, and the file is opened only afterwards, so a
     * serializer error leaves the previous file unchanged.
     */
    public void save() throws IOException, ParserConfigurationException, SAXException, XmlPullParserException {
        // save the recent project list into the history project file
        StringWriter writer = new StringWriter();

        XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
        XmlSerializer serializer = pullParserFactory.newSerializer();
        serializer.setOutput(writer);

        String rootTag = "QuickProject";
        String itemTag = "item";
        String nameTag = "name";
        String pathTag = "path";
        String detailsTag = "details";

        serializer.startDocument("UTF-8", true);
        Iterator<Project> elementIterator = recentProjectArr.iterator();

        serializer.startTag(null, "MapCloud3.0");
        serializer.startTag(null, rootTag);
        while (elementIterator.hasNext()) {
            Project project = elementIterator.next();
            serializer.startTag(null, itemTag);

            serializer.startTag(null, nameTag);
            serializer.text(project.getName());
            serializer.endTag(null, nameTag);

            serializer.startTag(null, pathTag);
            serializer.text(project.getPath());
            serializer.endTag(null, pathTag);

            serializer.startTag(null, detailsTag);
            serializer.text(project.getDetails());
            serializer.endTag(null, detailsTag);
            serializer.endTag(null, itemTag);
        }
        serializer.endTag(null, rootTag);
        serializer.endTag(null, "MapCloud3.0");

        serializer.endDocument();
        // Opening the file this way truncates it, so the written list replaces the old history
        // entirely.
        OutputStream outPut = new FileOutputStream(ConstPath.getHistoryProjectFilePathName());
        try {
            outPut.write(writer.toString().getBytes());
        } finally {
            outPut.close();
        }
    }


    /**
     * Returns the index of the first stored project whose path equals, ignoring case,
     * FileUtils.getPathFromFullPath of the argument. It returns null when path is null or nothing
     * matches, so callers must check for null before unboxing.
     */
    public Integer getProjectByPath(String path){
        if(path != null) {
            for (int i = 0; i < recentProjectArr.size(); i++) {
                if(recentProjectArr.get(i).getPath().equalsIgnoreCase(FileUtils.getPathFromFullPath(path))){
                    return i;
                }
            }
        }else
            return null;

        return null;
    }

}
