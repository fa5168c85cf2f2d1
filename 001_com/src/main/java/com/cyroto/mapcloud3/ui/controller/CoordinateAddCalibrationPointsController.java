/*
 * Adds a calibration point pair to the coordinate manager's project configuration from values
 * entered on CoordinateAddCalibrationPointsActivity. After injection the controller registers on
 * the application bus, so onEvent keeps the latest GNSS reading, which setFromGnss copies into the
 * activity's longitude, latitude and altitude fields. check runs the activity's field validations;
 * addCalibrationPoints reads those fields, builds the pair and saves the configuration. Every
 * Context argument must be that activity, since each method casts it.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.coordinateSystem.AdjustPointPair;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.event.GnssInfoChangedEventArgs;
import com.cyroto.mapcloud3.ui.CoordinateAddCalibrationPointsActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class CoordinateAddCalibrationPointsController extends BaseController {

    @Bean
    CoordinatesManager coordinatesManager;
    /**
     * Latest GNSS reading from the bus; null until an event sets it.
     */
    GnssInfo info = null;

    @AfterInject
    void init() {
        // Registering lets the bus call onEvent; without it info stays null and setFromGnss
        // returns false on every call.
        MapCloudApplication.BUS.register(this);
    }

    public void addCalibrationPoints(Context context) {
        AdjustPointPair pair = new AdjustPointPair();
        pair.name = ((CoordinateAddCalibrationPointsActivity) context).getName();
        pair.dL84 = ((CoordinateAddCalibrationPointsActivity) context).getLongitude();
        pair.dB84 = ((CoordinateAddCalibrationPointsActivity) context).getLatitude();
        pair.dH84 = ((CoordinateAddCalibrationPointsActivity) context).getElevation();
        pair.dX = ((CoordinateAddCalibrationPointsActivity) context).getNorth();
        pair.dY = ((CoordinateAddCalibrationPointsActivity) context).getEast();
        pair.dH = ((CoordinateAddCalibrationPointsActivity) context).getHeight();
        pair.bAdjH = true;//参与水平调整
        pair.bAdjV = true;//参与垂直调整
        // Each call appends a new pair, with no check for an existing name, then saves the project
        // configuration.
        coordinatesManager.projectConfig.adjustPointPairs.add(pair);
        coordinatesManager.projectConfig.save();
    }


    public boolean setFromGnss(Context context) {
        boolean result = false;
        // With no reading yet it returns false and leaves the fields untouched; the altitude goes
        // to setAltitude, while addCalibrationPoints reads getElevation.
        if (info != null) {
            ((CoordinateAddCalibrationPointsActivity) context).setLongitude(String.valueOf(info.longitude));
            ((CoordinateAddCalibrationPointsActivity) context).setLatitude(String.valueOf(info.latitude));
            ((CoordinateAddCalibrationPointsActivity) context).setAltitude(String.valueOf(info.altitude));
            result = true;
        }
        return result;
    }


    public boolean check(Context context) {
        // The && chain stops at the first false, so with an invalid name none of the six
        // coordinate checks runs; the order is name, N, E, H, X, Y, Z.
        return checkPointsName(context) && checkPointsN(context) && checkPointsE(context) && checkPointsH(context) && checkPointsX(context) && checkPointsY(context) && checkPointsZ(context);
    }

    private boolean checkPointsName(Context context) {
        return ((CoordinateAddCalibrationPointsActivity) context).setPointsName();
    }

    private boolean checkPointsN(Context context) {
        return ((CoordinateAddCalibrationPointsActivity) context).setPointsN();
    }

    private boolean checkPointsE(Context context) {
        return ((CoordinateAddCalibrationPointsActivity) context).setPointsE();
    }

    private boolean checkPointsH(Context context) {
        return ((CoordinateAddCalibrationPointsActivity) context).setPointsH();
    }

    private boolean checkPointsX(Context context) {
        return ((CoordinateAddCalibrationPointsActivity) context).setPointsX();
    }

    private boolean checkPointsY(Context context) {
        return ((CoordinateAddCalibrationPointsActivity) context).setPointsY();
    }

    private boolean checkPointsZ(Context context) {
        return ((CoordinateAddCalibrationPointsActivity) context).setPointsZ();
    }

    public void onEvent(GnssInfoChangedEventArgs args) {
        // If reading the args throws, the exception is logged and info keeps its previous value.
        try {
            info = args.getGnssInfo();
        } catch (Exception e) {
            L.printException(e);
        }
    }

}
