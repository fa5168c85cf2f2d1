/*
 * Holds a project's configuration (projection height, average latitude, plane and elevation
 * calibration parameters, transformation parameters, calibration point pairs, map-tile flag,
 * coordinate setting type, antenna height and template) and stores it as one XML file. Load works
 * out the file path, calls save to create the file when it is absent, then calls ReadXml to fill
 * the fields from it through a DOM parse. save serializes the fields with writeXml through
 * XmlSerializer and overwrites the file. save takes its path from the current project of
 * ProjectManager_ and replaces pathFile, so the file that Load then reads is the one save chose.
 * writeXml, ReadXml and save catch and log their parsing and I/O exceptions instead of throwing
 * them.
 */
package com.cyroto.mapcloud3.project;

import android.util.Xml;

import com.android.gis.TransParams;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.ProjectTemplate;
import com.cyroto.mapcloud3.contants.ConstFile;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.coordinateSystem.AdjustPointPair;
import com.cyroto.mapcloud3.coordinateSystem.HAdjustParams;
import com.cyroto.mapcloud3.coordinateSystem.VAdjustParams;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

public class ProjectConfig {
    /**
     * Set by setTemplate or by createTemplate during ReadXml. A null template is written as an
     * empty Template element.
     */
    private ProjectTemplate template;

    // 配置文件内容
    private HAdjustParams hAdjustParams = new HAdjustParams();
    private VAdjustParams vAdjustParams = new VAdjustParams();
    private TransParams transParams = new TransParams();
    /**
     * Written as the Apply attribute "1" or "0" of the Plane and Elevation elements. When read
     * back, only the exact text "1" gives true.
     */
    private boolean hApply = false;
    private boolean vApply = false;
    private double ProjectionHeight = 0;
    private double AverageLatitude = 0;
    // 配置文件所在路径
    private String pathFile = null;
    // 工程信息
    private String projectInfo = null;
    /**
     * Public and mutable. ReadXml clears it before parsing, so a read replaces the list rather
     * than appending to it, and a failed read leaves it empty or partly filled.
     */
    public ArrayList<AdjustPointPair> adjustPointPairs = new ArrayList<AdjustPointPair>();
    // 是否打开在线地图显示
    private boolean bMaptile = false;
    /**
     * -1 until set or read. It is saved as the UsingType element, so a fresh file holds "-1".
     */
    private int coordinateSettingType = -1;
    private float antennaHeight = 0.0f;

    /**
     * Returns the value of the node's first child, which for an element holding only text is that
     * text. For example, <Template/> has no child and gives "".
     */
    private String getNodeValueString(Node node) {
        String value = "";
        if (node.getFirstChild() != null)
            value = node.getFirstChild().getNodeValue();
        return value;
    }

    /**
     * Passes the element's text, or "" when it is empty, to StringConverter, so whatever that
     * helper returns for empty text becomes the stored value.
     */
    private double getNodeValueDouble(Node node) {
        return StringConverter
                .getDoubleValue(getNodeValueString(node));
    }

    /**
     * Starts with empty path and info strings so that writeXml can serialize a fresh object. The
     * other fields keep their declared defaults.
     */
    public ProjectConfig() {
        pathFile = "";
        projectInfo = "";
    }

