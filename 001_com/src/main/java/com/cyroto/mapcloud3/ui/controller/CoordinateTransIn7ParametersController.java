/*
 * Reads, checks and saves the seven transform values (three translations, three rotations and one
 * scale difference) held by the shared CoordinatesManager. Each getter starts from the live
 * coordTranslator value, replaces it with the params7 value when params7 exists, and returns the
 * result as a String for the screen. saveSettings(TransformInfo) copies received values into a
 * sevenParams holder. Only when they differ beyond tolerance from params7 does it call
 * saveSettings(sevenParams), which rebuilds params7, pushes it into the translator and project
 * config, switches off horizontal and vertical adjustment and saves. check asks the activity's
 * validators in a fixed order.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.IParams7;
import com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType;
import com.cyroto.mapcloud3.coordinateSystem.impl.Enum.TransparamType;
import com.cyroto.mapcloud3.ui.CoordinateTransIn7ParametersActivity;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * 七参数转换控制类接口
 */
@EBean
public class CoordinateTransIn7ParametersController extends BaseController {

    /**
     * Within this class only sevenParams.equals reads it, and only for the scale difference.
     */
    public static final double TOLERANCE = 1e-12;

    /**
     * 每米对应的弧度（1角分对应1852米）
     */
    public final double RAD_M = Math.toRadians(1d/60) / 1852;

    /**
     * 长度/距离单位：米
     */
    public final double TOLERANCE_CRD = 1e-5;

    /**
     * Rotation tolerance in radians, derived from the 1e-5 m length tolerance. toRadians(1/60) ≈
     * 2.909e-4 rad spread over 1852 m gives RAD_M ≈ 1.571e-7 rad/m, so TOLERANCE_RAD ≈ 1.571e-12
     * rad, the angle spanning 0.01 mm of arc at that scale. It depends on RAD_M being initialised
     * above it.
     */
    public final double TOLERANCE_RAD = RAD_M * TOLERANCE_CRD;

    /**
     * Filled in by the subclass's init_. Every getter and both saveSettings methods read or write
     * its params7, coordTranslator and projectConfig, so it must be set before any of them run.
     */
    @Bean
    CoordinatesManager coordinatesManager;

    /**
     * 七参数配置信息
     */
    public class sevenParams {
        /**
         * Each value starts at zero. equals compares the translations against TOLERANCE_CRD and
         * the rotations against TOLERANCE_RAD. As an inner class it needs an enclosing controller
         * to reach those tolerances.
         */
        public double TranslateX = 0f;
        public double TranslateY = 0f;
        public double TranslateZ = 0f;
        public double RotateX = 0f;
        public double RotateY = 0f;
        public double RotateZ = 0f;
        public double ScaleDifference = 0f;

        /**
         * Overloads rather than overrides Object.equals, so collections and equals(Object) calls
         * never reach it. It returns false for null; otherwise it returns true only when every
         * component differs by strictly less than its tolerance. For example, TranslateX 1.000004
         * against 1.0 differs by 4e-6 and matches, while 1.00002 differs by 2e-5 and does not.
         */
        public boolean equals(IParams7 obj) {
            return (obj != null)
                    && (Math.abs(TranslateX - obj.getTransX()) < TOLERANCE_CRD)
                    && (Math.abs(TranslateY - obj.getTransY()) < TOLERANCE_CRD)
                    && (Math.abs(TranslateZ - obj.getTransZ()) < TOLERANCE_CRD)
                    && (Math.abs(RotateX - obj.getRotationX()) < TOLERANCE_RAD)
                    && (Math.abs(RotateY - obj.getRotationY()) < TOLERANCE_RAD)
                    && (Math.abs(RotateZ - obj.getRotationZ()) < TOLERANCE_RAD)
                    && (Math.abs(ScaleDifference - obj.getScaleDifference()) < TOLERANCE);
        }
    }

