/*
 * Shows one point's B, L and H values. Latitude and longitude go through TextDMSView with their
 * BLHType, and the height is shown as plain formatted text.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.Enum.BLHType;
import com.cyroto.mapcloud3.utils.StringConverter;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.textview_group_coordinate_blh)
public class CalibrationPointsBLHView extends LinearLayout
{

    // 纬度
    @ViewById
    TextDMSView txtB;

    // 经度
    @ViewById
    TextDMSView txtL;

    // 大地高
    @ViewById
    TextView txtH;

    public CalibrationPointsBLHView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor, as when CalibrationPointsItemView declares txtBLH in
     * its layout.
     */
    public CalibrationPointsBLHView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(double b, double l, double h) {
        txtB.setText(b, BLHType.LATITUDE);
        txtL.setText(l, BLHType.LONGITUDE);
        // The height reaches StringConverter.decimal as its String.valueOf text, with 2 as the
        // digit count. The XYZ view uses 3.
        txtH.setText(StringConverter.decimal(String.valueOf(h), 2));
    }
}
