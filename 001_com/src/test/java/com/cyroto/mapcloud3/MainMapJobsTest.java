/*
 * Tests, under Robolectric, the main screen's GNSS menu item and its switch between the engine's
 * map and the Baidu map, building on the screen state and helpers inherited from AppScreens (main,
 * projectList, createProject, confirm). baiduView finds the Baidu MapView by walking the window's
 * view tree, and the map test uses it to compare the Baidu map's shown extent with the engine
 * map's extent. The same test then changes the Baidu map type in the settings screen and switches
 * back to the engine map. The extent checks need the Baidu view laid out, so each step idles the
 * main looper first.
 */
package com.cyroto.mapcloud3;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.baidu.BaiduCoordinate;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.ui.BaiduSettingActivity_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's link to the GNSS app, and its Baidu map with the type chosen in the
 * Baidu settings, and the switch back to the engine's map.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMapJobsTest extends AppScreens {

    /**
     * Depth-first, pre-order search that returns the first MapView among the view and its
     * descendants in child order, or null when there is none; the view itself is checked before
     * its children.
     */
    static MapView baiduView(View view) {
        if (view instanceof MapView) {
            return (MapView) view;
        }
        // A leaf view that is not a MapView ends its branch with null, so the search moves on to
        // the next sibling.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MapView found = baiduView(((ViewGroup) view).getChildAt(i));
                // Returning at the first hit means that a later MapView elsewhere in the tree is
                // never reached.
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void gnssItemOffersToInstallTheGnssAppWhenItIsMissing() throws Exception {
        projectList();
        // With the GNSS app absent on the test device, the click leads to a prompt that confirm()
        // answers, and the answer starts the install activity.
        shadowOf(main).clickMenuItem(R.id.actionGnss);
        confirm();
        Intent install = shadowOf(main).getNextStartedActivity();
        // Other activities may already sit in the started queue, for example those from
        // projectList(), so the queue is drained until the ACTION_VIEW intent appears; if none is
        // found, install ends as null and the next assert fails.
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(install);
        // The intent must point at the path ConstPath gives for the GNSS tool APK, with the
        // package-archive MIME type that the system installer opens.
        assertEquals(ConstPath.getGnssToolApkPath(), install.getData().getPath());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void baiduMapShowsTheTypeChosenInItsSettings() throws Exception {
        createProject("Road");
        main.findViewById(R.id.imgBtnMapBaidu).performClick();
        // Runs the posted work of the click so that the Baidu view is attached and shown before
        // the tree is searched.
        ShadowLooper.idleMainLooper();
        MapView baidu = baiduView(main.getWindow().getDecorView());
        assertNotNull(baidu);
        assertTrue(baidu.isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a second on, the engine map's extent fills the laid-out Baidu map
        // The Baidu view's bottom-left corner (0, height) and top-right corner (width, 0) are
        // turned into positions through the engine map's manager, converted from WGS84 to Baidu
        // coordinates, and projected back into Baidu screen points.
        GnssInfo sw = MapViewManager_.getInstance_(main).getGnssInfoFromScreen(new int[]{0, baidu.getHeight()});
        GnssInfo ne = MapViewManager_.getInstance_(main).getGnssInfoFromScreen(new int[]{baidu.getWidth(), 0});
        Point a = baidu.getMap().getProjection().toScreenLocation(BaiduCoordinate.fromWgs84(sw.longitude, sw.latitude));
        Point b = baidu.getMap().getProjection().toScreenLocation(BaiduCoordinate.fromWgs84(ne.longitude, ne.latitude));
        // The pixel spans on the Baidu map of the engine map's extent; the y span is a.y minus b.y
        // because screen y grows downward.
        int spanX = Math.abs(b.x - a.x), spanY = Math.abs(a.y - b.y);
        // The extent must fit inside the Baidu view, with one pixel allowed for rounding.
        assertTrue(spanX <= baidu.getWidth() + 1 && spanY <= baidu.getHeight() + 1);
        // The extent must also fill more than half of the view on at least one axis; for a
        // 480-pixel-wide view, a spanX of 300 passes (600 > 480), but a spanX of 200 passes only
        // if spanY is more than half the height.
        assertTrue(2 * spanX > baidu.getWidth() || 2 * spanY > baidu.getHeight());

        // The settings screen is built on its own, and its commit changes the Baidu map that is
        // already shown, once the main looper has run.
        BaiduSettingActivity_ types = Robolectric.buildActivity(BaiduSettingActivity_.class).setup().get();
        types.findViewById(R.id.radioGPSMap).performClick();
        shadowOf(types).clickMenuItem(R.id.actionCommit);
        ShadowLooper.idleMainLooper();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, baidu.getMap().getMapType());

        // Switching back must hide the Baidu view and show the engine's map view again.
        main.findViewById(R.id.imgBtnMapNative).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(baidu.isShown());
        assertTrue("the engine's map is back", main.findViewById(R.id.androidGisMapView).isShown());
    }
}
