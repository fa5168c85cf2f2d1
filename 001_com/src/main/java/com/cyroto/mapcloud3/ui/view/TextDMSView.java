/*
 * Displays one coordinate value in txtName. setText chooses by BLHType. Longitude and latitude
 * values are wrapped in Longitude or Latitude and shown as DMS or decimal degrees, according to
 * the coordDisplay setting read on each call. NONE passes the value's text and 3 to
 * StringConverter.decimal. The type and the latest wrapped value are kept in fields.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.SystemSettingConfig;
import com.cyroto.mapcloud3.config.SystemSettingConfig_;
import com.cyroto.mapcloud3.contants.Enum.BLHType;
import com.cyroto.mapcloud3.coordinateSystem.Latitude;
import com.cyroto.mapcloud3.coordinateSystem.Longitude;
import com.cyroto.mapcloud3.utils.StringConverter;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_dms_textview)
public class TextDMSView extends LinearLayout {
    @ViewById
    TextView txtName;

    /**
     * Only the wrapper matching the latest type is replaced; the other keeps the value from an
     * earlier call.
     */
    Longitude lon;
    Latitude lat;
    BLHType type;

    public TextDMSView(Context context) {
        super(context);
    }

    public TextDMSView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(Double value, BLHType type) {
        this.type=type;
        // A null type throws NullPointerException at this switch.
        switch (type) {
            case LONGITUDE:
                lon=new Longitude(value);
                setLongitude();
                break;
            case LATITUDE:
                lat=new Latitude(value);
                setLatitude();
                break;
            case NONE:
                txtName.setText(StringConverter.decimal(String.valueOf(value),3));
                break;
            default:
                break;
        }
    }

    private void setLatitude(){
        SystemSettingConfig systemSettingConfig = SystemSettingConfig_.getInstance_(
                MapCloudApplication_.getInstance().getApplicationContext());

        // Setting 1 shows DMS and 0 shows decimal degrees. Any other value leaves txtName
        // unchanged. The setting is fetched on each call, so a change applies at the next setText.
        if(systemSettingConfig.getCoordDisplay()==1){
            txtName.setText(lat.getDMSString());
        }

        if(systemSettingConfig.getCoordDisplay()==0){
            txtName.setText(lat.getDegreeString());
        }

    }

    private void setLongitude() {
        SystemSettingConfig systemSettingConfig = SystemSettingConfig_.getInstance_(
                MapCloudApplication_.getInstance().getApplicationContext());

        // Same selection as setLatitude: 1 gives DMS, 0 gives decimal degrees, and other values
        // leave the text as it was.
        if(systemSettingConfig.getCoordDisplay()==1) {
            txtName.setText(lon.getDMSString());
        }

        if(systemSettingConfig.getCoordDisplay()==0){
            txtName.setText(lon.getDegreeString());
        }

    }

}
