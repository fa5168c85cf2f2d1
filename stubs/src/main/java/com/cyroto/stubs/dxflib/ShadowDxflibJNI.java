/*
 * Each call is answered in Java. Every native object becomes an entry in one static handle table,
 * and data objects are kept as arrays of their constructor arguments. Each write call prints its
 * groups at once, so the file is complete only after dxfEOF and then DL_WriterA_close.
 */
package com.cyroto.stubs.dxflib;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native dxflib library behind com.bririvan.dxflibwrapper.dxflibJNI (a
 * Robolectric shadow): the calls the DXF export makes write a real ASCII DXF file (a HEADER with
 * the version, TABLES with text styles and layers, ENTITIES with points, polylines and texts).
 * The native objects are kept in a table under the handles that the wrapper classes hold.
 */
@Implements(className = "com.bririvan.dxflibwrapper.dxflibJNI", isInAndroidSdk = false)
public class ShadowDxflibJNI {

    private static final String DXF = "com.bririvan.dxflibwrapper.DL_Dxf";
    private static final String WRITER = "com.bririvan.dxflibwrapper.DL_Writer";
    private static final String WRITER_A = "com.bririvan.dxflibwrapper.DL_WriterA";
    private static final String ATTRIBUTES = "com.bririvan.dxflibwrapper.DL_Attributes";
    /** DL_Codes.version in the order of its values. */
    private static final String[] VERSIONS = {"AC1009", "AC1009", "AC1012", "AC1014", "AC1015"};

    private static final Map<Long, Object> objects = new HashMap<>();
    private static long lastHandle;

    private static synchronized long add(Object object) {
        objects.put(++lastHandle, object);
        return lastHandle;
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T> T get(long handle) {
        return (T) objects.get(handle);
    }

    private static synchronized void remove(long handle) {
        objects.remove(handle);
    }

    /** An open DXF file: each group is its code, right-aligned in three places, then its value. */
    static class Writer {
        final PrintWriter out;
        String polylineLayer = "0";

        Writer(String file) throws IOException {
            out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8));
        }

        void put(int code, Object value) {
            String text = value instanceof Double ? BigDecimal.valueOf((Double) value).toPlainString() : String.valueOf(value);
            out.print(String.format("%3d", code) + "\n" + text + "\n");
        }

        /**
         * At every version this writes no entity handle and no 100 AcDbEntity subclass group,
         * whereas dxflib adds both when writing AC1015.
         */
        void entity(String type, Attributes attributes) {
            put(0, type);
            put(8, attributes.layer);
            put(62, attributes.color);
            put(6, attributes.linetype);
        }

