/*
 * Static factory that builds coordinate-system objects and the value objects they use. For the GIS
 * file type it wraps the given file in a CoordinateTranslator. For CRD files it reads the file
 * from the coordinate folder into a CRSRF through CoordinateUbj. It then copies the ellipsoid,
 * projection, plane-adjustment and height-adjustment data onto a new CoordinateTranslator. While
 * building, the CRD path can also rewrite the user-defined ellipsoid file and show a toast.
 * Unhandled types and unreadable CRD files give null.
 */
package com.cyroto.mapcloud3.coordinateSystem.impl;

import android.support.annotation.Nullable;

import com.android.gis.GeoCoordSys;
import com.android.gis.PrjCoordSys;
import com.android.gis.PrjParams;
import com.android.gis.TransParams;
import com.cyroto.landstar.coordsys.CRSRF;
import com.cyroto.landstar.coordsys.CoordinateUbj;
import com.cyroto.landstar.coordsys.Elpse;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.contants.ConstFile;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.coordinateSystem.CoordinateMap;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.coordinateSystem.EllipseParams;
import com.cyroto.mapcloud3.coordinateSystem.HAdjustParams;
import com.cyroto.mapcloud3.coordinateSystem.ICoordinateSystem;
import com.cyroto.mapcloud3.coordinateSystem.IParams7;
import com.cyroto.mapcloud3.coordinateSystem.IPoint3D;
import com.cyroto.mapcloud3.coordinateSystem.IProjectCoordinateSystem;
import com.cyroto.mapcloud3.coordinateSystem.IProjectGeoCoordSys;
import com.cyroto.mapcloud3.coordinateSystem.IProjectParameters;
import com.cyroto.mapcloud3.coordinateSystem.VAdjustParams;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import java.io.File;

public class CoordinateSystemFactory {

    /**
     * Only ANDROIDGISCOOR and CRD are handled, and any other type returns null. The GIS case tags
     * the result with file type 0. The CRD case tags it with 1, but only when the CRD read
     * succeeded, because a failed read leaves result null.
     */
    @Nullable
    public static ICoordinateSystem makeCoordinateTranslator(com.cyroto.mapcloud3.contants.Enum.CoordinateType type, File file) {
        ICoordinateSystem result = null;
        switch (type) {
            //gis文件
            case ANDROIDGISCOOR:
                result = new CoordinateTranslator(file).setFileType(0);
                break;
            //.crd 坐标文件转换
            case CRD:
                result = makeCoordinateTranslatorFromCRD(file);
                if (result != null) {
                    result = result.setFileType(1);
                }
                break;
        }
        return result;
    }

    /**
     * Only the file's name is used. The path is rebuilt under the coordinate folder, so a File
     * that lives in another directory is looked up there by name.
     */
    private static ICoordinateSystem makeCoordinateTranslatorFromCRD(final File crd) {
        return makeCoordinateTranslatorFromCRD(crd.getName());
    }

    /**
     * Returns null when readCrdFile reports false, before any translator exists. On success the
     * name and path are set first, then the CRD content is copied in. Because setFromCRD catches
     * its own exceptions, a translator is returned even when copying stopped partway.
     */
    private static ICoordinateSystem makeCoordinateTranslatorFromCRD(String name) {
        String path = ConstPath.getCoordinateFolder() + name;
        CRSRF crsrf = new CRSRF();
        if (!CoordinateUbj.readCrdFile(path, crsrf)) {
            return null;
        }
        CoordinateTranslator coordinateSystem = new CoordinateTranslator();
        coordinateSystem.setName(name);
        coordinateSystem.setPath(path);

        setFromCRD(coordinateSystem, crsrf);
        return coordinateSystem;
    }

