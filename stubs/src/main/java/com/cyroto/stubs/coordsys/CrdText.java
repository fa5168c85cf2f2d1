/*
 * Stand-in for the .crd file format of the native library "crsUbj": a plain text form. Each line
 * is "key = value" ('#' starts a comment). "strName" names the coordinate system; "part.field"
 * sets a field of a CRSRF part through its setter, in the units the part keeps (angles in
 * radians), e.g.
 *   srcEllipseInf.dSemimajor = 6378137
 *   projectPara.centralMeridian = 2.0420352248333655
 *   ellipseConvertInf.dx_x = -95.3
 * The parts are those of CRSRF's getters: crsDef, srcEllipseInf, dstEllipseInf, projectPara,
 * ellipseConvertInf, _2dConvertInf, hCouvadeInf, geoIdParas.
 */
package com.cyroto.stubs.coordsys;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class CrdText {
    private CrdText() {
    }

    /** False when the file is missing or a line names no part or field. */
    static boolean read(File file, Object crs) throws IOException {
        if (!file.isFile()) return false;
        boolean any = false;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            int hash = line.indexOf('#');
            if (hash >= 0) line = line.substring(0, hash);
            int eq = line.indexOf('=');
            if (eq < 0) {
                if (line.trim().isEmpty()) continue;
                return false;
            }
            String key = line.substring(0, eq).trim(), value = line.substring(eq + 1).trim();
            int dot = key.indexOf('.');
            Object target = crs;
            if (dot >= 0) {
                target = get(crs, key.substring(0, dot));
                key = key.substring(dot + 1);
            }
            if (target == null || !call(target, "set" + key, value)) return false;
            any = true;
        }
        if (any) call(crs, "setCrdfileName", file.getName());
        return any;
    }

    private static Object get(Object o, String part) {
        for (Method m : o.getClass().getMethods()) {
            if (m.getParameterTypes().length == 0 && m.getName().equalsIgnoreCase("get" + part)) {
                try {
                    return m.invoke(o);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** Calls the one-argument method of that name (any case), the text converted to its type. */
    static boolean call(Object o, String name, String text) {
        for (Method m : o.getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (types.length != 1 || !m.getName().equalsIgnoreCase(name)) continue;
            Class<?> t = types[0];
            Object v;
            try {
                if (t == String.class) v = text;
                else if (t == double.class) v = Double.parseDouble(text);
                else if (t == int.class) v = Integer.parseInt(text);
                else if (t == short.class) v = Short.parseShort(text);
                else if (t == long.class) v = Long.parseLong(text);
                else if (t == char.class) v = text.isEmpty() ? ' ' : text.charAt(0);
                else if (t == boolean.class) v = text.equalsIgnoreCase("true") || text.equals("1");
                else continue;
                m.invoke(o, v);
                return true;
            } catch (NumberFormatException | ReflectiveOperationException e) {
                return false;
            }
        }
        return false;
    }
}
