package com.cyroto.landstar.coordsys;

import java.util.ArrayList;
import java.util.List;

/**
* @Description 大地基准转换函数
*/
public class DatumTransformer {
	
	static {
		// The native library loads once, when the class is first initialized. If loading fails,
		// the UnsatisfiedLinkError surfaces at that first use, and later uses of the class fail
		// with NoClassDefFoundError. Every method here is static and the class keeps no Java
		// fields apart from projecting_err, so values given to the Set... methods persist between
		// calls and are shared by every caller in the process. Calls such as GeocentricShiftToDst,
		// GeodeticShiftToWGS84 and EleAdjusting take no transform, ellipsoid or fitting
		// parameters, so they work from whatever was set last. The setters must therefore run
		// before the conversions that depend on them. Callers on different threads also act on the
		// same configuration.
		System.loadLibrary("LSDatum");
	}

    /**
     * 投影错误基数
     */
    public static double projecting_err = -9999.999;

	/* 基本数学运算 */

    /**
     * 两数相加
     * 
     * @param a
     *            加数1
     * @param b
     *            加数2
     * @return 和
     */
    public static native double add(double a, double b);

	/* 经纬度、角度换算 */

    /**
     * 将角度字符串转换为弧度
     * 
     * @param s
     *            角度字符串
     * @return 角度弧值
     */
    public static native double AngStrToRadian(String s);

    /**
     * 将角度字符串转换为弧度
     * 
     * @param s
     *            角度字符串
     * @return 角度弧值
     */
    public static native double AngStr1ToRadian(String s);

    /**
     * 将dd.mmssmmss形式转换成弧度
     * 
     * @param d
     *            角度
     * @return 弧度
     */
    public static native double DDMMSSToRadian(double d);

    /**
     * 将弧度转换为角度字符串
     * 
     * @param r
     *            弧度
     * @param p
     *            精度
     * @return 角度字符串
     */
    public static native String RadianToAngStr(double r, int p);

    /**
     * 将角度字符串转换成dd.mmssssss形式
     * 
     * @param d
     *            角度字符串
     * @return 角度
     */
    public static native double AngStrToDD_MMSS(String d);

    /**
     * 将dd.mmssssss形式转换为角度字符串
     * 
     * @param r
     *            角度
     * @param p
     *            精度
     * @return 角度字符串
     */
    public static native String DD_MMSSToAngStr(double r, int p);

    /**
     * 将弧度转换为角度字符串
     * 
     * @param r
     *            弧度
     * @param p
     *            精度
     * @return 角度字符串
     */
    public static native String Trimble(double r, int p);

    /**
     * 将弧度转换为角度字符串
     * 
     * @param r
     *            弧度
     * @param p
     *            精度
     * @return 角度字符串
     */
    public static native String RadianToAngStr1(double r, int p);

    /**
     * 将角度字符串转换成dd.mm1ss1形式
     * 
     * @param d
     *            角度字符串
     * @return 角度
     */
    public static native double AngStrToDD_1MMSS(String d);

    /**
     * 将dd.mm1ss1形式转换为角度字符串
     * 
     * @param r
     *            角度
     * @param p
     *            精度
     * @return 角度字符串
     */
    public static native String DD_1MMSSToAngStr(double r, int p);

    /**
     * DMS转换为弧度（[-]ddd mm ss.ssss）
     * 
     * @param d
     * @param m
     * @param s
     * @return 弧度
     */
    public static native double DMSToRadian(int d, int m, double s);

    /**
     * 度转换为弧度
     * 
     * @param d
     * @return 弧度
     */
    public static native double DegreeToRadian(double d);

    /**
     * 弧度转换为度
     * 
     * @param r
     * @return 度
     */
    public static native double RadianToDegree(double r);

    /**
     * 将弧值转换为DMS（[-]ddd mm ss.ssss）
     * 
     * @param n
     * @return 度、分、秒组成的数组
     */
    public static native double[] RadianToDMS(double n);

    /**
     * 将弧值转换为dd.mmssmmss形式
     * 
     * @param r
     * @return 角度
     */
    public static native double RadianToDDMMSS(double r);

    /**
     * 将dd.mmssmmss形式转换为秒
     * 
     * @param d
     * @return 秒
     */
    public static native double DDMMSSToSecond(double d);

