/*
 * Shows and edits a project's coordinate system setup and moves that setup between devices as a
 * text string. The setup covers the target ellipsoid and the projection. It also covers one of
 * three mutually exclusive datum modes (three-parameter, seven-parameter, point calibration), plus
 * a network RTK option tied to the seven-parameter mode. getCoordinateTransParamsString walks the
 * shared CoordinatesManager and builds three sections, each ended by '|' and holding
 * comma-separated fields: transform, projection and ellipsoid. That string goes to the QR image
 * screen or the template export screen. A scanned QR string returns through onActivityResult;
 * freshView splits it and passes each section to a decoder that writes back into the same manager,
 * the ellipsoid list and the project config, then refreshes labels and switches. Editing of each
 * part is passed to the injected controllers, which receive this activity.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.coordinateSystem.AdjustPointPair;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.HAdjustParams;
import com.cyroto.mapcloud3.coordinateSystem.IProjectParameters;
import com.cyroto.mapcloud3.coordinateSystem.VAdjustParams;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateSystemFactory;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.controller.CoordinatePointsCalibrationController;
import com.cyroto.mapcloud3.ui.controller.CoordinateSystemSettingController;
import com.cyroto.mapcloud3.ui.controller.EllipsoidSettingController;
import com.cyroto.mapcloud3.ui.controller.ParametersCalculateController;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import java.io.IOException;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates a subclass with a trailing underscore, as in QRImageActivity_, that
 * inflates this layout, binds the views and beans, and wires the annotated handlers; the menu
 * supplies the home and commit items.
 */
@EActivity(R.layout.activity_coordinate_system_settings)
@OptionsMenu(R.menu.menu_coordinate_system_settings)
public class CoordinateSystemSettingsActivity extends BaseActivity {

    @ViewById
    TextView tvProjectName;
    @ViewById
    TextView txtTargetEll;
    @ViewById
    TextView txtProjection;
    @ViewById
    TextView txtCreateQRImage;
    @ViewById
    TextView txtScanQRImage;
    @ViewById
    TextView txtExportCoordinateTemplate;
    @ViewById
    TextView txtTransIn3Parameters;
    @ViewById
    TextView txtTransIn7Parameters;
    @ViewById
    TextView txtPointsCalibration;
    /**
     * The three mode switches are kept mutually exclusive by their listeners; the RTK switch below
     * is turned on together with the seven-parameter one and turned off when that one goes off.
     */
    @ViewById
    SwitchCompat swi3Params;
    @ViewById
    SwitchCompat swi7Params;
    @ViewById
    SwitchCompat swiPointsCalibration;
    @ViewById
    SwitchCompat mSwiUseRtcmTransform;//使用网络RTK转换
    @ViewById
    TextView mTvUseRtcmTransform;

    /**
     * Injected beans; the controllers perform the actual edits and coordinatesManager holds the
     * live transform, projection and ellipsoid state that the encoder and the decoders in this
     * class read and overwrite.
     */
    @Bean
    ProjectManager projectManager;

    @Bean
    CoordinateSystemSettingController controller;

    @Bean
    EllipsoidSettingController ellipsoidSettingController;

    @Bean
    ParametersCalculateController parametersCalculateController;

    @Bean
    CoordinatePointsCalibrationController coordinatePointsCalibrationController;

    @Bean
    CoordinatesManager coordinatesManager;

