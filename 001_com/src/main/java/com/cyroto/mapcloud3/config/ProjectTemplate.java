/*
 * Parses a template file with DOM entirely in the constructor, in three passes over the same
 * document. It first collects each Dataset's name and type, then lets PropertyDictionary read the
 * file again and attaches its field settings to the datasets of the same name, then fills each
 * dataset's layer style from LayerInfo elements matched by DatasetName. Parse and I/O errors
 * propagate from the constructor, and the result is read through getDataSourceInfo and getDataSet.
 */
package com.cyroto.mapcloud3.config;

import com.cyroto.mapcloud3.config.data.DataSetInfo;
import com.cyroto.mapcloud3.config.data.FiledInfo;
import com.cyroto.mapcloud3.config.data.LayerInfo;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.config.data.ThemeLabel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * A project template (.ltml, root LandTourTemplate, as ExportTemplate writes it): the datasets of
 * its data source with their type and fields, and the layer style of each. The field settings are
 * read by PropertyDictionary, which shares the layout.
 */
public class ProjectTemplate {

    /**
     * Holds only the file name, without its directory.
     */
    private final String templateFileName;
    private final DataSourceInfo dataSourceInfo = new DataSourceInfo();

    public static class DataSourceInfo {
        public String name = "";
        public List<DataSetInfo> datasetList = new ArrayList<DataSetInfo>();
    }

    public ProjectTemplate(String fullPath) throws IOException, SAXException, ParserConfigurationException {
        // Taken from the path string alone, before anything is parsed.
        templateFileName = new File(fullPath).getName();
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        Element root = dbf.newDocumentBuilder().parse(new File(fullPath)).getDocumentElement();

        // firstElement searches descendants at any depth, while childText looks only at direct
        // children; a missing DataSource yields an empty name.
        dataSourceInfo.name = childText(firstElement(root, "DataSource"), "DataSourceName");
        // getElementsByTagName walks the whole subtree in document order, so Dataset elements
        // nested anywhere are collected.
        NodeList datasets = root.getElementsByTagName("Dataset");
        for (int i = 0; i < datasets.getLength(); i++) {
            Element dataset = (Element) datasets.item(i);
            DataSetInfo info = new DataSetInfo();
            info.name = childText(dataset, "DatasetName");
            // "3" becomes 3; an empty or missing type becomes 0.
            info.type = toInt(childText(dataset, "DatasetType"));
            // Names are not checked for duplicates; getDataSet returns the first match.
            dataSourceInfo.datasetList.add(info);
        }

        PropertyDictionary dictionary = new PropertyDictionary();
        // The file is read a second time, here by the dictionary, and the datasets it reports are
        // taken from datasetItems.
        dictionary.ReadXML(fullPath);
        for (PropertyDictionary.ProDicDatasetItem item : dictionary.datasetItems) {
            // Field settings for a dataset not declared above are dropped.
            DataSetInfo info = getDataSet(item.dataSetName);
            if (info != null) {
                for (PropertyDictionaryItem proItem : item.proItems) {
                    // Fields are appended in the order the dictionary lists them.
                    info.filedList.add(toFiledInfo(proItem));
                }
            }
        }

        NodeList layers = root.getElementsByTagName("LayerInfo");
        for (int i = 0; i < layers.getLength(); i++) {
            Element layer = (Element) layers.item(i);
            // A layer whose DatasetName matches no dataset is skipped; if two layers name the same
            // dataset, the later one overwrites the values of the same LayerInfo.
            DataSetInfo info = getDataSet(childText(layer, "DatasetName"));
            if (info != null) {
                // Fills the LayerInfo object the dataset already holds instead of replacing it.
                readLayerInfo(layer, info.layerInfo);
            }
        }
    }

    public String getTemplateFileName() {
        return templateFileName;
    }

    public DataSourceInfo getDataSourceInfo() {
        return dataSourceInfo;
    }

    public boolean containsDataSet(String name) {
        return getDataSet(name) != null;
    }

