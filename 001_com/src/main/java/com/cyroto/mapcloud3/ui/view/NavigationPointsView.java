/*
 * List row for one navigation point. It shows a number beside the point's
 * latitude/longitude/altitude and its north/east/height values, each in its own child view. Fields
 * are filled by id lookup on inflation, so bind requires an inflated row.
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

@EViewGroup(R.layout.listview_item_navigation_point)
public class NavigationPointsView extends LinearLayout {

    @ViewById
    CalibrationPointsBLHView txtBLH;

    @ViewById
    CalibrationPointsXYZView txtXYZ;

    @ViewById
    TextView txtNumber;

    public NavigationPointsView(Context context) {
        super(context);
    }

    public NavigationPointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The position is shown exactly as given, for example 0 shows "0". A null info throws a
     * NullPointerException.
     */
    public void bind(int postion, GnssInfo info) {
        String item = String.valueOf(postion);
        txtNumber.setText(item);
        txtBLH.bind(info.latitude, info.longitude, info.altitude);
        txtXYZ.bind(info.north, info.east, info.height);
    }
}
