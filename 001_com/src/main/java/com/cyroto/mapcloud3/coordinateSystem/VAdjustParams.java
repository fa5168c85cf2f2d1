/*
 * Holds five public vertical adjustment values: north and east origin drifts in dX and dY, slopes
 * in dXSlope and dYSlope, and a height term in dH. The constructor sets dX, dY and dH to 0, and
 * the slopes start at 0 as default double fields. cloneParams copies another instance through
 * setParams.
 */
package com.cyroto.mapcloud3.coordinateSystem;

public class VAdjustParams {

    public VAdjustParams(){
        dH = 0;// 垂直平移旋转参数
        dY = 0;// y零点漂移
        dX = 0;// x零点漂移
    }

    public void setParams(double vParamsNorthOrigin, double vParamsEastOrigin, double vParamsNorthSlope,
                          double vParamsEastSlope, double vParamsAdjustParam) {
        // The mapping depends on argument order: north values go to dX and dXSlope, east values to
        // dY and dYSlope, and the last argument to dH.
        dX = vParamsNorthOrigin;// x零点漂移
        dY = vParamsEastOrigin;// y零点漂移
        dXSlope = vParamsNorthSlope;// x方向斜率
        dYSlope = vParamsEastSlope;// y方向斜率
        dH = vParamsAdjustParam;// 垂直平移旋转参数
    }
    public void cloneParams(VAdjustParams params){
        // Copies all five fields in setParams order. A null argument throws NullPointerException.
        setParams(params.dX,params.dY,params.dXSlope,params.dYSlope,params.dH);
    }

    public double dH;// 垂直平移旋转参数
    public double dYSlope;// y方向斜率
    public double dXSlope;// x方向斜率
    public double dY;// y零点漂移
    public double dX;// x零点漂移

}
