/*
 * Loads a coordinate reference system from an XML definition file and converts points between
 * WGS84 longitude/latitude and that system. The constructors pass a path to LoadCoordSysFromFile,
 * which writes the ellipsoid, projection parameters, seven datum-shift parameters and
 * plane/elevation calibration into fields and builds prjCoordSys; most getters then read
 * prjCoordSys, so they need a successful load or a setPrjCoordSys call first. FromWGS84 runs
 * geodetic-to-geocentric on WGS84, a seven-parameter shift, geocentric-to-geodetic on the target
 * ellipsoid, projection through the shared RefTranslator and optional calibration; ToWGS84 runs
 * the reverse chain without calibration. from84BlhToLocalBlh, srcBlhToSrcXyz and
 * localNeuToLocalBlh wrap DatumTransformer calls and report whether finite values were written
 * into the caller's array.
 */
package com.cyroto.mapcloud3.coordinateSystem.impl;

import com.android.gis.GeoCoordSys;
import com.android.gis.Point2D;
import com.android.gis.PrjCoordSys;
import com.android.gis.PrjParams;
import com.android.gis.RefTranslator;
import com.android.gis.TransParams;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.landstar.coordsys.DatumTransformer;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.coordinateSystem.HAdjustParams;
import com.cyroto.mapcloud3.coordinateSystem.ICoordinateSystem;
import com.cyroto.mapcloud3.coordinateSystem.IPoint3D;
import com.cyroto.mapcloud3.coordinateSystem.VAdjustParams;
import com.cyroto.mapcloud3.utils.MathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Each instance holds one coordinate system. LoadCoordSysFromFile is public and can be called
 * again, but it overwrites fields without resetting them first, so values absent from a later file
 * keep those of the earlier one.
 */
public class CoordinateTranslator implements ICoordinateSystem {

    /**
     * Display name from the file's Name element or from setCoordinateName; stays null until one of
     * them sets it.
     */
    private String name;
    /**
     * Holds only the file name, without its folder; setName also writes here.
     */
    private String coordinateFileName = "";
    /**
     * Set to null when a load fails; every getter except getPrjCoordSys dereferences it without a
     * null check.
     */
    private PrjCoordSys prjCoordSys;
    /**
     * Filled from the FromWGS1984 element; rotations and scale are kept as read and converted with
     * RADIANS_PER_SECOND and NSix at each use.
     */
    private TransParams transParams = new TransParams();
    /**
     * One translator is shared by FromWGS84 and ToWGS84, and each call resets its source and
     * destination systems, so its configuration lasts only until the next conversion.
     */
    private RefTranslator translator = new RefTranslator();
    /**
     * Only a value above zero makes the conversions enlarge the semi-major axis through
     * ModifySemiAxis; zero or negative leaves the ellipsoid as loaded.
     */
    private double projectionHeight = 0;
    /**
     * Passed to Math.sin inside ModifySemiAxis, so the value is taken as radians.
     */
    private double averageLatitude = 0;

    /**
     * 水平校正参数
     */
    private HAdjustParams hAdjustParams = new HAdjustParams();
    /**
     * 垂直校正参数
     */
    private VAdjustParams vAdjustParams = new VAdjustParams();
    /**
     * Set from the Apply attribute of the Plane or Elevation calibration element, or by the
     * setters; FromWGS84 reads both flags only when its isAdjust argument is true.
     */
    private boolean bHAdjust = false;
    private boolean bVAdjust = false;

    /**
     * Threshold below which XYZ2BLH treats a coordinate or the equatorial distance as zero.
     */
    final double NZ = 1.0e-10;
    /**
     * Turns ScaleDifference into a scale factor, e.g. 2.5 becomes 2.5e-6.
     */
    final double NSix = 1.0e-6;
    final double PI = 3.1415926535897932384626433832795;
    final double DEGREES_TO_RADIANS = (2 * PI / 360.0);
    final double RADIANS_TO_DEGREES = (360 / (2 * PI));
    final double WGS84_PRIME_AXIS = 6378137;//WGS84椭球常量
    final double WGS84_DATUM_FLATTEN = 1 / 298.257223563;//WGS84椭球常量
    /**
     * One arc-second in radians (pi/648000); a RotateX of 1.5 becomes about 7.27e-6 rad before it
     * reaches DatumTrans.
     */
    final double RADIANS_PER_SECOND = 4.848136811095274e-06;
    /**
     * Stored and returned by the file-type accessors; nothing in the conversion code reads it.
     */
    private int mFileType = 0;
    /**
     * Set by the File constructor or setPath; the String constructor leaves it null.
     */
    private String coordinateFilePath;

    /**
     * Loads nothing, so prjCoordSys stays null until setPrjCoordSys is called, and the conversions
     * then return null.
     */
    public CoordinateTranslator() {


    }

    /**
     * The definition is read from the coordinate folder plus the file's name, not from
     * templateFile's own location, so the file must already sit in that folder; its full path is
     * still kept for getCoordinateFilePath.
     */
    public CoordinateTranslator(File templateFile) {
        coordinateFileName = templateFile.getName();
        coordinateFilePath = templateFile.getPath();
        String path = ConstPath.getCoordinateFolder().concat(coordinateFileName);
        LoadCoordSysFromFile(path);
    }

    public CoordinateTranslator(String coordinateFileName) {
        // A string that contains the coordinate folder is treated as a full path and loaded as
        // given; any other string is treated as a bare file name inside that folder.
        if (coordinateFileName.contains(ConstPath.getCoordinateFolder())) {
            // Splits on "/" and keeps the last part, so ".../coords/a.xml" stores "a.xml" as the
            // file name.
            String[] pathParts = coordinateFileName.split("/");
            this.coordinateFileName = pathParts[pathParts.length - 1];
            LoadCoordSysFromFile(coordinateFileName);
        } else {
            this.coordinateFileName = coordinateFileName;
            String path = ConstPath.getCoordinateFolder().concat(coordinateFileName);
            LoadCoordSysFromFile(path);
        }
    }

    @Override
    public String getCoordinateName() {
        return name;
    }

    @Override
    public String getCoordinateFileName() {
        return coordinateFileName;
    }

    @Override
    public String getCoordinateFilePath() {
        return coordinateFilePath;
    }

    @Override
    public int getEllipsoidName() {
        // Returns the integer type ID of the geographic system, not a text name.
        return prjCoordSys.GetGeoCoordSys().getTypeID();
    }

    @Override
    public int getProjectionName() {
        // Logs the projection type on every call before returning it.
        L.d("获取投影类型" + prjCoordSys.GetProjection());
        return prjCoordSys.GetProjection();
    }

    /**
     * Text that is not an integer throws NumberFormatException; inside LoadCoordSysFromFile that
     * aborts the whole load.
     */
    private int getNodeValueInt(Node node) {
        return Integer.parseInt(getNodeValueString(node));
    }

    private double getNodeValueDouble(Node node) {
        return Double.parseDouble(getNodeValueString(node));
    }

