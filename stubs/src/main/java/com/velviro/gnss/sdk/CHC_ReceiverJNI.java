/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: the native
 * side of its SWIG classes. The "pointers" index a Java heap of structs; CHC_ReceiverInfo keeps its
 * fields in a map there.
 */
package com.velviro.gnss.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class CHC_ReceiverJNI {

    private static final Map<Long, Object> heap = new ConcurrentHashMap<>();
    private static final AtomicLong next = new AtomicLong(1);

    /** Keeps a struct on the heap and returns its pointer; 0 for null. */
    static long put(Object o) {
        if (o == null) {
            return 0;
        }
        long ptr = next.getAndIncrement();
        heap.put(ptr, o);
        return ptr;
    }

    static Object get(long ptr) {
        return heap.get(ptr);
    }

    static void free(long ptr) {
        heap.remove(ptr);
    }

    /** Fills a SWIG array (resize, then put each item by pointer). */
    static void fill(Object array, Object[] items) {
        try {
            java.lang.reflect.Method resize = array.getClass().getDeclaredMethod("resize", int.class);
            java.lang.reflect.Method put = array.getClass().getDeclaredMethod("put", int.class, long.class);
            resize.setAccessible(true);
            put.setAccessible(true);
            resize.invoke(array, items.length);
            for (int i = 0; i < items.length; i++) {
                long ptr = put(items[i]);
                put.invoke(array, i, ptr);
                free(ptr);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> info(long ptr) {
        return (Map<String, Object>) heap.get(ptr);
    }

    private static long getLong(long ptr, String key) {
        Object v = info(ptr).get(key);
        return v == null ? 0 : (Long) v;
    }

    public static long new_CHC_ReceiverInfo() {
        return put(new HashMap<String, Object>());
    }

    public static void delete_CHC_ReceiverInfo(long ptr) {
        free(ptr);
    }

    public static void CHC_ReceiverInfo_machineType_set(long ptr, CHC_ReceiverInfo self, long value) {
        info(ptr).put("machineType", value);
    }

    public static long CHC_ReceiverInfo_machineType_get(long ptr, CHC_ReceiverInfo self) {
        return getLong(ptr, "machineType");
    }

    public static void CHC_ReceiverInfo_radioType_set(long ptr, CHC_ReceiverInfo self, long value) {
        info(ptr).put("radioType", value);
    }

    public static long CHC_ReceiverInfo_radioType_get(long ptr, CHC_ReceiverInfo self) {
        return getLong(ptr, "radioType");
    }

    public static void CHC_ReceiverInfo_gprsType_set(long ptr, CHC_ReceiverInfo self, long value) {
        info(ptr).put("gprsType", value);
    }

    public static long CHC_ReceiverInfo_gprsType_get(long ptr, CHC_ReceiverInfo self) {
        return getLong(ptr, "gprsType");
    }

    public static void CHC_ReceiverInfo_btType_set(long ptr, CHC_ReceiverInfo self, long value) {
        info(ptr).put("btType", value);
    }

    public static long CHC_ReceiverInfo_btType_get(long ptr, CHC_ReceiverInfo self) {
        return getLong(ptr, "btType");
    }

    public static void CHC_ReceiverInfo_gSensorType_set(long ptr, CHC_ReceiverInfo self, long value) {
        info(ptr).put("gSensorType", value);
    }

    public static long CHC_ReceiverInfo_gSensorType_get(long ptr, CHC_ReceiverInfo self) {
        return getLong(ptr, "gSensorType");
    }

    public static void CHC_ReceiverInfo_sn_set(long ptr, CHC_ReceiverInfo self, String value) {
        info(ptr).put("sn", value);
    }

    public static String CHC_ReceiverInfo_sn_get(long ptr, CHC_ReceiverInfo self) {
        return (String) info(ptr).get("sn");
    }

    public static void CHC_ReceiverInfo_pn_set(long ptr, CHC_ReceiverInfo self, String value) {
        info(ptr).put("pn", value);
    }

    public static String CHC_ReceiverInfo_pn_get(long ptr, CHC_ReceiverInfo self) {
        return (String) info(ptr).get("pn");
    }

    public static void CHC_ReceiverInfo_regCode_set(long ptr, CHC_ReceiverInfo self, String value) {
        info(ptr).put("regCode", value);
    }

    public static String CHC_ReceiverInfo_regCode_get(long ptr, CHC_ReceiverInfo self) {
        return (String) info(ptr).get("regCode");
    }

    public static void CHC_ReceiverInfo_firmwareVersion_set(long ptr, CHC_ReceiverInfo self, String value) {
        info(ptr).put("firmwareVersion", value);
    }

    public static String CHC_ReceiverInfo_firmwareVersion_get(long ptr, CHC_ReceiverInfo self) {
        return (String) info(ptr).get("firmwareVersion");
    }

    public static void CHC_ReceiverInfo_expireDate_set(long ptr, CHC_ReceiverInfo self, long datePtr, CHC_ExpireDate value) {
        // The datePtr argument is ignored and the CHC_ExpireDate object itself is stored by
        // reference, so later changes to that object show through here; the native SDK sees only
        // the pointer and cannot read the Java object.
        info(ptr).put("expireDate", value);
    }

    public static long CHC_ReceiverInfo_expireDate_get(long ptr, CHC_ReceiverInfo self) {
        // Each call puts the stored date on the heap again under a new pointer that nothing frees,
        // so two reads of one record give different pointers; the native getter gives the same
        // value each time for an unchanged record.
        return put(info(ptr).get("expireDate"));
    }

    public static void CHC_ReceiverInfo_calibrationType_set(long ptr, CHC_ReceiverInfo self, int value) {
        info(ptr).put("calibrationType", (long) value);
    }

    public static int CHC_ReceiverInfo_calibrationType_get(long ptr, CHC_ReceiverInfo self) {
        return (int) getLong(ptr, "calibrationType");
    }
}
