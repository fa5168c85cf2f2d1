/*
 * Supplies a three-page pager for coordinate calibration: page 0 for calibration points, page 1
 * for plane parameters and page 2 for the slope tab. Titles come from string resources through the
 * application instance. The pages are not created here, so setFragment must hand them in before
 * the pager first asks for items.
 */
package com.cyroto.mapcloud3.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.ui.controller.CoordinatePointsCalibrationController;

public class CalibrationPointsAdapter extends FragmentStatePagerAdapter {
    private Fragment frgCalibrationPoints = null;
    private Fragment frgPlanParams = null;
    private Fragment frgVerticalParams = null;
    CoordinatePointsCalibrationController controller = null;

    public CalibrationPointsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // An index outside 0 to 2 returns null, and so do all three pages until setFragment has
        // run.
        Fragment fragment = null;
        if(i == 0){
            fragment = frgCalibrationPoints;
        } else if(i == 1){
            fragment = frgPlanParams;
        } else if(i == 2){
            fragment = frgVerticalParams;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public String getPageTitle(int i) {
        // An unknown index gives an empty title.
        String pageTitle = "";
        if(i == 0){
            pageTitle = MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.activity_calibration_tab_points);
        } else if(i == 1){
            pageTitle = MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.activity_calibration_tab_params);
        } else if(i == 2){
            pageTitle = MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.activity_calibration_tab_slope);
        }
        return pageTitle;
    }

    public void setFragment(Fragment fCalibrationPoints, Fragment fPlanParams,
                            Fragment fVerticalParams, CoordinatePointsCalibrationController cpc){
        frgCalibrationPoints = fCalibrationPoints;
        frgPlanParams = fPlanParams;
        frgVerticalParams = fVerticalParams;
        // Replaces all three pages and the controller in one call; the pager picks up the new
        // fragments the next time it calls getItem.
        controller = cpc;
    }
}