    private static void setFromCRD(CoordinateTranslator coordinateSystem, CRSRF crsrf) {
        GeoCoordSys geoCoordSys = new GeoCoordSys();
        PrjParams prjParams = new PrjParams();
        HAdjustParams hAdjustParams = new HAdjustParams();
        VAdjustParams vAdjustParams = new VAdjustParams();
        try {
            String crsName = crsrf.getStrName();
            coordinateSystem.setCoordinateName(crsName);
            int crsType = getCoordinateTypeFromCRD(crsrf.getCrsDef().getcrstype());
            //地心坐标系所使用的椭球基准
            Elpse dstEllipseInf = crsrf.getDstEllipseInf();
            geoCoordSys.dAxis = dstEllipseInf.getdSemimajor();
            geoCoordSys.dFlatten = dstEllipseInf.getdOblateness();
            // The prime meridian is fixed at 0 whatever the CRD holds.
            geoCoordSys.dPrimeMeridian = 0;
            geoCoordSys.setTypeID(geoCoordSysTypeFromCRD(dstEllipseInf.getEllipseIndex()));

            // A type ID of -1 from the ellipse-index lookup takes this user-defined path. The
            // stored ellipsoids are loaded first, then the user entry is set to this semi-major
            // axis and flattening, and the whole set is written back. This keeps the other stored
            // entries.
            if (geoCoordSys.getTypeID() == -1) {
                EllipseParams ellipseParams = new EllipseParams();
                ellipseParams.LoadParamsFromFile(ConstPath.getGeodeticDatumFileName());//加载用户自定义椭球参数
                ellipseParams.setUsrDefine(dstEllipseInf.getdSemimajor(), dstEllipseInf.getdOblateness()); //设置椭球长半径
                ellipseParams.WriteParamsToFile(ConstPath.getGeodeticDatumFileName()); //保存用户自定义椭球参数
            }

            //地心坐标系转换参数
            TransParams transParams = new TransParams();
            transParams.TranslateX = crsrf.getEllipseConvertInf().getDx_x();
            transParams.RotateX = crsrf.getEllipseConvertInf().getDx_rxSec();
            transParams.TranslateY = crsrf.getEllipseConvertInf().getDy_y();
            transParams.RotateY = crsrf.getEllipseConvertInf().getDy_rySec();
            transParams.TranslateZ = crsrf.getEllipseConvertInf().getDz_z();
            transParams.RotateZ = crsrf.getEllipseConvertInf().getDz_rzSec();
            transParams.ScaleDifference = crsrf.getEllipseConvertInf().getdRatioPpm();

            //投影参数
            int crsProjectionType = getProjectionTypeFromCRD(crsrf.getProjectPara().getProjectWay());
            // A projection code of -1 only shows a long toast naming the CRD projection. Building
            // goes on, and in the projected branch that -1 reaches SetProjection.
            if (crsProjectionType == -1) {
                T.showLong(MapCloudApplication_.getInstance().getApplicationContext(),
                        StringConverter.getStringById(R.string.projection_not_support) +
                                CoordinateMap.getCHCProjectionTypeString(crsrf.getProjectPara().getProjectWay()));
            }

            prjParams.dFalseEasting = crsrf.getProjectPara().getFalseEast();
            prjParams.dFalseNorthing = crsrf.getProjectPara().getFalseNorth();
            // The CRD angle fields are passed through Math.toDegrees, so they are treated as
            // radians. For example, 2.0944 becomes about 120 degrees. False easting, false
            // northing and scale are copied unchanged.
            prjParams.dCentralMeridian = Math.toDegrees(crsrf.getProjectPara().getCentralMeridian());
            prjParams.dStandardParallel1 = Math.toDegrees(crsrf.getProjectPara().getStdParallel1());
            prjParams.dStandardParallel2 = Math.toDegrees(crsrf.getProjectPara().getStdParallel2());
            prjParams.dScaleFactor = crsrf.getProjectPara().getScale();
            prjParams.dCentralParallel = Math.toDegrees(crsrf.getProjectPara().getOriginalLat());
            prjParams.dAzimuth = Math.toDegrees(crsrf.getProjectPara().getAzimuth());
            prjParams.dFirstPointLongitude = Math.toDegrees(crsrf.getProjectPara().getLam1());
            prjParams.dSecondPointLongitude = Math.toDegrees(crsrf.getProjectPara().getLam2());

            //投影高
            double projectionHeight = crsrf.getProjectPara().getProjHeight();
            //平均纬度
            double averageLatitude = Math.toDegrees(crsrf.getProjectPara().getAverageLat());
            //二维平差
            hAdjustParams.dRx = crsrf.get_2dConvertInf().getX0();
            // The 2D block maps X0/Y0 into dRx/dRy, Dx_x/Dy_y into dTx/dTy, the ratio into dK and
            // Dr into dRa. Unlike the projection angles, these values get no unit conversion.
            hAdjustParams.dRy = crsrf.get_2dConvertInf().getY0();
            hAdjustParams.dTx = crsrf.get_2dConvertInf().getDx_x();
            hAdjustParams.dTy = crsrf.get_2dConvertInf().getDy_y();
            hAdjustParams.dK = crsrf.get_2dConvertInf().getdRatio();
            hAdjustParams.dRa = crsrf.get_2dConvertInf().getDr();

            //垂直平差(水准校正)
            vAdjustParams.dX = crsrf.gethCouvadeInf().getOrgX();
            // Height-correction values are copied exactly as read, with no unit conversion.
            vAdjustParams.dY = crsrf.gethCouvadeInf().getOrgY();
            vAdjustParams.dXSlope = crsrf.gethCouvadeInf().getSlopeX();
            vAdjustParams.dYSlope = crsrf.gethCouvadeInf().getSlopeY();
            vAdjustParams.dH = crsrf.gethCouvadeInf().getDeltH();

            //设置坐标系
            PrjCoordSys prjCoordSys = new PrjCoordSys();
            // crsType is 1 for any nonzero CRD crs type and -1 for 0. A value of 1 gives an
            // unprojected longitude/latitude system; otherwise a user-defined projected system is
            // built that also carries prjParams.
            if (crsType == 1) {
                prjCoordSys.SetGeoCoordSys(geoCoordSys);
                prjCoordSys.SetProjection(PrjCoordSys.PT_NONPROJECTION);
                prjCoordSys.SetTypeID(PrjCoordSys.PCS_EARTH_LONGITUDE_LATITUDE);
            } else {
                if (crsType == 3857) {
                    CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).projectConfig.SetMaptile(true);
                    CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).projectConfig.save();
                }
                //投影坐标系
                prjCoordSys.SetGeoCoordSys(geoCoordSys);
                prjCoordSys.SetProjection(crsProjectionType); //projection
                prjCoordSys.SetTypeID(PrjCoordSys.PCS_USER_DEFINED); //projection
                prjCoordSys.SetPrjParams(prjParams); //set proj parameters
            }