    // 写XML
    private String writeXml() {
        // The document is built in memory first, so save only opens the file once the whole text
        // exists.
        StringWriter xmlWriter = new StringWriter();
        try {
            // Android's pull serializer emits no indentation here, so every child node that
            // ReadXml later walks is an element.
            XmlSerializer xmlSerializer = Xml.newSerializer();
            xmlSerializer.setOutput(xmlWriter);
            // The true argument writes standalone="yes" in the XML declaration.
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag("", "ProjectConfig");
            xmlSerializer.attribute("", "xmlns",
                    "http://www.mapvendor.example");
            xmlSerializer.attribute("", "version", "1000");

            xmlSerializer.startTag("", "ProjectInfo");
            xmlSerializer.text(projectInfo);
            xmlSerializer.endTag("", "ProjectInfo");

            xmlSerializer.startTag("", "Maptile");
            // A boolean is stored as an attribute holding "1" or "0". ReadXml compares it with
            // "1".
            xmlSerializer.attribute("", "used", bMaptile ? "1" : "0");
            xmlSerializer.endTag("", "Maptile");

            xmlSerializer.startTag("", "Template");
            // Only the template's file name is stored. createTemplate later prefixes it with the
            // template folder to rebuild the path.
            xmlSerializer.text(getTemplateName());
            xmlSerializer.endTag("", "Template");

            xmlSerializer.startTag("", "MapProjection");
            xmlSerializer.startTag("", "ProjectionHeight");
            xmlSerializer.text(Double.valueOf(
                    ProjectionHeight).toString());
            xmlSerializer.endTag("", "ProjectionHeight");
            xmlSerializer.startTag("", "AverageLatitude");
            xmlSerializer.text(Double.valueOf(
                    AverageLatitude).toString());
            xmlSerializer.endTag("", "AverageLatitude");
            xmlSerializer.endTag("", "MapProjection");

            xmlSerializer.startTag("", "UsingType");
            // String.valueOf gives plain decimal text, so the default -1 is written as "-1" and
            // the read side's integer conversion gets it back.
            xmlSerializer.text(String.valueOf(coordinateSettingType));
            xmlSerializer.endTag("", "UsingType");
            xmlSerializer.startTag("", "AntennaHeight");
            xmlSerializer.text(String.valueOf(antennaHeight));
            xmlSerializer.endTag("", "AntennaHeight");
            // Calibration wraps two sections, Plane and Elevation. ReadXml tells them apart by
            // node name, so they may appear in either order.
            xmlSerializer.startTag("", "Calibration");

            // 平面校正参数
            xmlSerializer.startTag("", "Plane");
            // The Plane children are named OriginX/OriginY for dRx/dRy, TranslateX/Y for dTx/dTy,
            // RotationAngle for dRa and ScaleFactor for dK. ReadXml maps the same names back.
            xmlSerializer.attribute("", "Apply", hApply ? "1" : "0");
            xmlSerializer.startTag("", "OriginX");
            xmlSerializer.text(Double.valueOf(hAdjustParams.dRx)
                    .toString());
            xmlSerializer.endTag("", "OriginX");
            xmlSerializer.startTag("", "OriginY");
            xmlSerializer.text(Double.valueOf(hAdjustParams.dRy)
                    .toString());
            xmlSerializer.endTag("", "OriginY");
            xmlSerializer.startTag("", "TranslateX");
            xmlSerializer.text(Double.valueOf(hAdjustParams.dTx)
                    .toString());
            xmlSerializer.endTag("", "TranslateX");
            xmlSerializer.startTag("", "TranslateY");
            xmlSerializer.text(Double.valueOf(hAdjustParams.dTy)
                    .toString());
            xmlSerializer.endTag("", "TranslateY");
            xmlSerializer.startTag("", "RotationAngle");
            xmlSerializer.text(Double.valueOf(hAdjustParams.dRa)
                    .toString());
            xmlSerializer.endTag("", "RotationAngle");
            xmlSerializer.startTag("", "ScaleFactor");
            xmlSerializer.text(Double.valueOf(hAdjustParams.dK)
                    .toString());
            xmlSerializer.endTag("", "ScaleFactor");

            xmlSerializer.endTag("", "Plane");
            // 标定高程校正参数
            xmlSerializer.startTag("", "Elevation");
            xmlSerializer.attribute("", "Apply", vApply ? "1" : "0");
            xmlSerializer.startTag("", "OriginX");
            xmlSerializer.text(Double.valueOf(vAdjustParams.dX)
                    .toString());
            xmlSerializer.endTag("", "OriginX");
            xmlSerializer.startTag("", "OriginY");
            xmlSerializer.text(Double.valueOf(vAdjustParams.dY)
                    .toString());
            xmlSerializer.endTag("", "OriginY");
            xmlSerializer.startTag("", "SlopeX");
            xmlSerializer.text(Double.valueOf(vAdjustParams.dXSlope)
                    .toString());
            xmlSerializer.endTag("", "SlopeX");
            xmlSerializer.startTag("", "SlopeY");
            xmlSerializer.text(Double.valueOf(vAdjustParams.dYSlope)
                    .toString());
            xmlSerializer.endTag("", "SlopeY");
            xmlSerializer.startTag("", "ConstHeight");
            xmlSerializer.text(Double.valueOf(vAdjustParams.dH)
                    .toString());
            xmlSerializer.endTag("", "ConstHeight");

            xmlSerializer.endTag("", "Elevation");
            xmlSerializer.endTag("", "Calibration");

            // 七参数
            xmlSerializer.startTag("", "TransParams");
            xmlSerializer.startTag("", "TranslateX");
            xmlSerializer
                    .text(Double.valueOf(transParams.TranslateX).toString());
            xmlSerializer.endTag("", "TranslateX");
            xmlSerializer.startTag("", "TranslateY");
            xmlSerializer
                    .text(Double.valueOf(transParams.TranslateY).toString());
            xmlSerializer.endTag("", "TranslateY");

            xmlSerializer.startTag("", "TranslateX");
            xmlSerializer
                    .text(Double.valueOf(transParams.TranslateX).toString());
            xmlSerializer.endTag("", "TranslateX");

            xmlSerializer.startTag("", "TranslateZ");
            xmlSerializer
                    .text(Double.valueOf(transParams.TranslateZ).toString());
            xmlSerializer.endTag("", "TranslateZ");
            xmlSerializer.startTag("", "RotateX");
            xmlSerializer.text(Double.valueOf(transParams.RotateX).toString());
            xmlSerializer.endTag("", "RotateX");
            xmlSerializer.startTag("", "RotateY");
            xmlSerializer.text(Double.valueOf(transParams.RotateY).toString());
            xmlSerializer.endTag("", "RotateY");
            xmlSerializer.startTag("", "RotateZ");
            xmlSerializer.text(Double.valueOf(transParams.RotateZ).toString());
            xmlSerializer.endTag("", "RotateZ");
            xmlSerializer.startTag("", "ScaleDifference");
            xmlSerializer.text(Double.valueOf(transParams.ScaleDifference)
                    .toString());
            xmlSerializer.endTag("", "ScaleDifference");

            xmlSerializer.endTag("", "TransParams");

            // 保存参数标定的点集
            xmlSerializer.startTag("", "ParamAdjustPoints");

            // Each pair becomes one Point element holding eight children. Booleans are written as
            // "1" or "0". An empty list writes an empty ParamAdjustPoints element.
            for (int i = 0; i < adjustPointPairs.size(); i++) {
                xmlSerializer.startTag("", "Point");
                xmlSerializer.startTag("", "PointName");
                xmlSerializer.text(adjustPointPairs.get(i).name);
                xmlSerializer.endTag("", "PointName");
                xmlSerializer.startTag("", "dB84");
                xmlSerializer.text(Double
                        .valueOf(adjustPointPairs.get(i).dB84).toString());
                xmlSerializer.endTag("", "dB84");
                xmlSerializer.startTag("", "dL84");
                xmlSerializer.text(Double
                        .valueOf(adjustPointPairs.get(i).dL84).toString());
                xmlSerializer.endTag("", "dL84");
                xmlSerializer.startTag("", "dH84");
                xmlSerializer.text(Double
                        .valueOf(adjustPointPairs.get(i).dH84).toString());
                xmlSerializer.endTag("", "dH84");
                xmlSerializer.startTag("", "dXL");
                xmlSerializer.text(Double
                        .valueOf(adjustPointPairs.get(i).dX).toString());
                xmlSerializer.endTag("", "dXL");
                xmlSerializer.startTag("", "dYL");
                xmlSerializer.text(Double
                        .valueOf(adjustPointPairs.get(i).dY).toString());
                xmlSerializer.endTag("", "dYL");
                xmlSerializer.startTag("", "dHL");
                xmlSerializer.text(Double
                        .valueOf(adjustPointPairs.get(i).dH).toString());
                xmlSerializer.endTag("", "dHL");
                xmlSerializer.startTag("", "bAdjHorz");
                xmlSerializer
                        .text(adjustPointPairs.get(i).bAdjH ? "1" : "0");
                xmlSerializer.endTag("", "bAdjHorz");
                xmlSerializer.startTag("", "bAdjVert");
                xmlSerializer
                        .text(adjustPointPairs.get(i).bAdjV ? "1" : "0");
                xmlSerializer.endTag("", "bAdjVert");

                xmlSerializer.endTag("", "Point");
            }
            xmlSerializer.endTag("", "ParamAdjustPoints");
            xmlSerializer.endTag("", "ProjectConfig");
            xmlSerializer.endDocument();
            // flush pushes any buffered text into the StringWriter before toString is called
            // below.
            xmlSerializer.flush();

        } catch (Exception e) {
            // Any exception ends the document early; null is returned so that save() leaves the
            // file as it is.
            L.printException(e);
            return null;
        }
        // The StringWriter yields the whole document when serializing succeeded.
        return xmlWriter.toString();
    }