        void coordinates(int code, double x, double y, double z) {
            put(code, x);
            put(code + 10, y);
            put(code + 20, z);
        }
    }

    static class Attributes {
        String layer = "0";
        int color = 256; // BYLAYER
        String linetype = "BYLAYER";
    }

    // ---- DL_Dxf ----

    @Implementation
    protected static long new_DL_Dxf() {
        return add(new Object());
    }

    @Implementation
    protected static void delete_DL_Dxf(long dxf) {
        remove(dxf);
    }

    /** Opens the file and writes the HEADER section; 0 (no writer) when it cannot be created. */
    @Implementation
    protected static long DL_Dxf_out__SWIG_0(long dxf, @ClassName(DXF) Object dxfObject, String file, int version) {
        try {
            Writer writer = new Writer(file);
            writer.put(0, "SECTION");
            writer.put(2, "HEADER");
            writer.put(9, "$ACADVER");
            writer.put(1, VERSIONS[version]);
            writer.put(0, "ENDSEC");
            return add(writer);
        } catch (IOException e) {
            return 0;
        }
    }

    @Implementation
    protected static void DL_Dxf_writeStyle(long dxf, @ClassName(DXF) Object dxfObject, long writer, @ClassName(WRITER_A) Object writerObject, long style, @ClassName("com.bririvan.dxflibwrapper.DL_StyleData") Object styleObject) {
        Writer w = get(writer);
        Object[] s = get(style);
        w.put(0, "STYLE");
        w.put(2, s[0]);
        w.put(70, s[1]);
        w.put(40, s[2]);
        w.put(41, s[3]);
        w.put(50, s[4]);
        w.put(71, s[5]);
        w.put(42, s[6]);
        w.put(3, s[7]);
        w.put(4, s[8]);
    }

    /** A layer's colour must be an ACI index (1 to 255); any other is written as 7. */
    @Implementation
    protected static void DL_Dxf_writeLayer(long dxf, @ClassName(DXF) Object dxfObject, long writer, @ClassName(WRITER_A) Object writerObject, long layer, @ClassName("com.bririvan.dxflibwrapper.DL_LayerData") Object layerObject, long attributes, @ClassName(ATTRIBUTES) Object attributesObject) {
        Writer w = get(writer);
        Object[] l = get(layer);
        Attributes a = get(attributes);
        w.put(0, "LAYER");
        w.put(2, l[0]);
        w.put(70, l[1]);
        w.put(62, a.color >= 1 && a.color <= 255 ? a.color : 7);
        // Group 6 is always CONTINUOUS here and the attributes' linetype is ignored, whereas
        // dxflib writes the linetype set on the attributes.
        w.put(6, "CONTINUOUS");
    }

    @Implementation
    protected static void DL_Dxf_writePoint(long dxf, @ClassName(DXF) Object dxfObject, long writer, @ClassName(WRITER_A) Object writerObject, long point, @ClassName("com.bririvan.dxflibwrapper.DL_PointData") Object pointObject, long attributes, @ClassName(ATTRIBUTES) Object attributesObject) {
        Writer w = get(writer);
        double[] p = get(point);
        w.entity("POINT", (Attributes) get(attributes));
        w.coordinates(10, p[0], p[1], p[2]);
    }

    @Implementation
    protected static void DL_Dxf_writeText(long dxf, @ClassName(DXF) Object dxfObject, long writer, @ClassName(WRITER_A) Object writerObject, long text, @ClassName("com.bririvan.dxflibwrapper.DL_TextData") Object textObject, long attributes, @ClassName(ATTRIBUTES) Object attributesObject) {
        Writer w = get(writer);
        Object[] t = get(text);
        w.entity("TEXT", (Attributes) get(attributes));
        w.coordinates(10, (Double) t[0], (Double) t[1], (Double) t[2]);
        w.put(40, t[6]);
        w.put(1, t[11]);
        w.put(50, t[13]);
        w.put(41, t[7]);
        w.put(7, t[12]);
        w.put(71, t[8]);
        w.put(72, t[9]);
        w.coordinates(11, (Double) t[3], (Double) t[4], (Double) t[5]);
        w.put(73, t[10]);
    }

    /** Flags 1 closes the polyline; its vertices follow, then writePolylineEnd. */
    @Implementation
    protected static void DL_Dxf_writePolyline(long dxf, @ClassName(DXF) Object dxfObject, long writer, @ClassName(WRITER_A) Object writerObject, long polyline, @ClassName("com.bririvan.dxflibwrapper.DL_PolylineData") Object polylineObject, long attributes, @ClassName(ATTRIBUTES) Object attributesObject) {
        Writer w = get(writer);
        int[] p = get(polyline);
        Attributes a = get(attributes);
        // This always writes an R12-style POLYLINE with VERTEX entities, even for AC1015, where
        // dxflib writes an LWPOLYLINE instead.
        w.entity("POLYLINE", a);
        w.put(66, 1);
        w.put(70, p[3]);
        w.coordinates(10, 0.0, 0.0, 0.0);
        w.polylineLayer = a.layer;
    }

    @Implementation
    protected static void DL_Dxf_writeVertex(long dxf, @ClassName(DXF) Object dxfObject, long writer, @ClassName(WRITER_A) Object writerObject, long vertex, @ClassName("com.bririvan.dxflibwrapper.DL_VertexData") Object vertexObject) {
        Writer w = get(writer);
        double[] v = get(vertex);
        w.put(0, "VERTEX");
        w.put(8, w.polylineLayer);
        w.coordinates(10, v[0], v[1], v[2]);
        if (v[3] != 0) {
            w.put(42, v[3]);
        }
    }

    @Implementation
    protected static void DL_Dxf_writePolylineEnd(long dxf, @ClassName(DXF) Object dxfObject, long writer, @ClassName(WRITER_A) Object writerObject) {
        Writer w = get(writer);
        w.put(0, "SEQEND");
        w.put(8, w.polylineLayer);
    }

    // ---- DL_Writer / DL_WriterA ----

    @Implementation
    protected static long DL_WriterA_SWIGUpcast(long writer) {
        return writer;
    }

    @Implementation
    protected static void DL_Writer_sectionTables(long writer, @ClassName(WRITER) Object writerObject) {
        Writer w = get(writer);
        w.put(0, "SECTION");
        w.put(2, "TABLES");
    }

    @Implementation
    protected static void DL_Writer_sectionEntities(long writer, @ClassName(WRITER) Object writerObject) {
        Writer w = get(writer);
        w.put(0, "SECTION");
        w.put(2, "ENTITIES");
    }

    @Implementation
    protected static void DL_Writer_sectionEnd(long writer, @ClassName(WRITER) Object writerObject) {
        ((Writer) get(writer)).put(0, "ENDSEC");
    }

    @Implementation
    protected static void DL_Writer_tableStyle(long writer, @ClassName(WRITER) Object writerObject, int count) {
        Writer w = get(writer);
        w.put(0, "TABLE");
        w.put(2, "STYLE");
        w.put(70, count);
    }

    @Implementation
    protected static void DL_Writer_tableLayers(long writer, @ClassName(WRITER) Object writerObject, int count) {
        Writer w = get(writer);
        w.put(0, "TABLE");
        w.put(2, "LAYER");
        w.put(70, count);
    }

    @Implementation
    protected static void DL_Writer_tableEnd(long writer, @ClassName(WRITER) Object writerObject) {
        ((Writer) get(writer)).put(0, "ENDTAB");
    }

    @Implementation
    protected static void DL_Writer_dxfEOF(long writer, @ClassName(WRITER) Object writerObject) {
        ((Writer) get(writer)).put(0, "EOF");
    }

    @Implementation
    protected static void DL_WriterA_close(long writer, @ClassName(WRITER_A) Object writerObject) {
        ((Writer) get(writer)).out.close();
    }

    @Implementation
    protected static void delete_DL_WriterA(long writer) {
        // This only drops the writer from the table and does not close its stream, unlike deleting
        // a native DL_WriterA, whose file stream closes with it. Output still buffered in the
        // PrintWriter is lost unless DL_WriterA_close ran first.
        remove(writer);
    }

    // ---- DL_Attributes ----

    @Implementation
    protected static long new_DL_Attributes__SWIG_0() {
        return add(new Attributes());
    }

    @Implementation
    protected static long new_DL_Attributes__SWIG_1(String layer, int color, int width, String linetype, double linetypeScale) {
        // The width and linetypeScale arguments are dropped here, while dxflib's DL_Attributes
        // keeps both.
        Attributes a = new Attributes();
        a.layer = layer;
        a.color = color;
        a.linetype = linetype;
        return add(a);
    }

    @Implementation
    protected static void DL_Attributes_setLayer(long attributes, @ClassName(ATTRIBUTES) Object attributesObject, String layer) {
        ((Attributes) get(attributes)).layer = layer;
    }

    @Implementation
    protected static void DL_Attributes_setColor(long attributes, @ClassName(ATTRIBUTES) Object attributesObject, int color) {
        ((Attributes) get(attributes)).color = color;
    }

    /** Not kept: AC1012 files carry no line weights. */
    @Implementation
    protected static void DL_Attributes_setWidth(long attributes, @ClassName(ATTRIBUTES) Object attributesObject, int width) {
    }

    @Implementation
    protected static void delete_DL_Attributes(long attributes) {
        remove(attributes);
    }

    // ---- entity and table data, kept as their constructor arguments ----

    @Implementation
    protected static long new_DL_LayerData(String name, int flags) {
        return add(new Object[]{name, flags});
    }

    @Implementation
    protected static void delete_DL_LayerData(long data) {
        remove(data);
    }

    @Implementation
    protected static long new_DL_StyleData(String name, int flags, double fixedTextHeight, double widthFactor, double obliqueAngle, int textGenerationFlags, double lastHeightUsed, String primaryFontFile, String bigFontFile) {
        return add(new Object[]{name, flags, fixedTextHeight, widthFactor, obliqueAngle, textGenerationFlags, lastHeightUsed, primaryFontFile, bigFontFile});
    }

    @Implementation
    protected static void delete_DL_StyleData(long data) {
        remove(data);
    }

    /** Insertion point, alignment point, height, x scale, generation flags, justifications, text, style, angle. */
    @Implementation
    protected static long new_DL_TextData(double ipx, double ipy, double ipz, double apx, double apy, double apz, double height, double xScaleFactor, int textGenerationFlags, int hJustification, int vJustification, String text, String style, double angle) {
        return add(new Object[]{ipx, ipy, ipz, apx, apy, apz, height, xScaleFactor, textGenerationFlags, hJustification, vJustification, text, style, angle});
    }

    @Implementation
    protected static void delete_DL_TextData(long data) {
        remove(data);
    }

    @Implementation
    protected static long new_DL_PolylineData(int number, int m, int n, int flags) {
        return add(new int[]{number, m, n, flags});
    }

    @Implementation
    protected static void delete_DL_PolylineData(long data) {
        remove(data);
    }

    @Implementation
    protected static long new_DL_VertexData__SWIG_0(double x, double y, double z, double bulge) {
        return add(new double[]{x, y, z, bulge});
    }

    @Implementation
    protected static void delete_DL_VertexData(long data) {
        remove(data);
    }

    @Implementation
    protected static long new_DL_PointData__SWIG_0(double x, double y, double z) {
        return add(new double[]{x, y, z});
    }

    @Implementation
    protected static void delete_DL_PointData(long data) {
        remove(data);
    }
}
