/*
 * Stand-in for the native map engine "AndroidGIS" (com.android.gis.API), which cannot be had: the
 * handle table that stands for the engine's native objects, and the copying of the Java value
 * classes of com.android.gis (Point2D, Style, FieldInfo, ...) to and from plain maps. The stand-in
 * cannot depend on 001_com, so those classes are reached by name, in the class loader that loaded
 * the stand-in (Robolectric's sandbox).
 */
package com.cyroto.stubs.gis;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

final class Gis {

    static final String PKG = "com.android.gis.";

    private static final Map<Integer, Object> objects = new HashMap<>();
    private static final Map<Object, Integer> handles = new IdentityHashMap<>();
    private static int next = 1;

    private Gis() {
    }

    /** The handle of an engine object; the same object always gets the same handle. 0 for null. */
    static synchronized int handle(Object o) {
        if (o == null) {
            return 0;
        }
        Integer h = handles.get(o);
        if (h == null) {
            h = next++;
            handles.put(o, h);
            objects.put(h, o);
        }
        return h;
    }

    /** The object behind a handle when it is of the given kind, else null. */
    static synchronized <T> T get(int h, Class<T> kind) {
        Object o = objects.get(h);
        return kind.isInstance(o) ? kind.cast(o) : null;
    }

    /** the first engine object of the kind that matches */
    static synchronized <T> T find(Class<T> kind, java.util.function.Predicate<T> test) {
        for (Object o : objects.values()) {
            if (kind.isInstance(o) && test.test(kind.cast(o))) {
                return kind.cast(o);
            }
        }
        return null;
    }

    static synchronized void free(int h) {
        Object o = objects.remove(h);
        if (o != null) {
            handles.remove(o);
        }
    }

    static synchronized void reset() {
        objects.clear();
        handles.clear();
        next = 1;
    }

    // ---- Java value classes of com.android.gis <-> maps of their fields ----

    static Class<?> type(String simpleName) {
        try {
            return Class.forName(PKG + simpleName, true, Gis.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The instance fields of a com.android.gis value object, nested value objects as maps too. */
    static HashMap<String, Object> bag(Object o) {
        if (o == null) {
            return null;
        }
        HashMap<String, Object> bag = new HashMap<>();
        try {
            for (Field f : o.getClass().getDeclaredFields()) {
                if (!isValueField(f)) {
                    continue;
                }
                f.setAccessible(true);
                Object v = f.get(o);
                if (v != null && v.getClass().getName().startsWith(PKG)) {
                    v = bag(v);
                }
                bag.put(f.getName(), v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return bag;
    }

    /** a declared instance field, not one that Robolectric's instrumentation adds */
    private static boolean isValueField(Field f) {
        return !Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && !f.getName().startsWith("__");
    }

    /** A new com.android.gis value object of the given class, its fields set from the map. */
    static Object unbag(String simpleName, Map<String, Object> bag) {
        Object o = make(simpleName);
        if (bag == null) {
            return o;
        }
        try {
            for (Field f : o.getClass().getDeclaredFields()) {
                if (!isValueField(f) || !bag.containsKey(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                Object v = bag.get(f.getName());
                if (v instanceof Map && f.getType().getName().startsWith(PKG)) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> inner = (Map<String, Object>) v;
                    v = unbag(f.getType().getSimpleName(), inner);
                }
                f.set(o, v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    /** A com.android.gis value object made by its no-argument constructor. */
    static Object make(String simpleName) {
        try {
            Constructor<?> c = type(simpleName).getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static double num(Object o, String field) {
        try {
            Field f = o.getClass().getField(field);
            return ((Number) f.get(o)).doubleValue();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object o, String field, Object value) {
        try {
            o.getClass().getField(field).set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object point2D(double x, double y) {
        Object p = make("Point2D");
        set(p, "x", x);
        set(p, "y", y);
        return p;
    }

    static Object point(int x, int y) {
        Object p = make("Point");
        set(p, "x", x);
        set(p, "y", y);
        return p;
    }

    static Object rect2D(double[] b) {
        Object r = make("Rect2D");
        if (b != null) {
            set(r, "left", b[0]);
            set(r, "bottom", b[1]);
            set(r, "right", b[2]);
            set(r, "top", b[3]);
        }
        return r;
    }

    /** minX, minY, maxX, maxY of a Rect2D. */
    static double[] bounds(Object rect2D) {
        double l = num(rect2D, "left"), r = num(rect2D, "right");
        double t = num(rect2D, "top"), b = num(rect2D, "bottom");
        return new double[] {Math.min(l, r), Math.min(t, b), Math.max(l, r), Math.max(t, b)};
    }

    /** x0, y0, x1, y1, ... of a Point2D[] */
    static double[] coords(Object point2DArray) {
        int n = point2DArray == null ? 0 : Array.getLength(point2DArray);
        double[] c = new double[2 * n];
        for (int i = 0; i < n; i++) {
            Object p = Array.get(point2DArray, i);
            c[2 * i] = num(p, "x");
            c[2 * i + 1] = num(p, "y");
        }
        return c;
    }

    static Object point2DArray(double[] c) {
        int n = c == null ? 0 : c.length / 2;
        Object a = Array.newInstance(type("Point2D"), n);
        for (int i = 0; i < n; i++) {
            Array.set(a, i, point2D(c[2 * i], c[2 * i + 1]));
        }
        return a;
    }

    // ---- files ----

    static void write(String path, Serializable o) {
        File f = new File(path);
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            out.writeObject(o);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + path, e);
        }
    }

    /** The object stored in a file, or null when the file is missing or not of this engine. */
    static Object read(String path) {
        File f = new File(path);
        if (!f.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f)) {
            @Override
            protected Class<?> resolveClass(java.io.ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException {
                return Class.forName(desc.getName(), false, Gis.class.getClassLoader());
            }
        }) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