    /**
     * 根据带号计算中央子午线
     * 
     * @param zone
     *            带号
     * @return 中央子午线
     */
    public static native double[] CalCentralMeridianFromZone(int zone);

    /**
     * 根据中央子午线计算带号
     * 
     * @param centralMeridian
     *            中央子午线
     * @return 带号
     */
    public static native int CalZoneFromCentralMeridian(double centralMeridian);

    /**
     * 创建基准数据
     */
    public static native void createDatum();

    /**
     * 载入一个GGF文件
     * 
     * @param s
     *            文件路径
     * @return
     */
    public static native int LoadGGFFile(String s);

    /**
     * 获取源椭球参数
     * 
     * @return
     */
    public static native double[] GetSrcEllipsoid();

    /**
     * 设置源椭球参数
     * 
     * @param a
     *            椭球长半轴
     * @param f
     *            椭球扁率
     */
    public static native void SetSrcEllipsoid(double a, double f);

    /**
     * 获取目的椭球参数
     * 
     * @return
     */
    public static native double[] GetDstEllipsoid();

    /**
     * 设置目的椭球参数
     * 
     * @param a
     *            椭球长半轴
     * @param f
     *            椭球扁率
     */
    public static native void SetDstEllipsoid(double a, double f);

    /**
     * 设置大地水准面参数，返回bool值
     * 
     * @param pGeoidParas
     *            大地水准面参数结构体
     * @return 返回bool值
     */
    public static native boolean SetGeoidParams(GeoidParas pGeoidParas);

    /**
     * 设置转换参数
     * 
     * @param dx
     *            X平移
     * @param dy
     *            Y平移
     * @param dz
     *            Z平移
     * @param rx
     *            X旋转
     * @param ry
     *            Y旋转
     * @param rz
     *            Z旋转
     * @param ratio
     *            尺度
     */
    public static native void SetTransformParams(double dx, double dy, double dz,
                                                 double rx, double ry, double rz, double ratio);

    /**
     * 获取投影参数，返回bool值
     * 
     * @param pPP
     *            投影参数结构体
     * @return 返回bool值
     */
    public static native boolean GetProjectionParams(PrjParas pPP);

    /**
     * 设置投影参数
     * 
     * @param ellipsA
     *            椭球长半轴
     * @param ellipsF
     *            椭球扁率
     * @param Lon0
     *            中央经线
     * @param Lat0
     *            基准纬线
     * @param xShift
     *            东向偏移
     * @param yShift
     *            北向偏移
     * @param k0
     *            中央经线比例
     * @param nZone
     *            分带带号
     * @param nDegPerZone
     *            每带带宽度
     * @param idx
     *            东西半球标记
     * @param lat1
     *            标准纬线
     * @param lat2
     *            标准纬线2
     * @param K
     *            K参数
     * @param M_lat
     *            M_lat参数
     * @param KModuleK2
     *            KModuleK2参数
     * @param RegionalScloseness
     *            RegionalScloseness参数
     * @param Centralazimith
     *            Centralazimith参数
     * @param height
     *            投影面高度
     * @param isGeoidUsed
     *            是否使用了大地水准面文件
     * @param prjCSType
     *            投影坐标系类型
     * @param prjMethod
     *            投影的类型
     */
    public static native void SetProjectionParams(double ellipsA,
                                                  double ellipsF, double Lon0, double Lat0, double xShift,
                                                  double yShift, double k0, int nZone, int nDegPerZone, char idx,
                                                  double lat1, double lat2, double K, double M_lat,
                                                  double KModuleK2, double RegionalScloseness,
                                                  double Centralazimith, double height, boolean isGeoidUsed,
                                                  int prjCSType, int prjMethod);

    /**
     * 设置投影方法
     * 
     * @param prjMethod
     *            投影的类型
     */
    public static native void SetProjectionMethod(int prjMethod);

    /**
     * 获取投影方法
     * 
     * @return 投影的类型
     */
    public static native int GetProjectionMethod();

    /**
     * 获取平面方程拟合参数
     * <p/>
     * 返回bool值
     * 
     * @param pPC
     *            平面方程拟合
     * @return 返回bool值
     */
    public static native boolean GetPlaneAdjustParams(PlaneConvert pPC);

