/*
 * Access to seven datum transform parameters: three translations, three rotations and a scale
 * value, plus the transform type. The scale value is set through scaleFactor and read through
 * getScaleDifference. getParams returns an untyped Object.
 */
package com.cyroto.mapcloud3.coordinateSystem;

import com.cyroto.mapcloud3.coordinateSystem.impl.Enum.TransparamType;

public interface IParams7 {
     Object getParams();

     void setTransX(double val);

     void setTransY(double val);

     void setTransZ(double val);

     void setRotationX(double val);

     void setRotationY(double val);

     void setRotationZ(double val);

     void scaleFactor(double val);

     double getTransX();

     double getTransY();

     double getTransZ();

     double getRotationX();

     double getRotationY();

     double getRotationZ();

     double getScaleDifference();
     void setTransType(TransparamType type);
    TransparamType getType();

}
