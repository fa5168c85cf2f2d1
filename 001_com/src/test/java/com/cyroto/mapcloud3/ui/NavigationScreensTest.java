package com.cyroto.mapcloud3.ui;

import static com.cyroto.mapcloud3.ui.AppScreens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenuListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** Issue 12: find, navigation and tracks, from the main screen of an open project. */
@RunWith(RobolectricTestRunner.class)
public class NavigationScreensTest {

    @Test
    public void navigationTargetsAddedByCoordinatesAreListedAndDeletedOneByOne() throws Exception {
        AppScreens app = new AppScreens("Navi");
        app.main.findViewById(R.id.btnNavigation).performClick();
        NavigationActivity_ navigation = next(app.main, NavigationActivity_.class);
        addTarget(navigation, "4000000", "500000");
        addTarget(navigation, "4000100", "500200");
        SwipeMenuListView list = (SwipeMenuListView) navigation.findViewById(R.id.listViewNavigationPoints);
        assertEquals(2, list.getAdapter().getCount());

        list.smoothOpenMenu(0); // what a swipe to the left does
        ((ViewGroup) ((ViewGroup) row(list, 0)).getChildAt(1)).getChildAt(0).performClick();
        idle();

        List<GnssInfo> targets = ProjectManager_.getInstance_(navigation).getNavigationTarget();
        assertEquals(1, targets.size());
        // the second target stays
        assertEquals(4000100, Math.max(targets.get(0).north, targets.get(0).east), 0.01);
        assertEquals(500200, Math.min(targets.get(0).north, targets.get(0).east), 0.01);
        assertEquals(1, list.getAdapter().getCount());
        String saved = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                ProjectManager_.getInstance_(navigation).getCurrentProject().getPath(), "NavigationTargets.xml")), "UTF-8");
        assertEquals(1, saved.split("<Target>", -1).length - 1);
    }

    @Test
    public void findListsTheFeaturesOfTheLayerItSearches() throws Exception {
        AppScreens app = new AppScreens("Find");
        app.collectPointAtCentre();
        app.main.findViewById(R.id.btnSearch).performClick();
        FindFeatureOptionsActivity_ options = next(app.main, FindFeatureOptionsActivity_.class);
        menu(options, R.id.actionCommit);
        FindFeatureResultsActivity_ results = next(options, FindFeatureResultsActivity_.class);
        ListView list = (ListView) results.findViewById(R.id.activityFindResultsList);
        assertEquals(1, list.getAdapter().getCount());
    }

    static void addTarget(NavigationActivity_ navigation, String north, String east) {
        menu(navigation, R.id.actionAddPoint);
        Intent request = Shadows.shadowOf(navigation).peekNextStartedActivity();
        NavigationAddNewPointActivity_ add = next(navigation, NavigationAddNewPointActivity_.class);
        ((EditText) add.findViewById(R.id.edtNavX)).setText(north);
        ((EditText) add.findViewById(R.id.edtNavY)).setText(east);
        menu(add, R.id.actionCommit);
        back(add, navigation, request);
    }
}
