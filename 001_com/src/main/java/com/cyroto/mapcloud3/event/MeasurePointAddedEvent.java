/*
 * Carries one point count, fixed at construction because the class offers no setter.
 */
package com.cyroto.mapcloud3.event;

/**
 * 量测模式，添加点之后的事件
 */
public class MeasurePointAddedEvent {

    private int pointSize; // 当前量测的点的数量

    public MeasurePointAddedEvent(int pointSize) {
        this.pointSize = pointSize;
    }

    public int getPointSize() {
        return pointSize;
    }
}
