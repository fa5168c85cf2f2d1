/*
 * Wraps an int array point; getPoint returns that same array reference.
 */
package com.cyroto.mapcloud3.event;

public class AndroidGisMapViewTouchEvent {

    int[] point;

    public AndroidGisMapViewTouchEvent(int[] point){
        this.point = point;
    }

    public int[] getPoint() {
        return point;
    }
}
