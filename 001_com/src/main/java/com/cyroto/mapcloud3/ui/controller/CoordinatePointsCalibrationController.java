/*
 * Fits a local calibration from stored control point pairs and applies it to the project's
 * coordinate settings: a plane similarity transform (shift, rotation, scale) and a vertical height
 * shift with X and Y slopes. The pair list belongs to the project config, and the adapter methods
 * read it by reference; adding or removing a pair clears the calculated flag.
 * calculatePointsCalibration runs the plane stage, then the vertical stage. In each stage it
 * projects the flagged pairs' WGS84 positions through the current translator, fits parameters from
 * one, two, or three or more pairs, and writes the parameters and per-pair residuals into the
 * config. saveSettings stores the parameters the activity shows, loads them into the translator
 * and enables both adjustments.
 */
package com.cyroto.mapcloud3.ui.controller;

import Jama.Matrix;

import android.content.Context;
import android.content.Intent;

import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.coordinateSystem.AdjustPointPair;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.HAdjustParams;
import com.cyroto.mapcloud3.coordinateSystem.IPoint3D;
import com.cyroto.mapcloud3.coordinateSystem.PointPair;
import com.cyroto.mapcloud3.coordinateSystem.VAdjustParams;
import com.cyroto.mapcloud3.coordinateSystem.impl.Enum.SettingType;
import com.cyroto.mapcloud3.coordinateSystem.impl.Point3D;
import com.cyroto.mapcloud3.project.ProjectConfig;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.CoordinateAddCalibrationPointsActivity_;
import com.cyroto.mapcloud3.ui.CoordinatePointsCalibrationActivity;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class CoordinatePointsCalibrationController extends BaseController implements IAdapterController {

    @Bean
    CoordinatesManager coordinatesManager;

    @Bean
    ProjectManager projectManager;

    //是否已解算
    private boolean isCalculated = false;

    //控制点对
    private ArrayList<PointPair> hadjustArrayList = new ArrayList<>();
    /**
     * Working lists rebuilt on each calculation: hadjustArrayList holds pairs flagged bAdjH and
     * vadjustArrayList holds pairs flagged bAdjV. Each entry holds projected coordinates (dXP,
     * dYP, dHP), entered ones (dXL, dYL, dHL) and index, the pair's position in the config list,
     * which is used to write residuals back.
     */
    private ArrayList<PointPair> vadjustArrayList = new ArrayList<>();

    //控制点对
    private ArrayList<AdjustPointPair> adjustPointPairs = new ArrayList<>();

    //平面与垂直校正参数
    VAdjustParams vAdjustParams = new VAdjustParams();
    /**
     * The parameters shown and edited here: filled from the translator at init, overwritten by
     * each fit, and replaced by the activity's objects in saveSettings.
     */
    HAdjustParams hAdjustParams = new HAdjustParams();


    /**
     * Runs once both managers are assigned; the pair list is loaded before the translator's
     * current parameters are copied.
     */
    @AfterInject
    void init() {
        loadAdjustPairs();
        setParams();
    }

    /**
     * Fills the controller's existing parameter objects through cloneParams from the translator's
     * current vertical and plane parameters, so the getters show the active values before any
     * calculation.
     */
    private void setParams() {
        vAdjustParams.cloneParams(coordinatesManager.coordTranslator.getVerticalTransParams());
        hAdjustParams.cloneParams(coordinatesManager.coordTranslator.getPlanTransParams());
    }

    @Override
    public int getListCount() {
        return adjustPointPairs.size();
    }

    @Override
    public Object getListItem(int i) {
        return adjustPointPairs.get(i);
    }

    @Override
    public long getListItemId(int i) {
        // The row id is just the position, so ids shift when a pair is removed.
        return i;
    }

    //增加控制点
    public void setAddCalibrationPoints(Context context) {
        // The context must be a CoordinatePointsCalibrationActivity or the cast throws
        // ClassCastException; the result returns to that activity under
        // REQUEST_CODE_ADD_CALIBRATION_POINTS.
        Intent intent = new Intent(context, CoordinateAddCalibrationPointsActivity_.class);
        ((CoordinatePointsCalibrationActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_ADD_CALIBRATION_POINTS);

        // Marked uncalculated as soon as the add screen opens, whether or not a pair is then
        // added.
        isCalculated = false;
    }

    public void removeAt(int mSelectedIndex) {
        // Removes by position from the config list itself and saves at once; an index outside the
        // list throws IndexOutOfBoundsException.
        coordinatesManager.projectConfig.adjustPointPairs.remove(mSelectedIndex);
        coordinatesManager.projectConfig.save();

        // Re-reads the config's list so the adapter methods count and index the updated pairs.
        loadAdjustPairs();

        isCalculated = false;
    }

    /**
     * 计算校正参数
     */
    public boolean calculatePointsCalibration(Context context) {

        // Without a current workspace nothing is computed or saved and false is returned.
        if (projectManager.getCurrentWorkSpace() == null)
            return false;

        // The plane stage runs fully before the vertical one; each collection step rebuilds its
        // list from the config flags just before its fit.
        PlaneAdjusting();
        CalcPlaneAdjParams();
        ElevationAdjusting();
        CalcElevationAdjParams();

        isCalculated = true;
        // Persists the residuals written after each stage's own save.
        coordinatesManager.projectConfig.save();

        return true;
    }

    public void refreshAdjustPairs() {
        loadAdjustPairs();
    }


    private void loadAdjustPairs() {
        // Takes a reference to the config's list, not a copy, so changes made to that list show in
        // the adapter directly.
        adjustPointPairs = coordinatesManager.projectConfig.adjustPointPairs;
    }

    /**
     * 计算垂直校正参数
     */
    private void CalcElevationAdjParams() {

        int i;

        int count = vadjustArrayList.size();
        // With no pair flagged bAdjV the vertical parameters are left as they were and nothing is
        // saved.
        if (count < 1) return;

        // The first pair's projected position is the origin of the tilted plane; the slopes
        // multiply offsets from it.
        vAdjustParams.dX = vadjustArrayList.get(0).dXP;
        vAdjustParams.dY = vadjustArrayList.get(0).dYP;

        if (count == 1) {
            // One pair gives a pure height shift, entered minus projected height, and its residual
            // is zero.
            vAdjustParams.dH = vadjustArrayList.get(0).dHL - vadjustArrayList.get(0).dHP;
            vAdjustParams.dXSlope = 0;
            vAdjustParams.dYSlope = 0;
            coordinatesManager.projectConfig.adjustPointPairs.get(vadjustArrayList.get(0).index).disV = 0;

        } else if (count == 2) {

            double dH1 = vadjustArrayList.get(0).dHL - vadjustArrayList.get(0).dHP;
            double dH2 = vadjustArrayList.get(1).dHL - vadjustArrayList.get(1).dHP;
            double dX = vadjustArrayList.get(1).dXP - vAdjustParams.dX;
            double dY = vadjustArrayList.get(1).dYP - vAdjustParams.dY;
            double d = Math.hypot(dX, dY);
            // Slope along the line from the first to the second point, split into X and Y parts.
            // Example: second point at offset (3, 4), height gaps 0.2 and 0.7: d = 5, dT = 0.1,
            // dXSlope = 0.06, dYSlope = 0.08, and 0.06·3 + 0.08·4 = 0.5 reproduces the gap
            // difference.
            double dT = (dH2 - dH1) / d;

            vAdjustParams.dH = dH1;
            // Coincident points give d = 0 and an undefined dT, so the slopes are forced to zero,
            // leaving only the shift dH1.
            vAdjustParams.dXSlope = (d == 0) ? 0 : dT * dX / d;
            vAdjustParams.dYSlope = (d == 0) ? 0 : dT * dY / d;
            coordinatesManager.projectConfig.adjustPointPairs.get(vadjustArrayList.get(0).index).disV = 0;
            coordinatesManager.projectConfig.adjustPointPairs.get(vadjustArrayList.get(1).index).disV = 0;

        } else {

            // 赋值dX和dY，主要是为了搞个差值用于最小二乘解算，移动控制点到原点
            ArrayList<PointPair> pPPT = new ArrayList<>();
            // Works on clones so shifting them to the origin leaves vadjustArrayList unchanged for
            // the residual step.
            for (i = 0; i < count; i++) {
                pPPT.add((PointPair) vadjustArrayList.get(i).clone());
                pPPT.get(i).dXP = pPPT.get(i).dXP - vAdjustParams.dX;
                pPPT.get(i).dYP = pPPT.get(i).dYP - vAdjustParams.dY;
            }

            //最小二乘解算
            Matrix L, X, B, BT, BTB, BTB_1, T;
            // Least squares fit of the height gap L = dH + dXSlope·x + dYSlope·y over all pairs,
            // solved by the normal equations X = (BᵀB)⁻¹BᵀL.
            L = new Matrix(count, 1);
            for (i = 0; i < count; i++) {
                L.set(i, 0, pPPT.get(i).dHL - pPPT.get(i).dHP);
            }
            B = new Matrix(count, 3);
            for (i = 0; i < count; i++) {
                B.set(i, 0, 1); //Z
                B.set(i, 1, pPPT.get(i).dXP); // X
                B.set(i, 2, pPPT.get(i).dYP); // Y
            }
            BT = B.transpose();
            BTB = BT.times(B);
            // If all points lie on one line or coincide, BᵀB is exactly singular and Jama's
            // inverse throws a RuntimeException.
            BTB_1 = BTB.inverse();
            T = BTB_1.times(BT);
            X = T.times(L);

            // Unknowns come back in the column order of B: constant shift, X slope, Y slope.
            vAdjustParams.dH = X.get(0, 0);
            vAdjustParams.dXSlope = X.get(1, 0);
            vAdjustParams.dYSlope = X.get(2, 0);
        }

        // Stored with flag true and saved; disV values set below reach storage only through the
        // save at the end of calculatePointsCalibration.
        coordinatesManager.projectConfig.setVAdjustParams(vAdjustParams, true);
        coordinatesManager.projectConfig.save();

        // 计算控制点校正偏差
        if (count > 2) {
            // With three or more pairs the fit is not exact, so each pair's residual is recomputed
            // from the fitted plane; with fewer pairs the residuals were set to zero above.
            IPoint3D pointT;
            ArrayList<IPoint3D> pointTs = new ArrayList<>();
            for (i = 0; i < count; i++) {
                pointT = new Point3D();
                pointT.setX(vadjustArrayList.get(i).dYP);
                pointT.setY(vadjustArrayList.get(i).dXP);
                // Adjusted height is the projected height plus the shift plus each slope times the
                // offset from the first pair; X and Y are stored swapped, as the projections were
                // read into dXP and dYP.
                pointT.setZ(vadjustArrayList.get(i).dHP + vAdjustParams.dH
                        + vAdjustParams.dXSlope * (vadjustArrayList.get(i).dXP - vAdjustParams.dX)
                        + vAdjustParams.dYSlope * (vadjustArrayList.get(i).dYP - vAdjustParams.dY));
                pointTs.add(pointT);
            }
            for (i = 0; i < count; i++) {
                // The deviation is the absolute gap between the pair's adjusted projected height
                // and its entered height dHL. It is stored on the config pair named by index.
                coordinatesManager.projectConfig.adjustPointPairs.get(vadjustArrayList.get(i).index).disV = Math.abs(pointTs.get(i).z() - vadjustArrayList.get(i).dHL);
            }
        }

    }

    /**
     * 垂直校正
     */
    private void ElevationAdjusting() {

        IPoint3D pointSrc = new Point3D();
        IPoint3D pointDes;    // 临时存储从GPS坐标转到施工坐标的控制点坐标

        PointPair ctrlPP;

        ProjectConfig projectConfig = coordinatesManager.projectConfig;

        vadjustArrayList.clear();
        // Walks the whole config list and keeps only pairs flagged bAdjV; index records each kept
        // pair's position so disV can be written back.
        for (int i = 0; i < projectConfig.adjustPointPairs.size(); i++) {

            if (projectConfig.adjustPointPairs.get(i).bAdjV) {
                pointSrc.setX(projectConfig.adjustPointPairs.get(i).dL84);
                pointSrc.setY(projectConfig.adjustPointPairs.get(i).dB84);
                pointSrc.setZ(projectConfig.adjustPointPairs.get(i).dH84);

                //纯垂直变换（假设当前的垂直校正参数已经正确）
                pointDes = coordinatesManager.coordTranslator.FromWGS84(pointSrc, false);
                ctrlPP = new PointPair();
                ctrlPP.index = i;
                // The translator's y and x are swapped into dXP and dYP, while the entered dX and
                // dY go into dXL and dYL unswapped.
                ctrlPP.dXP = pointDes.y();
                ctrlPP.dYP = pointDes.x();
                ctrlPP.dHP = pointDes.z();
                ctrlPP.dXL = projectConfig.adjustPointPairs.get(i).dX; //施工坐标
                ctrlPP.dYL = projectConfig.adjustPointPairs.get(i).dY;
                ctrlPP.dHL = projectConfig.adjustPointPairs.get(i).dH;
                vadjustArrayList.add(ctrlPP);
            }
        }
    }

    /**
     * 计算平面校正参数
     */
    private void CalcPlaneAdjParams() {

        int i;

        int count = hadjustArrayList.size();
        // With no pair flagged bAdjH the plane parameters are left untouched and nothing is saved.
        if (count < 1) return;

        if (count == 1) { //1个控制点
            // One pair puts the rotation centre at its projected point and the shift to its
            // entered point, with no rotation and unit scale; its residual is zero.
            hAdjustParams.dRx = hadjustArrayList.get(0).dXP;
            hAdjustParams.dRy = hadjustArrayList.get(0).dYP;
            hAdjustParams.dTx = hadjustArrayList.get(0).dXL - hadjustArrayList.get(0).dXP;
            hAdjustParams.dTy = hadjustArrayList.get(0).dYL - hadjustArrayList.get(0).dYP;
            hAdjustParams.dRa = 0.0;
            hAdjustParams.dK = 1.0;
            coordinatesManager.projectConfig.adjustPointPairs.get(hadjustArrayList.get(0).index).disH = 0;

        } else if (count == 2) { //利用2个控制点计算校正参数

            double dDeltaXP = 0.0, dDeltaYP = 0.0;
            double dDeltaXL = 0.0, dDeltaYL = 0.0;
            double dLengthP, dLengthL;
            double dAngleP, dAngleL;

            // With two pairs, the first fixes the rotation centre and shift, and the vector from
            // the first to the second gives the scale and rotation.
            hAdjustParams.dRx = hadjustArrayList.get(0).dXP;
            hAdjustParams.dRy = hadjustArrayList.get(0).dYP;
            hAdjustParams.dTx = hadjustArrayList.get(0).dXL - hadjustArrayList.get(0).dXP;
            hAdjustParams.dTy = hadjustArrayList.get(0).dYL - hadjustArrayList.get(0).dYP;

            dDeltaXP = hadjustArrayList.get(1).dXP - hadjustArrayList.get(0).dXP;
            dDeltaYP = hadjustArrayList.get(1).dYP - hadjustArrayList.get(0).dYP;
            dDeltaXL = hadjustArrayList.get(1).dXL - hadjustArrayList.get(0).dXL;
            dDeltaYL = hadjustArrayList.get(1).dYL - hadjustArrayList.get(0).dYL;

            dLengthP = Math.hypot(dDeltaXP, dDeltaYP);
            dLengthL = Math.hypot(dDeltaXL, dDeltaYL);
            // Coincident projected points keep scale 1 instead of dividing by zero.
            if (dLengthP == 0) {
                hAdjustParams.dK = 1.0;
            } else {
                hAdjustParams.dK = dLengthL / dLengthP;
            }

            // Direction angles are taken in [0, 2π), keeping the direction of each difference.
            dAngleP = Math.atan2(dDeltaYP, dDeltaXP);
            dAngleP = dAngleP + (dAngleP < 0 ? 2 * Math.PI : 0);
            dAngleL = Math.atan2(dDeltaYL, dDeltaXL);
            dAngleL = dAngleL + (dAngleL < 0 ? 2 * Math.PI : 0);

            // Rotation is the angle difference wrapped into [-π, π], held in the reused dDeltaYP.
            // Example: projected vector (1, 0), entered (0, 2): angles 0 and π/2, so dRa = π/2 and
            // dK = 2 / 1 = 2.
            dDeltaYP = dAngleL - dAngleP;
            if (dDeltaYP > Math.PI) {
                dDeltaYP = dDeltaYP - 2 * Math.PI;
            } else if (dDeltaYP < -Math.PI) {
                dDeltaYP = dDeltaYP + 2 * Math.PI;
            }
            hAdjustParams.dRa = dDeltaYP;
            coordinatesManager.projectConfig.adjustPointPairs.get(hadjustArrayList.get(0).index).disH = 0;
            coordinatesManager.projectConfig.adjustPointPairs.get(hadjustArrayList.get(1).index).disH = 0;


        } else { //利用3个控制点以上计算校正参数

            // Three or more pairs give a least squares similarity transform; both point sets are
            // centred on their means, which become the rotation centre (dRx, dRy) and the shift.
            double dAveXP = 0.0, dAveYP = 0.0;
            double dAveXL = 0.0, dAveYL = 0.0;
            double dAL = 0.0, dBL = 0.0, dPP = 0.0;
            double dDeltaXP, dDeltaYP;
            double dDeltaXL, dDeltaYL;

            for (i = 0; i < count; i++) {
                dAveXP += hadjustArrayList.get(i).dXP;
                dAveYP += hadjustArrayList.get(i).dYP;
                dAveXL += hadjustArrayList.get(i).dXL;
                dAveYL += hadjustArrayList.get(i).dYL;
            }
            dAveXP = dAveXP / count;
            dAveYP = dAveYP / count;
            dAveXL = dAveXL / count;
            dAveYL = dAveYL / count;

            hAdjustParams.dRx = dAveXP;
            hAdjustParams.dRy = dAveYP;
            hAdjustParams.dTx = dAveXL - dAveXP;
            hAdjustParams.dTy = dAveYL - dAveYP;

            for (i = 0; i < count; i++) {
                dDeltaXP = hadjustArrayList.get(i).dXP - dAveXP;
                dDeltaYP = hadjustArrayList.get(i).dYP - dAveYP;
                dDeltaXL = hadjustArrayList.get(i).dXL - dAveXL;
                dDeltaYL = hadjustArrayList.get(i).dYL - dAveYL;
                // dAL and dBL sum cross and dot products of centred projected and entered vectors;
                // for an exact rotation a with scale k they equal k·sin a·dPP and k·cos a·dPP.
                dAL += dDeltaXP * dDeltaYL - dDeltaYP * dDeltaXL;
                dBL += dDeltaYP * dDeltaYL + dDeltaXP * dDeltaXL;
                // 原坐标相对重心的平方和
                dPP += dDeltaXP * dDeltaXP + dDeltaYP * dDeltaYP;

            }

            // If dBL or dPP is zero the method returns here, before storing, saving or computing
            // residuals; the centroid values set above stay in hAdjustParams.
            if ((dBL == 0) || (dPP == 0)) return;

            // Rotation comes from atan2 of the two sums; k is then recovered by dividing by
            // whichever of cos and sin is larger in magnitude, so the divisor is never near zero.
            // Example: dAL = 0, dBL = 20, dPP = 10 gives dRa = 0 and dK = 20 / (1·10) = 2.
            hAdjustParams.dRa = Math.atan2(dAL, dBL);

            if (Math.abs(Math.sin(hAdjustParams.dRa)) < Math.abs(Math.cos(hAdjustParams.dRa))) {
                hAdjustParams.dK = dBL / (Math.cos(hAdjustParams.dRa) * dPP);
            } else {
                hAdjustParams.dK = dAL / (Math.sin(hAdjustParams.dRa) * dPP);
            }

        }

        // Stored with flag true and saved; the disH values written below are persisted by the
        // later saves in calculatePointsCalibration.
        coordinatesManager.projectConfig.setHAdjustParams(hAdjustParams, true);
        coordinatesManager.projectConfig.save();


        // 计算控制点校正偏差
        if (count > 2) {
            // Applies the fitted transform to each projected point: rotate by dRa and scale by dK
            // about (dRx, dRy), then shift by (dTx, dTy). The Y result goes into x and the X
            // result into y, so the distance compares x with dYL and y with dXL.
            IPoint3D pointT;
            ArrayList<IPoint3D> pointTs = new ArrayList<>();
            for (i = 0; i < count; i++) {
                pointT = new Point3D();
                double dX = hadjustArrayList.get(i).dXP - hAdjustParams.dRx;
                double dY = hadjustArrayList.get(i).dYP - hAdjustParams.dRy;
                pointT.setX(hAdjustParams.dRy + hAdjustParams.dTy + hAdjustParams.dK
                        * (Math.sin(hAdjustParams.dRa) * dX + Math.cos(hAdjustParams.dRa) * dY));
                pointT.setY(hAdjustParams.dRx + hAdjustParams.dTx + hAdjustParams.dK
                        * (Math.cos(hAdjustParams.dRa) * dX - Math.sin(hAdjustParams.dRa) * dY));
                pointT.setZ(hadjustArrayList.get(i).dHP);
                pointTs.add(pointT);
            }
            for (i = 0; i < count; i++) {
                // The deviation is the distance between the pair's adjusted projected and entered
                // positions, written to the config pair named by index.
                coordinatesManager.projectConfig.adjustPointPairs.get(hadjustArrayList.get(i).index).disH =
                        Math.hypot(pointTs.get(i).x() - hadjustArrayList.get(i).dYL, pointTs.get(i).y() - hadjustArrayList.get(i).dXL);
            }
        }

    }

    /**
     * 平面校正
     */
    private void PlaneAdjusting() {

        IPoint3D pointSrc = new Point3D();
        IPoint3D pointDes;    // 临时存储从GPS坐标转到施工坐标的控制点坐标

        PointPair ctrlPP;

        ProjectConfig projectConfig = coordinatesManager.projectConfig;

        // Same collection as ElevationAdjusting but filtered by bAdjH; it runs first, so the plane
        // fit and its residuals use this list.
        hadjustArrayList.clear();
        for (int i = 0; i < projectConfig.adjustPointPairs.size(); i++) {

            if (projectConfig.adjustPointPairs.get(i).bAdjH) {
                pointSrc.setX(projectConfig.adjustPointPairs.get(i).dL84);
                pointSrc.setY(projectConfig.adjustPointPairs.get(i).dB84);
                pointSrc.setZ(projectConfig.adjustPointPairs.get(i).dH84);

                //纯平面变换（假设当前的平面校正参数已经正确）
                pointDes = coordinatesManager.coordTranslator.FromWGS84(pointSrc, false);
                ctrlPP = new PointPair();
                ctrlPP.index = i;
                ctrlPP.dXP = pointDes.y();
                ctrlPP.dYP = pointDes.x();
                ctrlPP.dHP = pointDes.z();
                ctrlPP.dXL = projectConfig.adjustPointPairs.get(i).dX; //施工坐标
                ctrlPP.dYL = projectConfig.adjustPointPairs.get(i).dY;
                ctrlPP.dHL = projectConfig.adjustPointPairs.get(i).dH;
                hadjustArrayList.add(ctrlPP);
            }
        }
    }

    public HAdjustParams getPlanParams() {
        return hAdjustParams;
    }

    public VAdjustParams getVerticalParams() {
        return vAdjustParams;
    }

    public void setHAdjustParams(HAdjustParams currentParams) {
        // Fills the existing object through cloneParams instead of replacing it, so the reference
        // returned by getPlanParams stays the same object.
        hAdjustParams.cloneParams(currentParams);
    }

    public void setVAdjustParams(VAdjustParams currentParams) {
        vAdjustParams.cloneParams(currentParams);
    }

    /**
     * 使用当前校正坐标配置系统
     */
    public void saveSettings(Context context) {
        // Takes the activity's objects themselves, not copies, then writes both parameter sets to
        // the config, saving after each.
        hAdjustParams = ((CoordinatePointsCalibrationActivity) context).getPlanParams();
        vAdjustParams = ((CoordinatePointsCalibrationActivity) context).getVerticalParams();
        coordinatesManager.projectConfig.setHAdjustParams(hAdjustParams, true);
        coordinatesManager.projectConfig.save();

        coordinatesManager.projectConfig.setVAdjustParams(vAdjustParams, true);
        coordinatesManager.projectConfig.save();


        // The translator is reloaded from the config only after clearParams. Both adjustments are
        // then switched on and the setting type is set to CALIBRATION before the manager saves its
        // settings.
        coordinatesManager.clearParams();

        //重新设置平面和垂直校正参数
        coordinatesManager.coordTranslator
                .setHAdjustParams(coordinatesManager.projectConfig.getHAdjustParams());

        coordinatesManager.coordTranslator.setHAdjust(true);


        coordinatesManager.coordTranslator
                .setVAdjustParams(coordinatesManager.projectConfig.getVAdjustParams());
        coordinatesManager.coordTranslator.setVAdjust(true);

        //参数设置类型为点校正
        coordinatesManager.setSettingType(SettingType.CALIBRATION);

        coordinatesManager.saveSettings();

    }




}
