/*
 * Holds a block's name, flags value and base point (bpx, bpy, bpz) behind a long handle, and reads
 * and writes them only through dxflibJNI calls. The public constructor creates and owns the
 * handle. delete(), which finalize() also runs, releases the handle through
 * dxflibJNI.delete_DL_BlockData at most once and then sets it to 0.
 */
package com.bririvan.dxflibwrapper;

public class DL_BlockData {

    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected DL_BlockData(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Gives 0 for a null block, so it can be passed through as an empty handle.
     */
    protected static long getCPtr(DL_BlockData obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized against a concurrent finalizer run. Any accessor called after this passes
     * handle 0 to dxflibJNI.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                dxflibJNI.delete_DL_BlockData(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public DL_BlockData(String bName, int bFlags, double bbpx, double bbpy, double bbpz) {
        this(dxflibJNI.new_DL_BlockData(bName, bFlags, bbpx, bbpy, bbpz), true);
    }

    public void setName(String value) {
        dxflibJNI.DL_BlockData_name_set(swigCPtr, this, value);
    }

    public String getName() {
        return dxflibJNI.DL_BlockData_name_get(swigCPtr, this);
    }

    public void setFlags(int value) {
        dxflibJNI.DL_BlockData_flags_set(swigCPtr, this, value);
    }

    public int getFlags() {
        return dxflibJNI.DL_BlockData_flags_get(swigCPtr, this);
    }

    public void setBpx(double value) {
        dxflibJNI.DL_BlockData_bpx_set(swigCPtr, this, value);
    }

    public double getBpx() {
        return dxflibJNI.DL_BlockData_bpx_get(swigCPtr, this);
    }

    public void setBpy(double value) {
        dxflibJNI.DL_BlockData_bpy_set(swigCPtr, this, value);
    }

    public double getBpy() {
        return dxflibJNI.DL_BlockData_bpy_get(swigCPtr, this);
    }

    public void setBpz(double value) {
        dxflibJNI.DL_BlockData_bpz_set(swigCPtr, this, value);
    }

    public double getBpz() {
        return dxflibJNI.DL_BlockData_bpz_get(swigCPtr, this);
    }

}
