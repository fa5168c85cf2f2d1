/*
 * Implements IParams7 over a single TransParams. Every setter writes straight into that object.
 * getParams returns the same object, so changes made afterwards show through it.
 */
package com.cyroto.mapcloud3.coordinateSystem.impl;

import com.android.gis.TransParams;
import com.cyroto.mapcloud3.coordinateSystem.IParams7;

public class Params7 implements IParams7 {

    TransParams transParams = new TransParams();

    public Params7() {
    }

    /**
     * Stores the caller's instance, so later setters also change the caller's TransParams.
     */
    public Params7(TransParams t) {
        transParams = t;
    }

    @Override
    public void setTransX(double x) {
        transParams.TranslateX = x;
    }

    @Override
    public void setTransY(double y) {
        transParams.TranslateY = y;
    }

    @Override
    public void setTransZ(double z) {
        transParams.TranslateZ = z;
    }

    @Override
    public void setRotationX(double rotationX) {
        transParams.RotateX = rotationX;
    }

    @Override
    public void setRotationY(double rotationY) {
        transParams.RotateY = rotationY;
    }

    @Override
    public void setRotationZ(double rotationZ) {
        transParams.RotateZ = rotationZ;
    }

    /**
     * Writes ScaleDifference, which getScaleDifference reads back.
     */
    @Override
    public void scaleFactor(double dFactor) {
        transParams.ScaleDifference = dFactor;
    }

    @Override
    public Object getParams() {
        return transParams;
    }

    /**
     * The type is stored as an integer method code: 9603 for three parameters and 9604 for seven.
     * getType decodes it, and any other code reads back as SEVENPARAMS.
     */
    @Override
    public void setTransType(Enum.TransparamType transparamType) {
        transParams.TransMethod = EnumConverter.toTransMethod(transparamType);
    }

    @Override
    public double getTransX() {
        return transParams.TranslateX;
    }

    @Override
    public double getTransY() {
        return transParams.TranslateY;
    }

    @Override
    public double getTransZ() {
        return transParams.TranslateZ;
    }

    @Override
    public double getRotationX() {
        return transParams.RotateX;
    }

    @Override
    public double getRotationY() {
        return transParams.RotateY;
    }

    @Override
    public double getRotationZ() {
        return transParams.RotateZ;
    }

    @Override
    public double getScaleDifference() {
        return transParams.ScaleDifference;
    }

    @Override
    public Enum.TransparamType getType() {
        return EnumConverter.fromParams(transParams.TransMethod);
    }

}
