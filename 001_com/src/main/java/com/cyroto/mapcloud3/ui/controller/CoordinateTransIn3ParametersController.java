/*
 * Edits the three-parameter datum shift. The getters show the X, Y and Z translations, check asks
 * the activity to validate each field, and saveSettings stores the values, switches the shared
 * CoordinatesManager to three-parameter mode and persists it. The getters prefer params7 when it
 * exists and otherwise use coordTranslator.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType;
import com.cyroto.mapcloud3.coordinateSystem.impl.Enum.TransparamType;
import com.cyroto.mapcloud3.ui.CoordinateTransIn3ParametersActivity;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class CoordinateTransIn3ParametersController extends BaseController {

    @Bean
    CoordinatesManager coordinatesManager;

    /**
     * Returns params7's X translation when params7 exists and the translator's otherwise.
     * String.valueOf gives Java's default double text, such as "0.0" for zero. Y and Z below work
     * the same way.
     */
    public String getTranslateX(){
        double value = coordinatesManager.coordTranslator.getTranslateX();
        if (coordinatesManager.params7 != null){
            value = coordinatesManager.params7.getTransX();
        }
        return String.valueOf(value);
    }

    public String getTranslateY(){
        double value = coordinatesManager.coordTranslator.getTranslateY();
        if (coordinatesManager.params7 != null){
            value = coordinatesManager.params7.getTransY();
        }
        return String.valueOf(value);
    }

    public String getTranslateZ(){
        double value = coordinatesManager.coordTranslator.getTranslateZ();
        if (coordinatesManager.params7 != null){
            value = coordinatesManager.params7.getTransZ();
        }
        return String.valueOf(value);
    }

    /**
     * Starts from a new params7 through newParams7 before copying the three values. It then
     * applies the same steps as the three-parameter branch of
     * CoordinateSystemSettingController.saveSettings: translator and projectConfig receive the
     * parameters, both adjustments are turned off, and the mode is set and saved.
     */
    public void saveSettings(ThreeParams threeParams){
        coordinatesManager.newParams7();
        coordinatesManager.params7.setTransX(threeParams.TranslateX);
        coordinatesManager.params7.setTransY(threeParams.TranslateY);
        coordinatesManager.params7.setTransZ(threeParams.TranslateZ);
        if (coordinatesManager.params7 != null){
            coordinatesManager.params7.setTransType(TransparamType.THREEPARAMS);
            coordinatesManager.coordTranslator.setTransParams(coordinatesManager.params7.getParams());
            coordinatesManager.projectConfig.setTransParams(coordinatesManager.params7.getParams());
            coordinatesManager.coordTranslator.setHAdjust(false);
            coordinatesManager.coordTranslator.setVAdjust(false);
            coordinatesManager.setSettingType(SettingType.THREE);
            coordinatesManager.saveSettings();
        }
    }

    /**
     * Input carrier for saveSettings; as an inner class, it is created through a controller
     * instance.
     */
    public class ThreeParams{
        public double TranslateX = 0.0;
        public double TranslateY = 0.0;
        public double TranslateZ = 0.0;
    }

    /**
     * Validates X, then Y, then Z, stopping at the first failure and logging which axis failed;
     * returns true only when all three pass.
     */
    public boolean check(Context context){
        if (!checkXShifting(context)){
            L.d("X偏移量不合法");
        }else if (!checkYShifting(context)){
            L.d("Y偏移量不合法");
        }else if (!checkZShifting(context)){
            L.d("Z偏移量不合法");
        }else {
            return true;
        }
        return false;
    }

    /**
     * The context must be a CoordinateTransIn3ParametersActivity, or the cast throws; the Y and Z
     * checks below work the same way.
     */
    private boolean checkXShifting(Context context) {
        return ((CoordinateTransIn3ParametersActivity) context).setXShiftingValidator();
    }

    private boolean checkYShifting(Context context) {
        return ((CoordinateTransIn3ParametersActivity) context).setYShiftingValidator();
    }

    private boolean checkZShifting(Context context) {
        return ((CoordinateTransIn3ParametersActivity) context).setZShiftingValidator();
    }
}
