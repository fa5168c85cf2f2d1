/*
 * Shows one numbered GNSS record. bind writes the number into txtNumber and passes the GnssInfo
 * values on. Latitude, longitude and altitude go to the BLH child view; north, east and height go
 * to the XYZ child view.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.textview_group_feature_blh)
public class LayerFeatureBLHView extends LinearLayout {


    @ViewById
    CalibrationPointsBLHView txtBLH;

    @ViewById
    TextView txtNumber;

    @ViewById
    CalibrationPointsXYZView txtXYZ;

    public LayerFeatureBLHView(Context context) {
        super(context);
    }

    public LayerFeatureBLHView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * gnssInfo must be non-null, because all six fields are read from it directly.
     */
    public void bind(int number, GnssInfo gnssInfo) {
        txtNumber.setText(String.valueOf(number));
        txtBLH.bind(gnssInfo.latitude, gnssInfo.longitude, gnssInfo.altitude);
        txtXYZ.bind(gnssInfo.north, gnssInfo.east, gnssInfo.height);

    }
}
