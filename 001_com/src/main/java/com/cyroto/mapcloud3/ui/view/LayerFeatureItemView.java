/*
 * A feature attribute row with a name and a value. In system mode, entered via
 * setSystemVisibility(true), bind converts the value with the given unit type into txtFieldGeoInfo
 * and puts the unit label in txtFieldValue. Otherwise the raw value goes straight into
 * txtFieldValue. bind reads the current mode, so setSystemVisibility must run before bind to take
 * effect. Switching back to normal mode hides and clears the geo text.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.textview_group_layer_feature)
public class LayerFeatureItemView extends LinearLayout {


    @ViewById
    TextView txtFieldGeoInfo;
    @ViewById
    TextView txtFieldName;
    @ViewById
    TextView txtFieldValue;
    /**
     * It starts false, so bind shows the raw value until system mode is set.
     */
    boolean isSystem = false;

    public LayerFeatureItemView(Context context) {
        super(context);
    }

    public LayerFeatureItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String fieldName, String fieldValue, com.cyroto.mapcloud3.config.data.Enum.UnitType type) {
        txtFieldName.setText(fieldName);
        if (!isSystem) {
            txtFieldValue.setText(fieldValue);
        } else {
            txtFieldGeoInfo.setText(StringConverter.toFeatureGeoUnit(fieldValue,type));
            txtFieldValue.setText(StringConverter.getFeatureGeoUnit(type));
        }
    }

    /**
     * true selects system mode (greyed name, geo info shown); false restores the plain row.
     */
    public void setSystemVisibility(boolean isDisabled) {
        if (isDisabled) {
            viewDisabled();
        } else {
            viewEnabled();
        }
    }

    private void viewEnabled(){
        isSystem = false;
        txtFieldName.setEnabled(true);
        txtFieldName.setTextColor(getResources().getColor(R.color.black));
        txtFieldValue.setEnabled(true);
        txtFieldValue.setTextColor(getResources().getColor(R.color.black));

        // The converted text is cleared so that it does not linger from an earlier system-mode
        // bind.
        txtFieldGeoInfo.setText("");
        txtFieldGeoInfo.setVisibility(View.GONE);

    }
    private void viewDisabled() {
        isSystem = true;
        txtFieldName.setEnabled(false);
        txtFieldName.setTextColor(getResources().getColor(R.color.grey));
        // The value stays enabled even in system mode, because it now holds the unit label.
        txtFieldValue.setEnabled(true);


        txtFieldGeoInfo.setVisibility(View.VISIBLE);
        txtFieldGeoInfo.setEnabled(false);
        txtFieldGeoInfo.setTextColor(getResources().getColor(R.color.grey));
    }
}
