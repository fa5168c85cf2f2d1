/*
 * Carries one point count, set in the constructor and read via getPointCount.
 */
package com.cyroto.mapcloud3.event;

public class PointCountChangeEvent {
    private int pointCount;

    public PointCountChangeEvent(int pointCount) {
        this.pointCount = pointCount;
    }

    public int getPointCount() {
        return pointCount;
    }
}
