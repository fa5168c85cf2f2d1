package com.cyroto.landstar.coordsys;

/**
 * 参数解算（本地库 LSDatum）
 */
public class ParamSolve {
    
    static {
        // Loads the LSDatum native library when the class is first initialized. If it cannot be
        // found, an UnsatisfiedLinkError escapes from this initializer, and later uses of the
        // class then fail with NoClassDefFoundError.
        System.loadLibrary("LSDatum");
    }
    
    /**
     * 计算七参数
     * 
     * @param srcCoord_WGS84 输入三维坐标
     * @param srcCoord_PRJ 输入投影值
     * @param elpsCvt 七参数输出
     * @return boolean
     */
    public native static boolean CalSevenParams(double[] srcCoord_WGS84, double[] srcCoord_PRJ, ElpsConvert elpsCvt, double[] errLimit); 
    
    /**
     * 平面四参数计算
     * 
     * @param srcCoord_WGS84 输入参与计算的地理坐标
     * @param srcCoord_PRJ 输入参与计算的投影坐标
     * @param planeCvt 输出平面四参数
     * @return boolean
     */
    public native static boolean CalFourParams(double[] srcCoord_WGS84, double[] srcCoord_PRJ, PlaneConvert planeCvt, double[] errLimit); 
    
    /**
     * 平面四参数计算
     * 
     * @param srcCoord_WGS84 输入参与计算的地理坐标
     * @param srcCoord_PRJ 输入参与计算的投影坐标
     * @param planeCvt 输出平面四参数
     * @return boolean
     */
    public native static boolean CalFourParamsEx(double[] srcCoord_WGS84, double[] srcCoord_PRJ, PlaneConvert planeCvt, double[] errLimit, double[] vect, double[] rms); 
    
    /**
     * TGO模式平面四参数计算
     * 
     * @param srcCoord_WGS84 输入三维坐标
     * @param srcCoord_PRJ 输入投影值
     * @param planeCvt 输出平面四参数
     * @return boolean
     */
    public native static boolean CalTGOHorizAdjParams(double[] srcCoord_WGS84, double[] srcCoord_PRJ, PlaneConvert planeCvt, double[] errLimit); 
	
    /**
     * TGO模式平面四参数计算
     * 
     * @param srcCoord_WGS84 输入三维坐标
     * @param srcCoord_PRJ 输入投影值
     * @param planeCvt 输出平面四参数
     * @return boolean
     */
    public native static boolean CalTGOHorizAdjParamsEx(double[] srcCoord_WGS84, double[] srcCoord_PRJ, PlaneConvert planeCvt, double[] errLimit, double[] vect, double[] rms); 
	
    /**
     * TGO模式垂直平差参数计算
     * 
     * @param srcCoord_WGS84 输入三维坐标
     * @param srcCoord_PRJ 输入投影值
     * @param hFitting 高程拟合参数
     * @param vAdjParams 垂直平差参数
     * @return boolean
     */
    public native static boolean CalTGOVerticalAdjParams(double[] srcCoord_WGS84, double[] srcCoord_PRJ, HFitting hFitting, double[] vAdjParams); 
    
    /**
     * TGO模式垂直平差参数计算
     * 
     * @param srcCoord_WGS84 输入三维坐标
     * @param srcCoord_PRJ 输入投影值
     * @param hFitting 高程拟合参数
     * @param vAdjParams 垂直平差参数
     * @return boolean
     */
    public native static boolean CalTGOVerticalAdjParamsEx(double[] srcCoord_WGS84, double[] srcCoord_PRJ, HFitting hFitting, double[] vAdjParams, double[] planeParams, double[] errLimit); 

    /**
     * 平面模式垂直校正平差计算
     * 
     * @param hFitFilt 高程拟合参数
     * @param vAdjParams 平差参数
     * @return boolean
     */
    public native static boolean CalPlaneVerticalAdjParams(double[] srcCoord_XY, double[] srcCoord_H, HFitting hFitFilt, double[] vAdjParams);

    /**
     * 平面模式垂直校正平差计算
     * 
     * @param hFitFilt 高程拟合参数
     * @param vAdjParams 平差参数
     * @return boolean
     */
    public native static boolean CalPlaneVerticalAdjParamsEx(double[] srcCoord_XY, double[] srcCoord_H, HFitting hFitFilt, double[] vAdjParams, double[] planeParams, double[] errLimit);

    /**
     * 曲面模式垂直校正平差计算
     * 
     * @param hFitFilt 高程拟合参数
     * @param vAdjParams 平差参数
     * @return boolean
     */
    public native static boolean CalCurveSurfaceVerticalAdjParams(double[] srcCoord_XY, double[] srcCoord_H, HFitting hFitFilt, double[] vAdjParams);

    /**
     * 曲面模式垂直校正平差计算
     * 
     * @param hFitFilt 高程拟合参数
     * @param vAdjParams 平差参数
     * @return boolean
     */
    public native static boolean CalCurveSurfaceVerticalAdjParamsEx(double[] srcCoord_XY, double[] srcCoord_H, HFitting hFitFilt, double[] vAdjParams, double[] planeParams, double[] errLimit);

    /**
     * 固定点垂直校正平差计算
     * 
     * @param hFitFilt 高程拟合参数
     * @param vAdjParams 平差参数
     * @return boolean
     */
    public native static boolean CalFixedVerticalAdjParams(double[] srcCoord, HFitting hFitFilt, double[] vAdjParams);
    
    /**
     * 计算误差范围
     * 
     * @return boolean
     */
    public native static boolean CalErrorRangeEx(int nErr, double[] errs, int nVtErr1, double[] vtErr1, double mulSigma, int isXorY, double[] errLimit);
}
