/*
 * Shows three coordinate values as text, each passed as its String.valueOf text to
 * StringConverter.decimal with 3 as the digit count.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.textview_group_coordinate_xyz)
public class CalibrationPointsXYZView extends LinearLayout
{

    // X
    @ViewById
    TextView txtX;

    // Y
    @ViewById
    TextView txtY;

    // Z
    @ViewById
    TextView txtZ;

    public CalibrationPointsXYZView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor, as when CalibrationPointsItemView declares txtXYZ in
     * its layout.
     */
    public CalibrationPointsXYZView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * bind uses the same digit count for all three values. The BLH view's height uses 2 instead.
     */
    public void bind(double x, double y, double z) {
        txtX.setText(StringConverter.decimal(String.valueOf(x), 3));
        txtY.setText(StringConverter.decimal(String.valueOf(y), 3));
        txtZ.setText(StringConverter.decimal(String.valueOf(z), 3));
    }
}
