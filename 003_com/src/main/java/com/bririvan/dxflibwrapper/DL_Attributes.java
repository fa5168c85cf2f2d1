/*
 * Wraps a handle to an entity's drawing attributes: layer, color, color24, width, line type and
 * its scale, a handle number and a paper-space flag. Each accessor forwards the handle to a
 * dxflibJNI call, so the values live only behind that handle. Each of the four public constructors
 * calls a differently suffixed dxflibJNI constructor and takes ownership of the result. delete(),
 * also run from finalize(), releases an owned handle once and sets it to 0.
 */
package com.bririvan.dxflibwrapper;

public class DL_Attributes {

    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected DL_Attributes(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(DL_Attributes obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized so the finalizer and a caller cannot both release the handle; the flag is
     * cleared before the release call.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                dxflibJNI.delete_DL_Attributes(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public DL_Attributes() {
        this(dxflibJNI.new_DL_Attributes__SWIG_0(), true);
    }

    /**
     * Takes a line type scale but no color24 or handle number, unlike the two overloads below.
     */
    public DL_Attributes(String layer, int color, int width, String lineType, double lineTypeScale) {
        this(dxflibJNI.new_DL_Attributes__SWIG_1(layer, color, width, lineType, lineTypeScale), true);
    }

    /**
     * Same as the next overload, plus an explicit handle number.
     */
    public DL_Attributes(String layer, int color, int color24, int width, String lineType, int handle) {
        this(dxflibJNI.new_DL_Attributes__SWIG_2(layer, color, color24, width, lineType, handle), true);
    }

    public DL_Attributes(String layer, int color, int color24, int width, String lineType) {
        this(dxflibJNI.new_DL_Attributes__SWIG_3(layer, color, color24, width, lineType), true);
    }

    public void setLayer(String layer) {
        dxflibJNI.DL_Attributes_setLayer(swigCPtr, this, layer);
    }

    public String getLayer() {
        return dxflibJNI.DL_Attributes_getLayer(swigCPtr, this);
    }

    public void setColor(int color) {
        dxflibJNI.DL_Attributes_setColor(swigCPtr, this, color);
    }

    /**
     * Sets the color24 value, which is separate from the value that setColor and getColor use.
     */
    public void setColor24(int color) {
        dxflibJNI.DL_Attributes_setColor24(swigCPtr, this, color);
    }

    public int getColor() {
        return dxflibJNI.DL_Attributes_getColor(swigCPtr, this);
    }

    public int getColor24() {
        return dxflibJNI.DL_Attributes_getColor24(swigCPtr, this);
    }

    public void setWidth(int width) {
        dxflibJNI.DL_Attributes_setWidth(swigCPtr, this, width);
    }

    public int getWidth() {
        return dxflibJNI.DL_Attributes_getWidth(swigCPtr, this);
    }

    public void setLinetype(String linetype) {
        dxflibJNI.DL_Attributes_setLinetype(swigCPtr, this, linetype);
    }

    public void setLinetypeScale(double linetypeScale) {
        dxflibJNI.DL_Attributes_setLinetypeScale(swigCPtr, this, linetypeScale);
    }

    public double getLinetypeScale() {
        return dxflibJNI.DL_Attributes_getLinetypeScale(swigCPtr, this);
    }

    public String getLinetype() {
        return dxflibJNI.DL_Attributes_getLinetype(swigCPtr, this);
    }

    public void setHandle(int h) {
        dxflibJNI.DL_Attributes_setHandle(swigCPtr, this, h);
    }

    public int getHandle() {
        return dxflibJNI.DL_Attributes_getHandle(swigCPtr, this);
    }

    public void setInPaperSpace(boolean on) {
        dxflibJNI.DL_Attributes_setInPaperSpace(swigCPtr, this, on);
    }

    public boolean isInPaperSpace() {
        return dxflibJNI.DL_Attributes_isInPaperSpace(swigCPtr, this);
    }

}
