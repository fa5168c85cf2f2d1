/*
 * Settings screen for the Baidu map layer type (normal, GPS or 3D) chosen with a radio group, and
 * a link to the offline download screen. init registers the change listener before it checks the
 * radio button for the stored type. Because setChecked on a grouped button fires the group's
 * listener, restoring the saved choice also calls the matching controller setter. The commit menu
 * item hands the choice to the controller along with whether the Android GIS view is showing, then
 * closes the screen. A successful import result reopens the offline screen through the controller.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.contants.Enum.BaiduMapType;
import com.cyroto.mapcloud3.ui.controller.BaiduSettingConroller;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_baidu_setting)
@OptionsMenu(R.menu.menu_new_project)
public class BaiduSettingActivity extends BaseActivity {

    @ViewById
    RadioGroup radioGroupLayType;
    @ViewById
    RadioButton radioNormalMap;
    @ViewById
    RadioButton radioGPSMap;
    @ViewById
    RadioButton radio3DMap;
    @ViewById
    TextView tvBaiduOfflineDataDownload;
    @Bean
    MapViewManager mapViewManager;
    @Bean
    BaiduSettingConroller baiduSettingConroller;
    /**
     * Maps the checked radio id to a controller setter. Each call has its own catch, so one
     * failure is logged without affecting the others; ids not listed here are ignored.
     */
    RadioGroup.OnCheckedChangeListener typeChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radioNormalMap:
                    try {
                        baiduSettingConroller.setMapTypeNormal();
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
                case R.id.radioGPSMap:
                    try {
                        baiduSettingConroller.setMapTypeGPS();
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
                case R.id.radio3DMap:
                    try {
                        baiduSettingConroller.setMapType3D();
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
            }
        }
    };

    /**
     * ActionBar返回箭头按钮触发
     */
    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @Click
    void tvBaiduOfflineDataDownload() {
        try {
            baiduSettingConroller.startBaiduOfflineActivity(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @AfterViews
    void init() {
        try {
            radioGroupLayType.setOnCheckedChangeListener(typeChangeListener);
            // getType is read only after getMapType(this) has been called with this activity.
            baiduSettingConroller.getMapType(this);
            String currentType = baiduSettingConroller.getType();
            // The nullString resource value selects normal as well, so an unset type shows the
            // normal map. A value matching no type leaves every button unchecked.
            if (BaiduMapType.NORMAL.toString().equals(currentType)
                    || getString(R.string.nullString).equals(currentType)) {
                radioNormalMap.setChecked(true);
            } else if (BaiduMapType.GPS.toString().equals(currentType)) {
                radioGPSMap.setChecked(true);
            } else if (BaiduMapType.THREE_DIMENSION.toString().equals(currentType)) {
                radio3DMap.setChecked(true);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem
    void actionCommit() {
        try {
            // isShowAndroidGisView is read at commit time and sent to the controller with the
            // chosen type; finish is skipped if the commit throws.
            baiduSettingConroller.CommitMapType(this, mapViewManager.isShowAndroidGisView());
            finish();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK together with the import request code does anything; that case falls
        // through into the empty default.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == ConstRequestCode.REQUEST_CODE_IMPORT_BAIDU_OFFLINE_DATA) {
                    try {
                        baiduSettingConroller.startBaiduOfflineActivityWithIntent(this);
                    } catch (Exception e) {
                        // The logging call has its own catch, so a failure while logging cannot
                        // escape onActivityResult.
                        try {
                            L.printException(e);
                        } catch (Exception e1) {
                            L.printException(e1);
                        }
                    }
                }
            default:

        }
    }
}
