package com.cyroto.mapcloud3.coordinateSystem;

/**
 * A control point in two systems: computed (dXP, dYP, dHP) and known local (dXL, dYL, dHL);
 * index is its position in the project's list of point pairs.
 */
public class PointPair implements Cloneable {
    public int index;
    public double dXP;
    public double dYP;
    public double dHP;
    public double dXL;
    public double dYL;
    public double dHL;

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
