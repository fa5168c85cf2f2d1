/*
 * Runs the calibration screen, a three-page ViewPager with the point list on page 0, horizontal
 * parameters on page 1 and vertical parameters on page 2. The fragments are created once, seeded
 * with the controller's current parameters, and handed to the adapter together with the
 * controller. Menu actions reach the controller to add points, calculate or save. Calculated
 * results are pushed into the parameter fragments and validated before anything is saved. Most
 * steps select a page through changeFragment before touching its fragment and return to page 0
 * afterwards, so the visible page changes as a side effect.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.coordinateSystem.HAdjustParams;
import com.cyroto.mapcloud3.coordinateSystem.VAdjustParams;
import com.cyroto.mapcloud3.ui.adapter.CalibrationPointsAdapter;
import com.cyroto.mapcloud3.ui.controller.CoordinatePointsCalibrationController;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;
import com.cyroto.mapcloud3.ui.fragment.CalibrationParamsFragment;
import com.cyroto.mapcloud3.ui.fragment.CalibrationParamsFragment_;
import com.cyroto.mapcloud3.ui.fragment.CalibrationParamsSlopeFragment;
import com.cyroto.mapcloud3.ui.fragment.CalibrationParamsSlopeFragment_;
import com.cyroto.mapcloud3.ui.fragment.CalibrationPointsFragment;
import com.cyroto.mapcloud3.ui.fragment.CalibrationPointsFragment_;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_coordinate_points_calibration)
@OptionsMenu(R.menu.menu_coordinate_points_calibration)
public class CoordinatePointsCalibrationActivity extends BaseActivity {

    @Bean
    CoordinatePointsCalibrationController controller;

    @ViewById
    ViewPager coordinatePointsCalibrationViewPaper;

    CalibrationPointsFragment frgCalibrationPoints;

    CalibrationParamsFragment frgPlanParams;

    CalibrationParamsSlopeFragment frgVerticalParams;

    CalibrationPointsAdapter adapter;

    /**
     * Reset to false by every changeFragment call.
     */
    boolean needChange = false;

    @OptionsItem(android.R.id.home)
    void home() {
        finish();

    }

    @AfterViews
    void init() {
        // The fragments must be created and seeded before the adapter receives them, and the pairs
        // are refreshed before setAdapter so the first drawing shows current data.
        try {
            initFragment();

            adapter = new CalibrationPointsAdapter(getSupportFragmentManager());

            adapter.setFragment(frgCalibrationPoints, frgPlanParams, frgVerticalParams, controller);

            controller.refreshAdjustPairs();

            coordinatePointsCalibrationViewPaper.setAdapter(adapter);

            adapter.notifyDataSetChanged();


        } catch (Exception e) {
            L.printException(e);
        }


    }

    /**
     * Validates only the page now shown: page 0 always passes, pages 1 and 2 ask their fragment,
     * and any other index fails.
     */
    private boolean checkCurrent() {
        int position = coordinatePointsCalibrationViewPaper.getCurrentItem();

        boolean result;
        switch (position) {
            case 0:
                result = true;
                break;
            case 1:
                result = frgPlanParams.checkValue();
                break;
            case 2:
                result = frgVerticalParams.checkValue();
                break;
            default:
                result = false;
        }
        return result;
    }


    private void initFragment() {
        frgCalibrationPoints = new CalibrationPointsFragment_();
        frgPlanParams = new CalibrationParamsFragment_();
        frgVerticalParams = new CalibrationParamsSlopeFragment_();
        frgPlanParams.setHParams(controller.getPlanParams());
        frgVerticalParams.setVParams(controller.getVerticalParams());
    }

    @OptionsItem
    void actionAddPoint() {
        try {
            controller.setAddCalibrationPoints(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem
    void actionCalculate() {
        try {
            // New parameters are copied into the fragments only when the calculation reports
            // success, and checkValue then chooses the success or failure toast; any exception
            // shows the incomplete message.
            if (controller.calculatePointsCalibration(this)) {
                setNewParams();

                if (checkValue()) {
                    T.showLong(this, R.string.action_calibration_success);
                } else {
                    T.showLong(this, R.string.action_calibration_failed);
                }

            }
        } catch (Exception e) {
            L.t(10);
            L.printException(e);
            T.showLong(this, R.string.action_calibration_uncomplete);
        }
    }

    /**
     * Each parameter page is selected before its fragment gets the controller's values and
     * refreshes, and page 0 is shown again at the end.
     */
    private void setNewParams() {
        changeFragment(1);
        frgPlanParams.setHParams(controller.getPlanParams());
        frgPlanParams.refresh();

        changeFragment(2);
        frgVerticalParams.setVParams(controller.getVerticalParams());
        frgVerticalParams.refresh();
        changeFragment(0);
    }

    /**
     * Checks the current page, then page 1, then page 2, selecting each before checking it, and
     * stops at the first failure with a toast. For example, if the horizontal values pass but the
     * vertical ones fail, it returns false and leaves page 2 showing; it returns true only when
     * all pages pass, leaving page 0 showing.
     */
    public boolean checkValue() {
        boolean result = false;
        if (checkCurrent()) {

            changeFragment(1);

            if (!frgPlanParams.checkValue()) {
                T.showLong(this, R.string.activity_coordinate_calibration_horizontal_params_wrong);
            } else {

                changeFragment(2);

                if (!frgVerticalParams.checkValue()) {
                    T.showLong(this, R.string.activity_coordinate_calibration_vertical_params_wrong);
                } else {

                    changeFragment(0);

                    result = true;
                }
            }
        }
        return result;
    }

    @OptionsItem
    void actionCommit() {
        try {
            // Settings are saved and the screen closed only after every page validates; an
            // exception keeps the screen open with the incomplete message.
            if (checkValue()) {
                controller.saveSettings(this);
                finish();
            }
        } catch (Exception e) {
            L.printException(e);
            T.showLong(this, R.string.action_calibration_uncomplete);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Runs for any request and result code, so the pairs are reloaded even when the add
            // screen was cancelled; re-attaching the same adapter makes the pager draw its pages
            // again with the refreshed pairs.
            controller.refreshAdjustPairs();
            coordinatePointsCalibrationViewPaper.setAdapter(adapter);
        } catch (Exception e) {
            L.printException(e);
            T.showLong(this, getString(R.string.add_calibration_points_failed));
        }
    }

    public IAdapterController getController() {
        return controller;
    }

    /**
     * Shared by all page switches: it selects the page, then calls notifyDataSetChanged so the
     * adapter updates the pages.
     */
    private void changeFragment(int position) {
        needChange = false;
        coordinatePointsCalibrationViewPaper.setCurrentItem(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reading parameters switches the pager to the matching page and leaves it there, so a caller
     * sees the page change.
     */
    public HAdjustParams getPlanParams() {

        changeFragment(1);

        return frgPlanParams.getCurrentParams();
    }

    public VAdjustParams getVerticalParams() {

        changeFragment(2);

        return frgVerticalParams.getCurrentParams();
    }
}
