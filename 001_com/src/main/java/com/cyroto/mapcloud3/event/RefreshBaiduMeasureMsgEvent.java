/*
 * Bundles a point count, a length and a perimeter-and-area array for one measurement refresh.
 */
package com.cyroto.mapcloud3.event;

public class RefreshBaiduMeasureMsgEvent {

    private int pointSize = 0;
    private double[] perimeterAndArea;
    private double length;


    public RefreshBaiduMeasureMsgEvent(int pointSize,double length,double[] perimeterAndArea) {
        this.pointSize = pointSize;
        this.length = length;
        this.perimeterAndArea = perimeterAndArea;
    }


    public int getPointSize() {
        return pointSize;
    }

    public double[] getMeasureData() {
        // Builds a new array on each call, e.g. length 5 with {12, 9} gives {5, 12, 9}; a null or
        // shorter array throws.
        return new double[] {length, perimeterAndArea[0], perimeterAndArea[1]};
    }
}
