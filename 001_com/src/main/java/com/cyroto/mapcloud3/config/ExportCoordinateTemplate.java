/*
 * Writes a user-defined coordinate system to an XML file. exportTemplate creates the file; addData
 * then splits the pipe-separated parameter string, builds the whole document in memory with an
 * XmlSerializer, and save writes it over the file. The document is built by calls that must run in
 * a fixed order. addTitle opens the root and reference-system elements and leaves them open;
 * addGeographicCoordinateSystem and addProjectionParameters append their sections; finally addData
 * closes the two open elements. Index and code strings from the input are turned into names and
 * type codes through fixed switch tables.
 */
package com.cyroto.mapcloud3.config;

import android.content.Context;
import android.util.Xml;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.ui.EditCoordinateNameActivity_;
import com.cyroto.mapcloud3.utils.T;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class ExportCoordinateTemplate {

    /**
     * 导出地图坐标系数据
     * 1.创建文件
     * 2.向文件导入坐标系数据
     *
     * @param context    上下文
     * @param project    工程对象
     * @param params     坐标系配置参数
     * @param name       坐标系模板名称
     * @param folderPath 输出文件路径
     */
    public void exportTemplate(Context context, Project project, String params, String name, String folderPath) {
        // With a null path nothing is created or written, and no message is shown.
        if (folderPath != null) {
            try {
                //创建坐标系模板文件
                createFile(context, folderPath);
                //向文件导入坐标系数据
                addData(params, folderPath);
                // createFile logs its own errors without rethrowing; save also rethrows write
                // failures, so those and failures while splitting or serializing skip this. The context must be an
                // EditCoordinateNameActivity_.
                T.showLong(context, R.string.export_coordinate_template_success);
                ((EditCoordinateNameActivity_) context).finish();
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }


    /**
     * folderPath names the output file itself, not a directory. If the file already exists,
     * createNewFile just returns false. Any exception is logged and swallowed, so addData and save
     * still run on the path afterwards.
     */
    private void createFile(Context context, String folderPath) {
        File file = new File(folderPath);
        try {
            file.createNewFile();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 向文件中导入数据
     *
     * @param params     坐标系配置参数
     * @param folderPath 输出文件路径
     * @throws IOException
     */
    private void addData(String params, String folderPath) throws IOException {
        // split takes a regular expression, so the pipe is escaped. For example, "g|p|c" gives
        // three parts: part 1 is read as the projection list and part 2 as the coordinate list.
        // With fewer than three parts nothing is serialized or saved.
        String[] paramsList = params.split("\\|");
        if (paramsList.length >= 3) {
            String geographic = paramsList[0];
            String projection = paramsList[1];
            String coordinate = paramsList[2];
            // The document is assembled in memory first. An exception while serializing therefore
            // means save is never reached, and no partial XML is written to the file.
            StringWriter writer = new StringWriter();
            XmlSerializer xmlSerializer = Xml.newSerializer();

            xmlSerializer.setOutput(writer);
            // 1. 添加前置数据
            addTitle(xmlSerializer);
            // 2. 添加地图坐标数据
            addGeographicCoordinateSystem(xmlSerializer, coordinate);
            // 3.添加地图投影数据
            addProjectionParameters(xmlSerializer, projection);
            // These close the two elements opened in addTitle, innermost first. Their names and
            // order must mirror those start tags.
            xmlSerializer.endTag("", "CoordinateReferenceSystem");
            xmlSerializer.endTag("", "MapCloudProjection");
            // 完成数据添加
            xmlSerializer.endDocument();
            xmlSerializer.flush();
            // 4.保存文件
            save(writer, folderPath);

        }
    }


    /**
     * 保存文件
     *
     * @param writer     写对象
     * @param folderPath 输出文件路径
     */
    private void save(StringWriter writer, String folderPath) {
        String string = writer.toString();
        FileOutputStream fileOutputStream = null;// 取得文件输出流
        OutputStreamWriter outputStreamWriter = null;
        try {
            // Passing false opens the file in overwrite mode, so any earlier content at the path
            // is replaced. OutputStreamWriter without a charset argument uses the platform default
            // encoding.
            fileOutputStream = new FileOutputStream(folderPath, false);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            outputStreamWriter.write(string);
            outputStreamWriter.close();
            fileOutputStream.close();
        } catch (Exception e) {
            L.printException(e);
            throw new RuntimeException(e);
        } finally {
            // Both streams are closed again here so they are released even when write or the first
            // close throws. closeQuietly logs instead of rethrowing, so the exception raised in
            // the try block is the one that propagates.
            closeQuietly(outputStreamWriter);
            closeQuietly(fileOutputStream);
        }

    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                L.printException(e);
            }
        }
    }

    /**
     * 添加投影数据
     *
     * @param xmlSerializer xml 序列化类
     * @param projection    投影数据
     * @throws IOException xml writer 发生异常时抛出
     */
    private void addProjectionParameters(XmlSerializer xmlSerializer, String projection) throws IOException {
        // The title is written only when the projection string has exactly 15 comma-separated
        // fields. The parameters below are written regardless and read indexes up to 13, so fewer
        // than 14 fields throws ArrayIndexOutOfBoundsException, which exportTemplate catches and
        // logs.
        addProjectionTitle(xmlSerializer, projection);
        String[] kProjection = projection.split(",");
        // Field positions do not follow the tag order. For example, FalseEasting takes field 3,
        // CentralMeridian field 1, StandardParallel1 field 7, ScaleFactor field 5, and
        // AverageLatitude field 13.
        xmlSerializer.startTag("", "Parameters");
        //FalseEasting
        xmlSerializer.startTag("", "FalseEasting");
        xmlSerializer.text(kProjection[3]);
        xmlSerializer.endTag("", "FalseEasting");
        //FalseNorthing
        xmlSerializer.startTag("", "FalseNorthing");
        xmlSerializer.text(kProjection[4]);
        xmlSerializer.endTag("", "FalseNorthing");
        //CentralMeridian
        xmlSerializer.startTag("", "CentralMeridian");
        xmlSerializer.text(kProjection[1]);
        xmlSerializer.endTag("", "CentralMeridian");
        //StandardParallel1
        xmlSerializer.startTag("", "StandardParallel1");
        xmlSerializer.text(kProjection[7]);
        xmlSerializer.endTag("", "StandardParallel1");
        //StandardParallel2
        xmlSerializer.startTag("", "StandardParallel2");
        xmlSerializer.text(kProjection[8]);
        xmlSerializer.endTag("", "StandardParallel2");
        //ScaleFactor
        xmlSerializer.startTag("", "ScaleFactor");
        xmlSerializer.text(kProjection[5]);
        xmlSerializer.endTag("", "ScaleFactor");
        //CentralParallel
        xmlSerializer.startTag("", "CentralParallel");
        xmlSerializer.text(kProjection[2]);
        xmlSerializer.endTag("", "CentralParallel");

        //Azimuth
        xmlSerializer.startTag("", "Azimuth");
        xmlSerializer.text(kProjection[6]);
        xmlSerializer.endTag("", "Azimuth");
        //FirstPointLongitude
        xmlSerializer.startTag("", "FirstPointLongitude");
        xmlSerializer.text(kProjection[9]);
        xmlSerializer.endTag("", "FirstPointLongitude");
        //SecondPointLongitude
        xmlSerializer.startTag("", "SecondPointLongitude");
        xmlSerializer.text(kProjection[10]);
        xmlSerializer.endTag("", "SecondPointLongitude");
        //ProjectionHeight
        xmlSerializer.startTag("", "ProjectionHeight");
        xmlSerializer.text(kProjection[11]);
        xmlSerializer.endTag("", "ProjectionHeight");
        //AverageLatitude
        xmlSerializer.startTag("", "AverageLatitude");
        xmlSerializer.text(kProjection[13]);
        xmlSerializer.endTag("", "AverageLatitude");
        xmlSerializer.endTag("", "Parameters");
    }

    /**
     * 添加投影数据头，包含基础信息
     *
     * @param xmlSerializer xml 序列化器
     * @param projection    投影数据
     * @throws IOException xml writer 异常
     */
    private void addProjectionTitle(XmlSerializer xmlSerializer, String projection) throws IOException {
        // Field 0 is the projection code. It is written verbatim as Type and, through
        // getProjectionName, as a readable Name.
        String[] kProjection = projection.split(",");
        if (kProjection.length == 15) {
            xmlSerializer.startTag("", "MapProjection");
            //Name
            xmlSerializer.startTag("", "Name");
            xmlSerializer.text(getProjectionName(kProjection[0]));
            xmlSerializer.endTag("", "Name");
            //Type
            xmlSerializer.startTag("", "Type");
            xmlSerializer.text(kProjection[0]);
            xmlSerializer.endTag("", "Type");
            xmlSerializer.endTag("", "MapProjection");
        }
    }

    /**
     * Maps a projection code string to its display name. Null or empty input returns null. Any
     * code not listed, such as "43025", falls back to "Gauss-Kruger", the same name that "43005"
     * gives.
     */
    private String getProjectionName(String projection) {
        String name = null;
        if (projection != null && !projection.isEmpty()) {
            switch (projection) {
                case "43000":
                    name = "No Projection";
                    break;
                case "43001":
                    name = "Plate Carree";
                    break;
                case "43002":
                    name = "Equidistant Cylindrical";
                    break;
                case "43003":
                    name = "Miller Cylindrical";
                    break;
                case "43004":
                    name = "Mercator";
                    break;
                case "43005":
                    name = "Gauss-Kruger";
                    break;
                case "43006":
                    name = "Transverse Mercator";
                    break;
                case "43007":
                    name = "Albers";
                    break;
                case "43008":
                    name = "Sinusoidal";
                    break;
                case "43009":
                    name = "Mollweide";
                    break;
                case "43010":
                    name = "Eckert VI";
                    break;
                case "43011":
                    name = "Eckert V";
                    break;
                case "43012":
                    name = "Eckert IV";
                    break;
                case "43013":
                    name = "Eckert III";
                    break;
                case "43014":
                    name = "Eckert II";
                    break;
                case "43015":
                    name = "Eckert I";
                    break;
                case "43016":
                    name = "Gall's Stereographic";
                    break;
                case "43017":
                    name = "Behrmann";
                    break;
                case "43018":
                    name = "Winkel I";
                    break;
                case "43019":
                    name = "Winkel II";
                    break;
                case "43020":
                    name = "Lanbert Conformal Conic";
                    break;
                case "43021":
                    name = "Policonic";
                    break;
                case "43022":
                    name = "Quartic Authalic";
                    break;
                case "43023":
                    name = "Loximuthal";
                    break;
                case "43024":
                    name = "Bonne";
                    break;
                case "43027":
                    name = "Equidistant Conic";
                    break;
                case "43028":
                    name = "Cassini";
                    break;
                case "43029":
                    name = "Van der Grinten I";
                    break;
                case "43030":
                    name = "Robinson";
                    break;
                case "43031":
                    name = "Two-Point Equidistant";
                    break;
                case "43032":
                    name = "Azimuthal Equidistant";
                    break;
                case "43033":
                    name = "Lambert Azimuthal Equal Area";
                    break;
                case "43035":
                    name = "Orthographic";
                    break;
                case "43036":
                    name = "Gnomonic";
                    break;
                case "43040":
                    name = "Sanson";
                    break;
                case "43041":
                    name = "Cylindrical Equal Area";
                    break;
                case "43044":
                    name = "Hotine Oblique Mercator";
                    break;
                default:
                    name = "Gauss-Kruger";
                    break;
            }
        }
        return name;
    }

    /**
     * 添加前置数据
     *
     * @param xmlSerializer xml 序列化器
     * @throws IOException xml writer 异常
     */
    private void addTitle(XmlSerializer xmlSerializer) throws IOException {

        // Must be the first call on the serializer; it emits the XML declaration with encoding
        // UTF-8 and standalone set to true.
        xmlSerializer.startDocument("UTF-8", true);
        xmlSerializer.startTag("", "MapCloudProjection");
        xmlSerializer.attribute("", "xmlns", "http://www.mapvendor.example/mapcloud");
        xmlSerializer.attribute("", "version", "20161130");
        // This element stays open until addData closes it after both the geographic and projection
        // sections are written.
        xmlSerializer.startTag("", "CoordinateReferenceSystem");
        //填充名称，非模板号
        xmlSerializer.startTag("", "Name");
        xmlSerializer.text("User defined Coordinate System");
        xmlSerializer.endTag("", "Name");
        xmlSerializer.startTag("", "Type");
        xmlSerializer.text("-1");
        xmlSerializer.endTag("", "Type");
        xmlSerializer.startTag("", "Units");
        xmlSerializer.text("1000");
        xmlSerializer.endTag("", "Units");
    }

    /**
     * 添加地图坐标系数据
     *
     * @param xmlSerializer xml 序列化器
     * @param coordinate    坐标系数据
     * @throws IOException xml writer 异常
     */
    private void addGeographicCoordinateSystem(XmlSerializer xmlSerializer, String coordinate) throws IOException {
        // Field 0 is an index from "0" to "4" that selects names and type codes from the lookup
        // tables below. Field 2 is written as SemiMajorAxis and field 3 as InverseFlattening, so
        // at least four fields are needed. Example: "3,x,a,f" gives the name "WGS 1984", system
        // type "4326", datum type "6326", ellipsoid "WGS 1984" with type "7030", axis a and
        // flattening f.
        String[] kCoordinate = coordinate.split(",");

            xmlSerializer.startTag("", "GeographicCoordinateSystem");
            xmlSerializer.startTag("", "Name");
            xmlSerializer.text(getCoordinateName(kCoordinate[0]));
            xmlSerializer.endTag("", "Name");
            //Type
            xmlSerializer.startTag("", "Type");
            xmlSerializer.text(getCoordinateType(kCoordinate[0], 1));
            xmlSerializer.endTag("", "Type");
            //Units
            xmlSerializer.startTag("", "Units");
            xmlSerializer.text("10000");
            xmlSerializer.endTag("", "Units");
            //HorizonalGeodeticDatum
            xmlSerializer.startTag("", "HorizonalGeodeticDatum");
            xmlSerializer.startTag("", "Name");
            xmlSerializer.text(getCoordinateName(kCoordinate[0]));
            xmlSerializer.endTag("", "Name");
            //Type
            xmlSerializer.startTag("", "Type");
            xmlSerializer.text(getCoordinateType(kCoordinate[0], 2));
            xmlSerializer.endTag("", "Type");
            //Ellipsoid
            xmlSerializer.startTag("", "Ellipsoid");
            xmlSerializer.startTag("", "Name");
            xmlSerializer.text(getCoordinateNameOther(kCoordinate[0]));
            xmlSerializer.endTag("", "Name");
            //Type
            xmlSerializer.startTag("", "Type");
            xmlSerializer.text(getCoordinateType(kCoordinate[0], 3));
            xmlSerializer.endTag("", "Type");
            //SemiMajorAxis
            xmlSerializer.startTag("", "SemiMajorAxis");
            xmlSerializer.text(kCoordinate[2]);
            xmlSerializer.endTag("", "SemiMajorAxis");
            //InverseFlattening
            xmlSerializer.startTag("", "InverseFlattening");
            xmlSerializer.text(kCoordinate[3]);
            xmlSerializer.endTag("", "InverseFlattening");
            xmlSerializer.endTag("", "Ellipsoid");
            xmlSerializer.endTag("", "HorizonalGeodeticDatum");
            // addConstantData also closes GeographicCoordinateSystem, so nothing may be added to
            // this section after this call.
            addConstantData(xmlSerializer);
    }

    /**
     * Gives the ellipsoid name for a coordinate index. Index "4" yields an empty name, and any
     * value outside "0" to "4" yields "Beijing 1954".
     */
    private String getCoordinateNameOther(String index) {
        String name;
        switch (index) {
            case "0":
                name = "Krasovsky 1940";
                break;
            case "2":
                name = "CGCS 2000";
                break;
            case "1":
                name = "International 1975";
                break;
            case "3":
                name = "WGS 1984";
                break;
            case "4":
                name = "";
                break;
            default:
                name = "Beijing 1954";
                break;
        }
        return name;
    }


    /**
     * key selects the lookup table: 1 gives the geographic system's Type, 2 the datum's Type and 3
     * the ellipsoid's Type. Any other key returns null.
     */
    private String getCoordinateType(String index, int key) {
        if (key == 1) {
            return getTypeOne(index);
        } else if (key == 2) {
            return getTypeTwo(index);
        } else if (key == 3) {
            return getTypeThree(index);
        }
        return null;
    }

    /**
     * Ellipsoid type codes. "4" gives "-1", and an unknown index shares the code of "0".
     */
    private String getTypeThree(String index) {
        String type;
        switch (index) {
            case "0":
                type = "7024";
                break;
            case "1":
                type = "40023";
                break;
            case "2":
                type = "7044";
                break;
            case "3":
                type = "7030";
                break;
            case "4":
                type = "-1";
                break;
            default:
                type = "7024";
                break;
        }
        return type;
    }

    /**
     * Datum type codes. "4" gives "-1", and an unknown index shares the code of "0".
     */
    private String getTypeTwo(String index) {
        String type;
        switch (index) {
            case "0":
                type = "6214";
                break;
            case "2":
                type = "39313";
                break;
            case "1":
                type = "39312";
                break;
            case "3":
                type = "6326";
                break;
            case "4":
                type = "-1";
                break;
            default:
                type = "6214";
                break;
        }
        return type;
    }

    /**
     * Geographic system type codes. "4" gives "-1", and an unknown index shares the code of "0".
     */
    private String getTypeOne(String index) {
        String type;
        switch (index) {
            case "0":
                type = "4214";
                break;
            case "1":
                type = "37312";
                break;
            case "2":
                type = "37313";
                break;
            case "3":
                type = "4326";
                break;
            case "4":
                type = "-1";
                break;
            default:
                type = "4214";
                break;
        }
        return type;
    }

    /**
     * Gives the name used for both the geographic system and its datum. An index outside "0" to
     * "4" falls back to the same name as "0".
     */
    private String getCoordinateName(String index) {
        String name;
        switch (index) {
            case "0":
                name = "Beijing 1954";
                break;
            case "1":
                name = "Xi-An 1980 China";
                break;
            case "2":
                name = "China 2000";
                break;
            case "3":
                name = "WGS 1984";
                break;
            case "4":
                name = "UserDedined";
                break;
            default:
                name = "Beijing 1954";
                break;
        }
        return name;
    }

    /**
     * 导入固定数据
     *
     * @param xmlSerializer xml 序列化器
     * @throws IOException xml writer 异常
     */
    private void addConstantData(XmlSerializer xmlSerializer) throws IOException {
        // Writes the fixed Greenwich prime meridian, whose longitude sits in an inner element that
        // is also named PrimeMeridian. It then closes the GeographicCoordinateSystem element that
        // addGeographicCoordinateSystem opened.
        xmlSerializer.startTag("", "PrimeMeridian");
        xmlSerializer.startTag("", "Name");
        xmlSerializer.text("Greenwich");
        xmlSerializer.endTag("", "Name");
        xmlSerializer.startTag("", "Type");
        xmlSerializer.text("8901");
        xmlSerializer.endTag("", "Type");
        xmlSerializer.startTag("", "PrimeMeridian");
        xmlSerializer.text("0.0000000000");
        xmlSerializer.endTag("", "PrimeMeridian");
        xmlSerializer.endTag("", "PrimeMeridian");
        xmlSerializer.endTag("", "GeographicCoordinateSystem");
    }
}
