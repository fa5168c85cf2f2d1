/*
 * Stand-in for the native map engine "AndroidGIS": the map window behind com.android.gis.MapView.
 * It keeps the layers (index 0 on top, named dataset@datasource, theme layers with a '#'
 * suffix), themes, selections and the tracking layer; converts between map and device
 * coordinates from centre and scale; pans, zooms and selects from touches; and draws plainly:
 * points as dots, lines as strokes, regions filled, in their layer or theme styles, labels as
 * text, selected features outlined. Not the engine's renderer.
 */
package com.cyroto.stubs.gis;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.cyroto.stubs.gis.GisData.DataSource;
import com.cyroto.stubs.gis.GisData.Dataset;
import com.cyroto.stubs.gis.GisData.Geom;
import com.cyroto.stubs.gis.GisData.MapDef;
import com.cyroto.stubs.gis.GisData.Prj;
import com.cyroto.stubs.gis.GisData.Record;
import com.cyroto.stubs.gis.GisData.Workspace;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class GisMap {

    private GisMap() {
    }

    /** dots per inch of the screen that scales are reckoned for (EG_SetDPI) */
    static double dpi = 160;
    static final double METERS_PER_DEGREE = 111319.49;

    // user actions, as MapView numbers them
    static final int NORMAL = 0, PAN = 1, ZOOM_IN = 2, ZOOM_OUT = 3, ZOOM_FREE = 4,
            POINT_SELECT = 5, RECT_SELECT = 6, EDIT = 21, POINT_SELECT_TRUE = 1005;
    static final int THEME_UNIQUE = 1, THEME_RANGE = 2, THEME_LABEL = 7;

    static final class Theme implements Serializable {
        private static final long serialVersionUID = 1L;
        final int type;
        String caption = "";
        String expression = "";
        HashMap<String, Object> defaultStyle;
        final ArrayList<HashMap<String, Object>> uniqueItems = new ArrayList<>();
        final ArrayList<HashMap<String, Object>> rangeItems = new ArrayList<>();
        final ArrayList<Double> rangeValues = new ArrayList<>();
        HashMap<String, Object> labelStyle;
        boolean autoAvoid;

        Theme(int type) {
            this.type = type;
        }

        /** the style of a record under this theme, or null when the record is not shown */
        HashMap<String, Object> styleOf(Record r, Dataset d) {
            HashMap<String, Object> f = d.field(expression);
            Object v = f == null ? null : GisData.value(r, f);
            if (type == THEME_UNIQUE) {
                for (HashMap<String, Object> item : uniqueItems) {
                    if (v != null && String.valueOf(item.get("value")).equals(text(v))) {
                        return Boolean.FALSE.equals(item.get("isVisible")) ? null
                                : (HashMap<String, Object>) cast(item.get("style"));
                    }
                }
                return defaultStyle;
            }
            if (type == THEME_RANGE && !rangeItems.isEmpty()) {
                double x = v instanceof Number ? ((Number) v).doubleValue() : parse(v);
                int i = 0;
                for (Double split : rangeValues) {
                    if (x >= split) {
                        i++;
                    }
                }
                return rangeItems.get(Math.min(i, rangeItems.size() - 1));
            }
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    static HashMap<String, Object> cast(Object o) {
        return (HashMap<String, Object>) o;
    }

    static String text(Object v) {
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && !Double.isInfinite((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    static double parse(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static final class Layer implements Serializable {
        private static final long serialVersionUID = 1L;
        String name, caption, sourceAlias, datasetName;
        HashMap<String, Object> style;
        boolean visible = true, selectable = true, snapable = true;
        double scaleMin, scaleMax;
        String filter = "";
        Theme theme;
        transient Dataset dataset;
        transient Selection selection;

        Selection selection() {
            if (selection == null) {
                selection = new Selection(this);
            }
            return selection;
        }
    }

    /** The ids of the selected records of one layer. */
    static final class Selection {
        final Layer layer;
        final ArrayList<Integer> ids = new ArrayList<>();
        HashMap<String, Object> style;
        boolean customStyle;

        Selection(Layer layer) {
            this.layer = layer;
        }
    }

    static final class Tracking {
        final ArrayList<Geom> geoms = new ArrayList<>();
        boolean visible = true;
    }

    static final class Window {
        /** the Java MapView, for the up-call refreshCallback */
        Object view;
        Workspace workspace;
        String mapName;
        ArrayList<Layer> layers = new ArrayList<>();
        double centerX, centerY, scale = 1 / 10000.0, angle;
        Prj prj = new Prj();
        int action = NORMAL, editShape;
        /** the selection tolerance, in millimetres on the screen as the app's map window settings give it */
        double tolerance = 10;
        boolean allowTextOverlap = true, dynamicProjection;
        int editLayer = -1;
        final Tracking tracking = new Tracking();
        int width, height;
        // touch state
        float downX, downY, lastX, lastY;
        double downCenterX, downCenterY, pinchDistance, pinchScale;
        boolean pinching, moved;

        /** the selection tolerance in device pixels */
        double tolerancePixels() {
            return tolerance / 25.4 * dpi;
        }

        /** map units per device pixel */
        double unitsPerPixel() {
            double metersPerPixel = 0.0254 / (dpi * scale);
            return prj.isGeographic() ? metersPerPixel / METERS_PER_DEGREE : metersPerPixel;
        }

        void setUnitsPerPixel(double upp) {
            double metersPerPixel = prj.isGeographic() ? upp * METERS_PER_DEGREE : upp;
            scale = 0.0254 / (dpi * metersPerPixel);
        }

        /** the size last drawn, else the view's, else 256 */
        int w() {
            return width > 0 ? width : view instanceof android.view.View && ((android.view.View) view).getWidth() > 0
                    ? ((android.view.View) view).getWidth() : 256;
        }

        int h() {
            return height > 0 ? height : view instanceof android.view.View && ((android.view.View) view).getHeight() > 0
                    ? ((android.view.View) view).getHeight() : 256;
        }

        /** a device offset (pixels, y down) as a map offset, turned by the bearing (degrees clockwise) */
        double[] toMapOffset(double dx, double dy) {
            double upp = unitsPerPixel();
            double a = Math.toRadians(angle), mx = dx * upp, my = -dy * upp;
            return new double[] {mx * Math.cos(a) + my * Math.sin(a), -mx * Math.sin(a) + my * Math.cos(a)};
        }

        double[] toMap(double px, double py) {
            double[] o = toMapOffset(px - w() / 2.0, py - h() / 2.0);
            return new double[] {centerX + o[0], centerY + o[1]};
        }

        float[] toDevice(double x, double y) {
            double upp = unitsPerPixel();
            double a = Math.toRadians(angle), mx = x - centerX, my = y - centerY;
            double ux = mx * Math.cos(a) - my * Math.sin(a), uy = mx * Math.sin(a) + my * Math.cos(a);
            return new float[] {(float) (ux / upp + w() / 2.0), (float) (-uy / upp + h() / 2.0)};
        }

        /** changes the view, keeping the map point under the device point (px, py) in place */
        void keep(double px, double py, Runnable change) {
            double[] before = toMap(px, py);
            change.run();
            double[] after = toMap(px, py);
            centerX += before[0] - after[0];
            centerY += before[1] - after[1];
        }

        Layer layer(String name) {
            for (Layer l : layers) {
                if (l.name.equalsIgnoreCase(name)) {
                    return l;
                }
            }
            return null;
        }

        Layer layerAt(int i) {
            return i >= 0 && i < layers.size() ? layers.get(i) : null;
        }

        boolean addLayer(Dataset d, Theme theme) {
            if (d == null || d.source == null) {
                return false;
            }
            Layer l = new Layer();
            String base = d.name + "@" + d.source.alias;
            if (theme == null) {
                if (layer(base) != null) {
                    return false;
                }
                l.name = base;
            } else {
                int n = 1;
                while (layer(base + "#" + n) != null) {
                    n++;
                }
                l.name = base + "#" + n;
                l.selectable = false;
            }
            l.caption = l.name;
            l.sourceAlias = d.source.alias;
            l.datasetName = d.name;
            l.dataset = d;
            l.theme = theme;
            layers.add(0, l);
            return true;
        }

        boolean move(int from, int to) {
            if (from < 0 || from >= layers.size() || to < 0 || to >= layers.size()) {
                return false;
            }
            layers.add(to, layers.remove(from));
            return true;
        }

        double[] bounds() {
            double[] b = null;
            for (Layer l : layers) {
                double[] g = l.visible && l.dataset != null ? l.dataset.bounds() : null;
                if (g != null) {
                    b = b == null ? g.clone() : new double[] {Math.min(b[0], g[0]), Math.min(b[1], g[1]),
                            Math.max(b[2], g[2]), Math.max(b[3], g[3])};
                }
            }
            return b;
        }

        void viewEntire() {
            double[] b = bounds();
            if (b == null) {
                return;
            }
            centerX = (b[0] + b[2]) / 2;
            centerY = (b[1] + b[3]) / 2;
            double upp = Math.max((b[2] - b[0]) / w(), (b[3] - b[1]) / h()) * 1.1;
            if (upp > 0) {
                setUnitsPerPixel(upp);
            }
        }

        // ---- saved maps ----

        boolean save() {
            if (workspace == null || mapName == null) {
                return false;
            }
            MapDef def = new MapDef();
            def.layers.addAll(copy(layers));
            def.centerX = centerX;
            def.centerY = centerY;
            def.scale = scale;
            def.angle = angle;
            workspace.maps.put(mapName, def);
            return true;
        }

        boolean open(String name) {
            MapDef def = workspace == null ? null : workspace.maps.get(name);
            if (def == null) {
                return false;
            }
            layers = copy(def.layers);
            for (Layer l : layers) {
                DataSource ds = workspace.source(l.sourceAlias);
                l.dataset = ds == null ? null : ds.dataset(l.datasetName);
            }
            mapName = name;
            centerX = def.centerX;
            centerY = def.centerY;
            scale = def.scale > 0 ? def.scale : scale;
            angle = def.angle;
            return true;
        }

        @SuppressWarnings("unchecked")
        static ArrayList<Layer> copy(ArrayList<Layer> layers) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                    out.writeObject(layers);
                }
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
                    @Override
                    protected Class<?> resolveClass(java.io.ObjectStreamClass desc)
                            throws IOException, ClassNotFoundException {
                        return Class.forName(desc.getName(), false, GisMap.class.getClassLoader());
                    }
                }) {
                    return (ArrayList<Layer>) in.readObject();
                }
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        // ---- touches ----

        void touchDown(float x, float y) {
            downX = lastX = x;
            downY = lastY = y;
            downCenterX = centerX;
            downCenterY = centerY;
            pinching = false;
            moved = false;
        }

        void touchMove(float x, float y) {
            if (pinching) {
                return;
            }
            if (Math.hypot(x - downX, y - downY) > 8) {
                moved = true;
            }
            if (moved && (action == NORMAL || action == PAN || action == ZOOM_FREE)) {
                double[] o = toMapOffset(x - downX, y - downY);
                centerX = downCenterX - o[0];
                centerY = downCenterY - o[1];
                refresh();
            }
            lastX = x;
            lastY = y;
        }

        void touchUp(float x, float y) {
            if (pinching) {
                pinching = false;
                return;
            }
            if (!moved) {
                if (action == ZOOM_IN || action == ZOOM_OUT) {
                    double[] p = toMap(x, y);
                    centerX = p[0];
                    centerY = p[1];
                    scale = action == ZOOM_IN ? scale * 2 : scale / 2;
                } else if (action == POINT_SELECT || action == POINT_SELECT_TRUE) {
                    selectAt(x, y);
                }
            } else if (action == RECT_SELECT) {
                selectIn(Math.min(downX, x), Math.min(downY, y), Math.max(downX, x), Math.max(downY, y));
            }
            refresh();
        }

        void pointerDown(float x1, float y1, float x2, float y2) {
            pinching = true;
            pinchDistance = Math.max(1, Math.hypot(x2 - x1, y2 - y1));
            pinchScale = scale;
            downX = (x1 + x2) / 2;
            downY = (y1 + y2) / 2;
            downCenterX = centerX;
            downCenterY = centerY;
        }

        /** zooms by the change of the fingers' distance, keeping the map point under their midpoint */
        void pointerMove(float x1, float y1, float x2, float y2) {
            if (!pinching) {
                pointerDown(x1, y1, x2, y2);
            }
            centerX = downCenterX;
            centerY = downCenterY;
            scale = pinchScale;
            double[] anchor = toMap(downX, downY);
            scale = pinchScale * Math.hypot(x2 - x1, y2 - y1) / pinchDistance;
            double[] o = toMapOffset((x1 + x2) / 2 - w() / 2.0, (y1 + y2) / 2 - h() / 2.0);
            centerX = anchor[0] - o[0];
            centerY = anchor[1] - o[1];
            refresh();
        }

        void refresh() {
            if (view == null) {
                return;
            }
            try {
                Method m = find(view.getClass());
                if (m != null) {
                    m.setAccessible(true);
                    m.invoke(view);
                }
            } catch (ReflectiveOperationException ignored) {
                // a view without the up-call is refreshed by its owner
            }
        }

        private static Method find(Class<?> c) {
            for (; c != null; c = c.getSuperclass()) {
                try {
                    return c.getDeclaredMethod("refreshCallback");
                } catch (NoSuchMethodException ignored) {
                    // look in the superclass
                }
            }
            return null;
        }

        // ---- selection ----

        /** selects the nearest feature within the tolerance, in the topmost selectable layer that has one */
        void selectAt(float x, float y) {
            clearSelections();
            for (Layer l : layers) {
                if (!l.visible || !l.selectable || l.dataset == null || l.dataset.isRaster()) {
                    continue;
                }
                Record best = null;
                double bestDistance = tolerancePixels();
                double[] p = toMap(x, y);
                double upp = unitsPerPixel();
                for (Record r : l.dataset.records) {
                    double d = GisGeometry.distance(r.geom, p[0], p[1]) / upp;
                    if (d <= bestDistance) {
                        best = r;
                        bestDistance = d;
                    }
                }
                if (best != null) {
                    l.selection().ids.add(best.id);
                    return;
                }
            }
        }

        void selectIn(float x1, float y1, float x2, float y2) {
            clearSelections();
            double[] a = toMap(x1, y2), b = toMap(x2, y1);
            for (Layer l : layers) {
                if (!l.visible || !l.selectable || l.dataset == null || l.dataset.isRaster()) {
                    continue;
                }
                for (Record r : l.dataset.records) {
                    double[] g = r.geom == null ? null : r.geom.bounds();
                    if (g != null && g[0] >= a[0] && g[1] >= a[1] && g[2] <= b[0] && g[3] <= b[1]) {
                        l.selection().ids.add(r.id);
                    }
                }
            }
        }

        void clearSelections() {
            for (Layer l : layers) {
                l.selection().ids.clear();
            }
        }

        boolean hitTest(double x, double y) {
            double upp = unitsPerPixel();
            for (Layer l : layers) {
                if (l.visible && l.dataset != null && !l.dataset.isRaster()) {
                    for (Record r : l.dataset.records) {
                        if (GisGeometry.distance(r.geom, x, y) / upp <= tolerancePixels()) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }

        /** the nearest vertex of a snapable layer within the tolerance, else the point itself */
        double[] snap(double x, double y) {
            double upp = unitsPerPixel();
            double best = tolerancePixels();
            double[] at = {x, y};
            for (Layer l : layers) {
                if (!l.visible || !l.snapable || l.dataset == null || l.dataset.isRaster()) {
                    continue;
                }
                for (Record r : l.dataset.records) {
                    for (double[] part : r.geom == null ? new ArrayList<double[]>() : r.geom.parts) {
                        for (int i = 0; i + 1 < part.length; i += 2) {
                            double d = Math.hypot(part[i] - x, part[i + 1] - y) / upp;
                            if (d <= best) {
                                best = d;
                                at = new double[] {part[i], part[i + 1]};
                            }
                        }
                    }
                }
            }
            return at;
        }

        // ---- drawing ----

        void draw(Bitmap bitmap, int w, int h) {
            width = w;
            height = h;
            Canvas c = new Canvas(bitmap);
            c.drawColor(Color.WHITE);
            List<RectF> labels = new ArrayList<>();
            for (int i = layers.size() - 1; i >= 0; i--) {
                Layer l = layers.get(i);
                if (!l.visible || l.dataset == null || l.scaleMin > 0 && scale < l.scaleMin
                        || l.scaleMax > 0 && scale > l.scaleMax) {
                    continue;
                }
                if (l.dataset.isRaster()) {
                    drawRaster(c, l.dataset);
                } else {
                    drawVector(c, l, labels);
                }
            }
            if (tracking.visible) {
                HashMap<String, Object> red = new HashMap<>();
                red.put("lineColor", 0xFFFF0000);
                red.put("lineWidth", 2);
                red.put("fillForeColor", 0x40FF0000);
                red.put("fillOpaqueRate", 100);
                red.put("markerSize", 10);
                for (Geom g : tracking.geoms) {
                    drawGeom(c, g, red, false);
                }
            }
        }

        private void drawRaster(Canvas c, Dataset d) {
            Bitmap image = d.bitmap();
            if (image == null) {
                return;
            }
            float[] lt = toDevice(0, d.imageHeight);
            float[] rb = toDevice(d.imageWidth, 0);
            c.drawBitmap(image, null, new RectF(lt[0], lt[1], rb[0], rb[1]), null);
        }

        private void drawVector(Canvas c, Layer l, List<RectF> labels) {
            GisFilter.Condition filter;
            try {
                filter = GisFilter.parse(l.filter, l.dataset);
            } catch (IllegalArgumentException e) {
                return;
            }
            HashMap<String, Object> layerStyle = l.style != null ? l.style : Gis.bag(Gis.make("Style"));
            List<Integer> selected = l.selection == null ? new ArrayList<Integer>() : l.selection.ids;
            for (Record r : l.dataset.records) {
                if (r.geom == null || filter != null && !filter.test(r)) {
                    continue;
                }
                if (l.theme != null && l.theme.type == THEME_LABEL) {
                    drawLabel(c, l, r, labels);
                    continue;
                }
                HashMap<String, Object> style = l.theme == null ? layerStyle : l.theme.styleOf(r, l.dataset);
                if (style == null) {
                    continue;
                }
                drawGeom(c, r.geom, style, selected.contains(r.id));
            }
        }

        private void drawLabel(Canvas c, Layer l, Record r, List<RectF> labels) {
            HashMap<String, Object> field = l.dataset.field(l.theme.expression);
            Object v = field == null ? null : GisData.value(r, field);
            double[] at = r.geom.inner();
            if (v == null || at == null) {
                return;
            }
            HashMap<String, Object> ts = l.theme.labelStyle;
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            int color = ts == null ? Color.BLACK : (Integer) ts.get("ForeColor");
            p.setColor(Color.alpha(color) == 0 ? color | 0xFF000000 : color);
            double height = ts == null ? 6 : ((Number) ts.get("Height")).doubleValue();
            p.setTextSize((float) Math.max(8, height * 2));
            p.setFakeBoldText(ts != null && Boolean.TRUE.equals(ts.get("IsBold")));
            p.setUnderlineText(ts != null && Boolean.TRUE.equals(ts.get("IsUnderline")));
            p.setStrikeThruText(ts != null && Boolean.TRUE.equals(ts.get("IsStrikeOut")));
            p.setTextAlign(Paint.Align.CENTER);
            String s = text(v);
            float[] d = toDevice(at[0], at[1]);
            float half = p.measureText(s) / 2;
            RectF box = new RectF(d[0] - half, d[1] - p.getTextSize(), d[0] + half, d[1]);
            if (l.theme.autoAvoid || !allowTextOverlap) {
                for (RectF other : labels) {
                    if (RectF.intersects(box, other)) {
                        return;
                    }
                }
            }
            labels.add(box);
            c.drawText(s, d[0], d[1], p);
        }

        void drawGeom(Canvas c, Geom g, HashMap<String, Object> style, boolean selected) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            int lineColor = (Integer) style.get("lineColor");
            float lineWidth = Math.max(1, ((Number) style.get("lineWidth")).floatValue());
            if (g.type == GisData.POINT) {
                float r = Math.max(2, ((Number) style.get("markerSize")).floatValue() / 2);
                for (double[] part : g.parts) {
                    float[] d = toDevice(part[0], part[1]);
                    p.setStyle(Paint.Style.FILL);
                    p.setColor(lineColor);
                    c.drawCircle(d[0], d[1], r, p);
                    if (selected) {
                        p.setStyle(Paint.Style.STROKE);
                        p.setStrokeWidth(3);
                        p.setColor(Color.CYAN);
                        c.drawCircle(d[0], d[1], r + 3, p);
                    }
                }
                return;
            }
            Path path = new Path();
            for (double[] part : g.parts) {
                for (int i = 0; i + 1 < part.length; i += 2) {
                    float[] d = toDevice(part[i], part[i + 1]);
                    if (i == 0) {
                        path.moveTo(d[0], d[1]);
                    } else {
                        path.lineTo(d[0], d[1]);
                    }
                }
                if (g.type == GisData.REGION) {
                    path.close();
                }
            }
            if (g.type == GisData.REGION) {
                int fill = (Integer) style.get("fillForeColor");
                int opaque = ((Number) style.get("fillOpaqueRate")).intValue();
                p.setStyle(Paint.Style.FILL);
                p.setColor((fill & 0x00FFFFFF) | (Math.max(0, Math.min(100, opaque)) * 255 / 100) << 24);
                c.drawPath(path, p);
            }
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(selected ? lineWidth + 2 : lineWidth);
            p.setColor(selected ? Color.CYAN : lineColor);
            c.drawPath(path, p);
        }
    }
}
