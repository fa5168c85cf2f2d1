/*
 * Adds a tag string to the text data of DL_TextData and keeps its own handle next to the one the
 * base class receives. The constructor converts the handle with DL_AttributeData_SWIGUpcast before
 * giving it to the base class. delete() releases through this class's own dxflibJNI call before
 * handing on to super.delete().
 */
package com.bririvan.dxflibwrapper;

public class DL_AttributeData extends DL_TextData {

    private transient long swigCPtr;

    protected DL_AttributeData(long cPtr, boolean cMemoryOwn) {
        super(dxflibJNI.DL_AttributeData_SWIGUpcast(cPtr), cMemoryOwn);
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(DL_AttributeData obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // Clearing the inherited ownership flag here means super.delete() finds it already
                // false when it runs.
                swigCMemOwn = false;
                dxflibJNI.delete_DL_AttributeData(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public DL_AttributeData(DL_TextData tData, String tag) {
        // A null tData is sent as handle 0 through getCPtr.
        this(dxflibJNI.new_DL_AttributeData__SWIG_0(DL_TextData.getCPtr(tData), tData, tag), true);
    }

    public DL_AttributeData(double ipx, double ipy, double ipz, double apx, double apy, double apz, double height, double xScaleFactor, int textGenerationFlags, int hJustification, int vJustification, String tag, String text, String style, double angle) {
        this(dxflibJNI.new_DL_AttributeData__SWIG_1(ipx, ipy, ipz, apx, apy, apz, height, xScaleFactor, textGenerationFlags, hJustification, vJustification, tag, text, style, angle), true);
    }

    public void setTag(String value) {
        dxflibJNI.DL_AttributeData_tag_set(swigCPtr, this, value);
    }

    public String getTag() {
        return dxflibJNI.DL_AttributeData_tag_get(swigCPtr, this);
    }

}
