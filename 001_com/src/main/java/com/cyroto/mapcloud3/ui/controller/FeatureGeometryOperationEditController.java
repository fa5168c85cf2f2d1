/*
 * Carries one feature vertex through an edit screen. setInfo reads the serialized FeatureGeoEdit
 * from the launching intent, keeps it in geoEdit and fills the E, N and altitude fields. commit
 * checks and parses the fields back into geoEdit. It then converts the projected point to WGS84
 * through the coordinate translator and returns the result to the caller. setInfo must run before
 * commit, because checkResult writes straight into geoEdit.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.data.FeatureGeoEdit;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager_;
import com.cyroto.mapcloud3.coordinateSystem.IPoint3D;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateSystemFactory;
import com.cyroto.mapcloud3.ui.FeatureGeometryOperationEditActivity;
import com.cyroto.mapcloud3.ui.LayerFeatureBLH;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class FeatureGeometryOperationEditController extends BaseController {

    @Bean
    CoordinatesManager coordinatesManager;

    /**
     * Shared between setInfo and commit; null until setInfo finds the "FeatureGeometryEdit" extra,
     * and replaced by the converted copy after a successful check.
     */
    FeatureGeoEdit geoEdit = null;

    /**
     * The context must be the FeatureGeometryOperationEditActivity itself, since every access
     * casts it; a missing intent or extras bundle returns silently, and only a missing extra
     * raises a message.
     */
    public void setInfo(Context context) {
        Intent intent = ((FeatureGeometryOperationEditActivity) context).getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                geoEdit = (FeatureGeoEdit) bundle.getSerializable("FeatureGeometryEdit");
                if (geoEdit != null) {
                    ((FeatureGeometryOperationEditActivity) context).setE(StringConverter.decimal(String.valueOf(geoEdit.e), 3));
                    ((FeatureGeometryOperationEditActivity) context).setN(StringConverter.decimal(String.valueOf(geoEdit.n), 3));
                    ((FeatureGeometryOperationEditActivity) context).setAltitude(StringConverter.decimal(String.valueOf(geoEdit.u), 3));
                } else {
                    T.showLong(context, R.string.activity_feature_geo_init_failed);
                }
            }
        }
    }

    /**
     * On success the converted geoEdit goes back under the same "FeatureGeometryEdit" key with
     * RESULT_OK, and the activity finishes; any failed check, including a missing projected
     * system, only shows the edit-failed message and keeps the screen open.
     */
    public void commit(Context context) {
        if (checkResult(context)) {
            Intent intent = new Intent(context, LayerFeatureBLH.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("FeatureGeometryEdit", geoEdit);
            intent.putExtras(bundle);
            ((FeatureGeometryOperationEditActivity) context).setResult(Activity.RESULT_OK, intent);
            ((FeatureGeometryOperationEditActivity) context).finish();
        } else {
            T.showLong(context, R.string.activity_feature_geo_edit_failed);
        }
    }

    /**
     * Returns false when the activity's own checkValue rejects the input. Otherwise the text
     * fields are parsed into geoEdit, and geoEdit is replaced by the converted copy; when no
     * projected coordinate system is set, geoEdit stays unconverted and false is returned.
     */
    private boolean checkResult(Context context) {
        if (!((FeatureGeometryOperationEditActivity) context).checkValue()) {
            return false;
        } else {
            String e = ((FeatureGeometryOperationEditActivity) context).getE();
            String n = ((FeatureGeometryOperationEditActivity) context).getN();
            String u = ((FeatureGeometryOperationEditActivity) context).getHeight();
            // The field text is normalised with the same precision of 3 before parsing. These
            // writes change geoEdit even if the conversion below fails, so a later retry starts
            // from the last typed values.
            geoEdit.e = StringConverter.getDoubleValue(StringConverter.decimal(e, 3));
            geoEdit.n = StringConverter.getDoubleValue(StringConverter.decimal(n, 3));
            geoEdit.u = StringConverter.getDoubleValue(StringConverter.decimal(u, 3));
            FeatureGeoEdit converted = transFromXYZ(geoEdit);
            if (converted == null) {
                return false;
            }
            geoEdit = converted;
            return true;
        }
    }

    /**
     * Builds a new FeatureGeoEdit from the original position, the converted point's y, x and z,
     * then the projected n, e and u. It returns null when no WGS84 point could be produced.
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
     * The projected system is checked on the injected manager, but the conversion runs on the
     * instance that CoordinatesManager_ returns for the application context. The point is built in
     * (e, n, u) order.
     */
    private IPoint3D getGnssBLH(FeatureGeoEdit edit) {
        if (coordinatesManager.coordTranslator.getPrjCoordSys() == null) {
            return null;
        }
        IPoint3D NEHPoint = CoordinateSystemFactory.makePoint3D(edit.e,
                edit.n, edit.u);
        return CoordinatesManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).coordTranslator.ToWGS84(NEHPoint);

    }
}