    /**
     * 设置平面方程拟合参数
     * 
     * @param dx
     * @param dy
     * @param rotation
     * @param scale
     * @param orgX
     * @param orgY
     */
    public static native void SetPlaneAdjustParams(double dx, double dy, double rotation,
                                                   double scale, double orgX, double orgY);

    /**
     * 获取高程拟合参数
     * 
     * @param pHF
     *            高程拟合结构体
     * @return 返回bool值
     */
    public static native boolean GetEleAdjustObjParams(HFitting pHF);

    /**
     * 设置高程拟合参数
     * 
     * @param coeffA
     * @param coeffB
     * @param coeffC
     * @param coeffD
     * @param coeffE
     * @param coeffF
     */
    public static native void SetEleAdjustParams(double coeffA, double coeffB, double coeffC,
                                                 double coeffD, double coeffE, double coeffF);

    /**
     * 设置高程拟合参数（原点、高程异常、坡度）
     * 
     * @param orgX
     * @param orgY
     * @param deltH
     * @param slopeX
     * @param slopeY
     */
    public static native void SetEleAdjustTGOParams(double orgX, double orgY, double deltH,
                                                    double slopeX, double slopeY);

    /**
     * 设置大地水准面文件路径
     * 
     * @param s
     */
    public static native void SetGeoidFilePath(String s);

    /**
     * 设置是否使用大地水准面
     * 
     * @param b
     */
    public static native void SetIsGeoidUsed(boolean b);

    /**
     * 读取GGF文件头信息
     * 
     * @param s
     *            文件路径
     * @return
     */
    public static native double[] ReadGGFHeadInfo(String s);

    /**
     * 格网插值
     * 
     * @param input
     * @param output
     * @return 是否成功
     */
    public static native boolean InterpolateGrid(double[] input, double[] output);

    /* 坐标转换函数 */

    /**
     * 地心坐标转化为当地平面
     * 
     * @param x
     *            地心x坐标
     * @param y
     *            地心y坐标
     * @param z
     *            地心z坐标
     * @param orgLat
     *            原点的大地纬度（单位：弧度，北纬为正，南纬为负）
     * @param orgLon
     *            原点的大地经度（单位：弧度，东经为正，西经为负，以格林尼治经线为起始子午线）
     * @param orgHth
     *            原点的大地高（单位：米）
     * @return 一个数组(0-北，1-东，2-上)
     */
    public static native double[] GeocentricToLocal(double x, double y,
                                                    double z, double orgLat, double orgLon, double orgHth);

    /**
    * 当地平面坐标转化地心坐标
    * 
    * @param x
    *            x 北坐标
    * @param y
    *            y 东坐标
    * @param z
    *            z 天坐标
    * @param orgLat
    *            原点的大地纬度（单位：弧度，北纬为正，南纬为负）
    * @param orgLon
    *            原点的大地经度（单位：弧度，东经为正，西经为负，以格林尼治经线为起始子午线）
    */
    public static native double[] LocalToGeocentric(double x, double y,
                                                    double z, double orgLat, double orgLon);

    /**
     * 大地坐标转地心坐标
     * 
     * @param Lat
     *            大地纬度（单位：弧度，北纬为正，南纬为负）
     * @param Lon
     *            大地经度（单位：弧度，东经为正，西经为负，以格林尼治经线为起始子午线）
     * @param Hth
     *            大地高（单位：米）
     * @param semimajor
     *            椭球长半径（单位：米）
     * @param oblateness
     *            椭球扁率
     * @return 返回一个包含地心坐标的数组(x-0、y-1、z-2)
     */
    public static native double[] GeodeticToGeocentric(double Lat, double Lon,
                                                       double Hth, double semimajor, double oblateness);

    /**
     * 地心坐标转大地坐标
     * 
     * @param x
     *            地心x坐标
     * @param y
     *            地心y坐标
     * @param z
     *            地心z坐标
     * @param semimajor
     *            椭球长半径（单位：米）
     * @param oblateness
     *            椭球扁率
     * @return 一个数组(0-大地纬度、1-大地经度、2-大地高)
     */
    public static native double[] GeocentricToGeodetic(double x, double y,
                                                       double z, double semimajor, double oblateness);

    /**
     * 地心坐标转换到目的坐标系
     * 
     * @param x
     *            地心x坐标
     * @param y
     *            地心y坐标
     * @param z
     *            地心z坐标
     * @return
     */
    public static native double[] GeocentricShiftToDst(double x, double y, double z);

