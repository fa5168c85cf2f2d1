/*
 * Moves a feature vertex by a distance and azimuth. setInfo loads the starting point from the
 * "FeatureGeometryMove" extra into geoEditBefore and shows it. calculate turns the typed distance
 * and azimuth into north and east offsets and shifts a copy of the point. It then converts the
 * copy to WGS84 and stores it as geoEditAfter, and showResult displays it. commit returns
 * geoEditAfter only after a successful calculation, so calculate (usually through setCalculation)
 * must run first.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.data.FeatureGeoEdit;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.coordinateSystem.IPoint3D;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateSystemFactory;
import com.cyroto.mapcloud3.ui.FeatureGeometryOperationMoveActivity;
import com.cyroto.mapcloud3.ui.LayerFeatureBLH;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class FeatureGeometryOperationMoveController extends BaseController {

    @Bean
    CoordinatesManager coordinatesManager;

    /**
     * The point as received; move copies it, so it stays unshifted across repeated calculations.
     */
    FeatureGeoEdit geoEditBefore = null;
    /**
     * Null until calculate succeeds; a failed conversion resets it to null, which blocks commit.
     */
    FeatureGeoEdit geoEditAfter = null;

    public void setInfo(Context context) {
        Intent intent = ((FeatureGeometryOperationMoveActivity) context).getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                geoEditBefore = (FeatureGeoEdit) bundle.getSerializable("FeatureGeometryMove");
                if (geoEditBefore != null) {
                    ((FeatureGeometryOperationMoveActivity) context).setEBefore(geoEditBefore.e);
                    ((FeatureGeometryOperationMoveActivity) context).setNBefore(geoEditBefore.n);
                    ((FeatureGeometryOperationMoveActivity) context).setAltitudeBefore(geoEditBefore.u);
                } else {
                    T.showLong(context, R.string.activity_feature_geo_init_failed);
                }
            }
        }
    }

    /**
     * Does nothing visible when checkValue rejects the input. Any exception, such as a context
     * that is not the move activity, is only logged.
     */
    public void commit(Context context) {
        try {
            if (((FeatureGeometryOperationMoveActivity) context).checkValue()) {
                if (geoEditAfter != null) {
                    Intent intent = new Intent(context, LayerFeatureBLH.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FeatureGeometryMove", geoEditAfter);
                    intent.putExtras(bundle);
                    ((FeatureGeometryOperationMoveActivity) context).setResult(Activity.RESULT_OK, intent);
                    ((FeatureGeometryOperationMoveActivity) context).finish();
                } else {
                    T.showLong(context, R.string.activity_feature_geo_move_after_failed);
                }
            }
        } catch (Exception e) {
            L.printException(e);
        }

    }

    /**
     * Reads both strings from the activity and stops with a message on the first failing check.
     */
    public boolean calculate(Context context) {
        String distance = ((FeatureGeometryOperationMoveActivity) context).getDistance();
        String azimuth = ((FeatureGeometryOperationMoveActivity) context).getAzimuth();
        if (distance == null || distance.equalsIgnoreCase("")) {
            T.showLong(context, R.string.activity_feature_geo_move_distance_failed);
            return false;
        } else {

            Double dDis = StringConverter.getDoubleValue(distance);
            if (dDis < 0) {
                T.showLong(context, R.string.activity_feature_geo_move_distance_negtive);
                return false;
            } else if (dDis > 30000) {
                T.showLong(context, R.string.activity_feature_geo_move_distance_warning);
            }
            if (azimuth == null || azimuth.equalsIgnoreCase("")) {
                T.showLong(context, R.string.activity_feature_geo_move_azimuth_failed);
                return false;
            }
            Double dAzi = StringConverter.getDoubleValue(azimuth);
            // The azimuth may range from -360 to 360 inclusive; negative values work because sine
            // and cosine are periodic.
            if (dAzi > 360.00 || dAzi < -360.00) {
                T.showLong(context, R.string.activity_feature_geo_move_azimuth_over);
                return false;
            }
            // Azimuth is measured from north toward east. For example, distance 100 at azimuth 60
            // gives dNorth = 100·cos 60° = 50 and dEast = 100·sin 60° ≈ 86.6. At azimuth 90,
            // dNorth is only a rounding residue near zero.
            double dNorth = dDis * Math.cos(Math.toRadians(dAzi));
            double dEast = dDis * Math.sin(Math.toRadians(dAzi));
            return move(dNorth, dEast);
        }
    }

    /**
     * The copy uses the four-value constructor, so offsets go onto a fresh object each time
     * instead of piling up on geoEditBefore.
     */
    private boolean move(double dNorth, double dEast) {
        FeatureGeoEdit edit = new FeatureGeoEdit(geoEditBefore.position,
                geoEditBefore.n, geoEditBefore.e, geoEditBefore.u);
        edit.n = edit.n + dNorth;
        edit.e = edit.e + dEast;
        geoEditAfter = transFromXYZ(edit);
        return geoEditAfter != null;
    }

    /**
     * Same conversion as in the edit controller: position, the WGS84 point's y, x and z, then the
     * shifted n, e and u. It returns null when getGnssBLH does.
     */
    private FeatureGeoEdit transFromXYZ(FeatureGeoEdit edit) {
        FeatureGeoEdit newEdit = null;
        IPoint3D WGS84Point = getGnssBLH(edit);
        if (WGS84Point != null) {
            newEdit = new FeatureGeoEdit(edit.position,
                    WGS84Point.y(),
                    WGS84Point.x(),
                    WGS84Point.z(),
                    edit.n,
                    edit.e,
                    edit.u);
        }
        return newEdit;
    }


    /**
     * Returns null when no projected coordinate system is set. Otherwise it converts the (e, n, u)
     * point with the translator of the application-context CoordinatesManager_ instance.
     */
    private IPoint3D getGnssBLH(FeatureGeoEdit edit) {
        if (coordinatesManager.coordTranslator.getPrjCoordSys() == null) {
            return null;
        }
        IPoint3D NEHPoint = CoordinateSystemFactory.makePoint3D(edit.e,
                edit.n, edit.u);
        return CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).coordTranslator.ToWGS84(NEHPoint);

    }

    public void setCalculation(Context context) {
        if (calculate(context)) {
            showResult(context);
        }
    }

    /**
     * Relies on calculate having just set geoEditAfter to a non-null value.
     */
    private void showResult(Context context) {
        ((FeatureGeometryOperationMoveActivity) context).setResultLatitude(geoEditAfter.n);
        ((FeatureGeometryOperationMoveActivity) context).setResultLongitude(geoEditAfter.e);
        ((FeatureGeometryOperationMoveActivity) context).setResultAltitude(geoEditAfter.u);
    }
}