            // Everything is attached only here at the end. An exception above therefore leaves the
            // translator with just the coordinate name set at the start, and no projection or
            // adjustment data.
            coordinateSystem.setPrjCoordSys(prjCoordSys);
            coordinateSystem.setAverageLatitude(averageLatitude);//平均纬度
            coordinateSystem.setProjectionHeight(projectionHeight);//投影高
            coordinateSystem.setHAdjustParams(hAdjustParams); //二维平差
            coordinateSystem.setVAdjustParams(vAdjustParams); //垂直平差(水准校正)

        } catch (Exception e) {
            // Errors are only logged, so callers get the translator filled as far as the copying
            // got.
            L.printException(e);
        }

    }

    /**
     * Maps 0 to -1 and every other value to 1.
     */
    private static int getCoordinateTypeFromCRD(short crstype) {
        return crstype == 0 ? -1 : 1;
    }

    /**
     * Wraps the CoordinateMap lookup; setFromCRD treats a result of -1 as unsupported and shows
     * the toast.
     */
    private static int getProjectionTypeFromCRD(int et) {
        return CoordinateMap.getProjectionCoordTypeFromCRD(et);
    }

    /**
     * Wraps the CoordinateMap lookup; setFromCRD treats a result of -1 as a user-defined
     * ellipsoid.
     */
    private static int geoCoordSysTypeFromCRD(int et) {
        return CoordinateMap.getGeoCoordTypeFromCRD(et);
    }

    /**
     * Joins FileUtils.getFileNameWithoutExt(fileName) with the template suffix from ConstFile for
     * the type. Unlike the File overload, this one sets no file type. Any other type returns null.
     */
    @Nullable
    public static ICoordinateSystem makeCoordinateTranslator(com.cyroto.mapcloud3.contants.Enum.CoordinateType type, String fileName) {
        ICoordinateSystem result = null;
        switch (type) {
            case ANDROIDGISCOOR:
                result = new CoordinateTranslator(FileUtils.getFileNameWithoutExt(fileName) + ConstFile.getCoordinateTemplate());
                break;
            case CRD:
                result = makeCoordinateTranslatorFromCRD(FileUtils.getFileNameWithoutExt(fileName) + ConstFile.getCoordinateTemplateCRD());
                break;
        }
        return result;
    }

    /**
     * The factory sets nothing on this translator, unlike the CRD path, which fills in name, path
     * and system data.
     */
    public static ICoordinateSystem makeCoordinateTranslator() {
        return new CoordinateTranslator();
    }

    public static IProjectGeoCoordSys makeProjectCoordSys() {
        return new ProjectGeoCoordSys();
    }

    public static IProjectParameters makeProjectParams() {
        return new ProjectParameters();
    }

    public static IParams7 makeParams7() {
        return new Params7();
    }

    public static IProjectCoordinateSystem makeProjectCoordinateSystem() {
        return new ProjectCoordinateSystem();
    }

    /**
     * Builds the Point3D through its setters and returns it as IPoint3D.
     */
    public static IPoint3D makePoint3D(double x, double y, double z) {
        Point3D result = new Point3D();
        result.setX(x);
        result.setY(y);
        result.setZ(z);

        return result;
    }
}