    /**
     * Reads only the first child node; an element with no child, such as an empty Type element,
     * yields "0", which then parses as 0 or 0.0.
     */
    private String getNodeValueString(Node node) {

        String value = "0";
        if (node.getFirstChild() != null) {
            value = node.getFirstChild().getNodeValue();
        }
        return value;
    }

    @Override
    public PrjCoordSys getPrjCoordSys() {
        // When nothing is loaded this returns a new empty PrjCoordSys on each call without storing
        // it, so changes made to that object are lost.
        return prjCoordSys != null ? prjCoordSys : new PrjCoordSys();
    }


    /**
     * Any exception while reading or parsing is logged, prjCoordSys is set to null and null is
     * returned; fields already written before the failure keep their new values.
     */
    public PrjCoordSys LoadCoordSysFromFile(String fileFullPath) {
        // 创建DocumentBuilderFactory

        DocumentBuilderFactory domfac = DocumentBuilderFactory
                .newInstance();

        GeoCoordSys geoCoordSys = new GeoCoordSys();
        PrjParams prjParams = new PrjParams();
        // Defaults used when the file has no Type element: 1 selects the geographic branch below,
        // and no MapProjection type means no projection.
        int coordSysType = 1;
        int projectionType = PrjCoordSys.PT_NONPROJECTION;

        try {
            // 禁止解析外部实体；解析器不支持时忽略
            try {
                // If the parser rejects these features, the exception is logged and parsing goes
                // on with the parser's default behaviour.
                domfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
                domfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                L.printException(e);
            }
            // 从DocumentBuilderFactory中获得DocumentBuilder对象
            DocumentBuilder dombuilder = domfac.newDocumentBuilder();
            // 将制定xml文档解析为Document对象
            InputStream is = new FileInputStream(fileFullPath);
            Document doc;
            try {
                // The stream is closed in finally, so it is released even when parsing throws.
                doc = dombuilder.parse(is);
            } finally {
                is.close();
            }
            // 取得根节点元素
            Element elementRoot = doc.getDocumentElement();


            //取的第二层
            NodeList coordInfo = elementRoot.getElementsByTagName(
                    "CoordinateReferenceSystem").item(0).getChildNodes();


            // Only direct children of the first CoordinateReferenceSystem element are scanned;
            // whitespace text nodes match no name and are skipped, a repeated element overwrites
            // the earlier value, and a missing CoordinateReferenceSystem makes item(0) null, whose
            // getChildNodes throws into the catch below.
            for (int i = 0; i < coordInfo.getLength(); ++i) {

                if ("Name".equals(coordInfo.item(i).getNodeName())) {
                    name = this.getNodeValueString(coordInfo.item(i));
                } else if ("Type".equals(coordInfo.item(i).getNodeName())) {
                    coordSysType = this.getNodeValueInt(coordInfo.item(i));
                } else if ("GeographicCoordinateSystem".equals(coordInfo
                        .item(i).getNodeName())) {
                    NodeList geoCoordInfo = coordInfo.item(i).getChildNodes();

                    for (int j = 0; j < geoCoordInfo.getLength(); ++j) {
                        if ("Type".equals(geoCoordInfo.item(j).getNodeName())) {
                            // This type ID is what getEllipsoidName and getGeoTypeID return later.
                            geoCoordSys.setTypeID(getNodeValueInt(geoCoordInfo.item(j)));

                        } else if ("HorizonalGeodeticDatum".equals(geoCoordInfo
                                .item(j).getNodeName())) {
                            NodeList geoDatumList = geoCoordInfo.item(j)
                                    .getChildNodes();
                            for (int m = 0; m < geoDatumList.getLength(); ++m) {
                                // Only Ellipsoid children of the datum element are read; any other
                                // datum child is ignored.
                                if ("Ellipsoid".equals(geoDatumList.item(m)
                                        .getNodeName())) {
                                    NodeList nodeEllipsoidList = geoDatumList
                                            .item(m).getChildNodes();
                                    for (int n = 0; n < nodeEllipsoidList
                                            .getLength(); ++n) {
                                        if ("SemiMajorAxis"
                                                .equals(nodeEllipsoidList
                                                        .item(n).getNodeName())) {
                                            geoCoordSys.dAxis = getNodeValueDouble(nodeEllipsoidList
                                                    .item(n));

                                        } else if ("InverseFlattening"
                                                .equals(nodeEllipsoidList
                                                        .item(n).getNodeName())) {
                                            double in = getNodeValueDouble(nodeEllipsoidList
                                                    .item(n));

                                            // An inverse flattening near zero gives a flattening
                                            // of 0, a sphere; otherwise it is inverted, e.g.
                                            // 298.257223563 gives about 0.0033528107.
                                            if (Math.abs(in) < 1e-7) {
                                                geoCoordSys.dFlatten = 0;

                                            } else {
                                                geoCoordSys.dFlatten = 1.0 / in;

                                            }
                                        }
                                    }
                                }
                            }
                        } else if ("PrimeMeridian".equals(geoCoordInfo.item(j)
                                .getNodeName())) {


                            NodeList nodePremeList = geoCoordInfo.item(j)
                                    .getChildNodes();
                            for (int k = 0; k < nodePremeList.getLength(); ++k) {
                                // The value sits in a PrimeMeridian element nested inside the
                                // outer PrimeMeridian element.
                                if ("PrimeMeridian".equals(nodePremeList
                                        .item(k).getNodeName())) {
                                    geoCoordSys.dPrimeMeridian = getNodeValueDouble(nodePremeList
                                            .item(k));


                                }
                            }
                        } else if ("FromWGS1984".equals(geoCoordInfo.item(j)
                                .getNodeName())) {

                            NodeList nodeSevenList = geoCoordInfo.item(j)
                                    .getChildNodes();

                            for (int k = 0; k < nodeSevenList.getLength(); ++k) {
                                if ("TranslateX".equals(nodeSevenList.item(k)
                                        .getNodeName())) {
                                    // These writes go straight into the transParams field, so they
                                    // stay in effect even if a later element makes the load fail.
                                    transParams.TranslateX = getNodeValueDouble(nodeSevenList
                                            .item(k));


                                } else if ("TranslateY".equals(nodeSevenList.item(k)
                                        .getNodeName())) {
                                    transParams.TranslateY = getNodeValueDouble(nodeSevenList
                                            .item(k));

                                } else if ("TranslateZ".equals(nodeSevenList.item(k)
                                        .getNodeName())) {
                                    transParams.TranslateZ = getNodeValueDouble(nodeSevenList
                                            .item(k));


                                } else if ("RotateX".equals(nodeSevenList.item(k)
                                        .getNodeName())) {
                                    transParams.RotateX = getNodeValueDouble(nodeSevenList
                                            .item(k));


                                } else if ("RotateY".equals(nodeSevenList.item(k)
                                        .getNodeName())) {
                                    transParams.RotateY = getNodeValueDouble(nodeSevenList
                                            .item(k));

                                } else if ("RotateZ".equals(nodeSevenList.item(k)
                                        .getNodeName())) {
                                    transParams.RotateZ = getNodeValueDouble(nodeSevenList
                                            .item(k));


                                } else if ("ScaleDifference".equals(nodeSevenList
                                        .item(k).getNodeName())) {
                                    transParams.ScaleDifference = getNodeValueDouble(nodeSevenList
                                            .item(k));


                                }
                            }
                        }
                    }
                } else if ("MapProjection".equals(coordInfo.item(i)
                        .getNodeName())) {
                    NodeList nodeMapList = coordInfo.item(i).getChildNodes();

                    for (int w = 0; w < nodeMapList.getLength(); ++w) {
                        if ("Type".equals(nodeMapList.item(w).getNodeName())) {
                            // The projection type is used only when the system Type is not 1.
                            projectionType = this.getNodeValueInt(nodeMapList
                                    .item(w));


                        }
                    }
                } else if ("Parameters".equals(coordInfo.item(i).getNodeName())) {

                    NodeList nodeParamList = coordInfo.item(i).getChildNodes();

                    for (int t = 0; t < nodeParamList.getLength(); ++t) {
                        if ("FalseEasting".equals(nodeParamList.item(t)
                                .getNodeName())) {
                            prjParams.dFalseEasting = getNodeValueDouble(nodeParamList
                                    .item(t));
                        } else if ("FalseNorthing".equals(nodeParamList.item(t)
                                .getNodeName())) {
                            prjParams.dFalseNorthing = getNodeValueDouble(nodeParamList
                                    .item(t));
                        } else if ("CentralMeridian".equals(nodeParamList.item(t)
                                .getNodeName())) {
                            prjParams.dCentralMeridian = getNodeValueDouble(nodeParamList
                                    .item(t));
                        } else if ("StandardParallel1".equals(nodeParamList.item(t)
                                .getNodeName())) {
                            prjParams.dStandardParallel1 = getNodeValueDouble(nodeParamList
                                    .item(t));
                        } else if ("StandardParallel2".equals(nodeParamList.item(t)
                                .getNodeName())) {
                            prjParams.dStandardParallel2 = getNodeValueDouble(nodeParamList
                                    .item(t));
                        } else if ("ScaleFactor".equals(nodeParamList.item(t)
                                .getNodeName())) {
                            prjParams.dScaleFactor = getNodeValueDouble(nodeParamList
                                    .item(t));
                        } else if ("CentralParallel".equals(nodeParamList.item(t)
                                .getNodeName())) {
                            prjParams.dCentralParallel = getNodeValueDouble(nodeParamList
                                    .item(t));
                        } else if ("Azimuth".equals(nodeParamList.item(t)
                                .getNodeName())) {
                            prjParams.dAzimuth = getNodeValueDouble(nodeParamList
                                    .item(t));
                        } else if ("FirstPointLongitude".equals(nodeParamList.item(t)
                                .getNodeName())) {
                            prjParams.dFirstPointLongitude = getNodeValueDouble(nodeParamList
                                    .item(t));
                        } else if ("SecondPointLongitude".equals(nodeParamList.item(t)
                                .getNodeName())) {
                            prjParams.dSecondPointLongitude = getNodeValueDouble(nodeParamList
                                    .item(t));
                        } else if ("ProjectionHeight".equals(nodeParamList.item(t)
                                .getNodeName())) {
                            // Projection height and average latitude go into fields, not into
                            // prjParams, because only the conversions use them to enlarge the
                            // axis.
                            projectionHeight = getNodeValueDouble(nodeParamList
                                    .item(t));
                        } else if ("AverageLatitude".equals(nodeParamList.item(t)
                                .getNodeName())) {
                            averageLatitude = getNodeValueDouble(nodeParamList
                                    .item(t));
                        }
                    }


                } else if ("Calibration".equals(coordInfo.item(i).getNodeName())) {


                    NodeList calibrationList = coordInfo.item(i).getChildNodes();

                    for (int k = 0; k < calibrationList.getLength(); ++k) {
                        if ("Plane".equals(calibrationList.item(k).getNodeName())) {
                            NodeList planeList = calibrationList.item(k).getChildNodes();
                            NamedNodeMap atts = calibrationList.item(k).getAttributes();
                            // A Plane element without an Apply attribute makes atts.getNamedItem
                            // return null and getNodeValue throw, failing the whole load.
                            Node attNode = atts.getNamedItem("Apply");
                            String value = attNode.getNodeValue();
                            // Only the exact text "1" enables plane calibration; "true" or "yes"
                            // leaves it off.
                            bHAdjust = value.equals("1") ? true : false;

                            for (int m = 0; m < planeList.getLength(); ++m) {
                                if ("OriginX".equals(planeList.item(m).getNodeName())) {
                                    // Origin, translation, rotation angle and scale are written
                                    // into the current hAdjustParams object, which may be one a
                                    // caller supplied through setHAdjustParams.
                                    hAdjustParams.dRx = getNodeValueDouble(planeList.item(m));

                                } else if ("OriginY".equals(planeList.item(m).getNodeName())) {
                                    hAdjustParams.dRy = getNodeValueDouble(planeList.item(m));

                                } else if ("TranslateX".equals(planeList.item(m).getNodeName())) {
                                    hAdjustParams.dTx = getNodeValueDouble(planeList.item(m));

                                } else if ("TranslateY".equals(planeList.item(m).getNodeName())) {
                                    hAdjustParams.dTy = getNodeValueDouble(planeList.item(m));

                                } else if ("RotationAngle".equals(planeList.item(m).getNodeName())) {
                                    hAdjustParams.dRa = getNodeValueDouble(planeList.item(m));

                                } else if ("ScaleFactor".equals(planeList.item(m).getNodeName())) {
                                    hAdjustParams.dK = getNodeValueDouble(planeList.item(m));
                                }
                            }
                        } else if ("Elevation".equals(calibrationList.item(k).getNodeName())) {
                            NodeList ElevationList = calibrationList.item(k).getChildNodes();
                            NamedNodeMap atts = calibrationList.item(k).getAttributes();
                            Node attNode = atts.getNamedItem("Apply");
                            String value = attNode.getNodeValue();
                            // As with Plane, only "1" enables elevation calibration, and a missing
                            // Apply attribute fails the load.
                            bVAdjust = value.equals("1") ? true : false;

                            for (int m = 0; m < ElevationList.getLength(); ++m) {
                                if ("OriginX".equals(ElevationList.item(m).getNodeName())) {
                                    vAdjustParams.dX = getNodeValueDouble(ElevationList.item(m));

                                } else if ("OriginY".equals(ElevationList.item(m).getNodeName())) {
                                    vAdjustParams.dY = getNodeValueDouble(ElevationList.item(m));

                                } else if ("SlopeX".equals(ElevationList.item(m).getNodeName())) {
                                    vAdjustParams.dXSlope = getNodeValueDouble(ElevationList.item(m));

                                } else if ("SlopeY".equals(ElevationList.item(m).getNodeName())) {
                                    vAdjustParams.dYSlope = getNodeValueDouble(ElevationList.item(m));

                                } else if ("ConstHeight".equals(ElevationList.item(m).getNodeName())) {
                                    vAdjustParams.dH = getNodeValueDouble(ElevationList.item(m));

                                }
                            }
                        }
                    }
                }


            }
        } catch (Exception e) {
            L.printException(e);
            // A failed load leaves the object without a system, so later FromWGS84 and ToWGS84
            // calls return null.
            prjCoordSys = null;
            return prjCoordSys;
        }

        prjCoordSys = new PrjCoordSys();

        // Type 1 builds a geographic system; any MapProjection type and Parameters values read
        // above are not applied to it.
        if (coordSysType == 1) {
            prjCoordSys.SetGeoCoordSys(geoCoordSys);
            prjCoordSys.SetProjection(PrjCoordSys.PT_NONPROJECTION);
            prjCoordSys.SetTypeID(PrjCoordSys.PCS_EARTH_LONGITUDE_LATITUDE);
        } else {
            // A Type of 3857 sets the maptile flag in the shared project config and saves it;
            // nothing here sets it back to false, and the flag changes the output of both
            // conversions for every system until changed elsewhere.
            if (coordSysType == 3857) {
                CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).projectConfig.SetMaptile(true);
                CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).projectConfig.save();

            }
            prjCoordSys.SetGeoCoordSys(geoCoordSys);
            prjCoordSys.SetProjection(projectionType);
            prjCoordSys.SetTypeID(PrjCoordSys.PCS_USER_DEFINED);
            prjCoordSys.SetPrjParams(prjParams);
        }


        return prjCoordSys;
    }

    /**
     * 水平校正
     *
     * @param points 三维点集
     */
    @Override
    public void HAdjustment(ArrayList<IPoint3D> points, boolean bForward) {
        // Local x is read from y() and local y from x(), and both are written back the same
        // crossed way at the end. Example with origin 0,0, dTx 10, dTy 0, dRa 0 and dK 1: a point
        // with x() 5 and y() 3 becomes local x 3, forward gives 13, and the point ends with y() 13
        // and x() 5.
        double x, y;

        // dRa goes straight into Math.sin and Math.cos, so it must be in radians.
        double sinA = Math.sin(hAdjustParams.dRa);
        double cosA = Math.cos(hAdjustParams.dRa);

        int nPointCount = points.size();
        for (int i = 0; i < nPointCount; ++i) {
            x = points.get(i).y();
            y = points.get(i).x();

            if (bForward) {
                double dLenX = (x - hAdjustParams.dRx);
                double dLenY = (y - hAdjustParams.dRy);

                // Forward: the offset from the origin is rotated by dRa and scaled by dK, then
                // origin and translation are added back.
                double dDeltaX = hAdjustParams.dK * (dLenX * cosA - dLenY * sinA);
                double dDeltaY = hAdjustParams.dK * (dLenX * sinA + dLenY * cosA);

                x = hAdjustParams.dRx + hAdjustParams.dTx + dDeltaX;
                y = hAdjustParams.dRy + hAdjustParams.dTy + dDeltaY;

            } else {
                // Inverse: origin and translation are removed, the offset is rotated by -dRa and
                // divided by dK; a dK of 0 gives infinite or NaN coordinates rather than an
                // exception.
                double dLenX = x - hAdjustParams.dRx - hAdjustParams.dTx;
                double dLenY = y - hAdjustParams.dRy - hAdjustParams.dTy;
                x = ((dLenX * cosA) + (dLenY * sinA)) / hAdjustParams.dK + hAdjustParams.dRx;
                y = ((dLenY * cosA) - (dLenX * sinA)) / hAdjustParams.dK + hAdjustParams.dRy;
            }

            // Points are changed in place; the list itself is not replaced.
            points.get(i).setY(x);
            points.get(i).setX(y);
        }
    }

    /**
     * 垂直校正
     *
     * @param points 三维点集
     */
    @Override
    public void VAdjustment(ArrayList<IPoint3D> points, boolean bForward) {
        // The correction is a plane: dh = dH + dXSlope*(x - dX) + dYSlope*(y - dY), with x taken
        // from y() and y from x(). Example: dH 0.5, dXSlope 0.001, dX 1000 and y() 1200 gives dh
        // 0.7, added forward or subtracted in reverse.
        double x, y, h;

        int nPointCount = points.size();
        for (int i = 0; i < nPointCount; ++i) {
            x = points.get(i).y();
            y = points.get(i).x();
            h = points.get(i).z();

            double dx = x - vAdjustParams.dX;
            double dy = y - vAdjustParams.dY;
            // Forward and reverse use the same dh from the same plane coordinates and do not
            // change x or y, so a forward pass followed by a reverse pass restores the original
            // height.
            double dh = vAdjustParams.dH + vAdjustParams.dXSlope * dx + vAdjustParams.dYSlope * dy;

            if (bForward) {
                h += dh;
            } else {
                h -= dh;
            }

            points.get(i).setZ(h);
        }
    }

    @Override
    public void setHAdjust(boolean bHAdjust) {
        this.bHAdjust = bHAdjust;
    }

    @Override
    public void setVAdjust(boolean bVAdjust) {
        this.bVAdjust = bVAdjust;
    }

    @Override
    public void setHAdjustParams(HAdjustParams params) {
        // The reference is stored as given, so later changes the caller makes to params affect
        // every following adjustment.
        hAdjustParams = params;
    }

    @Override
    public void setVAdjustParams(VAdjustParams params) {
        vAdjustParams = params;
    }


    @Override
    public void setTransParams(Object tran) {
        // A value that is not a TransParams throws ClassCastException.
        transParams = (TransParams) tran;

    }

    @Override
    public double getCenterLongitude() {
        // These projection getters need prjCoordSys to be loaded or set; on a geographic system
        // they return whatever the PrjCoordSys holds by default.
        return prjCoordSys.GetPrjParams().dCentralMeridian;
    }

    @Override
    public double getCenterLatitude() {
        return prjCoordSys.GetPrjParams().dCentralParallel;
    }

    @Override
    public double getFalseEast() {
        return prjCoordSys.GetPrjParams().dFalseEasting;
    }

    @Override
    public double getFalseNorth() {
        return prjCoordSys.GetPrjParams().dFalseNorthing;
    }

    @Override
    public double getProjectionFactor() {
        return prjCoordSys.GetPrjParams().dScaleFactor;
    }

    @Override
    public double getCoordinateAzimuth() {

        return prjCoordSys.GetPrjParams().dAzimuth;

    }

    @Override
    public double getFirstStandardLatitude() {
        return prjCoordSys.GetPrjParams().dStandardParallel1;
    }

    @Override
    public double getSecondStandardLatitude() {
        return prjCoordSys.GetPrjParams().dStandardParallel2;
    }

    @Override
    public double getFirstPointLongitude() {
        return prjCoordSys.GetPrjParams().dFirstPointLongitude;
    }

    @Override
    public double getSecondPointLongitude() {
        return prjCoordSys.GetPrjParams().dSecondPointLongitude;
    }

    @Override
    public double getProjectionElevation() {
        // Returns the same field as getProjectionHeight.
        return getProjectionHeight();
    }

    @Override
    public double getTranslateX() {
        return getTransParams().TranslateX;
    }

    @Override
    public double getTranslateY() {
        return getTransParams().TranslateY;
    }

    @Override
    public double getRotationX() {
        return getTransParams().RotateX;
    }

    @Override
    public double getRotationY() {
        return getTransParams().RotateY;
    }

    @Override
    public double getTranslateZ() {
        return getTransParams().TranslateZ;

    }

    @Override
    public double getRotationZ() {
        return getTransParams().RotateZ;

    }

    @Override
    public double getScaleDifference() {
        return getTransParams().ScaleDifference;
    }

    @Override
    public double getParamsAzimuth() {
        // Returns the same value as getCoordinateAzimuth.
        return prjCoordSys.GetPrjParams().dAzimuth;
    }

    @Override
    public double getStandardParallel2() {

        // Same value as getSecondStandardLatitude; getStandardParallel1 likewise matches
        // getFirstStandardLatitude.
        return prjCoordSys.GetPrjParams().dStandardParallel2;
    }

    @Override
    public double getStandardParallel1() {

        return prjCoordSys.GetPrjParams().dStandardParallel1;
    }

    @Override
    public double getGeoAxis() {
        return prjCoordSys.GetGeoCoordSys().dAxis;
    }

    @Override
    public double getGeoFlatten() {
        return prjCoordSys.GetGeoCoordSys().dFlatten;
    }

    @Override
    public int getGeoTypeID() {
        return prjCoordSys.GetGeoCoordSys().getTypeID();
    }

    @Override
    public double getScaleFactor() {
        // Same value as getProjectionFactor.
        return prjCoordSys.GetPrjParams().dScaleFactor;
    }

    @Override
    public void setPrjCoordSys(Object prjCoord) {
        prjCoordSys = new PrjCoordSys();
        // A value that is not a PrjCoordSys throws ClassCastException.
        prjCoordSys = (PrjCoordSys) prjCoord;
    }

    @Override
    public TransParams getTransParams() {
        return transParams;
    }

    @Override
    public void setProjectionHeight(double projectionHeight) {
        this.projectionHeight = projectionHeight;
    }

    @Override
    public double getProjectionHeight() {
        return projectionHeight;
    }

    @Override
    public void setAverageLatitude(double averageLatitude) {
        this.averageLatitude = averageLatitude;
    }

    @Override
    public double getAverageLatitude() {
        return averageLatitude;
    }

    /**
     * WGS84 经纬度转换为当前坐标系坐标
     *
     * @param ptSrc input source coordinate (WGS84, degrees)
     * @return converted point, or null on failure
     */
    @Override
    public IPoint3D FromWGS84(IPoint3D ptSrc, boolean isAdjust) {

        // Stays null when no system is loaded, so callers get null both when nothing is loaded and
        // when a step throws.
        Point3D result=null;
        try {


            if (prjCoordSys != null) {
                // The target ellipsoid is copied into new objects so that enlarging its axis below
                // does not change prjCoordSys.
                PrjCoordSys prjDes = new PrjCoordSys();
                prjDes.SetTypeID(prjCoordSys.GetTypeID());


                GeoCoordSys geoCoordSysDes = new GeoCoordSys();
                geoCoordSysDes.setTypeID(prjCoordSys.GetGeoCoordSys().getTypeID());
                geoCoordSysDes.dAxis = prjCoordSys.GetGeoCoordSys().dAxis;
                geoCoordSysDes.dFlatten = prjCoordSys.GetGeoCoordSys().dFlatten;
                geoCoordSysDes.dPrimeMeridian = prjCoordSys.GetGeoCoordSys().dPrimeMeridian;

                // Change to rad
                Point3D bLHPoint3d = new Point3D();
                // Longitude from ptSrc.x() goes into y and latitude from ptSrc.y() into x, the
                // layout BLH2XYZ expects (x = B, y = L).
                bLHPoint3d.y = ptSrc.x() * DEGREES_TO_RADIANS;
                bLHPoint3d.x = ptSrc.y() * DEGREES_TO_RADIANS;
                bLHPoint3d.z = ptSrc.z();

                Point3D xYZPoint3d = new Point3D();

                //src use WGS84
                BLH2XYZ(bLHPoint3d,
                        xYZPoint3d, WGS84_PRIME_AXIS,
                        WGS84_DATUM_FLATTEN);

                // DatumTrans reads one object and writes another, so the WGS84 geocentric values
                // are copied out first and the shifted values land in xYZPoint3d.
                Point3D xYZSrcPoint3d = new Point3D();
                xYZSrcPoint3d.x = xYZPoint3d.x;
                xYZSrcPoint3d.y = xYZPoint3d.y;
                xYZSrcPoint3d.z = xYZPoint3d.z;
                //bursa-wolf methods
                DatumTrans(xYZSrcPoint3d, xYZPoint3d,
                        transParams.TranslateX,
                        transParams.TranslateY,
                        transParams.TranslateZ,
                        RADIANS_PER_SECOND * transParams.RotateX,
                        RADIANS_PER_SECOND * transParams.RotateY,
                        RADIANS_PER_SECOND * transParams.RotateZ,
                        NSix * transParams.ScaleDifference);

                // Copied again so XYZ2BLH reads the shifted geocentric point and writes latitude,
                // longitude and height on the target ellipsoid into xYZPoint3d.
                xYZSrcPoint3d.x = xYZPoint3d.x;
                xYZSrcPoint3d.y = xYZPoint3d.y;
                xYZSrcPoint3d.z = xYZPoint3d.z;

                //des use cocoordsys params
                XYZ2BLH(xYZSrcPoint3d, xYZPoint3d,
                        geoCoordSysDes.dAxis,
                        geoCoordSysDes.dFlatten);

                // The enlarged axis is used only for the projection step; the geocentric
                // conversion just above already used the ellipsoid's own axis.
                if (projectionHeight > 0) {
                    geoCoordSysDes.setTypeID(-1);
                    geoCoordSysDes.dAxis = prjCoordSys.GetGeoCoordSys().dAxis;
                    geoCoordSysDes.dFlatten = prjCoordSys.GetGeoCoordSys().dFlatten;
                    geoCoordSysDes.dPrimeMeridian = prjCoordSys.GetGeoCoordSys().dPrimeMeridian;
                    geoCoordSysDes.dAxis = ModifySemiAxis(geoCoordSysDes.dAxis, geoCoordSysDes.dFlatten, projectionHeight, averageLatitude);
                }

                // Source and destination are given the same, possibly enlarged, ellipsoid, so they
                // differ only in the projection settings.
                PrjCoordSys prjSrc = new PrjCoordSys();
                prjSrc.SetTypeID(PrjCoordSys.PCS_EARTH_LONGITUDE_LATITUDE);
                prjSrc.SetGeoCoordSys(geoCoordSysDes);

                prjDes.SetGeoCoordSys(geoCoordSysDes);
                prjDes.SetPrjParams(prjCoordSys.GetPrjParams());
                prjDes.SetProjection(prjCoordSys.GetProjection());
                translator.setCoordSysSrc(prjSrc);
                translator.setCoordSysDes(prjDes);

                Point2D pt2D = new Point2D();
                // Back to degrees with longitude in x and latitude in y, the order the translator
                // receives.
                pt2D.x = xYZPoint3d.y * RADIANS_TO_DEGREES;
                pt2D.y = xYZPoint3d.x * RADIANS_TO_DEGREES;

                Point2D ptResult = translator.translate(pt2D);

                result = new Point3D();
                result.x = ptResult.x;
                result.y = ptResult.y;
                // Height is the ellipsoidal height on the target ellipsoid from XYZ2BLH; it does
                // not pass through the translator.
                result.z = xYZPoint3d.z;

                // In maptile mode the projected result is replaced by a spherical Mercator formula
                // applied to the target-ellipsoid longitude and latitude in pt2D; longitude 90
                // gives x equal to half the constant, and latitude 0 gives y 0.
                if (CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).projectConfig.isMaptile()) {

                    result.x = ((pt2D.x * 2.003750834E7 / 180));
                    result.y = Math.log(Math.tan((90 + pt2D.y) * Math.PI / 360)) / (Math.PI / 180) * 2.003750834E7 / 180;
                }


                // Calibration runs after projection and only when the caller asks for it; each
                // kind runs only when its flag is on.
                if (isAdjust) {
                    ArrayList<IPoint3D> arrayList = new ArrayList<IPoint3D>();
                    arrayList.add(result);

                    if (bHAdjust) {
                        HAdjustment(arrayList, true);
                    }

                    if (bVAdjust) {
                        VAdjustment(arrayList, true);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including one from the translator or a null ptSrc, is logged and
            // turns into a null result.
            L.printException(e);
            result = null;
        }

        return result;

    }


    /**
     * 当前坐标系坐标转换为 WGS84 经纬度
     *
     * @param ptSrc input source coordinate
     * @return WGS84 point in degrees, or null on failure
     */
    @Override
    public IPoint3D ToWGS84(IPoint3D ptSrc) {
        Point3D result=null;
        try {

            if (prjCoordSys != null) {


                // The source ellipsoid is copied for the same reason as in FromWGS84: enlarging
                // the axis must not change prjCoordSys.
                PrjCoordSys prjSrc = new PrjCoordSys();
                prjSrc.SetTypeID(prjCoordSys.GetTypeID());

                GeoCoordSys geoCoordSysSrc = new GeoCoordSys();
                geoCoordSysSrc.setTypeID(prjCoordSys.GetGeoCoordSys().getTypeID());
                geoCoordSysSrc.dAxis = prjCoordSys.GetGeoCoordSys().dAxis;
                geoCoordSysSrc.dFlatten = prjCoordSys.GetGeoCoordSys().dFlatten;
                geoCoordSysSrc.dPrimeMeridian = prjCoordSys.GetGeoCoordSys().dPrimeMeridian;


                // The enlarged axis set here is used for the back-projection only; BLH2XYZ below
                // takes the ellipsoid's own axis, as XYZ2BLH does in FromWGS84.
                if (projectionHeight > 0) {
                    geoCoordSysSrc.setTypeID(-1);
                    geoCoordSysSrc.dAxis = prjCoordSys.GetGeoCoordSys().dAxis;
                    geoCoordSysSrc.dFlatten = prjCoordSys.GetGeoCoordSys().dFlatten;
                    geoCoordSysSrc.dPrimeMeridian = prjCoordSys.GetGeoCoordSys().dPrimeMeridian;
                    geoCoordSysSrc.dAxis = ModifySemiAxis(geoCoordSysSrc.dAxis, geoCoordSysSrc.dFlatten, projectionHeight, averageLatitude);
                }

                prjSrc.SetGeoCoordSys(geoCoordSysSrc);
                prjSrc.SetPrjParams(prjCoordSys.GetPrjParams());
                prjSrc.SetProjection(prjCoordSys.GetProjection());

                PrjCoordSys prjDes = new PrjCoordSys();
                prjDes.SetTypeID(PrjCoordSys.PCS_EARTH_LONGITUDE_LATITUDE);
                prjDes.SetGeoCoordSys(geoCoordSysSrc);

                translator.setCoordSysSrc(prjSrc);
                translator.setCoordSysDes(prjDes);

                Point2D pt2D = new Point2D();
                // x and y of the input are passed as given; no inverse plane or elevation
                // calibration is applied here, so calibrated coordinates need HAdjustment or
                // VAdjustment with bForward false beforehand.
                pt2D.x = ptSrc.x();
                pt2D.y = ptSrc.y();
                Point2D ptResult = translator.translate(pt2D);

                // In maptile mode the translator result is replaced by the inverse spherical
                // Mercator formula on the input; y 0 gives latitude 0 and x equal to the constant
                // gives longitude 180.
                if (CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).projectConfig.isMaptile()) {

                    ptResult.x = pt2D.x / 2.003750834E7 * 180;
                    ptResult.y = 180 / Math.PI * (2 * Math.atan(Math.exp(pt2D.y / 2.003750834E7 * 180 * Math.PI / 180)) - Math.PI / 2);
                }


                Point3D bLHSrcPoint3d = new Point3D();
                // Latitude goes into x and longitude into y, in radians, as BLH2XYZ expects.
                bLHSrcPoint3d.x = ptResult.y * DEGREES_TO_RADIANS;
                bLHSrcPoint3d.y = ptResult.x * DEGREES_TO_RADIANS;
                // The input height is used unchanged as the height above the local ellipsoid.
                bLHSrcPoint3d.z = ptSrc.z();

                Point3D xYZSrcPoint3d = new Point3D();
                BLH2XYZ(bLHSrcPoint3d, xYZSrcPoint3d,
                        prjCoordSys.GetGeoCoordSys().dAxis,
                        geoCoordSysSrc.dFlatten);


                // The inverse of FromWGS84's shift: the same parameters in the same units
                // (seconds, ppm), negated.
                Point3D xYZDesPoint3d = new Point3D();
                // With zero rotations and scale, DatumTrans reduces to adding its offsets, so the
                // negated offsets subtract: X 100 with TranslateX 5 becomes 95.
                DatumTrans(xYZSrcPoint3d, xYZDesPoint3d,
                        -transParams.TranslateX,
                        -transParams.TranslateY,
                        -transParams.TranslateZ,
                        -RADIANS_PER_SECOND * transParams.RotateX,
                        -RADIANS_PER_SECOND * transParams.RotateY,
                        -RADIANS_PER_SECOND * transParams.RotateZ,
                        -NSix * transParams.ScaleDifference);

                Point3D bLHDesPoint3d = new Point3D();
                //to WGS84
                XYZ2BLH(xYZDesPoint3d,
                        bLHDesPoint3d,
                        WGS84_PRIME_AXIS,
                        WGS84_DATUM_FLATTEN);

                result = new Point3D();

                // Output holds longitude in x, latitude in y, both in degrees, and the WGS84
                // ellipsoidal height in z.
                result.x = bLHDesPoint3d.y * RADIANS_TO_DEGREES;
                result.y = bLHDesPoint3d.x * RADIANS_TO_DEGREES;
                result.z = bLHDesPoint3d.z;
            }
        } catch (Exception e) {
            L.printException(e);
            result = null;
        }
        return result;
    }


    /**
     * @return true if the coordinate system is latitude/longitude
     */
    @Override
    public boolean isLatitudeLongitute() {
        // Compares the type ID with the literal 1; with no system loaded, calling GetTypeID throws
        // NullPointerException.
        int type = prjCoordSys.GetTypeID();
        if (type == 1)
            return true;

        return false;
    }

    @Override
    public void setTransType(Enum.TransparamType transparamType) {
        // The enum is mapped to the library's method value through EnumConverter; the other six
        // parameters are left as they are.
        transParams.TransMethod = EnumConverter.toTransMethod(transparamType);
    }

    @Override
    public HAdjustParams getPlanTransParams() {
        return hAdjustParams;
    }


    @Override
    public VAdjustParams getVerticalTransParams() {
        return vAdjustParams;

    }

    @Override
    public void clearParams7() {

        // Replaces all seven datum parameters with a new default TransParams; the calibration
        // parameters are not touched.
        transParams = new TransParams();
    }

    @Override
    public void setName(String coordinateName) {

        // Changes the file name returned by getCoordinateFileName; the display name is changed
        // through setCoordinateName.
        coordinateFileName = coordinateName;
    }

    @Override
    public void setPath(String path) {
        coordinateFilePath = path;
    }

    /**
     * @param a  长半轴
     * @param f  扁率
     * @param ph 投影面高程
     * @param al 平均纬度
     * @return 修正后的长半轴
     */
    public double ModifySemiAxis(double a, double f, double ph, double al) {
        // b = a(1 - f) and e = sqrt(a^2 - b^2)/a, then the axis grows by ph scaled by sqrt(1 - (e
        // sin al)^2). With f 0 the eccentricity is 0, so a 6378137 and ph 100 give 6378237.
        double am;
        double b, e;

        b = a - a * f;
        e = Math.sqrt(a * a - b * b) / a;
        am = a + Math.sqrt(1 - Math.pow(Math.sin(al) * e, 2)) * ph;

        return am;

    }

    /**
     * 大地坐标转换为空间直角坐标
     *
     * @param pointSrc 大地经纬度坐标，单位为弧度制
     * @param pointDes 空间直角坐标
     * @param a        长半轴
     * @param f        扁率
     */
    void BLH2XYZ(Point3D pointSrc, Point3D pointDes, double a, double f) {
        // pointSrc.x is latitude B and pointSrc.y is longitude L. Example: B 0, L 0 and height 0
        // give X equal to a, with Y and Z 0.
        double e2, N;
        double sinB, cosB, sinL, cosL;

        sinB = Math.sin(pointSrc.x);
        cosB = Math.cos(pointSrc.x);

        sinL = Math.sin(pointSrc.y);
        cosL = Math.cos(pointSrc.y);

        // Squared first eccentricity from the flattening; for WGS84 it is about 0.00669438.
        e2 = 2.0 * f - f * f;
        // N is the prime vertical radius at latitude B, which equals a on the equator.
        N = a / Math.sqrt(1.0 - e2 * sinB * sinB);

        pointDes.x = (pointSrc.z + N) * cosB * cosL;
        pointDes.y = (pointSrc.z + N) * cosB * sinL;
        pointDes.z = ((1.0 - e2) * N + pointSrc.z) * sinB;

    }

    /**
     * 空间直角坐标转换为大地坐标
     *
     * @param pointSrc 空间直角坐标
     * @param pointDes 大地经纬度坐标，单位为弧度制
     * @param a        长半轴
     * @param f        扁率
     */
    void XYZ2BLH(Point3D pointSrc, Point3D pointDes, double a, double f) {
        // E2是第一偏心率的平方
        double e2 = 2.0 * f - f * f;
        // 大地经度的初始值
        double dl = 0.0;
        // atan alone gives only -pi/2..pi/2, so the two checks below move the result into the left
        // half-plane; a point at or near the polar axis gets longitude 0.
        dl = (Math.abs(pointSrc.x) < NZ && Math.abs(pointSrc.y) < NZ) ? 0 : Math.atan(pointSrc.y / pointSrc.x);
        if (pointSrc.y < 0.0 && pointSrc.x < 0.0)
            dl -= PI;
        if (pointSrc.y > 0.0 && pointSrc.x < 0.0)
            dl += PI;
        pointDes.y = dl;
        double s = Math.hypot(pointSrc.x, pointSrc.y);
        // When the point lies on the polar axis, z/s is replaced by a huge number so atan gives a
        // latitude near plus or minus pi/2 instead of dividing by zero.
        double zps = Math.abs(s) < NZ ? 1.0e99 : pointSrc.z / s;
        double h1 = Math.sqrt(pointSrc.x * pointSrc.x + pointSrc.y
                * pointSrc.y + pointSrc.z * pointSrc.z)
                - a;
        // The starting height is the distance from the centre minus a, and the starting latitude
        // is derived from it.
        double b1 = Math.atan(zps / (1 - e2 * a / (a + h1)));
        double bb = 0.0, hh = 0.0;
        double n = 0.0;
        // Latitude and height are refined together until latitude changes by at most 1e-11 rad and
        // height by at most 1e-5 in one pass. Example: point (a, 0, 0) gives s = a, starting
        // height 0 and latitude 0, and the first pass repeats those values, so the result is B 0,
        // L 0, H 0.
        do {
            bb = b1;
            hh = h1;
            n = a / Math.sqrt(1 - Math.sin(b1) * e2 * Math.sin(b1));
            h1 = s / Math.cos(b1) - n;
            b1 = Math.atan(zps / (1 - e2 * n / (n + h1)));
        } while (Math.abs(bb - b1) > 1.0e-11 || Math.abs(hh - h1) > 1.0e-5);
        pointDes.x = b1;
        pointDes.z = h1;
    }

    /**
     * 大地基准转换：七参数法
     *
     * @param pointSrc 空间直角坐标
     * @param pointDes 空间直角坐标
     * @param dx       沿x轴的平移量
     * @param dy       沿y轴的平移量
     * @param dz       沿z轴的平移量
     * @param ex       沿x轴的旋转量
     * @param ey       沿y轴的旋转量
     * @param ez       沿z轴的旋转量
     * @param k        尺度因子
     */
    void DatumTrans(Point3D pointSrc, Point3D pointDes, double dx, double dy,
                    double dz, double ex, double ey, double ez, double k) {
        // With all rotations and k equal to 0, dTemp2 and dTemp4 are 1 and the result is (x + dx,
        // y + dy, z + dz), a pure translation. A k of -1 makes the divisions by (1 + k) infinite
        // or NaN rather than throwing.
        double X1, Y1, Z1;
        double dTemp1, dTemp2, dTemp3, dTemp4;

        // X1 has to be computed first because the Y1 expression uses X1, and Z1 uses X1 as well.
        dTemp1 = (pointSrc.x - dx) * ex * ex + (pointSrc.x + dx)
                * (1 + k) * (1 + k) + (pointSrc.y - dy) * ey * ex
                + (pointSrc.z - dz) * ex * ez + (pointSrc.z - dz) * ey
                * (1 + k) - (1 + k) * (pointSrc.y - dy) * ez;
        dTemp2 = ex * ex * (1 + k) + (1 + k) * (1 + k) * (1 + k) + ey
                * ey * (1 + k) + ez * ez * (1 + k);
        X1 = dTemp1 / dTemp2;

        dTemp3 = (ex * ey + (1 + k) * ez) * X1 - (pointSrc.z - dz) * ex
                + (pointSrc.y + dy) * (1 + k);
        dTemp4 = ex * ex + (1 + k) * (1 + k);
        Y1 = dTemp3 / dTemp4;

        Z1 = (pointSrc.z + dz - ey * X1 + pointSrc.y * ex) / (1 + k);

        pointDes.x = X1;
        pointDes.y = Y1;
        pointDes.z = Z1;
    }

    @Override
    public void setCoordinateName(String name) {
        this.name = name;
    }

    @Override
    public int getFileType() {
        return mFileType;
    }

    @Override
    public ICoordinateSystem setFileType(int fileType) {
        // Returns this so calls can be chained.
        mFileType = fileType;
        return this;
    }

    @Override
    public boolean isHAdjust() {
        return bHAdjust;
    }

    @Override
    public boolean isVAdjust() {
        return bVAdjust;
    }

    @Override
    public boolean from84BlhToLocalBlh(double[] xyz, GnssInfo gpsGnssInfo) {
        // Starts false, so any path other than a valid result reports failure.
        boolean kfResult = false;
        try {
            // Latitude and longitude are converted from degrees to radians; this call passes the
            // height field, while srcBlhToSrcXyz passes altitude.
            double[] geodeticShiftFromWGS84 = DatumTransformer.GeodeticShiftFromWGS84(
                    Math.toRadians(gpsGnssInfo.latitude),
                    Math.toRadians(gpsGnssInfo.longitude),
                    gpsGnssInfo.height
            );

            // The array is written only when the result is non-null and finite; otherwise xyz
            // keeps its previous contents.
            if (isValuesValid(geodeticShiftFromWGS84)) {
                xyz[0] = geodeticShiftFromWGS84[0];
                xyz[1] = geodeticShiftFromWGS84[1];
                xyz[2] = geodeticShiftFromWGS84[2];
                kfResult = true;
            }

        } catch (Exception e) {
            L.printException(e);
        }
        return kfResult;
    }

    @Override
    public boolean srcBlhToSrcXyz(double[] srcXyz, GnssInfo gpsGnssInfo) {
        // Starts true and becomes false on an invalid result or an exception.
        boolean kfResult = true;

        try {
            // Uses the WGS84 axis and flattening, not this instance's ellipsoid.
            double[] geocentric = DatumTransformer.GeodeticToGeocentric(
                    WGS84_PRIME_AXIS,
                    WGS84_DATUM_FLATTEN,
                    Math.toRadians(gpsGnssInfo.latitude),
                    Math.toRadians(gpsGnssInfo.longitude),
                    gpsGnssInfo.altitude);

            if (isValuesValid(geocentric)) {
                srcXyz[0] = geocentric[0];
                srcXyz[1] = geocentric[1];
                srcXyz[2] = geocentric[2];
            } else {
                kfResult = false;
            }

        } catch (Exception e) {
            kfResult = false;
            L.printException(e);
        }
        return kfResult;
    }

    @Override
    public boolean localNeuToLocalBlh(double[] xyz, GnssInfo localGnssInfo) {
        boolean kfResult = true;
        try {

            // North is passed before east; the last argument is false.
            double[] backProjecting = DatumTransformer.BackProjecting(
                    localGnssInfo.north,
                    localGnssInfo.east,
                    localGnssInfo.height,
                    false
            );

            // Each returned value is also compared with the projecting_err sentinel, since such a
            // value would pass the finite check.
            if (isValuesValid(backProjecting)
                    && backProjecting[0] != DatumTransformer.projecting_err
                    && backProjecting[1] != DatumTransformer.projecting_err
                    && backProjecting[2] != DatumTransformer.projecting_err) {

                // The ellipsoid comes from the manager's current geographic system, not from this
                // instance's prjCoordSys.
                CoordinatesManager coordinatesManager = CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
                double axis = coordinatesManager.currentGeoCoordinateSys.getAxis();
                double flatten = coordinatesManager.currentGeoCoordinateSys.getFlatten();

                // A value above 1 is taken as an inverse flattening and inverted, e.g.
                // 298.257223563 becomes about 0.0033528.
                if (flatten>1) {
                    flatten = 1 / flatten;
                }

                double[] geocentric = DatumTransformer.GeodeticToGeocentric(
                        axis,
                        flatten,
                        backProjecting[0],
                        backProjecting[1],
                        backProjecting[2]
                );

                // The geocentric result is checked the same way before it is copied into xyz; on
                // failure xyz is left unchanged.
                if (isValuesValid(geocentric)
                        && geocentric[0] != DatumTransformer.projecting_err
                        && geocentric[1] != DatumTransformer.projecting_err
                        && geocentric[2] != DatumTransformer.projecting_err) {

                    xyz[0] = geocentric[0];
                    xyz[1] = geocentric[1];
                    xyz[2] = geocentric[2];

                } else {
                    kfResult = false;
                }

            } else {
                kfResult = false;
            }


        } catch (Exception e) {
            kfResult = false;
            L.printException(e);
        }

        return kfResult;
    }

    /**
     * values 是否有效
     *
     * @param values 值
     * @return true 有效
     */
    public boolean isValuesValid(double values[]) {
        // A null array counts as invalid; otherwise MathUtils decides whether any element is NaN
        // or infinite.
        return values != null && !MathUtils.isValuesNanOrInfinite(values);
    }

}