    /**
     * 获取X平移量
     *
     * @return X平移量
     */
    public String getTranslateX() {
        // The translator value is the fallback when no params7 exists. Double-to-String formatting
        // switches to scientific notation below 1e-3, so 0.0000015 comes back as "1.5E-6", and the
        // screen must accept that form.
        double transX = coordinatesManager.coordTranslator.getTranslateX();
        String strTransX;
        if (coordinatesManager.params7 != null) {

            transX = coordinatesManager.params7.getTransX();
            strTransX = String.valueOf(transX);
        } else {

            strTransX = String.valueOf(transX);
        }
        return strTransX;
    }

    /**
     * 获取Y平移量
     *
     * @return Y平移量
     */
    public String getTranslateY() {
        double transY = coordinatesManager.coordTranslator.getTranslateY();
        String strTransY;
        if (coordinatesManager.params7 != null) {
            transY = coordinatesManager.params7.getTransY();
            strTransY = String.valueOf(transY);
        } else {
            strTransY = String.valueOf(transY);
        }
        return strTransY;
    }

    /**
     * 获取X旋转量
     *
     * @return X旋转量
     */
    public String getRotationX() {
        // Rotations are returned unconverted, in whatever unit params7 or the translator holds
        // them.
        double rotationX = coordinatesManager.coordTranslator.getRotationX();
        String strRotationX;
        if (coordinatesManager.params7 != null) {
            rotationX = coordinatesManager.params7.getRotationX();
            strRotationX = String.valueOf(rotationX);
        } else {
            strRotationX = String.valueOf(rotationX);
        }
        return strRotationX;
    }

    /**
     * 获取Y旋转量
     *
     * @return Y旋转量
     */
    public String getRotationY() {
        double rotationY = coordinatesManager.coordTranslator.getRotationY();
        String strRotationY;
        if (coordinatesManager.params7 != null) {
            rotationY = coordinatesManager.params7.getRotationY();
            strRotationY = String.valueOf(rotationY);
        } else {
            strRotationY = String.valueOf(rotationY);
        }
        return strRotationY;
    }

    /**
     * 获取Z平移量
     *
     * @return Z平移量
     */
    public String getTranslateZ() {
        double transZ = coordinatesManager.coordTranslator.getTranslateZ();
        String strTransZ;
        if (coordinatesManager.params7 != null) {
            transZ = coordinatesManager.params7.getTransZ();
            strTransZ = String.valueOf(transZ);
        } else {
            strTransZ = String.valueOf(transZ);
        }
        return strTransZ;
    }

    /**
     * 获取Z旋转量
     *
     * @return Z旋转量
     */
    public String getRotationZ() {
        double rotationZ = coordinatesManager.coordTranslator.getRotationZ();
        String strRotationZ;
        if (coordinatesManager.params7 != null) {
            rotationZ = coordinatesManager.params7.getRotationZ();
            strRotationZ = String.valueOf(rotationZ);
        } else {
            strRotationZ = String.valueOf(rotationZ);
        }
        return strRotationZ;
    }

    /**
     * 获取比例因子
     *
     * @return 比例因子
     */
    public String getScaleDifference() {
        // Same precedence as the other getters: params7 over the translator. A small value such as
        // 0.000002 prints as "2.0E-6".
        double scaleDifference = coordinatesManager.coordTranslator.getScaleDifference();
        String strScaleDifference;
        if (coordinatesManager.params7 != null) {

            scaleDifference = coordinatesManager.params7.getScaleDifference();
            strScaleDifference = String.valueOf(scaleDifference);
        } else {

            strScaleDifference = String.valueOf(scaleDifference);
        }
        return strScaleDifference;
    }

