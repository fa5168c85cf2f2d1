/*
 * Drives the main coordinate-system settings screen. Each set… method opens a sub-screen for a
 * result, and the getters describe the current ellipsoid, projection and project name.
 * saveSettings turns the screen's checkbox state into a transform mode on the shared
 * CoordinatesManager and then persists it, while setType does the reverse and pushes the stored
 * mode back into the checkboxes. Context arguments are cast to specific activity classes, so each
 * method works only when called from the matching screen.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.Intent;

import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.EllipseParams;
import com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType;
import com.cyroto.mapcloud3.coordinateSystem.impl.Enum.TransparamType;
import com.cyroto.mapcloud3.coordinateSystem.impl.MapProjectionType;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.CoordinatePointsCalibrationActivity_;
import com.cyroto.mapcloud3.ui.CoordinateProjectionActivity_;
import com.cyroto.mapcloud3.ui.CoordinateSystemSettingsActivity;
import com.cyroto.mapcloud3.ui.CoordinateTransIn3ParametersActivity;
import com.cyroto.mapcloud3.ui.CoordinateTransIn3ParametersActivity_;
import com.cyroto.mapcloud3.ui.CoordinateTransIn7ParametersActivity;
import com.cyroto.mapcloud3.ui.CoordinateTransIn7ParametersActivity_;
import com.cyroto.mapcloud3.ui.EllipsoidSettingActivity_;
import com.cyroto.mapcloud3.ui.ParametersCalculateActivity_;

import java.io.IOException;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class CoordinateSystemSettingController extends BaseController {

    @Bean
    CoordinatesManager coordinatesManager;

    @Bean
    ProjectManager projectManager;

    /**
     * Projection and datum tables, each reloaded from its file by the getter that reads it.
     */
    MapProjectionType projection = new MapProjectionType();

    EllipseParams ellipseParams = new EllipseParams();

    /**
     * Runs after the bean fields are assigned and has no body.
     */
    @AfterInject
    void init() {

    }

    /**
     * Opens the ellipsoid screen, whose result comes back to CoordinateSystemSettingsActivity
     * under REQUEST_CODE_ELLIPSOID_SETTINGS. The launchers below follow the same pattern with
     * their own request codes.
     */
    public void setTargetEll(Context context) {
        Intent intent = new Intent(context, EllipsoidSettingActivity_.class);
        ((CoordinateSystemSettingsActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_ELLIPSOID_SETTINGS);
    }

    public void setProjection(Context context) {
        Intent intent = new Intent(context, CoordinateProjectionActivity_.class);
        ((CoordinateSystemSettingsActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_PROJECTION);
    }

    public void set3Parameters(Context context) {
        Intent intent = new Intent(context, CoordinateTransIn3ParametersActivity_.class);
        ((CoordinateSystemSettingsActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_THREE_PARAMETERS);
    }

    public void set7Parameters(Context context) {
        Intent intent = new Intent(context, CoordinateTransIn7ParametersActivity_.class);
        ((CoordinateSystemSettingsActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_SEVEN_PARAMETERS);
    }

    public void setPointsCalibration(Context context) {
        Intent intent = new Intent(context, CoordinatePointsCalibrationActivity_.class);
        ((CoordinateSystemSettingsActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_POINTS_CALIBRATION);
    }

    /**
     * Both calculate launchers use the same request code, so only the host activity tells a
     * three-parameter result from a seven-parameter one.
     */
    public void parameters3Calculate(Context context){
        Intent intent = new Intent(context, ParametersCalculateActivity_.class);
        ((CoordinateTransIn3ParametersActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_PARAMETERS_CALCULATE);
    }

    public void parameters7Calculate(Context context){
        Intent intent = new Intent(context, ParametersCalculateActivity_.class);
        ((CoordinateTransIn7ParametersActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_PARAMETERS_CALCULATE);
    }

    /**
     * Takes the last path segment of the project name and drops the text from its last dot, so
     * "data/site.prj" gives "site". With no current project it returns an empty string. A name
     * without a dot makes lastIndexOf return -1, and substring then throws.
     */
    public String getProjectName() {
        String coordName = "";
        if (projectManager.getCurrentProject() != null) {
            String[] name = projectManager.getCurrentProject().getName().split("/");
            coordName = name[name.length - 1];
            coordName = coordName.substring(0,coordName.lastIndexOf('.'));
        }
        return coordName;
    }

    /**
     * Resolves the name from the translator's ellipsoid unless a geodetic system has been chosen,
     * in which case that system's type id is looked up instead.
     */
    public String getTargetEllipsoid() throws IOException {
        ellipseParams.LoadParamsFromFile(ConstPath.getGeodeticDatumFileName());
        String currentName  = ellipseParams.getGeoSysName(coordinatesManager.coordTranslator.getEllipsoidName());
        if (coordinatesManager.currentGeoCoordinateSys != null){
            currentName  = ellipseParams.getGeoSysName(coordinatesManager.currentGeoCoordinateSys.getTypeId());
        }


        return currentName;
    }

    /**
     * Same override rule as CoordinateProjectionController.getCurrentProjectionPosition, but
     * returns the name rather than its index.
     */
    public String getProjectionName() throws IOException{
        projection.LoadParamsFromFile(ConstPath.getProjectionFileName());
        String currentName = projection.getProjectionName(coordinatesManager.coordTranslator.getProjectionName());
        if (coordinatesManager.currentProjectParams != null){
            currentName = projection.getProjectionName(coordinatesManager.projectionType);
        }

        return currentName;
    }

    /**
     * Checks the activity's flags in a fixed order, so if more than one is set, three-parameter
     * mode wins, then seven, then calibration; with none set the mode becomes NONE. Every branch
     * ends in coordinatesManager.saveSettings.
     */
    public void saveSettings(Context context){
        if (((CoordinateSystemSettingsActivity) context).getStatus3Params()){
            coordinatesManager.setSettingType(SettingType.THREE);
            // The setting type changes even when params7 is null; in that case the transform
            // parameters stay as they were.
            if (coordinatesManager.params7 != null){
                coordinatesManager.params7.setTransType(TransparamType.THREEPARAMS);
                coordinatesManager.coordTranslator.setTransParams(coordinatesManager.params7.getParams());
                coordinatesManager.projectConfig.setTransParams(coordinatesManager.params7.getParams());
                // Parameter transforms run with horizontal and vertical adjustment off; only the
                // calibration branch turns them on.
                coordinatesManager.coordTranslator.setHAdjust(false);
                coordinatesManager.coordTranslator.setVAdjust(false);
            }
        }else if (((CoordinateSystemSettingsActivity) context).getStatus7Params()){
            coordinatesManager.setSettingType(SettingType.SEVEN);
            if (coordinatesManager.params7!= null){
                // Same steps as the three-parameter branch, using the seven-parameter type.
                coordinatesManager.params7.setTransType(TransparamType.SEVENPARAMS);
                coordinatesManager.coordTranslator.setTransParams(coordinatesManager.params7.getParams());
                coordinatesManager.projectConfig.setTransParams(coordinatesManager.params7.getParams());
                coordinatesManager.coordTranslator.setHAdjust(false);
                coordinatesManager.coordTranslator.setVAdjust(false);
            }   

        // The RTCM flag is set only in this branch; other modes leave its stored value unchanged.
        coordinatesManager.setUseRtcmTransform(((CoordinateSystemSettingsActivity) context).getStatusUseRtcmTransform());
        }else if (((CoordinateSystemSettingsActivity) context).getStatusCalibration()){
            coordinatesManager.setSettingType(SettingType.CALIBRATION);
            // Clears the transform parameters, then loads both adjustment parameter sets from
            // projectConfig and enables them.
            coordinatesManager.clearParams();
            coordinatesManager.coordTranslator.setHAdjustParams(coordinatesManager.projectConfig.getHAdjustParams());
            coordinatesManager.coordTranslator.setHAdjust(true);
            coordinatesManager.coordTranslator.setVAdjustParams(coordinatesManager.projectConfig.getVAdjustParams());
            coordinatesManager.coordTranslator.setVAdjust(true);
        }else {
            // No mode: clears the parameters and turns both adjustments off.
            coordinatesManager.clearParams();
            coordinatesManager.coordTranslator.setHAdjust(false);
            coordinatesManager.coordTranslator.setVAdjust(false);
            coordinatesManager.setSettingType(SettingType.NONE);
        }

        coordinatesManager.saveSettings();
    }

    /**
     * Mirrors saveSettings by ticking the checkbox for the stored mode. The RTCM checkbox is
     * restored only for SEVEN, and NONE or any other value clears all checks.
     */
    public void setType(Context context){
        switch (coordinatesManager.getSettingType()){
            case THREE:
                ((CoordinateSystemSettingsActivity) context).set3Checked();
                break;
            case SEVEN:
                ((CoordinateSystemSettingsActivity) context).set7Checked();
                ((CoordinateSystemSettingsActivity) context).setUseRtcmTransformChecked(coordinatesManager.isUseRtcmTransform());
                break;
            case CALIBRATION:
                ((CoordinateSystemSettingsActivity) context).setCalibrationChecked();
                break;
            case NONE:
                ((CoordinateSystemSettingsActivity) context).disableAllCheck();
                break;
            default:
                ((CoordinateSystemSettingsActivity) context).disableAllCheck();
                break;
        }
    }

}
