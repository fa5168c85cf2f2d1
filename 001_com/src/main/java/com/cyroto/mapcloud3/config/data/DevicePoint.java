package com.cyroto.mapcloud3.config.data;

/**
 * A point on the screen, in pixels.
 */
public class DevicePoint {
    public Double x;
    public Double y;

    public DevicePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