    /**
     * The dataset with that name, or null.
     */
    public DataSetInfo getDataSet(String name) {
        // Linear, case-sensitive search; a null name matches nothing, because every stored name
        // comes from childText and is never null.
        for (DataSetInfo info : dataSourceInfo.datasetList) {
            if (info.name.equals(name)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Copies each field setting one to one from the dictionary item into the dataset's field
     * record.
     */
    private static FiledInfo toFiledInfo(PropertyDictionaryItem item) {
        FiledInfo f = new FiledInfo();
        f.name = item.getStrFieldName();
        f.foreignName = item.getStrFieldForeignName();
        f.description = item.getStrDescription();
        f.defaultValue = item.getStrDefValue();
        f.size = item.getnFieldSize();
        f.type = item.getnType();
        f.attributeString = item.getStrAttribute();
        f.bProDictionary = item.isbProDictionary();
        f.bAutoName = item.isbAutoName();
        f.strPrefix = item.getStrPrefix();
        f.nSuffix = item.getnSuffix();
        f.nStep = item.getnStep();
        f.bMenuList = item.isbMenuList();
        f.arrMenulist = item.getParentMenulist();
        f.bCascadeMenu = item.isbCascadeMenu();
        f.nFieldLevel = item.getnFieldLevel();
        f.strFatherField = item.getStrFatherField();
        f.CascadeMenu = item.getChildMenuList();
        f.arrHistory = item.getArrHistory();
        f.bHistory = item.isbHistory();
        f.bOuterLink = item.isbOuterLink();
        f.strOuterLink = item.getStrOuterLink();
        f.IsPhotoType = item.isPhotoType();
        f.PhotoPrefix = item.getPhotoPrefix();
        f.PhotoUserDef = item.getPhotoUserDef();
        f.PhotoFieldName = item.getPhotoFieldName();
        f.PhotoAlign = item.getPhotoAlign();
        f.PhotoFontSize = item.getPhotoFontSize();
        f.PhotoFontColor = item.getPhotoFontColor();
        f.isRequired = item.isRequired();
        f.isShowAlias = item.isShowAlias();
        f.dateFormat = item.getDateFormat();
        f.max = item.getMax();
        f.min = item.getMin();
        f.realCutLengh = item.getRealCutLengh();
        f.cascadeMenuItem = item.getCascadeMenuItem();
        return f;
    }

    private static void readLayerInfo(Element layer, LayerInfo info) {
        info.name = childText(layer, "LayerName");
        info.datasetName = childText(layer, "DatasetName");
        info.type = toInt(childText(layer, "DatasetType"));
        // Only the exact text "1" counts as true; "true" or an empty value read as false.
        info.isVisible = "1".equals(childText(layer, "IsVisible"));
        info.isEditable = "1".equals(childText(layer, "IsEditable"));
        info.isSelectable = "1".equals(childText(layer, "IsSelectable"));
        info.isSnapable = "1".equals(childText(layer, "IsSnapable"));
        info.description = childText(layer, "Description");
        // Found at any depth under the layer; when it is absent, the style fields keep their
        // previous values.
        Element style = firstElement(layer, "DisplayStyle");
        if (style != null) {
            info.symbolStyleID = toInt(childText(style, "SymbolStyleID"));
            info.symbolSize = toInt(childText(style, "SymbolSize"));
            info.symbolAngle = toInt(childText(style, "SymbolAngle"));
            info.symbolColor = toInt(childText(style, "SymbolColor"));
            info.lineStyleID = toInt(childText(style, "LineStyleID"));
            info.lineWidth = toInt(childText(style, "LineWidth"));
            info.LineColor = toInt(childText(style, "LineColor"));
            info.RegionFillColor = toInt(childText(style, "RegionFillColor"));
            info.RegionFrameColor = toInt(childText(style, "RegionFrameColor"));
            info.RegionFrameSize = toInt(childText(style, "RegionFrameSize"));
        }
        Element label = firstElement(layer, "ThemeLabel");
        if (label != null) {
            ThemeLabel t = info.themeLabel;
            // IsShow is an attribute, not a child; getAttribute returns "" when it is absent, so
            // the label shows unless the value is exactly "0".
            t.isShow = !"0".equals(label.getAttribute("IsShow"));
            t.caption = childText(label, "Caption");
            t.layerType = toInt(childText(label, "LayerType"));
            t.themeType = toInt(childText(label, "ThemeType"));
            t.filedName = childText(label, "FieldName");
            t.FontName = childText(label, "FontName");
            t.textAlign = toInt(childText(label, "TextAlign"));
            t.fontColor = toInt(childText(label, "FontColor"));
            t.offset = toInt(childText(label, "Offset"));
            t.fontHeight = toInt(childText(label, "FontHeight"));
            t.fontWidth = toInt(childText(label, "FontWidth"));
            t.fixedSize = toInt(childText(label, "FixedSize"));
            t.isFixed = "1".equals(childText(label, "IsFixed"));
            t.isFlow = "1".equals(childText(label, "IsFlow"));
            // Tag names match case-sensitively, so the element must be spelled IsBOLD.
            t.isBold = "1".equals(childText(label, "IsBOLD"));
            t.isItalic = "1".equals(childText(label, "IsItalic"));
            t.isUnderLine = "1".equals(childText(label, "IsUnderline"));
            t.isStroke = "1".equals(childText(label, "IsStroke"));
            t.isOutline = "1".equals(childText(label, "IsOutline"));
        }
    }

    /**
     * A null parent returns null, so calls can be chained on a missing element without checks.
     */
    private static Element firstElement(Element parent, String tag) {
        if (parent == null) {
            return null;
        }
        NodeList list = parent.getElementsByTagName(tag);
        return list.getLength() > 0 ? (Element) list.item(0) : null;
    }

    /**
     * The text of the first direct child element with that tag, "" when there is none.
     */
    private static String childText(Element parent, String tag) {
        if (parent == null) {
            return "";
        }
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(tag)) {
                // getTextContent joins the text of all descendants, and the result is trimmed.
                return n.getTextContent().trim();
            }
        }
        return "";
    }

    /**
     * Parsing through double accepts decimals and truncates them toward zero: "12.7" gives 12,
     * "-1.5" gives -1, and "" or "abc" give 0.
     */
    private static int toInt(String text) {
        try {
            return (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