    /**
     * 大地坐标转换到WGS84
     * 
     * @param Lat
     *            大地纬度
     * @param Lon
     *            大地经度
     * @param Hth
     *            大地高
     * @return
     */
    public static native double[] GeodeticShiftToWGS84(double Lat, double Lon, double Hth);

    /**
     * WGS84大地坐标转换到目的坐标系
     * 
     * @param Lat
     *            大地纬度
     * @param Lon
     *            大地经度
     * @param Hth
     *            大地高
     * @return
     */
    public static native double[] GeodeticShiftFromWGS84(double Lat, double Lon, double Hth);

    /**
     * 大地坐标转大地坐标
     * 
     * @param srcLat
     *            源大地纬度（单位：弧度，北纬为正，南纬为负）
     * @param srcLon
     *            源大地经度（单位：弧度，东经为正，西经为负，以格林尼治经线为起始子午线）
     * @param ajustdZoneH
     *            使用二次曲面拟合返回固定值，其他情况使用大地高
     * @return
     */
    public static native double[] ChangeEllipsoid(double srcLat, double srcLon,
                                                  boolean ajustdZoneH);

    /**
     * 将源坐标系大地坐标转为当地坐标
     * 
     * @param srcLat
     *            大地纬度（单位：弧度，北纬为正，南纬为负）
     * @param srcLon
     *            大地经度（单位：弧度，东经为正，西经为负，以格林尼治经线为起始子午线）
     * @param srcHth
     *            大地高（单位：米）
     * @param tsType
     *            转换类型
     * @param LSDBModelName
     *            模型名
     * @return
     */
    public static native double[] SrcGeodeticToLocal(double srcLat,
                                                     double srcLon, double srcHth, boolean tsType, String LSDBModelName);

    /**
     * 大地坐标->一般投影坐标（含高程拟合）
     * 
     * @param northernLat
     *            大地纬度（单位：弧度，北纬为正，南纬为负）
     * @param easterlyLon
     *            大地经度（单位：弧度，东经为正，西经为负，以格林尼治经线为起始子午线）
     * @param northernAltit
     *            大地高（单位：米）
     * @param usePlaneMethod
     *            是否使用平面方程拟合，true使用，false不使用
     * @return
     */
    public static native double[] Projecting(double northernLat, double easterlyLon,
                                             double northernAltit, boolean usePlaneMethod);

    /**
     * 一般投影坐标->大地坐标
     * 
     * @param north
     *            北坐标
     * @param east
     *            东坐标
     * @param ajustdZoneH
     *            二次曲面拟合固定值
     * @param usePlaneMethod
     *            是否使用平面方程拟合
     * @return
     */
    public static native double[] BackProjecting(double north, double east,
                                                 double ajustdZoneH, boolean usePlaneMethod);

    /**
     * 高程拟合运算
     * 
     * @param northernLat
     *            北坐标
     * @param easterlyLon
     *            东坐标
     * @return 单个double数值
     */
    public static native double EleAdjusting(double northernLat,
                                             double easterlyLon);

    /**
     * 平面方程拟合
     * 
     * @param northernLat
     *            北坐标
     * @param easterlyLon
     *            东坐标
     * @return 坐标数组
     */
    public static native double[] PlaneAdjusting(double northernLat,
                                                 double easterlyLon);

    /**
     * 平面方程反拟合
     * 
     * @param north
     *            北坐标
     * @param east
     *            东坐标
     * @return 坐标数组
     */
    public static native double[] BackPlaneAdjusting(double north, double east);

    /* 拟合参数的读、写函数 */

    /**
     * 设置高程拟合模型
     * 
     * @param MentodType
     *            高程拟合方法
     */
    public static native void SetEleAdjustMethod(int MentodType);

    /**
     * 获取高程拟合模型
     * 
     * @return
     */
    public static native int GetEleAdjustMethod();

    /**
     * 设置平面方程拟合模型
     * 
     * @param MentodType
     *            平面方程拟合
     */
    public static native void SetPlaneAdjustMethod(int MentodType);

    /**
     * 获取平面方程拟合模型
     * 
     * @return
     */
    public static native int GetPlaneAdjustMethod();

    /**
     * 获取是否使用大地水准面参数
     * 
     * @return
     */
    public static native boolean GetIsGeoidUsed();

