/*
 * List row for one calibration point pair. It shows the pair's name, its dB84/dL84/dH84 values
 * through CalibrationPointsBLHView, and its dX/dY/dH values through CalibrationPointsXYZView.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.coordinateSystem.AdjustPointPair;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.listview_item_coordinate_calibration_points)
public class CalibrationPointsItemView extends LinearLayout
{
    @ViewById
    TextView txtNumber;

    @ViewById
    CalibrationPointsBLHView txtBLH;

    @ViewById
    CalibrationPointsXYZView txtXYZ;

    public CalibrationPointsItemView(Context context)
    {
        super(context);
    }

    public void bind(AdjustPointPair adjustPointPair) {
        txtNumber.setText(adjustPointPair.name);
        txtBLH.bind(adjustPointPair.dB84, adjustPointPair.dL84, adjustPointPair.dH84);
        // The pair's dH goes into the XYZ view's third field, which that view labels Z.
        txtXYZ.bind(adjustPointPair.dX, adjustPointPair.dY, adjustPointPair.dH);
    }
}
