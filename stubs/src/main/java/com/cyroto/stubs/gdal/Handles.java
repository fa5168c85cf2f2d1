/*
 * Stand-in for the C pointers that GDAL's JNI layer hands to its Java classes (swigCPtr): each
 * object of the Java replacement (OgrGeom, OgrData.*) gets one stable number while it is in use.
 */
package com.cyroto.stubs.gdal;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public final class Handles {
    private static final Map<Long, Object> BY_HANDLE = new HashMap<>();
    private static final Map<Object, Long> BY_OBJECT = new IdentityHashMap<>();
    private static long next = 1;

    private Handles() {
    }

    /** The handle of an object (0 for null), the same one each time it is asked for. */
    public static synchronized long of(Object o) {
        if (o == null) return 0;
        Long h = BY_OBJECT.get(o);
        if (h == null) {
            h = next++;
            BY_OBJECT.put(o, h);
            BY_HANDLE.put(h, o);
        }
        return h;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(long handle) {
        return (T) BY_HANDLE.get(handle);
    }

    /** The native object is freed: its handle is no longer valid. */
    public static synchronized void release(long handle) {
        Object o = BY_HANDLE.remove(handle);
        if (o != null) BY_OBJECT.remove(o);
    }

    /** An object freed with its owner (a feature's geometry, a polygon's rings, a data source's layers). */
    public static synchronized void releaseObject(Object o) {
        Long h = o == null ? null : BY_OBJECT.remove(o);
        if (h != null) BY_HANDLE.remove(h);
    }
}
