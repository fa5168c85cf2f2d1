/*
 * Moves GPS collection settings between the settings screen and the injected CollectSettingConfig.
 * Saving reads each value from the calling CollectSettingActivity and writes it to config, but
 * commit refuses while collection runs. Loading copies the time and distance intervals into
 * fields, while the other getters read config directly. openNumberPickerDialog lets a user pick a
 * number for a TextView, clamped to given bounds, and the min/max getters supply those bounds from
 * config. Every method taking a Context casts it to CollectSettingActivity, so callers must pass
 * that activity.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.CollectSettingConfig;
import com.cyroto.mapcloud3.contants.Enum.GPSCollectType;
import com.cyroto.mapcloud3.ui.CollectSettingActivity;
import com.cyroto.mapcloud3.ui.view.NumberPickerView;
import com.cyroto.mapcloud3.ui.view.NumberPickerView_;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class CollectSettingController extends BaseController {

    @Bean
    CollectSettingConfig config;

    /**
     * Cached time interval, returned as text by getCollectTimeInterval; it stays 0 until
     * getCollectSettingConfig or setCollectInterval sets it.
     */
    int collectTimeInterval = 0;
    /**
     * Cached distance interval; being a float its text carries a decimal, so the starting value
     * reads "0.0".
     */
    float collectDistanceInterval = 0;

    /**
     * Returns true only when settings were saved; while collection runs it shows the running tip
     * and saves nothing.
     */
    public boolean commit(Context context, boolean collectIsRun) {
        boolean result = false;
        if (collectIsRun) {
            T.showShort(context, context.getResources().getString(R.string.collect_is_running_tip));
        } else {
            saveCollectSettingConfig(context);
            T.showShort(context, context.getResources().getString(R.string.setting_config_save_success));
            result = true;
        }
        return result;
    }

    // 保存相关配置
    public void saveCollectSettingConfig(Context context) {
        config.setCollectWayItem(((CollectSettingActivity) context).getCollectWay());
        // The interval type text is matched against the two localized labels, so only the matching
        // interval is written; text matching neither leaves both stored intervals as they were.
        if (((CollectSettingActivity) context).getIntervalType().equals(context.getResources().getString(R.string.collect_time_interval))) {
            // The cast truncates toward zero, so a quantity of 2.7 stores a time interval of 2.
            config.setCollectTimeInterval((int) ((CollectSettingActivity) context).getIntervalQuantity());
        } else if (((CollectSettingActivity) context).getIntervalType().equals(context.getResources().getString(R.string.collect_distance_interval))) {
            config.setCollectDistanceInterval(((CollectSettingActivity) context).getIntervalQuantity());
        }
        config.setCollectSmoothlyDegree(((CollectSettingActivity) context).getSmoothlyDegree());
        config.setCollectAutoUpload(((CollectSettingActivity) context).getIsAutoUpload());
        config.setAntennaHeight(((CollectSettingActivity) context).getAntennaHeight());
    }

    // 获取相关配置
    public void getCollectSettingConfig() {
        // Only the two intervals are kept in fields; the other settings are read from config again
        // whenever their getters run.
        config.getCollectWayItem();
        collectTimeInterval = config.getCollectTimeInterval();
        collectDistanceInterval = config.getCollectDistanceInterval();
        config.getCollectSmoothlyDegree();
        config.getCollectAutoUpload();
        config.getAntennaHeight();
    }

    // 配置控件数字滚轴
    public void openNumberPickerDialog(Context context, final TextView tv,
                                       final String title, final Object object, final Object minValues, final Object maxValues) {
        // The picker starts from the TextView's current text, and a value is written back to that
        // TextView only on OK; Cancel just closes the dialog.
        final NumberPickerView numberPickerView = NumberPickerView_
                .build(context, tv.getText().toString());
        new AlertDialog.Builder(context).setTitle(title)
                .setView(numberPickerView)
                .setPositiveButton(R.string.dlg_ok,
                        new DialogInterface.OnClickListener() {

                            // Bounds are compared as floats whatever their type, and a pick
                            // outside them is replaced by the bound itself with a toast. Example:
                            // bounds 1 and 60 with a pick of 0.5 set the text to "1" and show the
                            // title, the no_smaller_than text and 1.
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                // 兼容Int  Float 型的最小值判断与最大值判断
                                if (Float.valueOf(numberPickerView.getNumber()) < StringConverter.getFloatValue(minValues.toString())) {
                                    tv.setText(String.valueOf(minValues));
                                    T.showShort(context, title + context.getResources()
                                            .getString(R.string.no_smaller_than) + String.valueOf(minValues));
                                } else if (Float.valueOf(numberPickerView.getNumber()) > StringConverter.getFloatValue(maxValues.toString())) {
                                    tv.setText(String.valueOf(maxValues));
                                    T.showShort(context, title + context.getResources()
                                            .getString(R.string.no_bigger_than) + String.valueOf(maxValues));
                                } else if (object.equals(0)) {
                                    // Reached only when object equals Integer 0, since the literal
                                    // 0 boxes to Integer; a Float 0f or any other object takes the
                                    // float branch below.
                                    tv.setText(String.valueOf(numberPickerView
                                            .getInteger()));
                                } else {
                                    // The text goes through a float, so a pick of 5 shows as
                                    // "5.0".
                                    tv.setText(String.valueOf(StringConverter.getFloatValue(numberPickerView.getNumber())));
                                }
                            }
                        })
                .setNegativeButton(R.string.dlg_cancel, null).show();

    }

    // 配置采集间隔
    public void setCollectInterval(Context context, GPSCollectType priorCollectType) {
        // Updates only the cached field, not config; a type other than Time or Distance changes
        // nothing, and a null type throws NullPointerException at the switch.
        switch (priorCollectType) {
            case Time:
                collectTimeInterval = (int) ((CollectSettingActivity) context).getIntervalQuantity();
                break;
            case Distance:
                collectDistanceInterval = ((CollectSettingActivity) context).getIntervalQuantity();
                break;
        }
    }

    public GPSCollectType getClollectWayId() {
        return config.getCollectWayItem();
    }

    public String getCollectTimeInterval() {
        return String.valueOf(collectTimeInterval);
    }

    public String getCollectDistanceInterval() {
        return String.valueOf(collectDistanceInterval);
    }

    public String getCollectSmoothlyDegree() {
        return String.valueOf(config.getCollectSmoothlyDegree());
    }

    public boolean getCollectAutoUpload() {
        return config.getCollectAutoUpload();
    }

    public String getAntennaHeight() {
        return String.valueOf(config.getAntennaHeight());
    }

    public int getTimeIntervalMinValues() {
        return config.getTimeIntervalMinValues();
    }

    public float getDistanceIntervalMinValues() {
        return config.getDistanceIntervalMinValues();
    }

    public int getSmoothlyDegreeMinValues() {
        return config.getSmoothlyDegreeMinValues();
    }

    public float getAntennaHeightMinValues() {
        return config.getAntennaHeightMinValues();
    }

    public int getTimeIntervalMaxValues() {
        return config.getTimeIntervalMaxValues();
    }

    public float getDistanceIntervalMaxValues() {
        return config.getDistanceIntervalMaxValues();
    }

    public int getSmoothlyDegreeMaxValues() {
        return config.getSmoothlyDegreeMaxValues();
    }

    public float getAntennaHeightMaxValues() {
        return config.getAntennaHeightMaxValues();
    }

    // 检测是否正在采集  弹出toast提示
    public void checkCollectIsRun(Context context, boolean collectIsRun) {
        if (collectIsRun) {
            T.showShort(context, context.getResources().getString(R.string.collect_is_running_tip));
        }
    }
}
