/*
 * Stand-in for GDAL/OGR's "DXF" driver (reading ASCII DXF): the layer "entities" with the fields
 * Layer, SubClasses, Linetype, EntityHandle and Text, one feature per entity of the ENTITIES
 * section: POINT, TEXT and MTEXT as points, LINE, LWPOLYLINE, POLYLINE (with its VERTEXes) as line
 * strings (closed ones repeat their first point), CIRCLE and ARC as line strings in 4 degree steps.
 * Other entities are skipped.
 */
package com.cyroto.stubs.gdal;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

class DxfDriver extends ReadOnlyDriver {
    DxfDriver() {
        super("DXF", "dxf");
    }

    /** One entity: its type and its group codes in order. */
    private static class Entity {
        final String type;
        final List<int[]> codes = new ArrayList<>();
        final List<String> values = new ArrayList<>();

        Entity(String type) {
            this.type = type;
        }

        String get(int code) {
            for (int i = 0; i < codes.size(); i++) if (codes.get(i)[0] == code) return values.get(i);
            return null;
        }

        double num(int code) {
            String v = get(code);
            return v == null ? 0 : Double.parseDouble(v);
        }
    }

    @Override
    void read(File file, OgrData.DataSource ds) throws IOException {
        // The file is always decoded as ISO-8859-1, whereas GDAL picks the encoding from the
        // $DWGCODEPAGE header and recodes the text to UTF-8.
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
        List<Entity> entities = new ArrayList<>();
        boolean inEntities = false;
        Entity current = null;
        for (int i = 0; i + 1 < lines.size(); i += 2) {
            int code = Integer.parseInt(lines.get(i).trim());
            String value = lines.get(i + 1).trim();
            if (code == 0) {
                if (value.equals("ENDSEC")) inEntities = false;
                current = inEntities ? new Entity(value) : null;
                if (current != null) entities.add(current);
            } else if (code == 2 && current == null && value.equals("ENTITIES")) {
                inEntities = true;
            } else if (current != null) {
                current.codes.add(new int[]{code});
                current.values.add(value);
            }
        }
        OgrData.Layer layer = layer(ds, "entities", 0, "Layer", "SubClasses", "Linetype", "EntityHandle", "Text");
        for (int i = 0; i < entities.size(); i++) {
            Entity e = entities.get(i);
            OgrGeom g = null;
            switch (e.type) {
                case "POINT":
                case "TEXT":
                case "MTEXT":
                    g = new OgrGeom(OgrGeom.POINT);
                    g.addPoint(e.num(10), e.num(20), e.num(30), true);
                    break;
                case "LINE":
                    g = new OgrGeom(OgrGeom.LINE_STRING);
                    g.addPoint(e.num(10), e.num(20), e.num(30), true);
                    g.addPoint(e.num(11), e.num(21), e.num(31), true);
                    break;
                case "LWPOLYLINE": {
                    g = new OgrGeom(OgrGeom.LINE_STRING);
                    double z = e.num(38);
                    double x = 0;
                    for (int k = 0; k < e.codes.size(); k++) {
                        int c = e.codes.get(k)[0];
                        if (c == 10) x = Double.parseDouble(e.values.get(k));
                        // Bulges (group 42) are ignored, so arc segments come out as straight
                        // lines, whereas GDAL interpolates bulged segments into arcs.
                        if (c == 20) g.addPoint(x, Double.parseDouble(e.values.get(k)), z, z != 0);
                    }
                    close(g, e);
                    break;
                }
                case "POLYLINE":
                    g = new OgrGeom(OgrGeom.LINE_STRING);
                    while (i + 1 < entities.size() && entities.get(i + 1).type.equals("VERTEX")) {
                        Entity v = entities.get(++i);
                        // VERTEX bulges are skipped here as well, so curved POLYLINE segments stay
                        // straight.
                        g.addPoint(v.num(10), v.num(20), v.num(30), true);
                    }
                    close(g, e);
                    break;
                case "CIRCLE":
                    g = arc(e, 0, 360);
                    break;
                case "ARC":
                    g = arc(e, e.num(50), e.num(51));
                    break;
                default:
                    continue;
            }
            StringBuilder subClasses = new StringBuilder();
            for (int k = 0; k < e.codes.size(); k++) {
                if (e.codes.get(k)[0] == 100) subClasses.append(subClasses.length() > 0 ? ":" : "").append(e.values.get(k));
            }
            add(layer, g, e.get(8), subClasses.length() > 0 ? subClasses.toString() : null, e.get(6), e.get(5), e.get(1));
        }
    }

    private static void close(OgrGeom g, Entity e) {
        if (((int) e.num(70) & 1) != 0 && !g.points.isEmpty()) {
            double[] first = g.points.get(0);
            g.addPoint(first[0], first[1], first[2], g.is3D);
        }
    }

    /** An arc from start to end angle (degrees, counter-clockwise) about 10/20/30 with radius 40. */
    private static OgrGeom arc(Entity e, double start, double end) {
        OgrGeom g = new OgrGeom(OgrGeom.LINE_STRING);
        if (end <= start) end += 360;
        int steps = Math.max(1, (int) Math.ceil((end - start) / 4));
        for (int k = 0; k <= steps; k++) {
            double a = Math.toRadians(start + (end - start) * k / steps);
            g.addPoint(e.num(10) + e.num(40) * Math.cos(a), e.num(20) + e.num(40) * Math.sin(a), e.num(30), true);
        }
        return g;
    }
}
