/*
 * Serializable holder for a manually entered base station: antenna name, antenna height and a 3D
 * point. The point starts as a new Point3D, but setmPoint3D stores whatever it is given, including
 * null.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.data.Point3D;

import java.io.Serializable;

public class DataManualBase implements Serializable {
    private String mAnteName;
    private double mAnteHeight;
    private Point3D mPoint3D = new Point3D();


    public String getmAnteName() {
        return mAnteName;
    }

    public void setmAnteName(String mAnteName) {
        this.mAnteName = mAnteName;
    }

    public double getmAnteHeight() {
        return mAnteHeight;
    }

    public void setmAnteHeight(double mAnteHeight) {
        this.mAnteHeight = mAnteHeight;
    }

    public Point3D getmPoint3D() {
        return mPoint3D;
    }

    public void setmPoint3D(Point3D mPoint3D) {
        this.mPoint3D = mPoint3D;
    }
}
