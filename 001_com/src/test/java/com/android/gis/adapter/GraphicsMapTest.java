/*
 * Exercises the adapter MapView, GraphicsLayer, overlays and MapViewGL under Robolectric on a 200
 * x 200 px view where one map unit is one pixel. The NATIVE graphics tests draw the view into a
 * bitmap and sample pixels at map points through MapToDevicePoint. The touch tests send synthetic
 * MotionEvents and advance the main looper past the gesture timeouts. On this setup map (x, y)
 * sits at pixel (100 + x, 100 - y), so map y points up.
 */
package com.android.gis.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.android.gis.MapViewGL;
import com.android.gis.Point2D;
import com.android.gis.PrjCoordSys;
import com.android.gis.adapter.geometry.Point;
import com.android.gis.adapter.geometry.Polygon;
import com.android.gis.adapter.layer.GraphicsLayer;
import com.android.gis.adapter.symbol.SimpleFillSymbol;
import com.android.gis.adapter.symbol.SimpleLineSymbol;
import com.android.gis.adapter.symbol.SimpleMarkerSymbol;
import com.android.gis.overlap.CircleOverlap;
import com.android.gis.overlap.MarkerOverlap;
import com.android.gis.overlap.PolygonOverlap;
import com.android.gis.overlap.PolylineOverlay;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The map adapter's graphics layers and listeners, the overlays and the GL map view. */
@RunWith(RobolectricTestRunner.class)
public class GraphicsMapTest {

