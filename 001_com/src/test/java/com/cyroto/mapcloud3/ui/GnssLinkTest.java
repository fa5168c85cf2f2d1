/*
 * Each test opens the main screen of a project called Field through AppScreens, with a GnssFeed
 * bound as the GNSS service, and drives the app by clicks, dialogs and menus. GnssFeed.fix pushes
 * a fix through the listener the app registered and returns only after the bus's async deliveries
 * and the main looper have settled, so the assertions that follow can read the action bar's text
 * views directly. The second test only checks the intent that the GNSS menu item starts.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.view.CustomActionView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * The GIS app's link to the GNSS app: the status bar shows the fixes that come through
 * the bound service, in the coordinate display chosen in the system settings, and the main menu's
 * GNSS item opens the GNSS app.
 */
@RunWith(RobolectricTestRunner.class)
public class GnssLinkTest {

    @After
    public void end() throws Exception {
        // Runs after each test; every test then builds its own AppScreens and GnssFeed.
        AppScreens.freshProcess();
    }

    /**
     * Casts the view found by id to TextView, so the id must name a text view inside the bar's
     * custom layout.
     */
    static String text(CustomActionView bar, int id) {
        return ((TextView) bar.findViewById(id)).getText().toString();
    }

    @Test
    public void statusBarShowsTheLiveFixInTheChosenCoordinateDisplay() throws Exception {
        GnssFeed gnss = new GnssFeed();
        // The feed's listener is set only once the app calls requestLocationUpdates on it, so fix
        // can only be used after this constructor has brought the main screen up.
        AppScreens app = new AppScreens("Field", gnss);
        CustomActionView bar = (CustomActionView) app.main.getSupportActionBar().getCustomView();
        // the bar's items: longitude / latitude added to the fix state and precision
        bar.findViewById(R.id.linearLayStatusInfo).performClick();
        AppScreens.idle();
        android.support.v7.app.AlertDialog items = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = items.getListView();
        // The shadowed ListView has no child views until it is populated; without this step
        // getChildAt(2) returns null and the click has no row to act on.
        Shadows.shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(2), 2, 2);
        items.dismiss();
        AppScreens.idle();

        // The feed's fix carries hRMS 0.01 and vRMS 0.02, and the expected strings below follow
        // from those values.
        gnss.fix(121.5, 31.25);
        assertEquals(app.main.getString(R.string.solve_status_single), text(bar, R.id.tvLocationStatus));
        // Precision is shown with three decimals, so 0.01 reads "H:0.010" and 0.02 reads
        // "V:0.020".
        assertEquals("H:0.010", text(bar, R.id.tvHorizontalPrecision));
        assertEquals("V:0.020", text(bar, R.id.tvVerticalPrecision));
        // In the default display, degrees show with six decimals: 121.5 reads "121.500000".
        assertEquals("121.500000", text(bar, R.id.tvActionViewLongitude));
        assertEquals("31.250000", text(bar, R.id.tvActionViewLatitude));

        AppScreens.menu(app.main, R.id.actionSettings);
        SettingsActivity_ settings = AppScreens.next(app.main, SettingsActivity_.class);
        settings.findViewById(R.id.tvSystemSetting).performClick();
        SystemSettingActivity_ system = AppScreens.next(settings, SystemSettingActivity_.class);
        system.findViewById(R.id.tvCoordDisplay).performClick();
        AppScreens.idle();
        AppScreens.chooseDialogItem(1); // degrees, minutes and seconds
        AppScreens.menu(system, R.id.actionCommit);
        // The bar is checked after a fresh fix, so the new display setting is read from the next
        // update.
        gnss.fix(121.5, 31.25);
        // 121.5° is 121° plus 0.5 × 60 = 30', with no seconds left; 31.25° is 31° plus 0.25 × 60 =
        // 15'.
        assertEquals("121°30'0.00\"", text(bar, R.id.tvActionViewLongitude));
        assertEquals("31°15'0.00\"", text(bar, R.id.tvActionViewLatitude));
    }

    @Test
    public void gnssItemOpensTheGnssAppsMainScreen() throws Exception {
        GnssFeed gnss = new GnssFeed();
        AppScreens app = new AppScreens("Field", gnss);
        PackageInfo gnssApp = new PackageInfo();
        gnssApp.packageName = "com.cyroto.gnssserver";
        // Adds a package under the GNSS app's name to Robolectric's package manager, so that it is
        // listed as installed before the menu item is tapped.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gnssApp);
        AppScreens.menu(app.main, R.id.actionGnss);
        // getNextStartedActivity removes the intent from the shadow's queue, so it can be read
        // only once.
        Intent open = Shadows.shadowOf(app.main).getNextStartedActivity();
        assertEquals("com.cyroto.gnssserver.ui.MainActivity_", open.getComponent().getClassName());
        assertEquals("Mapcloud3", open.getStringExtra("ApplicationName"));
    }
}
