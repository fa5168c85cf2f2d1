/*
 * Exercises the offline city maps of the Baidu map SDK through the app's screens. One test walks
 * from the main screen via settings to the city list, downloads the first city, waits for its pack
 * file, shows it on a map centred on the coordinates passed in the intent and then removes it. The
 * other searches a city by name, starts its download and pauses the screen partway to check that
 * the download stops. Both rely on AppScreens for the device setup and dialog answers, and on the
 * main looper being advanced by fixed amounts of simulated time.
 */
package com.cyroto.mapcloud3;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.cyroto.mapcloud3.ui.BaiduOfflineActivity_;
import com.cyroto.mapcloud3.ui.BaiduOfflineMapDisplayActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A city's offline Baidu map chosen from the city list, downloaded, shown and removed.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduOfflineTest extends AppScreens {

    @Test
    public void cityMapDownloadsShowsAndIsRemoved() throws Exception {
        // projectList builds main, whose menu the next steps use; the project list it opens is not
        // needed here.
        projectList(); // from the main screen: Settings, Baidu offline map, offline data download
        shadowOf(main).clickMenuItem(R.id.actionSettings);
        Activity settings = AppTestSupport.open(shadowOf(main).getNextStartedActivity());
        settings.findViewById(R.id.tvBaiduOfflineMap).performClick();
        Activity baidu = AppTestSupport.open(shadowOf(settings).getNextStartedActivity());
        baidu.findViewById(R.id.tvBaiduOfflineDataDownload).performClick();
        BaiduOfflineActivity_ offline = AppTestSupport.open(shadowOf(baidu).getNextStartedActivity());
        offline.findViewById(R.id.searchButton).performClick();
        offline.findViewById(R.id.localButton).performClick();
        // Going to the Search and Local tabs and back checks that the city list is laid out again,
        // not just present: it must be shown with a height above zero.
        offline.findViewById(R.id.cityListButton).performClick(); // the list again after Search and Local
        ShadowLooper.idleMainLooper();
        ListView cities = (ListView) offline.findViewById(R.id.allCityList);
        assertTrue(cities.isShown() && cities.getHeight() > 0);
        assertTrue(cities.getAdapter().getCount() > 0);
        String city = String.valueOf(cities.getAdapter().getItem(0));
        shadowOf(cities).performItemClick(0);
        // Answering the download dialog puts the city into the local list right away, before any
        // data has arrived.
        confirm();
        ListView local = (ListView) offline.findViewById(R.id.localMapList);
        assertEquals(1, local.getAdapter().getCount());

        // Eleven simulated seconds let the download run to the end, so the pack file exists
        // afterwards.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        // The pack file is named after the text between the first parentheses of the list label,
        // e.g. a label City(12) gives 12.dat_svc.
        String id = city.substring(city.indexOf('(') + 1, city.indexOf(')'));
        File pack = new File(Environment.getExternalStorageDirectory(), "BaiduMapSDKNew/vmp/l/" + id + ".dat_svc");
        assertTrue("downloaded", pack.isFile());

        // The row's buttons are reached through a view the adapter builds, as the list itself
        // would build it.
        View row = local.getAdapter().getView(0, null, local);
        row.findViewById(R.id.display).performClick();
        BaiduOfflineMapDisplayActivity_ shown = AppTestSupport.open(shadowOf(offline).getNextStartedActivity());
        MapView map = (MapView) ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        MapStatus status = map.getMap().getMapStatus();
        // The map is centred on the latitude passed as extra y and the longitude passed as extra
        // x, to within 1e-9 degrees.
        assertEquals(shown.getIntent().getDoubleExtra("y", 0), status.target.latitude, 1e-9);
        assertEquals(shown.getIntent().getDoubleExtra("x", 0), status.target.longitude, 1e-9);

        row.findViewById(R.id.remove).performClick();
        // Removing also asks for confirmation; afterwards both the list entry and the pack file
        // must be gone.
        confirm();
        assertEquals(0, local.getAdapter().getCount());
        assertFalse(pack.exists());
    }

    @Test
    public void searchedCityDownloadsAndPausesWhenTheScreenIsLeft() throws Exception {
        // The controller is kept so the screen's lifecycle can be moved to paused later in the
        // test.
        org.robolectric.android.controller.ActivityController<BaiduOfflineActivity_> screen =
                Robolectric.buildActivity(BaiduOfflineActivity_.class).setup();
        BaiduOfflineActivity_ offline = screen.get();
        offline.findViewById(R.id.searchButton).performClick();
        // Starting before any search has found a city only shows the no-result toast.
        offline.findViewById(R.id.offlineStart).performClick(); // no city found yet
        assertEquals(offline.getString(R.string.offline_msg_no_result_found), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) offline.findViewById(R.id.offlineCityName)).setText("上海");
        offline.findViewById(R.id.citySearchButton).performClick();
        offline.findViewById(R.id.offlineStart).performClick();
        ListView local = (ListView) offline.findViewById(R.id.localMapList);
        assertEquals(1, local.getAdapter().getCount());

        // Three seconds of download run before the pause; the further twenty seconds would finish
        // the download if pausing did not stop it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        screen.pause();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        View row = local.getAdapter().getView(0, null, local);
        // The download stays at the 30% it reached before the pause, the display button stays
        // disabled, and no pack file has been written.
        assertEquals("30%", ((android.widget.TextView) row.findViewById(R.id.ratio)).getText().toString());
        assertFalse("not shown before it is whole", row.findViewById(R.id.display).isEnabled());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "BaiduMapSDKNew/vmp/l/289.dat_svc").exists());
    }
}