    /**
     * 设置坐标轴方向
     * 
     * @param xAxisDir
     *            X轴方向
     * @param yAxisDir
     *            Y轴方向
     */
    public static native void SetCSDirections(int xAxisDir, int yAxisDir);

    /**
     * 设置坐标轴方向
     * 
     * @param ref
     * @param dir
     */
    public static native void SetAxisDir(int ref, int dir);

    /**
     * 获取高程拟合参数
     * 
     * @return
     */
    public static native double[] GetEleAdjustParams();

    public static native void release();

    public static native void updateModifiedSemiAxis();

    public static native double ConvertGeoidToEllipsoidHeight(double Lat,
                                                              double Lon, double Hth);

    public static native double ConvertEllipsoidToGeoidHeight(double Lat,
                                                              double Lon, double s_Hth);

    /* 转换参数的读写函数 */

    /**
     * 设置转换模式
     * 
     * @param MentodType
     *            转换模式
     */
    public static native void SetTransformMethod(int MentodType);

    /**
     * 获取转换参数，返回bool值
     * 
     * @param pElpsCT
     *            转换参数结构体
     * @return 返回bool值
     */
    public static native boolean GetTransformParams(ElpsConvert pElpsCT);

    /* RTCM转换 */

    /**
     * RTCM3-高程格网-->Grid
     * 
     * @param GridValue
     *            RTCM3数据块值
     * @param totalRows
     *            行数
     * @param totalCols
     *            列数
     * @param HeightIdentifier
     *            高程标识
     * @param GridOrder
     *            RTCM数据类型
     * @param UnitSize
     *            RTCM数据单元数
     * @param minLat
     *            最小纬度
     * @param maxLat
     *            最大纬度
     * @param minLon
     *            最小经度
     * @param maxLon
     *            最大经度
     * @param latResolution
     *            纬度分辨率
     * @param Grid_h
     *            格网高程值
     * @param pGeoidParas
     *            大地水准面参数结构体
     */
    public static native boolean RTCM32GridReparameterize(short GridValue,
                                                          int totalRows, int totalCols, int HeightIdentifier, int GridOrder,
                                                          int UnitSize, double minLat, double maxLat, double minLon,
                                                          double maxLon, double latResolution, List<Float> Grid_h,
                                                          GeoidParas pGeoidParas);

    /**
     * RTCM3-平面格网-->PlaneGrid
     * 
     * @param GridValue
     *            RTCM3数据块值
     * @param startRow
     *            开始行
     * @param startCol
     *            开始列
     * @param HeightIdentifier
     *            高程标识
     * @param planeType
     *            类型
     * @param unitSize
     *            单位
     * @param minX
     *            最小X
     * @param maxX
     *            最大X
     * @param minY
     *            最小Y
     * @param maxY
     *            最大Y
     * @param x1
     *            参数
     * @param GridX
     *            X格网值
     * @param GridY
     *            Y格网值
     * @param planeParas
     *            平面格网参数
     */
    public static native boolean RTCM32PlaneGridReparameterize(int GridValue,
                                                               int startRow, int startCol, int HeightIdentifier, int planeType,
                                                               double unitSize, double minX, double maxX, double minY,
                                                               double maxY, double x1, ArrayList<Double> GridX,
                                                               ArrayList<Double> GridY, PlaneGrid planeParas);

    /**
     * 平面格网参数->内部数据库
     * 
     * @param dbIndexH
     *            平面格网参数
     * @param strName
     *            数据库文件
     * @param bAppend
     *            文件拼接
     * @return 是否成功
     */
    public static native boolean SetPlaneGrid(PlaneGrid dbIndexH,
                                              String strName, boolean bAppend);

    /**
     * 大地水准参数->内部数值数据库Grid
     * 
     * @param pGeoidParas
     *            大地水准面参数结构体
     * @param strModelName
     *            数据库文件
     * @param bAppend
     *            文件拼接
     * @return 是否成功
     */
    public static native boolean SetGeoidParamsEx(GeoidParas pGeoidParas,
                                                  String strModelName, boolean bAppend);

    /**
     * 获取是否使用Bursa模型
     * 
     * @return
     */
    public static native boolean GetBursaModel();

    /**
     * 使用Bursa模型\不使用模型
     * 
     * @param u8Model
     *            标志变量
     */
    public static native void SetBursaModel(boolean u8Model);

}