    /** a 200 x 200 px map, one map unit a pixel, map (0, 0) in the middle */
    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        return view;
    }

    /**
     * The layout and these view settings have to come before any MapToDevicePoint call that the
     * tests make.
     */
    private static MapView map() {
        MapView map = laidOut(new MapView(RuntimeEnvironment.getApplication()));
        PrjCoordSys plane = new PrjCoordSys();
        plane.SetTypeID(PrjCoordSys.PCS_NON_EARTH);
        map.SetPrjCoordSys(plane);
        map.SetCenter(new Point2D(0, 0));
        map.SetScale(0.0254 / 160); // 160 dpi: a metre a pixel
        return map;
    }

    private static Bitmap draw(View view) {
        Bitmap screen = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        return screen;
    }

    private static int pixel(Bitmap screen, com.android.gis.MapView map, double x, double y) {
        com.android.gis.Point p = map.MapToDevicePoint(new Point2D(x, y));
        return screen.getPixel(p.x, p.y);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsPointLineAndPolygonGraphicsWithTheirSymbols() {
        MapView map = map();
        GraphicsLayer layer = new GraphicsLayer(map);
        map.addLayer(layer);
        SimpleFillSymbol fill = new SimpleFillSymbol(Color.GREEN);
        fill.setOutline(new SimpleLineSymbol(Color.BLACK, 2));
        layer.addGraphic(new Graphic(new Polygon(new Point(-80, -80), new Point(-20, -80), new Point(-20, -20),
                new Point(-80, -20)), fill));
        // This two-point Polygon drawn with a line symbol gives a 6 px blue stroke from (0, 60) to
        // (80, 60), and (40, 60) is its middle.
        layer.addGraphic(new Graphic(new Polygon(new Point(0, 60), new Point(80, 60)),
                new SimpleLineSymbol(Color.BLUE, 6)));
        int point = layer.addGraphic(new Graphic(new Point(50, -50),
                new SimpleMarkerSymbol(Color.RED, 6, SimpleMarkerSymbol.STYLE.CIRCLE)));

        Bitmap screen = draw(map);
        assertEquals(Color.GREEN, pixel(screen, map, -50, -50));
        assertEquals(Color.BLUE, pixel(screen, map, 40, 60));
        assertEquals(Color.RED, pixel(screen, map, 50, -50));
        // No graphic covers (50, 50), so the map's background shows there.
        assertEquals(Color.WHITE, pixel(screen, map, 50, 50));

        // The hidden layer is no longer drawn, but getGraphicIDs still finds the point at pixel
        // (150, 150), which is map (50, -50).
        layer.setVisible(false);
        assertEquals(Color.WHITE, pixel(draw(map), map, 50, -50));
        assertEquals(1, layer.getGraphicIDs(150, 150, 2).length);
        assertEquals(point, layer.getGraphicIDs(150, 150, 2)[0]);
    }

    private static MotionEvent touch(long down, long at, int action, float x, float y) {
        return MotionEvent.obtain(down, at, action, x, y, 0);
    }

    @Test
    public void aTapAndALongPressReachTheListenersWithTheGraphicHit() {
        MapView map = map();
        GraphicsLayer layer = new GraphicsLayer(map);
        map.addLayer(layer);
        int id = layer.addGraphic(new Graphic(new Point(30, 40),
                new SimpleMarkerSymbol(Color.RED, 6, SimpleMarkerSymbol.STYLE.CIRCLE)));
        int[][] hits = new int[2][];
        // The listeners get screen pixels and hit-test them with a 5 px tolerance.
        map.setOnSingleTapListener((x, y) -> hits[0] = layer.getGraphicIDs(x, y, 5));
        map.setOnLongPressListener((x, y) -> hits[1] = layer.getGraphicIDs(x, y, 5));

        long t = SystemClock.uptimeMillis();
        // Map (30, 40) is pixel (130, 60), so the tap lands 1 px off the marker.
        map.onTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 131, 61));
        map.onTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, 131, 61));
        // The looper is idled for twice the double-tap timeout so that any single-tap handling
        // which waits out a second tap has run; no long press may fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() * 2));
        assertArrayEquals(new int[] {id}, hits[0]);
        assertNull(hits[1]);

        t = SystemClock.uptimeMillis();
        map.onTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 130, 60));
        // The finger is held past the long-press timeout before the up, so the long-press listener
        // gets the hit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        map.onTouchEvent(touch(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 130, 60));
        assertArrayEquals(new int[] {id}, hits[1]);
    }

    @Test
    public void aDragInMoveModeMovesOneOfTwoGraphicsUnderTheFinger() {
        MapView map = map();
        GraphicsLayer layer = new GraphicsLayer(map);
        map.addLayer(layer);
        // a and b are 1 px apart, so both lie under the finger at (130, 60). The graphics share
        // these Point objects, so their coordinates reveal which one was dragged.
        Point a = new Point(30, 40), b = new Point(31, 40);
        layer.addGraphic(new Graphic(a, new SimpleMarkerSymbol(Color.RED, 6, SimpleMarkerSymbol.STYLE.CIRCLE)));
        layer.addGraphic(new Graphic(b, new SimpleMarkerSymbol(Color.RED, 6, SimpleMarkerSymbol.STYLE.CIRCLE)));
        map.beginMoveGeometry();
        long t = SystemClock.uptimeMillis();
        map.onTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 130, 60));
        map.onTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, 170, 100));
        // The XOR holds only when exactly one point kept its coordinate, so dragging both points
        // or neither fails.
        assertTrue(a.getX() == 30 ^ b.getX() == 31); // one is dragged, the other stays
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsAnOverlayOfEachKindOverTheMap() {
        MapView map = map();
        // With a radius of 20, (-50, -35) is 15 from the centre and inside the circle, while (-50,
        // -25) is 25 away and outside.
        CircleOverlap circle = new CircleOverlap(map.getContext(), new Point2D(-50, -50), 20);
        circle.setFillColor(Color.BLUE);
        circle.setStrokeColor(Color.BLUE);
        PolygonOverlap polygon = new PolygonOverlap(map.getContext());
        polygon.setFillColor(Color.GREEN);
        polygon.setStrokeColor(Color.GREEN);
        // (70, 30) lies below the diagonal y = x from (20, 20) to (80, 80), so it falls inside
        // this triangle.
        polygon.setPoints(new Point2D(20, 20), new Point2D(80, 20), new Point2D(80, 80));
        PolylineOverlay line = new PolylineOverlay(map.getContext());
        line.setColor(Color.MAGENTA);
        line.setWidth(6);
        line.setPoints(new Point2D(-80, 50), new Point2D(-20, 50));
        MarkerOverlap marker = new MarkerOverlap(map.getContext(), new Point2D(50, -50));
        map.getOverlayManager().getOverlays().add(circle);
        map.getOverlayManager().getOverlays().add(polygon);
        map.getOverlayManager().getOverlays().add(line);
        map.getOverlayManager().getOverlays().add(marker);

        Bitmap screen = draw(map);
        assertEquals("the circle is 20 m wide", Color.BLUE, pixel(screen, map, -50, -35));
        assertEquals(Color.WHITE, pixel(screen, map, -50, -25));
        assertEquals(Color.GREEN, pixel(screen, map, 70, 30));
        assertEquals(Color.MAGENTA, pixel(screen, map, -50, 50));
        // The sample is 10 px above the marker's point, where the marker's body is drawn.
        int markerPixel = pixel(screen, map, 50, -40); // the marker stands on its point
        assertTrue(Color.red(markerPixel) > 200 && Color.green(markerPixel) < 80);
    }

    private static MotionEvent twoFingers(long down, long at, int action, float x1, float y1, float x2, float y2) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x1 : x2;
            coords[i].y = i == 0 ? y1 : y2;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // This builds one event with two finger pointers, ids 0 and 1; after the coordinate arrays
        // come no meta or button state, precision 1, device 0, no edge flags, source or flags.
        return MotionEvent.obtain(down, at, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void theGlViewPansZoomsAndRotatesFromTouchGestures() {
        MapViewGL gl = laidOut(new MapViewGL(RuntimeEnvironment.getApplication()));
        PrjCoordSys plane = new PrjCoordSys();
        plane.SetTypeID(PrjCoordSys.PCS_NON_EARTH);
        gl.SetPrjCoordSys(plane);
        gl.SetCenter(new Point2D(0, 0));
        gl.SetScale(0.0254 / 160);
        long t = SystemClock.uptimeMillis();

        // one finger drags the map 50 px right and 20 px down
        gl.onTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 100, 100));
        for (int i = 1; i <= 5; i++) {
            gl.onTouchEvent(touch(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100 + 10 * i, 100 + 4 * i));
        }
        gl.onTouchEvent(touch(t, t + 120, MotionEvent.ACTION_UP, 150, 120));
        // Dragging the content 50 px right shows what lay to its left, so the centre moves to x =
        // -50. Dragging it 20 px down moves the centre to y = +20 because map y points up.
        assertEquals(-50, gl.GetCenter().x, 1);
        assertEquals(20, gl.GetCenter().y, 1);

        // two fingers spread from 200 to 600 px apart and turn a quarter
        t += 1000;
        double scale = gl.GetScale();
        gl.onTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 0, 100));
        // The pointer index 1 goes in the action's index bits, so this event says the second
        // finger went down at (200, 100).
        gl.onTouchEvent(twoFingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                0, 100, 200, 100));
        // Step i puts the fingers at radius 100 + 20i and angle 9i degrees about (100, 100). At i
        // = 10 they are 600 px apart and turned 90 degrees, starting from 200 px apart, so the
        // scale should triple.
        for (int i = 1; i <= 10; i++) {
            double a = Math.toRadians(9 * i);
            float r = 100 + 20 * i;
            gl.onTouchEvent(twoFingers(t, t + 10 + 30 * i, MotionEvent.ACTION_MOVE,
                    (float) (100 - r * Math.cos(a)), (float) (100 - r * Math.sin(a)),
                    (float) (100 + r * Math.cos(a)), (float) (100 + r * Math.sin(a))));
        }
        assertEquals(3.0, gl.GetScale() / scale, 0.5);
        // Only the size of the bearing is checked, so either direction of the turn passes.
        assertTrue("turned about 90 degrees: " + gl.getBearing(), Math.abs(Math.abs(gl.getBearing()) - 90) < 20);
    }
}
