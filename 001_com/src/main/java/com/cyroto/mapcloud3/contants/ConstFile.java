/*
 * Supplies fixed file extensions, file names and name-length limits through static getters, each
 * returning a literal. Some extensions carry a leading dot (.mcprj, .ltml, .crd) and the rest do
 * not (sxwu, dat_svc, shp, txt), so the two groups cannot be appended to a base name the same way.
 * getCoordinateTemplate and getProjectExtension return the same .mcprj.
 */
package com.cyroto.mapcloud3.contants;

public class ConstFile {
    //android扩展名
    public static String getAndroidGisExtention() {
        return "sxwu";
    }

    public static String getBaiduOfflineMapExtention() {
        return "dat_svc";
    }

    public static String getShpExtention(){return "shp";}
    public static String getCoordinateTemplate() {
        return ".mcprj";
    }
    public static String getGnssInfoDbName() {
        return "GnssInfo";
    }
    //定义字段名称最大长度
    public static int getMaxFieldInputLength() {
        return 255;
    }
    //定义项目名称最大长度
    public static int getMaxProjectNameLength() {
        return 50;
    }
    public static int getMaxLayerNameLength() {
        return 255;
    }

    public static String getTemplateExtension() {
        return ".ltml";
    }

    public static String getProjectExtension() {return ".mcprj";}

    public static String getCoordinateTemplateCRD() {
        return ".crd";
    }

    public static String getLayerFieldImportExtention() {
        return "txt";
    }
}