    /**
     * 保存七参数配置信息
     *
     * @param params 七参数配置信息
     */
    public void saveSettings(sevenParams params) {
        // Must come before the setters below, which all write through coordinatesManager.params7.
        coordinatesManager.newParams7();

        coordinatesManager.params7.setTransX(params.TranslateX);
        coordinatesManager.params7.setTransY(params.TranslateY);
        coordinatesManager.params7.setTransZ(params.TranslateZ);
        coordinatesManager.params7.setRotationX(params.RotateX);
        coordinatesManager.params7.setRotationY(params.RotateY);
        coordinatesManager.params7.setRotationZ(params.RotateZ);
        // The scale difference goes in through scaleFactor; getScaleDifference is what the getters
        // and equals later read back.
        coordinatesManager.params7.scaleFactor(params.ScaleDifference);
        if (coordinatesManager.params7 != null) {

            // Marks the set as seven-parameter before its getParams result is handed out.
            coordinatesManager.params7.setTransType(TransparamType.SEVENPARAMS);
            // The same getParams result goes to the live translator and to the project config, so
            // ongoing conversions and the saved project hold identical values.
            coordinatesManager.coordTranslator.setTransParams(coordinatesManager.params7.getParams());
            coordinatesManager.projectConfig.setTransParams(coordinatesManager.params7.getParams());

            coordinatesManager.coordTranslator.setHAdjust(false);  // 七参数配置时关闭水平和垂直调整
            coordinatesManager.coordTranslator.setVAdjust(false);

            coordinatesManager.setSettingType(SettingType.SEVEN);

            coordinatesManager.saveSettings();     // 保存参数
        }
    }

    /**
     * 输入校验
     *
     * @return 校验结果
     */
    public boolean check(Context context) {
        // Validators run in this order, and the first failure returns false at once. Later fields
        // are then not checked, and only one log line names the bad field. context must be a
        // CoordinateTransIn7ParametersActivity.
        if (!checkXShifting(context)) {
            L.d("X偏移量不合法");
            return false;
        } else if (!checkYShifting(context)) {
            L.d("Y偏移量不合法");
            return false;
        } else if (!checkZShifting(context)) {
            L.d("Z偏移量不合法");
            return false;
        } else if (!checkXRotation(context)) {
            L.d("X旋转量不合法");
            return false;
        } else if (!checkYRotation(context)) {
            L.d("Y旋转量不合法");
            return false;
        } else if (!checkZRotation(context)) {
            L.d("Z旋转量不合法");
            return false;
        } else if (!checkScaleFactor(context)) {
            L.d("比例因子不合法");
            return false;
        }
        return true;
    }

    /**
     * 保存七参数信息至参数文件中
     */
    public void saveSettings(TransformInfo transformInfo) {

        sevenParams params = new sevenParams();

        params.TranslateX = transformInfo.getDx();
        params.TranslateY = transformInfo.getDy();
        params.TranslateZ = transformInfo.getDz();
        // R1, R2 and R3 map to the X, Y and Z rotations, and DS to the scale difference; all are
        // copied without unit conversion.
        params.RotateX = transformInfo.getR1();
        params.RotateY = transformInfo.getR2();
        params.RotateZ = transformInfo.getR3();
        params.ScaleDifference = transformInfo.getDS();

        // 如果不存在七参数，或者七参数信息与新七参数信息不同
        if (null == coordinatesManager.params7 || !params.equals(coordinatesManager.params7)) {
            // Reached only when params7 is missing or some component lies outside tolerance, so
            // resending the same transform rebuilds and saves nothing.
            saveSettings(params);
        }
    }

    private boolean checkXShifting(Context context) {
        // Any other Context type makes this cast throw ClassCastException; the same holds for
        // every check helper below.
        return ((CoordinateTransIn7ParametersActivity)context).setXShiftingValidator();
    }

    private boolean checkYShifting(Context context) {
        return ((CoordinateTransIn7ParametersActivity)context).setYShiftingValidator();
    }

    private boolean checkZShifting(Context context) {
        return ((CoordinateTransIn7ParametersActivity)context).setZShiftingValidator();
    }

    private boolean checkXRotation(Context context) {
        return ((CoordinateTransIn7ParametersActivity)context).setXRotationValidator();
    }

    private boolean checkYRotation(Context context) {
        return ((CoordinateTransIn7ParametersActivity)context).setYRotationValidator();
    }

    private boolean checkZRotation(Context context) {
        return ((CoordinateTransIn7ParametersActivity)context).setZRotationValidator();
    }

    private boolean checkScaleFactor(Context context) {
        return ((CoordinateTransIn7ParametersActivity)context).setScaleFactorValidator();
    }
}