    /**
     * Runs once the views are bound. disableAll runs before any listener is attached, so the
     * initial reset greys every row without running listener logic. Each label lookup has its own
     * try, so a failed ellipsoid read still lets the projection label load; the outer catch only
     * logs.
     */
    @AfterViews
    void init() {
        try {
            disableAll();
            swi3Params.setOnCheckedChangeListener(swi3ParamsCheckChange);
            swi7Params.setOnCheckedChangeListener(swi7ParamsCheckChange);
            swiPointsCalibration.setOnCheckedChangeListener(swiPointsCalibrationCheckChange);
            mSwiUseRtcmTransform.setOnCheckedChangeListener(mSwiUseRtcmTransformCheckChange);
            ellipsoidSettingController.getEllipsoidNameList();
            // Without a current workspace the calibration switch itself is disabled and left off,
            // so the user cannot turn that mode on at all.
            if (projectManager.getCurrentWorkSpace() == null) {
                disableTogglePointsCalibration();
            }
            tvProjectName.setText(controller.getProjectName());

            try {
                txtTargetEll.setText(controller.getTargetEllipsoid());
            } catch (IOException e) {
                L.printException(e);
                T.showLong(this, R.string.coordinate_load_ellipse_failed);
            }

            try {
                txtProjection.setText(controller.getProjectionName());
            } catch (IOException e) {
                L.printException(e);
                T.showLong(this, R.string.coordinate_load_projection_failed);
            }
            // Runs last, after the listeners are attached, so any switch state the controller
            // applies goes through the same mutual-exclusion logic as a user tap.
            setType();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    private void setType() {
        // The controller receives this activity and can use the public switch accessors at the end
        // of this class.
        controller.setType(this);
    }

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    /**
     * Closes the screen only when saving succeeds; on any exception the user stays here and sees a
     * failure toast.
     */
    @OptionsItem
    void actionCommit() {
        try {
            controller.saveSettings(this);
            finish();
        } catch (Exception e) {
            L.printException(e);
            T.showLong(this, R.string.activity_coordinate_system_setting_failed);
        }
    }

    /**
     * Saves the current settings first and then encodes them. If either step throws, the string
     * stays empty or partly unchanged, and it is still sent to the QR screen under the extra key
     * bitmap.
     */
    @Click
    void txtCreateQRImage() {
        String coordinateParameters = "";
        try {
            controller.saveSettings(this);
            coordinateParameters = getCoordinateTransParamsString(coordinateParameters);
        } catch (Exception e) {
            L.printException(e);
        }

        try {
            Intent intent = new Intent(this, QRImageActivity_.class);
            intent.putExtra("bitmap", coordinateParameters);
            startActivity(intent);
        } catch (Exception e) {
            L.printException(e);
        }

    }

    /**
     * The scanner's result comes back in onActivityResult under REQUEST_SCAN_QRIMAGE, where the
     * bundle key info carries the encoded string.
     */
    @Click
    void txtScanQRImage() {
        try {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, ConstRequestCode.REQUEST_SCAN_QRIMAGE);
        } catch (Exception e) {
            L.printException(e);
        }

    }

    /**
     * Unlike the QR action, this encodes without saving first, so it exports whatever the
     * CoordinatesManager currently holds. An empty result, as when the manager or its setting type
     * is null, opens nothing.
     */
    @Click
    void txtExportCoordinateTemplate() {
        try {
            String coordinateParameters = "";
            coordinateParameters = getCoordinateTransParamsString(coordinateParameters);
            if (coordinateParameters == null || coordinateParameters.isEmpty()) {
                return;
            }
            Intent intent = new Intent(this, EditCoordinateNameActivity_.class);
            Bundle bundle = new Bundle();
            // The export screen reads the string under the key CoordinateTemplateParams and
            // reports back under REQUEST_EXPORT_COORDINATE.
            bundle.putString("CoordinateTemplateParams", coordinateParameters);
            intent.putExtras(bundle);
            startActivityForResult(intent, ConstRequestCode.REQUEST_EXPORT_COORDINATE);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem
    void actionExportCoordinateTemplate() {
    }

    /**
     * The row handlers below each hand this activity to the settings controller, which performs
     * the edit; exceptions are only logged.
     */
    @Click
    void txtTargetEll() {
        try {
            controller.setTargetEll(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void txtProjection() {
        try {
            controller.setProjection(this);
        } catch (Exception e) {
            L.printException(e);
        }

    }

    /**
     * The parameter rows respond only while enabled, and the matching switch listener sets that
     * enabled state.
     */
    @Click
    void txtTransIn3Parameters() {
        try {
            controller.set3Parameters(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void txtTransIn7Parameters() {
        try {
            controller.set7Parameters(this);
        } catch (Exception e) {
            L.printException(e);
        }

    }

    @Click
    void txtPointsCalibration() {
        try {
            controller.setPointsCalibration(this);

        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Resets every mode: greys and disables the three parameter rows, unchecks their switches and
     * turns the RTK option off. Each listener below calls this before enabling its own row, which
     * keeps the modes exclusive. Unchecking another switch that was on also runs that switch's
     * listener with false.
     */
    private void disableAll() {
        txtTransIn3Parameters.setEnabled(false);
        txtTransIn3Parameters.setTextColor(getResources().getColor(R.color.grey));
        swi3Params.setChecked(false);
        txtTransIn7Parameters.setEnabled(false);
        txtTransIn7Parameters.setTextColor(getResources().getColor(R.color.grey));
        swi7Params.setChecked(false);
        txtPointsCalibration.setEnabled(false);
        txtPointsCalibration.setTextColor(getResources().getColor(R.color.grey));
        swiPointsCalibration.setChecked(false);
        useRtcmTransformSetChecked(false);
    }

    /**
     * Used when there is no workspace; unlike disableAll, which only unchecks the switch, this
     * also disables it so it cannot be turned back on.
     */
    private void disableTogglePointsCalibration() {
        swiPointsCalibration.setEnabled(false);
        swiPointsCalibration.setChecked(false);
    }

    /**
     * Turning this on clears every mode and then re-checks this switch, because disableAll
     * unchecks it too. Turning it off only greys the row and leaves the other switches alone.
     */
    CompoundButton.OnCheckedChangeListener swi3ParamsCheckChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                if (isChecked) {
                    disableAll();
                    swi3Params.setChecked(true);
                    txtTransIn3Parameters.setEnabled(true);
                    txtTransIn3Parameters.setTextColor(getResources().getColor(R.color.black));
                } else {
                    txtTransIn3Parameters.setEnabled(false);
                    txtTransIn3Parameters.setTextColor(getResources().getColor(R.color.grey));
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };

    /**
     * Same pattern as the three-parameter listener, except that switching seven-parameter mode off
     * also switches the RTK option off, so RTK never stays on without it.
     */
    CompoundButton.OnCheckedChangeListener swi7ParamsCheckChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                if (isChecked) {
                    disableAll();
                    swi7Params.setChecked(true);
                    txtTransIn7Parameters.setEnabled(true);
                    txtTransIn7Parameters.setTextColor(getResources().getColor(R.color.black));
                } else {
                    txtTransIn7Parameters.setEnabled(false);
                    txtTransIn7Parameters.setTextColor(getResources().getColor(R.color.grey));
                    useRtcmTransformSetChecked(false);
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };


    /**
     * Same pattern for point calibration; decoding a calibration section checks this switch, which
     * also lands here.
     */
    CompoundButton.OnCheckedChangeListener swiPointsCalibrationCheckChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                if (isChecked) {
                    disableAll();
                    swiPointsCalibration.setChecked(true);
                    txtPointsCalibration.setEnabled(true);
                    txtPointsCalibration.setTextColor(getResources().getColor(R.color.black));
                } else {
                    txtPointsCalibration.setEnabled(false);
                    txtPointsCalibration.setTextColor(getResources().getColor(R.color.grey));
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };

    /**
     * Order matters when turning on: checking seven-parameter mode runs its listener, whose
     * disableAll turns RTK off again, so RTK is set only afterwards. Turning off greys just the
     * RTK label and leaves seven-parameter mode as it is.
     */
    private CompoundButton.OnCheckedChangeListener mSwiUseRtcmTransformCheckChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                if (isChecked) {
                    disableAll();
                    transIn7ParametersSetChecked(true);
                    useRtcmTransformSetChecked(true);
                } else {
                    mTvUseRtcmTransform.setEnabled(false);
                    mTvUseRtcmTransform.setTextColor(getResources().getColor(R.color.grey));
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };

    /**
     * Keeps the RTK label's enabled state and colour in step with the switch: black when on, grey
     * when off.
     */
    private void useRtcmTransformSetChecked(boolean isChecked) {
        mTvUseRtcmTransform.setEnabled(isChecked);
        int color = getResources().getColor(R.color.grey);
        if (isChecked) color = getResources().getColor(R.color.black);
        mTvUseRtcmTransform.setTextColor(color);
        mSwiUseRtcmTransform.setChecked(isChecked);
    }

    /**
     * Same for the seven-parameter row; setting swi7Params runs its listener whenever the checked
     * state actually changes.
     */
    private void transIn7ParametersSetChecked(boolean isChecked) {
        txtTransIn7Parameters.setEnabled(isChecked);
        int color = getResources().getColor(R.color.grey);
        if (isChecked) color = getResources().getColor(R.color.black);
        txtTransIn7Parameters.setTextColor(color);
        swi7Params.setChecked(isChecked);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (resultCode) {
            // Any successful result, not only a scan, refreshes the ellipsoid and projection
            // labels, because the screens opened from here may have changed them.
            case RESULT_OK:

                try {
                    txtTargetEll.setText(controller.getTargetEllipsoid());
                } catch (IOException e) {
                    L.printException(e);
                    T.showLong(this, R.string.coordinate_load_ellipse_failed);
                }

                try {
                    txtProjection.setText(controller.getProjectionName());
                } catch (IOException e) {
                    L.printException(e);
                    T.showLong(this, R.string.coordinate_load_projection_failed);
                }

                // Only a scan result carries a payload, read from the returned Intent's extras; a
                // missing bundle leaves info empty, which freshView rejects with a failure toast.
                if (requestCode == ConstRequestCode.REQUEST_SCAN_QRIMAGE) {
                    String info = "";
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        info = bundle.getString("info");
                    }
                    freshView(info);
                }
                break;
        }
    }

    /**
     * Rejects anything shorter than 11 characters, then splits on '|' (escaped because split takes
     * a regex) into transform, projection and ellipsoid sections, of which at least three are
     * needed. The encoder ends every section with '|' and split drops the trailing empty piece, so
     * a well-formed string gives exactly three.
     */
    private void freshView(String info) {
        if (info == null || info.length() == 0 || info.length() < 11) {
            T.showLong(this, R.string.scan_qrimage_fail);
            return;
        }
        String[] params = info.split("\\|");
        if (params.length < 3) {
            T.showLong(this, R.string.scan_qrimage_fail);
            return;
        }
        String coordinateTransParams = params[0];
        String projectionParams = params[1];
        String ellipsoidParams = params[2];
        // Sections are applied in this order, each writing into coordinatesManager. If a later one
        // throws, the earlier ones have already taken effect and only the failure toast is shown.
        try {
            coordinatesManager = getCoordinateTransParams(coordinateTransParams);
            coordinatesManager = getProjectionParams(projectionParams);
            coordinatesManager = getEllipsoidParams(ellipsoidParams);
        } catch (Exception e) {

            T.showLong(this, R.string.scan_qrimage_fail);
            L.printException(e);
            return;
        }
    }

    /**
     * Reads the list position from the first field and indexes the ellipsoid list with it;
     * getEllipsoidPosition produces positions 0 to 4. The list entry's axis and inverse flattening
     * are refreshed from the controller, and a new coordinate system object is built from that
     * entry's GeoSysID, axis and flattening.
     */
    private CoordinatesManager getEllipsoidParams(String ellipsoidParams) {

        if (ellipsoidParams == null) {
            T.showLong(this, R.string.scan_qrimage_fail);
            return coordinatesManager;
        }
        String[] ellipsoidParameters = ellipsoidParams.split(",");
        // A position outside the list makes get throw, and freshView reports that as a failed
        // scan.
        int position = StringConverter.getIntValue(ellipsoidParameters[0]);

        coordinatesManager.geoSysId = ellipsoidSettingController.getEllipsoidParams().ellipses.get(position).GeoSysID;
        ellipsoidSettingController.getEllipsoidParams().ellipses.get(position).dPriAxis = ellipsoidSettingController.getLongAxis(position);
        ellipsoidSettingController.getEllipsoidParams().ellipses.get(position).dFlatten = ellipsoidSettingController.getInverseFlatten(position);
        coordinatesManager.currentGeoCoordinateSys = CoordinateSystemFactory.makeProjectCoordSys();
        coordinatesManager.currentGeoCoordinateSys.
                setTypeId(ellipsoidSettingController.getEllipsoidParams().ellipses.get(position).GeoSysID);
        coordinatesManager.currentGeoCoordinateSys.setAxis(ellipsoidSettingController.getLongAxis(position));
        coordinatesManager.currentGeoCoordinateSys.setFlatten(ellipsoidSettingController.getInverseFlatten(position));

        // Position 4 is UserDefine in getEllipsoidPosition; only this case reads further fields,
        // and their values replace the ones just set.
        if (position == 4) {
            addUserDefine(position, ellipsoidParameters);
        }
        // Refreshes the ellipsoid label after the change; a read failure shows both the scan
        // failure toast and the ellipsoid load toast.
        try {
            txtTargetEll.setText(controller.getTargetEllipsoid());
        } catch (IOException e) {
            L.printException(e);
            T.showLong(this, R.string.scan_qrimage_fail);
            T.showLong(this, R.string.coordinate_load_ellipse_failed);
        }

        return coordinatesManager;
    }

    /**
     * Field layout matches addEllipsoidSettingParams: 0 position, 1 name (not read here), 2 long
     * axis, 3 flattening as written, 4 geoSysId. Overwrites the list entry and the coordinate
     * system, then calls clearUserDefine and writes the ellipsoid parameters to the geodetic datum
     * file path.
     */
    private void addUserDefine(int position, String[] ellipsoidParameters) {
        ellipsoidSettingController.getEllipsoidParams().ellipses.get(position).ellipseName = "UserDefine";
        ellipsoidSettingController.getEllipsoidParams().ellipses.get(position).dPriAxis = StringConverter.getDoubleValue(ellipsoidParameters[2]);
        ellipsoidSettingController.getEllipsoidParams().ellipses.get(position).dFlatten = StringConverter.getDoubleValue(ellipsoidParameters[3]);
        coordinatesManager.currentGeoCoordinateSys = CoordinateSystemFactory.makeProjectCoordSys();
        coordinatesManager.currentGeoCoordinateSys.setTypeId(StringConverter.getIntValue(ellipsoidParameters[4]));
        coordinatesManager.currentGeoCoordinateSys.setAxis(StringConverter.getDoubleValue(ellipsoidParameters[2]));
        coordinatesManager.currentGeoCoordinateSys.setFlatten(StringConverter.getDoubleValue(ellipsoidParameters[3]));
        ellipsoidSettingController.getEllipsoidParams().clearUserDefine();
        ellipsoidSettingController.getEllipsoidParams().WriteParamsToFile(ConstPath.getGeodeticDatumFileName());
    }

    /**
     * Requires exactly 15 comma fields, the count addProjectionSettingParams writes; otherwise
     * only a toast is shown and nothing changes. A parameter object from the factory replaces the
     * current one before the fields are filled.
     */
    private CoordinatesManager getProjectionParams(String projectionParams) {
        if (projectionParams == null) {
            T.showLong(this, R.string.scan_qrimage_fail);
            return coordinatesManager;
        }
        String[] projectionParameters = projectionParams.split(",");
        if (projectionParameters.length != 15) {
            T.showLong(this, R.string.scan_qrimage_fail);
            return coordinatesManager;
        }
        coordinatesManager.currentProjectParams = CoordinateSystemFactory.makeProjectParams();
        coordinatesManager = setProjectionParams(coordinatesManager, projectionParameters);
        coordinatesManager = freshRrojectionView(coordinatesManager);

        return coordinatesManager;
    }

    /**
     * Field order: 0 projection type, 1 central meridian, 2 central parallel, 3 false easting, 4
     * false northing, 5 scale factor, 6 azimuth, 7 and 8 standard parallels, 9 and 10 first and
     * second point longitudes, 11 and 12 projection height, 13 and 14 average latitude. Must stay
     * in step with addProjectionSettingParams.
     */
    private CoordinatesManager setProjectionParams(CoordinatesManager coordinator, String[] projectionParameters) {
        coordinator.projectionType = StringConverter.getIntValue(projectionParameters[0]);
        coordinator.currentProjectParams.setCenterMeridian(StringConverter.getDoubleValue(projectionParameters[1]));
        coordinator.currentProjectParams.setCenterParallel(StringConverter.getDoubleValue(projectionParameters[2]));
        coordinator.currentProjectParams.setFalseEasting(StringConverter.getDoubleValue(projectionParameters[3]));
        coordinator.currentProjectParams.setFalseNorthing(StringConverter.getDoubleValue(projectionParameters[4]));
        coordinator.currentProjectParams.setScaleFactor(StringConverter.getDoubleValue(projectionParameters[5]));
        coordinator.currentProjectParams.setAzimuth(StringConverter.getDoubleValue(projectionParameters[6]));
        coordinator.currentProjectParams.setStandardParallel1(StringConverter.getDoubleValue(projectionParameters[7]));
        coordinator.currentProjectParams.setStandardParallel2(StringConverter.getDoubleValue(projectionParameters[8]));
        coordinator.currentProjectParams.setFirstPointLongitude(StringConverter.getDoubleValue(projectionParameters[9]));
        coordinator.currentProjectParams.setSecondPointLongitude(StringConverter.getDoubleValue(projectionParameters[10]));

        // Height and latitude each come as two fields, one for the translator and one for the
        // project config, so the two can differ.
        coordinator.coordTranslator.setProjectionHeight(StringConverter.getDoubleValue(projectionParameters[11]));
        coordinator.projectConfig.setProjectionHeight(StringConverter.getDoubleValue(projectionParameters[12]));

        coordinator.coordTranslator.setAverageLatitude(StringConverter.getDoubleValue(projectionParameters[13]));
        coordinator.projectConfig.setAverageLatitude(StringConverter.getDoubleValue(projectionParameters[14]));
        return coordinator;
    }

    /**
     * Refreshes the projection label; a read failure only shows a toast and the manager is
     * returned unchanged.
     */
    private CoordinatesManager freshRrojectionView(CoordinatesManager coordinator) {
        try {
            txtProjection.setText(controller.getProjectionName());
        } catch (IOException e) {
            L.printException(e);
            T.showLong(this, R.string.coordinate_load_projection_failed);
        }
        return coordinator;
    }


    /**
     * Dispatches on the first field: 0 none, 1 three-parameter, 2 seven-parameter, 3 point
     * calibration; any other value leaves the manager as it is. split drops trailing empty
     * strings, so the array is empty only for a section made of commas alone. An empty section
     * gives one empty field, which matches no case.
     */
    private CoordinatesManager getCoordinateTransParams(String coordinateTransParams) {
        String[] coordinateParams;
        if (coordinateTransParams == null) {
            T.showLong(this, R.string.scan_qrimage_fail);
            return coordinatesManager;
        }
        coordinateParams = coordinateTransParams.split(",");
        if (coordinateParams.length == 0) {
            return coordinatesManager;
        }
        switch (coordinateParams[0]) {
            case "0": {
                coordinatesManager = addNoneTrans(coordinateParams);
                break;
            }
            case "1": {
                coordinatesManager = addThreeParams(coordinateParams);
                break;
            }
            case "2": {
                coordinatesManager = addSevenParams(coordinateParams);
                break;
            }
            case "3": {
                coordinatesManager = addCalibrationPointParams(coordinateParams);
                break;
            }
        }
        return coordinatesManager;

    }

    /**
     * Marks no transform and unchecks the three mode switches, whose listeners grey their rows.
     */
    private CoordinatesManager addNoneTrans(String[] coordinateParams) {
        coordinatesManager.setSettingType(com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType.NONE);
        disableAllCheck();

        return coordinatesManager;
    }


    /**
     * Expects exactly 4 fields, e.g. 1,1.5,-2.0,3.0 as addThreeTransParams writes them; any other
     * count leaves the manager unchanged without a toast. The three shifts go into a fresh
     * seven-parameter object, and checking the switch runs its listener to enable the row.
     */
    private CoordinatesManager addThreeParams(String[] coordinateParams) {
        if (coordinateParams.length != 4) {
            return coordinatesManager;
        }
        coordinatesManager.setSettingType(com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType.THREE);
        coordinatesManager.newParams7();
        coordinatesManager.params7.setTransX(StringConverter.getDoubleValue(coordinateParams[1]));
        coordinatesManager.params7.setTransY(StringConverter.getDoubleValue(coordinateParams[2]));
        coordinatesManager.params7.setTransZ(StringConverter.getDoubleValue(coordinateParams[3]));
        swi3Params.setChecked(true);
        return coordinatesManager;
    }


    /**
     * Expects exactly 8 fields: the type, three shifts, three rotations and the scale value, in
     * the order addSevenTransParams writes them.
     */
    private CoordinatesManager addSevenParams(String[] coordinateParams) {
        if (coordinateParams.length != 8) {
            return coordinatesManager;
        }
        coordinatesManager.setSettingType(com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType.SEVEN);
        coordinatesManager.newParams7();
        coordinatesManager.params7.setTransX(StringConverter.getDoubleValue(coordinateParams[1]));
        coordinatesManager.params7.setTransY(StringConverter.getDoubleValue(coordinateParams[2]));
        coordinatesManager.params7.setTransZ(StringConverter.getDoubleValue(coordinateParams[3]));
        coordinatesManager.params7.setRotationX(StringConverter.getDoubleValue(coordinateParams[4]));
        coordinatesManager.params7.setRotationY(StringConverter.getDoubleValue(coordinateParams[5]));
        coordinatesManager.params7.setRotationZ(StringConverter.getDoubleValue(coordinateParams[6]));
        coordinatesManager.params7.scaleFactor(StringConverter.getDoubleValue(coordinateParams[7]));
        swi7Params.setChecked(true);
        return coordinatesManager;
    }

    /**
     * Layout after the type field: 1 to 6 horizontal values, 7 to 11 vertical values, 12 the pair
     * count, then nine fields per pair starting at 13 + i*9. A count of 2 puts the second pair at
     * 22 to 30, so 31 fields are read. A section shorter than the count implies throws an index
     * exception, which freshView turns into the failure toast.
     */
    private CoordinatesManager addCalibrationPointParams(String[] coordinateParams) {
        HAdjustParams hAdjustParams = new HAdjustParams();
        VAdjustParams vAdjustParams = new VAdjustParams();
        // Values are read in the order addCalibrationPointHAdjustParams writes them: dRx, dRy,
        // dTx, dTy, dRa, dK.
        hAdjustParams.setParams(
                StringConverter.getDoubleValue(coordinateParams[1]),
                StringConverter.getDoubleValue(coordinateParams[2]),
                StringConverter.getDoubleValue(coordinateParams[3]),
                StringConverter.getDoubleValue(coordinateParams[4]),
                StringConverter.getDoubleValue(coordinateParams[5]),
                StringConverter.getDoubleValue(coordinateParams[6]));
        // The five vertical values follow in the order addCalibrationPointVAdjustParams writes
        // them: dX, dY, dXSlope, dYSlope, dH.
        vAdjustParams.setParams(
                StringConverter.getDoubleValue(coordinateParams[7]),
                StringConverter.getDoubleValue(coordinateParams[8]),
                StringConverter.getDoubleValue(coordinateParams[9]),
                StringConverter.getDoubleValue(coordinateParams[10]),
                StringConverter.getDoubleValue(coordinateParams[11])
        );
        ArrayList<AdjustPointPair> adjustPointPairs=new ArrayList<>();
        int size=StringConverter.getIntValue(coordinateParams[12]);
        for(int i=0;i< size;i++){
            AdjustPointPair adjustPointPair=new AdjustPointPair();
            adjustPointPair.name=String.valueOf(coordinateParams[13 + i * 9]);
            adjustPointPair.dL84=StringConverter.getDoubleValue(coordinateParams[14+i*9]);
            adjustPointPair.dB84=StringConverter.getDoubleValue(coordinateParams[15+i*9]);
            adjustPointPair.dH84=StringConverter.getDoubleValue(coordinateParams[16+i*9]);
            adjustPointPair.dX=StringConverter.getDoubleValue(coordinateParams[17+i*9]);
            adjustPointPair.dY=StringConverter.getDoubleValue(coordinateParams[18+i*9]);
            adjustPointPair.dH=StringConverter.getDoubleValue(coordinateParams[19+i*9]);
            // The encoder writes the flags with String.valueOf(boolean) as lowercase true or
            // false, so both this case-sensitive check and the case-insensitive one below match
            // its output; any other text counts as false.
            if(coordinateParams[20+i*9].contentEquals("true")){
                adjustPointPair.bAdjH=true;
            }else {
                adjustPointPair.bAdjH=false;
            }
            if (coordinateParams[21+i*9].equalsIgnoreCase("true"))
            {
                adjustPointPair.bAdjV=true;
            }else {
                adjustPointPair.bAdjV=false;
            }
            adjustPointPairs.add(adjustPointPair);
        }
        // The pairs are stored on the project config before the adjustment parameters are applied
        // and saved.
        coordinatesManager.setSettingType(com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType.CALIBRATION);
        coordinatesManager.projectConfig.adjustPointPairs=adjustPointPairs;
        coordinatesManager= calibrationPointParams(hAdjustParams,vAdjustParams);
        coordinatesManager=freshCalibrationPointView(hAdjustParams,vAdjustParams);
        swiPointsCalibration.setChecked(true);
        return  coordinatesManager;
    }

    /**
     * Passes the decoded parameters to the calibration controller and sets them on the project
     * config again, this time with false as the second argument.
     */
    private CoordinatesManager freshCalibrationPointView(HAdjustParams hAdjustParams,VAdjustParams vAdjustParams) {
        coordinatePointsCalibrationController.setHAdjustParams(hAdjustParams);
        coordinatePointsCalibrationController.setHAdjustParams(hAdjustParams);
        coordinatePointsCalibrationController.setVAdjustParams(vAdjustParams);
        coordinatesManager.projectConfig.setHAdjustParams(hAdjustParams, false);
        coordinatesManager.projectConfig.setVAdjustParams(vAdjustParams, false);
        return coordinatesManager;
    }

    /**
     * Stores each parameter set on the project config and saves after each one. It then calls
     * clearParams and copies the config's horizontal and vertical parameters into the translator
     * with both adjustments switched on. Last, it marks the manager as calibration mode.
     */
    private CoordinatesManager  calibrationPointParams(HAdjustParams hAdjustParams,VAdjustParams vAdjustParams) {
        coordinatesManager.projectConfig.setHAdjustParams(hAdjustParams, true);
        coordinatesManager.projectConfig.save();
        coordinatesManager.projectConfig.setVAdjustParams(vAdjustParams, true);
        coordinatesManager.projectConfig.save();
        coordinatesManager.clearParams();
        coordinatesManager.coordTranslator.setHAdjustParams(coordinatesManager.projectConfig.getHAdjustParams());
        coordinatesManager.coordTranslator.setHAdjust(true);
        coordinatesManager.coordTranslator.setVAdjustParams(coordinatesManager.projectConfig.getVAdjustParams());
        coordinatesManager.coordTranslator.setVAdjust(true);
        coordinatesManager.setSettingType(com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType.CALIBRATION);
        return  coordinatesManager;
    }



    /**
     * Appends to the given prefix (callers pass an empty string) and returns it unchanged when
     * there is no manager or setting type. The output is three '|'-terminated sections: transform,
     * projection with 15 fields and ellipsoid with 5. With shifts 1.5, -2.0, 3.0, three-parameter
     * mode starts 1,1.5,-2.0,3.0| and the other two sections follow. The decoders read the same
     * layout back, so a change must be made on both sides.
     */
    private String getCoordinateTransParamsString(String coordinateParameters) {
        if (coordinatesManager != null && coordinatesManager.getSettingType() != null) {
            // No transform gives a section holding only 0, i.e. 0|.
            if (coordinatesManager.getSettingType() == com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType.NONE) {
                coordinateParameters = coordinateParameters + "0";
                coordinateParameters = addTypeSpreate(coordinateParameters);
            } else if (coordinatesManager.getSettingType() == com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType.THREE) {
                coordinateParameters = coordinateParameters + "1";
                coordinateParameters = addParamsSpreate(coordinateParameters);
                coordinateParameters = addThreeTransParams(coordinateParameters);
            } else if (coordinatesManager.getSettingType() == com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType.SEVEN) {
                coordinateParameters = coordinateParameters + "2";
                coordinateParameters = addParamsSpreate(coordinateParameters);
                coordinateParameters = addSevenTransParams(coordinateParameters);
            }else if (coordinatesManager.getSettingType() == com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType.CALIBRATION) {
                // Calibration writes the H values and then the V values, each followed by a comma,
                // straight into the pair list, and the pair list closes the section with '|'.
                coordinateParameters = coordinateParameters + "3";
                coordinateParameters = addParamsSpreate(coordinateParameters);
                coordinateParameters = addCalibrationPointHAdjustParams(coordinateParameters);
                coordinateParameters = addCalibrationPointVAdjustParams(coordinateParameters);
                coordinateParameters = addAdjustPointPairs(coordinateParameters);
            }

            coordinateParameters = addProjectionSettingParams(coordinateParameters);
            coordinateParameters = addEllipsoidSettingParams(coordinateParameters);
        }

        return coordinateParameters;
    }

    /**
     * Writes the pair count and then nine fields per pair: name, dL84, dB84, dH84, dX, dY, dH,
     * bAdjH, bAdjV. Commas go between fields and '|' after the last pair; with no pairs the result
     * is just 0|. One pair named P1 gives, for instance,
     * 1,P1,114.0,30.0,50.0,3300000.0,500000.0,45.0,true,false|. Names must not contain a comma or
     * '|', since the decoder splits on them.
     */
    private String addAdjustPointPairs(String coordinateParameters) {
        ArrayList<AdjustPointPair> adjustPointPairs=coordinatesManager.projectConfig.adjustPointPairs;
        int size=adjustPointPairs.size();
        coordinateParameters = coordinateParameters + String.valueOf(size);
        if (size==0) {
            coordinateParameters = addTypeSpreate(coordinateParameters);
        } else {
            coordinateParameters=addParamsSpreate(coordinateParameters);
            for(int i=0;i<size;i++)
            {
                AdjustPointPair adjustPointPair=adjustPointPairs.get(i);
                coordinateParameters=coordinateParameters+adjustPointPair.name;
                coordinateParameters=addParamsSpreate(coordinateParameters);
                coordinateParameters=coordinateParameters+String.valueOf(adjustPointPair.dL84);
                coordinateParameters=addParamsSpreate(coordinateParameters);
                coordinateParameters=coordinateParameters+String.valueOf(adjustPointPair.dB84);
                coordinateParameters=addParamsSpreate(coordinateParameters);
                coordinateParameters=coordinateParameters+String.valueOf(adjustPointPair.dH84);
                coordinateParameters=addParamsSpreate(coordinateParameters);
                coordinateParameters=coordinateParameters+String.valueOf(adjustPointPair.dX);
                coordinateParameters=addParamsSpreate(coordinateParameters);
                coordinateParameters=coordinateParameters+String.valueOf(adjustPointPair.dY);
                coordinateParameters=addParamsSpreate(coordinateParameters);
                coordinateParameters=coordinateParameters+String.valueOf(adjustPointPair.dH);
                coordinateParameters=addParamsSpreate(coordinateParameters);
                coordinateParameters=coordinateParameters+String.valueOf(adjustPointPair.bAdjH);
                coordinateParameters=addParamsSpreate(coordinateParameters);
                coordinateParameters=coordinateParameters+String.valueOf(adjustPointPair.bAdjV);
                // The last pair closes the section instead of adding a field separator.
                if(i==(size-1))
                {
                    coordinateParameters=addTypeSpreate(coordinateParameters);
                }else
                {
                    coordinateParameters=addParamsSpreate(coordinateParameters);
                }

            }
        }
        return coordinateParameters;
    }

    /**
     * Writes position, name, long axis, flattening and geoSysId, then '|'. If the target ellipsoid
     * cannot be read, the position stays 0 after a toast. The flattening is written as the
     * controller value when it is above 1 and as its reciprocal otherwise, so 298.257 stays
     * 298.257 while 0.00335 becomes about 298.5.
     */
    private String addEllipsoidSettingParams(String coordinateParameters) {
        int position = 0;
        try {
            position = getEllipsoidPosition(controller.getTargetEllipsoid());
        } catch (Exception e) {
            T.showLong(this, R.string.create_qrimage_fail);
            L.printException(e);
        }
        coordinateParameters = coordinateParameters + String.valueOf(position);
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + ellipsoidSettingController.getEllipsoidParams().ellipses.get(position).ellipseName;
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(ellipsoidSettingController.getLongAxis(position));
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(ellipsoidSettingController.getInverseFlatten(position) > 1 ?
                ellipsoidSettingController.getInverseFlatten(position) : 1.0 / ellipsoidSettingController.getInverseFlatten(position));
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.geoSysId);
        coordinateParameters = addTypeSpreate(coordinateParameters);
        return coordinateParameters;
    }

    /**
     * Maps the ellipsoid name to its index in the ellipsoid list, ignoring case; an unknown name
     * falls back to 0, the same index as the first name. getEllipsoidParams treats 4 as the
     * user-defined entry.
     */
    private int getEllipsoidPosition(String ellipsoidName) {
        int position = 0;
        if (ellipsoidName.equalsIgnoreCase("Beijing 1954")) {
            position = 0;
        } else if (ellipsoidName.equalsIgnoreCase("Xi-An 1980")) {
            position = 1;
        } else if (ellipsoidName.equalsIgnoreCase("CGCS 2000")) {
            position = 2;
        } else if (ellipsoidName.equalsIgnoreCase("WGS 1984")) {
            position = 3;
        } else if (ellipsoidName.equalsIgnoreCase("UserDefine")) {
            position = 4;
        }
        return position;
    }

    /**
     * Writes 15 fields in exactly the order setProjectionParams reads them back, and ends with '|'
     * instead of a comma. Heights and latitudes are taken from both the translator and the project
     * config and written separately.
     */
    private String addProjectionSettingParams(String coordinateParameters) {
        IProjectParameters curProPara = coordinatesManager.currentProjectParams;
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.projectionType);
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(curProPara.getCentralMeridian());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(curProPara.getCenterParallel());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(curProPara.getFalseEasting());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(curProPara.getFalseNorthing());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(curProPara.getScaleFactor());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(curProPara.getAzimuth());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(curProPara.getStandardParallel1());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(curProPara.getStandardParallel2());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(curProPara.getFirstPointLongitude());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(curProPara.getSecondPointLongitude());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.coordTranslator.getProjectionHeight());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.projectConfig.getProjectionHeight());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.coordTranslator.getAverageLatitude());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.projectConfig.getAverageLatitude());
        coordinateParameters = addTypeSpreate(coordinateParameters);
        return coordinateParameters;
    }



    /**
     * Every value, the last one included, is followed by a comma, so the vertical values are
     * appended directly after.
     */
    private String addCalibrationPointHAdjustParams(String coordinateParameters) {
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.projectConfig.getHAdjustParams().dRx);
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.projectConfig.getHAdjustParams().dRy);
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.projectConfig.getHAdjustParams().dTx);
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.projectConfig.getHAdjustParams().dTy);
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.projectConfig.getHAdjustParams().dRa);
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.projectConfig.getHAdjustParams().dK);
        coordinateParameters = addParamsSpreate(coordinateParameters);
        return coordinateParameters;
    }

    /**
     * Also ends with a comma, so the pair count from addAdjustPointPairs becomes field 12 of the
     * section.
     */
    private String addCalibrationPointVAdjustParams(String coordinateParameters) {
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.projectConfig.getVAdjustParams().dX);
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.projectConfig.getVAdjustParams().dY);
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.projectConfig.getVAdjustParams().dXSlope);
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.projectConfig.getVAdjustParams().dYSlope);
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.projectConfig.getVAdjustParams().dH);
        coordinateParameters = addParamsSpreate(coordinateParameters);

        return coordinateParameters;
    }

    /**
     * Reads the shifts from the translator rather than from params7, which the decoder fills; for
     * shifts 1.5, -2.0, 3.0 this appends 1.5,-2.0,3.0|.
     */
    private String addThreeTransParams(String coordinateParameters) {

        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.coordTranslator.getTranslateX());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.coordTranslator.getTranslateY());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.coordTranslator.getTranslateZ());
        coordinateParameters = addTypeSpreate(coordinateParameters);
        return coordinateParameters;
    }

    /**
     * Seven values: three shifts, three rotations and the scale difference, matching the 8-field
     * check (type included) in addSevenParams.
     */
    private String addSevenTransParams(String coordinateParameters) {

        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.coordTranslator.getTranslateX());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.coordTranslator.getTranslateY());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.coordTranslator.getTranslateZ());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.coordTranslator.getRotationX());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.coordTranslator.getRotationY());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.coordTranslator.getRotationZ());
        coordinateParameters = addParamsSpreate(coordinateParameters);
        coordinateParameters = coordinateParameters + String.valueOf(coordinatesManager.coordTranslator.getScaleDifference());
        coordinateParameters = addTypeSpreate(coordinateParameters);
        return coordinateParameters;
    }

    /**
     * Field separator inside a section; the decoders split on a comma.
     */
    private String addParamsSpreate(String coordinateParameters) {
        return coordinateParameters + ",";
    }

    /**
     * Section terminator; freshView splits on it as an escaped regex.
     */
    private String addTypeSpreate(String coordinateParameters) {
        return coordinateParameters + "|";
    }

    /**
     * Switch state accessors and setters for callers outside this class. The setters run the same
     * listeners as a tap whenever the state changes.
     */
    public boolean getStatus3Params() {
        return swi3Params.isChecked();
    }

    public boolean getStatus7Params() {
        return swi7Params.isChecked();
    }

    public void setCalibrationChecked() {
        swiPointsCalibration.setChecked(true);
    }

    public boolean getStatusUseRtcmTransform() {
        return mSwiUseRtcmTransform.isChecked();
    }

    public void set7Checked() {
        swi7Params.setChecked(true);
    }

    public void set3Checked() {
        swi3Params.setChecked(true);
    }

    /**
     * Unchecks the three mode switches but does not touch the RTK switch directly, unlike
     * disableAll; if seven-parameter mode was on, its listener turns RTK off.
     */
    public void disableAllCheck() {
        swiPointsCalibration.setChecked(false);
        swi7Params.setChecked(false);
        swi3Params.setChecked(false);
    }

    public boolean getStatusCalibration() {
        return swiPointsCalibration.isChecked();
    }

    /**
     * Goes through setChecked, so turning this on also checks seven-parameter mode through the RTK
     * listener.
     */
    public void setUseRtcmTransformChecked(boolean transformChecked) {
        mSwiUseRtcmTransform.setChecked(transformChecked);
    }

}
