/*
 * Names the integer codes for the projection methods and coordinate systems that PrjParas stores
 * in projectWay and compares exactly in equals. The codes are plain int constants rather than an
 * enum, so no shown code checks that a stored value is one of them. They run from 0 to 41 without
 * gaps.
 */
package com.cyroto.landstar.coordsys;

/**
 * 投影方式常量定义
 */
public class ProjectMethod_CLR {
    /**
     * Each code is kept as a bare int inside serialized PrjParas objects, so renumbering an
     * existing constant silently changes the meaning of stored values; a new method fits at 42
     * without disturbing the others.
     */
    public static final int albersEqualAreaConic = 0;   // 阿尔伯斯等面积圆锥投影
    public static final int azimuthalEquidistant = 1;  // 等距方位投影
    public static final int bonne = 2;                // 波尼投影
    public static final int britishNationalGrid = 3; // 英国国家格网
    public static final int cassini = 4;            // 卡西尼（Cassini）投影
    public static final int cylindricalEqualArea = 5;    // 圆柱等面积投影
    public static final int eckert4 = 6;            // 厄克尔特4（Eckert4）投影
    public static final int eckert6 = 7;            // 厄克尔特6（Eckert6）投影
    public static final int equidistantCylindrical = 8;          // 等距圆柱投影
    public static final int geocentric = 9;            // 地心直角坐标系
    public static final int geodetic = 10;            // 大地坐标系
    public static final int georef = 11;            // 世界地理参考系统
    public static final int globalAreaReferenceSystem = 12;    // 全球区域参考系统
    public static final int gnomonic = 13;            // 球心投影
    public static final int lambertConformalConic1Parallel = 14;  // 兰伯特等角圆锥投影（单标准纬线）
    public static final int lambertConformalConic2Parallels = 15;  // 兰伯特等角圆锥投影（双标准纬线）
    public static final int localCartesian = 16;            // 地方直角坐标系
    public static final int mercatorStandardParallel = 17;    // 墨卡托投影（标准纬线）
    public static final int mercatorScaleFactor = 18;          // 墨卡托投影（比例因子）
    public static final int militaryGridReferenceSystem = 19; // 军用格网参考系统
    public static final int millerCylindrical = 20;            // 米勒圆柱投影
    public static final int mollweide = 21;            // 摩尔维德投影
    public static final int newZealandMapGrid = 22;            // 新西兰地图格网
    public static final int neys = 23;            // 内斯投影
    public static final int obliqueMercator = 24;            // 斜轴墨卡托投影
    public static final int orthographic = 25;            // 正射投影
    public static final int polarStereographicStandardParallel = 26;            // 极球面投影（标准纬线）
    public static final int polarStereographicScaleFactor = 27;        // 极球面投影（比例因子）
    public static final int polyconic = 28;            // 多圆锥投影
    public static final int sinusoidal = 29;            // 正弦曲线投影
    public static final int stereographic = 30;            // 立体平面投影
    public static final int transverseCylindricalEqualArea = 31;            // 横轴圆柱等面积投影
    public static final int transverseMercator = 32;            // 横轴墨卡托（高斯-克吕格）投影
            
    public static final int universalPolarStereographic = 33;            // 通用极球面投影
    public static final int universalTransverseMercator = 34;            // 通用横轴墨卡托投影
    public static final int usNationalGrid = 35;            // 美国国家格网系统
    public static final int vanDerGrinten = 36;            // 范德格林滕投影
    public static final int krovakConformalConic = 37;            // 克洛维克投影（Krovak Conformal Conic）
    /**
     * Codes 38, 39 and 40 are distinct values alongside 32, so a PrjParas set to 38 never equals
     * one set to 32, even if every other field matches.
     */
    public static final int gaussian3 = 38;            // 三度带高斯-克吕格投影
    public static final int gaussian6                       = 39;            // 六度带高斯-克吕格投影
    public static final int gaussian = 40;            // 高斯-克吕格投影
    /**
     * This is the last and highest code. It is a separate value from obliqueMercator at 24, so the
     * two are never interchangeable in a PrjParas comparison.
     */
    public static final int obliqueMercator2                = 41;            // 斜轴墨卡托投影(二)
}
