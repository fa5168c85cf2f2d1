/*
 * Holds six public horizontal adjustment values: a north and east origin, a north and east offset,
 * a rotation and a scale factor. The constructor starts with zero offsets, origin and rotation and
 * a scale of 1. cloneParams copies another instance through setParams.
 */
package com.cyroto.mapcloud3.coordinateSystem;

public class HAdjustParams {
    public HAdjustParams() {
        dRa = 0 ;  // 水平平移旋转参
        dTy = 0;
        dTx = 0;
        dRy = 0;
        dRx = 0;
        dK = 1;
    }

    public void setParams(double hParamsNorthOrigin, double hParamsEastOrigin, double hParamsNorthOffSet,
                          double hParamsEastOffSet, double hParamsRotation, double hParamsScaleFactor) {
        // The mapping depends on argument order: north origin goes to dRx, east origin to dRy,
        // north offset to dTx and east offset to dTy.
        dRx = hParamsNorthOrigin;
        dRy = hParamsEastOrigin;
        dTx = hParamsNorthOffSet;
        dTy = hParamsEastOffSet;
        dRa = hParamsRotation;// 水平平移旋转参数
        dK = hParamsScaleFactor;
    }

    public void cloneParams(HAdjustParams params){
        // Passes the source fields in setParams order so every field lands in its own slot. A null
        // argument throws NullPointerException.
        setParams(params.dRx,params.dRy,params.dTx,params.dTy,params.dRa,params.dK);
    }
    public double dRa;
    public double dTy;
    public double dTx;
    public double dRy;
    public double dRx;
    public double dK;

}
