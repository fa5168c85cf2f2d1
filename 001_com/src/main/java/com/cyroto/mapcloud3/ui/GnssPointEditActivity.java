/*
 * Lets the user enter or change one named GNSS point as degree, minute and second latitude and
 * longitude plus altitude. On start it looks for a "GnssPosition" extra. With no extras the screen
 * adds a new point; otherwise it loads the point at that index from the controller's list and
 * fills the fields. Committing validates the name and every coordinate field, converts the DMS
 * values to decimal degrees, writes the point into two lists at the same index, and closes with
 * RESULT_OK. mPosition is set while loading and reused when saving, so loading must happen before
 * a commit.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.coordinateSystem.Latitude;
import com.cyroto.mapcloud3.coordinateSystem.Longitude;
import com.cyroto.mapcloud3.inputvalidation.ValidatorFactory;
import com.cyroto.mapcloud3.location.SinglePointInfo;
import com.cyroto.mapcloud3.ui.controller.GnssPointEditController;
import com.cyroto.mapcloud3.ui.controller.ParametersCalculateController;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_gnss_point_edit)
@OptionsMenu(R.menu.menu_gnss_point_edit)
public class GnssPointEditActivity extends BaseActivity {

    @ViewById
    EditText edtGeometryEditName;
    @ViewById
    MCEditText edtLatitudeDegree, edtLatitudeMinute, edtLatitudeSecond,
            edtLongitudeDegree, edtLongitudeMinute, edtLongitudeSecond, edtAltitude;

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @Bean
    ParametersCalculateController controller;

    @Bean
    GnssPointEditController gnssPointEditController;

    /**
     * Index of the edited point, read from the "GnssPosition" extra in getGnssPoint; it stays 0 in
     * add mode, where it is not used.
     */
    private int mPosition;

    /**
     * Commit menu item. Any exception is only logged, and the screen stays open.
     */
    @OptionsItem
    void actionCommit() {
        try {
            setGnssPoint();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @AfterViews
    void init() {
        try {
            SinglePointInfo singlePointInfo = new SinglePointInfo();
            // Returns null when there are no extras. That fails checkGetGnssPoint below and leaves
            // the fields empty for a new point.
            singlePointInfo = getGnssPoint(singlePointInfo);

            if (checkGetGnssPoint(singlePointInfo)) {
                freshView(singlePointInfo);
            }
            // Validators are built after freshView so the degree validators receive the loaded
            // minute and second texts.
            setFocus();
            makeValidator();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Attaches validators to the seven coordinate fields. Each degree validator gets a snapshot of
     * the current minute and second texts plus the upper bound as strings: "180" for longitude and
     * "90" for latitude. Those strings are read at call time, so checkValue calls this again to
     * match what the user has typed since.
     */
    private void makeValidator() {
        ValidatorFactory.makeValidator(this,
                edtLongitudeDegree,
                com.cyroto.mapcloud3.inputvalidation.Enum.InputType.DEGREE,
                new String[]{edtLongitudeMinute.getText().toString(), edtLongitudeSecond.getText().toString(), "180"});
        ValidatorFactory.makeValidator(this,
                edtLongitudeMinute,
                com.cyroto.mapcloud3.inputvalidation.Enum.InputType.MINUTE);
        ValidatorFactory.makeValidator(this,
                edtLongitudeSecond,
                com.cyroto.mapcloud3.inputvalidation.Enum.InputType.SECOND);
        ValidatorFactory.makeValidator(this,
                edtLatitudeDegree,
                com.cyroto.mapcloud3.inputvalidation.Enum.InputType.DEGREE,
                new String[]{edtLatitudeMinute.getText().toString(), edtLatitudeSecond.getText().toString(), "90"});
        ValidatorFactory.makeValidator(this,
                edtLatitudeMinute,
                com.cyroto.mapcloud3.inputvalidation.Enum.InputType.MINUTE);
        ValidatorFactory.makeValidator(this,
                edtLatitudeSecond,
                com.cyroto.mapcloud3.inputvalidation.Enum.InputType.SECOND);
        ValidatorFactory.makeValidator(this, edtAltitude, com.cyroto.mapcloud3.inputvalidation.Enum.InputType.DOUBLENOTEMPTY);
    }

    private void setFocus() {
        edtGeometryEditName.setFocusable(true);
        edtGeometryEditName.setFocusableInTouchMode(true);
        edtGeometryEditName.requestFocus();
    }

    /**
     * Saves only when checkValue passes; otherwise the activity stays open. With no extras the
     * point is appended to both lists; otherwise it replaces the entry at mPosition in both, which
     * keeps the two lists aligned index for index.
     */
    private void setGnssPoint() {
        GnssInfo gnssInfo = new GnssInfo();
        if (checkValue()) {
            int intLatitudeDegree = StringConverter.getIntValue(edtLatitudeDegree.getText().toString());
            int intLatitudeMinute = StringConverter.getIntValue(edtLatitudeMinute.getText().toString());
            double latitudeSecond = StringConverter.getDoubleValue(edtLatitudeSecond.getText().toString());
            int intLongitudeDegree = StringConverter.getIntValue(edtLongitudeDegree.getText().toString());
            int intLongitudeMinute = StringConverter.getIntValue(edtLongitudeMinute.getText().toString());
            double longitudeSecond = StringConverter.getDoubleValue(edtLongitudeSecond.getText().toString());
            // Example: latitude 30, 15, 36.0 becomes 30.26, and a degree of -30 with the same
            // minutes and seconds gives -30.26.
            gnssInfo.latitude = convertToDegree(intLatitudeDegree, intLatitudeMinute, latitudeSecond);
            gnssInfo.longitude = convertToDegree(intLongitudeDegree, intLongitudeMinute, longitudeSecond);
            gnssInfo.altitude = StringConverter.getDouble(edtAltitude);

            String gnssPointName = edtGeometryEditName.getText().toString();
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // This is the same test getGnssPoint used to choose add or edit mode, so the mode at
            // save matches the mode at load.
            if (bundle == null) {
                controller.gnssPointInfo.add(new SinglePointInfo(gnssPointName, gnssInfo));
                gnssPointEditController.singlePointInfo.add(new SinglePointInfo(gnssPointName, gnssInfo));
            } else {
                controller.gnssPointInfo.set(mPosition, new SinglePointInfo(gnssPointName, gnssInfo));
                gnssPointEditController.singlePointInfo.set(mPosition, new SinglePointInfo(gnssPointName, gnssInfo));
            }

            // GnssPointListActivity's onActivityResult redraws its list when it receives
            // RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * True only for a non-null point with a non-empty name and non-null GNSS data. The null from
     * add mode fails this check, so the fields stay empty.
     */
    private boolean checkGetGnssPoint(SinglePointInfo singlePointInfo) {
        boolean isSuccess = false;
        if (singlePointInfo != null && singlePointInfo.singlePointName != null && singlePointInfo.singlePointName.length() != 0 && singlePointInfo.gnssInfo != null) {
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Fills the form from a loaded point. Degree and minute text come from indexes 0 and 1 of the
     * DMS arrays, while seconds come from index 2 of the "Seven" variant of those arrays.
     */
    private void freshView(SinglePointInfo singlePointInfo) {
        edtGeometryEditName.setText(singlePointInfo.singlePointName);
        Latitude latitude = new Latitude(singlePointInfo.gnssInfo.latitude);
        Longitude longitude = new Longitude(singlePointInfo.gnssInfo.longitude);
        edtLongitudeDegree.setText(longitude.getLongitudeInDMSFormat()[0]);
        edtLongitudeMinute.setText(longitude.getLongitudeInDMSFormat()[1]);
        edtLongitudeSecond.setText(longitude.getLongitudeInDMSFormatSeven()[2]);
        edtLatitudeDegree.setText(latitude.getLatitudeInDMSFormat()[0]);
        edtLatitudeMinute.setText(latitude.getLatitudeInDMSFormat()[1]);
        edtLatitudeSecond.setText(latitude.getLatitudeInDMSFormatSeven()[2]);
        // Altitude uses Java's default double formatting, so a whole value such as 12 shows as
        // 12.0.
        edtAltitude.setText(String.valueOf(singlePointInfo.gnssInfo.altitude));
    }

    /**
     * The passed-in value is replaced in every branch. The result is null without extras, a blank
     * point when the controller list is empty, and otherwise a new point wrapping the name and
     * GnssInfo stored at mPosition. It also stores mPosition as a side effect.
     */
    private SinglePointInfo getGnssPoint(SinglePointInfo singlePointInfo) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            singlePointInfo = null;
        } else {
            mPosition = bundle.getInt("GnssPosition");
            if (controller.gnssPointInfo.size() == 0) {
                singlePointInfo = new SinglePointInfo();
            } else {
                // Indexes the list directly with the extra's value. A position outside the list
                // makes List.get throw, and init catches and logs that exception.
                String gnssPointName = controller.gnssPointInfo.get(mPosition).singlePointName;
                GnssInfo gnssPointGnssInfo = controller.gnssPointInfo.get(mPosition).gnssInfo;
                singlePointInfo = new SinglePointInfo(gnssPointName, gnssPointGnssInfo);
            }
        }
        return singlePointInfo;
    }

    /**
     * Shows a long toast and returns false when the name is empty. Otherwise it refreshes the
     * validators and returns true only if every coordinate field passes.
     */
    private boolean checkValue() {
        boolean isSuccess = false;

        if (edtGeometryEditName.getText() != null && edtGeometryEditName.getText().toString().length() != 0) {
            makeValidator();

            isSuccess = true;

            MCEditText[] fields = new MCEditText[]{
                    edtLongitudeDegree,
                    edtLongitudeMinute,
                    edtLongitudeSecond,
                    edtLatitudeDegree,
                    edtLatitudeMinute,
                    edtLatitudeSecond,
                    edtAltitude};

            makeValidator();

            for (MCEditText field : fields) {
                // testValidity is called before the && so that every field is checked, even after
                // an earlier field has failed.
                isSuccess = field.testValidity() && isSuccess;
            }
        } else {
            T.showLong(this, R.string.point_name_edit_failed);

        }
        return isSuccess;
    }

    /**
     * The minutes and seconds take the sign of the degree. For example, 30, 15 and 36.0 give (108000 + 900 + 36) /
     * 3600 = 30.26. A minus sign on the degree also applies to the minutes and seconds.
     */
    private double convertToDegree(int intInDegree, int intInMinute, double second) {
        // A degree of 0 counts as positive, so 0, 30, 0.0 gives 0.5.
        double sign = intInDegree < 0 ? -1 : 1;
        double degree = (intInDegree * 60 * 60 + sign * (intInMinute * 60 + second)) / (60 * 60);
        return degree;
    }
}