    /**
     * Returns "" when no template is set, so the Template element is still written, only empty.
     */
    private String getTemplateName() {
        String templateName = "";
        if (template != null) {
            templateName = template.getTemplateFileName();
        }
        return templateName;
    }

    // 读取XML文件
    private void ReadXml() {
        // Cleared first so that reading replaces the points held in memory. Other fields are
        // simply overwritten, and any whose elements are absent keep their previous values.
        adjustPointPairs.clear();
        DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder dombuilder = domfac.newDocumentBuilder();
            // pathFile must already be set by Load or save. A missing file throws
            // FileNotFoundException, which the outer catch logs, leaving every field except
            // adjustPointPairs untouched.
            InputStream is = new FileInputStream(pathFile);
            Element elementRoot;
            // The finally closes the stream even when parsing throws. The exception still reaches
            // the outer catch.
            try {
                elementRoot = dombuilder.parse(is).getDocumentElement();
            } finally {
                is.close();
            }

            // 读取工程信息
            Node projectInfoNode = elementRoot
                    .getElementsByTagName("ProjectInfo").item(0);
            // item(0) is null when the file has no ProjectInfo element. The resulting
            // NullPointerException aborts the rest of the read through the outer catch. The same
            // holds for every required element looked up below.
            if (projectInfoNode.getFirstChild() != null) {
                projectInfo = getNodeValueString(projectInfoNode);
            } else {
                projectInfo = "";
            }

            // 读取是否加载在线图
            Node oMaptile = elementRoot.getElementsByTagName("Maptile").item(0);
            // A missing "used" attribute makes getNamedItem return null and ends the read. Any
            // value other than "1" gives false.
            bMaptile = oMaptile.getAttributes().getNamedItem("used")
                    .getNodeValue().equals("1") ? true : false;

            // 读取模板信息
            Node mapTemplateNode = elementRoot.getElementsByTagName("Template")
                    .item(0);
            // An empty Template element skips createTemplate, so the template field keeps whatever
            // it held before the read.
            String strTemplateName = getNodeValueString(mapTemplateNode);
            if (!strTemplateName.isEmpty()) {
                createTemplate(strTemplateName);
            }

            // 读取投影高程、平均纬度
            NodeList mapProList = elementRoot
                    .getElementsByTagName("MapProjection").item(0)
                    .getChildNodes();
            // The loop matches children by name, so their order does not matter, and a repeated
            // name ends up with the value of its last occurrence.
            for (int i = 0; i < mapProList.getLength(); i++) {
                if ("ProjectionHeight".equals(mapProList.item(i).getNodeName())) {
                    ProjectionHeight = getNodeValueDouble(mapProList.item(i));
                } else if ("AverageLatitude".equals(mapProList.item(i)
                        .getNodeName())) {
                    AverageLatitude = getNodeValueDouble(mapProList.item(i));
                }
            }

            Node usingType = elementRoot.getElementsByTagName("UsingType")
                    .item(0);

            // UsingType and AntennaHeight sit directly under the root and are found by tag name,
            // unlike the grouped values that are read through their parent's child list.
            coordinateSettingType = StringConverter
                    .getIntValue(getNodeValueString(usingType));

            Node AntennaNode = elementRoot.getElementsByTagName("AntennaHeight")
                    .item(0);

            antennaHeight = StringConverter
                    .getFloatValue(getNodeValueString(AntennaNode));

            // 读取校正参数
            NodeList caList = elementRoot.getElementsByTagName("Calibration")
                    .item(0).getChildNodes();
            // Plane and Elevation are told apart by node name. Other nodes under Calibration are
            // ignored.
            for (int i = 0; i < caList.getLength(); i++) {
                if ("Plane".equals(caList.item(i).getNodeName())) {
                    // The Apply attribute is read before the children. If it is missing, the read
                    // stops here and none of this section's parameters are updated.
                    hApply = caList.item(i).getAttributes()
                            .getNamedItem("Apply").getNodeValue().equals("1");

                    NodeList planeList = caList.item(i).getChildNodes();
                    for (int j = 0; j < planeList.getLength(); j++) {
                        if ("OriginX".equals(planeList.item(j).getNodeName())) {
                            hAdjustParams.dRx = getNodeValueDouble(planeList.item(j));
                        } else if ("OriginY".equals(planeList.item(j)
                                .getNodeName())) {
                            hAdjustParams.dRy = getNodeValueDouble(planeList.item(j));
                        } else if ("TranslateX".equals(planeList.item(j)
                                .getNodeName())) {
                            hAdjustParams.dTx = getNodeValueDouble(planeList.item(j));
                        } else if ("TranslateY".equals(planeList.item(j)
                                .getNodeName())) {
                            hAdjustParams.dTy = getNodeValueDouble(planeList.item(j));
                        } else if ("RotationAngle".equals(planeList.item(j)
                                .getNodeName())) {
                            hAdjustParams.dRa = getNodeValueDouble(planeList.item(j));
                        } else if ("ScaleFactor".equals(planeList.item(j)
                                .getNodeName())) {
                            hAdjustParams.dK = getNodeValueDouble(planeList.item(j));
                        }
                    }
                } else if ("Elevation".equals(caList.item(i).getNodeName())) {
                    NodeList ElevationList = caList.item(i).getChildNodes();

                    vApply = caList.item(i).getAttributes()
                            .getNamedItem("Apply").getNodeValue().equals("1");

                    NodeList elevationList = caList.item(i).getChildNodes();
                    for (int j = 0; j < elevationList.getLength(); j++) {
                        if ("OriginX".equals(ElevationList.item(j)
                                .getNodeName())) {
                            vAdjustParams.dX = getNodeValueDouble(ElevationList.item(j));
                        } else if ("OriginY".equals(ElevationList.item(j)
                                .getNodeName())) {
                            vAdjustParams.dY = getNodeValueDouble(ElevationList.item(j));
                        } else if ("SlopeX".equals(ElevationList.item(j)
                                .getNodeName())) {
                            vAdjustParams.dXSlope = getNodeValueDouble(ElevationList.item(j));
                        } else if ("SlopeY".equals(ElevationList.item(j)
                                .getNodeName())) {
                            vAdjustParams.dYSlope = getNodeValueDouble(ElevationList.item(j));
                        } else if ("ConstHeight".equals(ElevationList.item(j)
                                .getNodeName())) {
                            vAdjustParams.dH = getNodeValueDouble(ElevationList.item(j));
                        }
                    }
                }
            }

            // 读取七参数
            NodeList transList = elementRoot
                    .getElementsByTagName("TransParams").item(0).getChildNodes();
            for (int i = 0; i < transList.getLength(); i++) {
                if ("TranslateX".equals(transList.item(i).getNodeName())) {
                    transParams.TranslateX = getNodeValueDouble(transList.item(i));
                } else if ("TranslateY".equals(transList.item(i).getNodeName())) {
                    transParams.TranslateY = getNodeValueDouble(transList.item(i));
                } else if ("TranslateZ".equals(transList.item(i).getNodeName())) {
                    transParams.TranslateZ = getNodeValueDouble(transList.item(i));
                } else if ("RotateX".equals(transList.item(i).getNodeName())) {
                    transParams.RotateX = getNodeValueDouble(transList.item(i));
                } else if ("RotateY".equals(transList.item(i).getNodeName())) {
                    transParams.RotateY = getNodeValueDouble(transList.item(i));
                } else if ("RotateZ".equals(transList.item(i).getNodeName())) {
                    transParams.RotateZ = getNodeValueDouble(transList.item(i));
                } else if ("ScaleDifference".equals(transList.item(i)
                        .getNodeName())) {
                    transParams.ScaleDifference = getNodeValueDouble(transList.item(i));
                }
            }

            // 读取参数标定的点集
            NodeList adjustList = elementRoot
                    .getElementsByTagName("ParamAdjustPoints").item(0)
                    .getChildNodes();
            // Every child node of ParamAdjustPoints yields one new pair, not only Point elements.
            // Files written by writeXml have no whitespace between elements, so each child there
            // is a Point.
            for (int i = 0; i < adjustList.getLength(); i++) {
                AdjustPointPair asjustPointPair = new AdjustPointPair();

                // Sub-elements are matched by name. Any that are absent leave the fresh
                // AdjustPointPair's own defaults in place.
                NodeList adjustPointList = adjustList.item(i).getChildNodes();
                for (int j = 0; j < adjustPointList.getLength(); j++) {
                    if ("PointName".equals(adjustPointList.item(j)
                            .getNodeName())) {
                        asjustPointPair.name = getNodeValueString(adjustPointList
                                .item(j));
                    } else if ("dB84".equals(adjustPointList.item(j)
                            .getNodeName())) {
                        asjustPointPair.dB84 = getNodeValueDouble(adjustPointList.item(j));
                    } else if ("dL84".equals(adjustPointList.item(j)
                            .getNodeName())) {
                        asjustPointPair.dL84 = getNodeValueDouble(adjustPointList.item(j));
                    } else if ("dH84".equals(adjustPointList.item(j)
                            .getNodeName())) {
                        asjustPointPair.dH84 = getNodeValueDouble(adjustPointList.item(j));
                    } else if ("dXL".equals(adjustPointList.item(j)
                            .getNodeName())) {
                        asjustPointPair.dX = getNodeValueDouble(adjustPointList.item(j));
                    } else if ("dYL".equals(adjustPointList.item(j)
                            .getNodeName())) {
                        asjustPointPair.dY = getNodeValueDouble(adjustPointList.item(j));
                    } else if ("dHL".equals(adjustPointList.item(j)
                            .getNodeName())) {
                        asjustPointPair.dH = getNodeValueDouble(adjustPointList.item(j));
                    } else if ("bAdjHorz".equals(adjustPointList.item(j)
                            .getNodeName())) {
                        asjustPointPair.bAdjH = getNodeValueString(
                                adjustPointList.item(j)).equals("1");
                    } else if ("bAdjVert".equals(adjustPointList.item(j)
                            .getNodeName())) {
                        asjustPointPair.bAdjV = getNodeValueString(
                                adjustPointList.item(j)).equals("1");
                    }
                }
                // Pairs are added in file order, so the list order matches the order writeXml
                // saved them in.
                adjustPointPairs.add(asjustPointPair);
            }
            // 解析的点集完成
        } catch (Exception e) {
            // Any exception ends parsing at that point. Fields already assigned keep their new
            // values and later ones keep their old values.
            L.printException(e);
        }
    }

    /**
     * Builds the template from the template folder plus the stored name. On success it also
     * becomes the current project's template.
     */
    private void createTemplate(String templateName) {
        try {
            // The name is appended to the folder path unchanged, so it must be the same file name
            // that getTemplateFileName wrote.
            String path = ConstPath.getTemplateFolder() + templateName;
            template = new ProjectTemplate(path);
        } catch (IOException | SAXException | ParserConfigurationException e) {
            L.printException(e);
            T.showLong(MapCloudApplication_.getInstance()
                            .getApplicationContext(),
                    MapCloudApplication_.getInstance()
                            .getApplicationContext()
                            .getString(R.string.load_template_failed));
        }
        // If construction failed, template still holds its earlier value, and a non-null earlier
        // template is handed to the current project all the same.
        if (template != null) {
            Project currentProject = ProjectManager_.getInstance_(
                    MapCloudApplication_.getInstance()
                            .getApplicationContext()).getCurrentProject();
            if (currentProject != null) {
                currentProject.setProjectTemplate(template);
            }
        }
    }

    /**
     * 加载配置文件，文件不存在时先保存
     *
     * @param path 文件路径
     */
    public void Load(String path) {
        // When the path contains the project file extension it points at a file, and the config
        // file goes in that file's directory. Otherwise the path is taken as the directory itself.
        if (path.contains(ConstFile.getAndroidGisExtention())) {
            // lastIndexOf("/") cuts off the slash together with the file name. For "/a/b/p.ext"
            // the prefix is "/a/b", followed directly by the config file name. A path with the
            // extension but no "/" makes lastIndexOf return -1, and substring then throws.
            pathFile = path.substring(0, path.lastIndexOf("/"))
                    + ConstPath.getProjectConfigFileName();
        } else {
            pathFile = path + ConstPath.getProjectConfigFileName();
        }
        // save recomputes pathFile from the current project, so after this call ReadXml reads the
        // file that save chose. With no current project, save does nothing, and ReadXml then fails
        // to open the missing file and logs the error.
        if (!FileUtils.existFile(pathFile)) {
            save();
        }
        // On a freshly created file, this reads back the defaults that save just wrote.
        ReadXml();
    }

    public double getProjectionHeight() {
        return ProjectionHeight;
    }

    public void setProjectionHeight(double projectionheight) {
        ProjectionHeight = projectionheight;
    }

    public double getAverageLatitude() {
        return AverageLatitude;
    }

    public void setAverageLatitude(double averagelatitude) {
        AverageLatitude = averagelatitude;
    }

    public boolean isHAdjust() {
        return hApply;
    }

    public boolean isVAdjust() {
        return vApply;
    }

    public HAdjustParams getHAdjustParams() {
        return hAdjustParams;
    }

    public VAdjustParams getVAdjustParams() {
        return vAdjustParams;
    }

    /**
     * Keeps the caller's object rather than a copy, so later changes to that object are saved by
     * the next save.
     */
    public void setHAdjustParams(HAdjustParams params7, boolean apply) {
        hAdjustParams = params7;
        hApply = apply;
    }

    public void setVAdjustParams(VAdjustParams vParams, boolean apply) {
        vAdjustParams = vParams;
        vApply = apply;
    }

    /**
     * The argument is cast, so anything other than a TransParams throws ClassCastException. Null
     * passes the cast, and writeXml then fails and logs, which makes save write nothing.
     */
    public void setTransParams(Object trans) {
        transParams = (TransParams) trans;
    }

    public TransParams getTransParams() {
        return transParams;
    }

    public boolean isMaptile() {
        return bMaptile;
    }

    public void SetMaptile(boolean flag) {
        this.bMaptile = flag;
    }

    /**
     * 保存配置文件
     */
    public void save() {
        // 保存此目录作为配置文件的路径
        if (ProjectManager_.getInstance_(
                MapCloudApplication_.getInstance().getApplicationContext())
                .getCurrentProject() != null) {
            // The current project is fetched a second time from the singleton. Its path decides
            // where the file is written, regardless of the path last given to Load.
            Project currentProject = ProjectManager_.getInstance_(
                    MapCloudApplication_.getInstance()
                            .getApplicationContext()).getCurrentProject();

            if (currentProject != null) {
                String projectFullPath = currentProject.getPath();
                String path = projectFullPath;
                // Uses the same rule as Load: a path containing the extension is reduced to its
                // directory, so both methods arrive at the same file for one project path.
                if (projectFullPath.contains(ConstFile.getAndroidGisExtention())) {
                    path = projectFullPath.substring(0,
                            projectFullPath.lastIndexOf("/"));
                }
                // This assignment also changes the path that a following ReadXml will use.
                pathFile = path + ConstPath.getProjectConfigFileName();
            } else {
                pathFile = ConstPath.falseConfigPath();
            }
            // The document is serialized before the file is opened, so a serialization failure
            // (null result) leaves the existing file unchanged.
            String xmlString = writeXml();
            try {
                // Nothing is written while pathFile equals falseConfigPath, compared ignoring
                // case, or when writeXml failed.
                if (xmlString != null && pathFile
                        .compareToIgnoreCase(ConstPath.falseConfigPath()) != 0) {
                    // false means truncate. The whole file is replaced by the new document.
                    FileOutputStream outputStream = new FileOutputStream(
                            pathFile, false);
                    OutputStreamWriter outStreamWriter = new OutputStreamWriter(
                            outputStream);
                    // OutputStreamWriter uses the platform default charset, which is UTF-8 on
                    // Android and so matches the encoding named in the XML declaration.
                    try {
                        outStreamWriter.write(xmlString);
                    } finally {
                        outStreamWriter.close();
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                L.printException(e);
            }
        }
    }

    public void setTemplate(ProjectTemplate template) {
        this.template = template;
    }

    /**
     * Returns a new default ProjectConfig that keeps only this object's template. This object is
     * not changed, so callers must use the returned instance.
     */
    public ProjectConfig clear() {
        ProjectConfig projectConfig = new ProjectConfig();
        if (template != null){
            projectConfig.setTemplate(template);
        }
        return projectConfig;
    }

    public int getSettingType() {
        return coordinateSettingType;
    }

    public void setSettingType(int i) {
        coordinateSettingType = i;
    }

    public float getAntennaHeight() {
        return antennaHeight;
    }

    public void setAntennaHeight(float antennaHeight) {
        this.antennaHeight = antennaHeight;
    }

    /**
     * Resets only the transformation parameters to a new TransParams. Calibration values and
     * points are untouched until the next save or read.
     */
    public void clearParams7() {
        transParams = new TransParams();
    }

    public String getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(String mProjectInfo) {
        this.projectInfo = mProjectInfo;
    }
}
