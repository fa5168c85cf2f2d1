/*
 * Drives track-recording settings for TrackManagerSettingActivity. getRecordSettingConfig loads
 * the saved record mode and both intervals into fields, and the Activity switches the mode with
 * setRecordWayIsTime or setRecordWayIsDistance. openNumberPickerDialog clamps a picked value to
 * the given bounds and writes it to the Activity, and setRecordInterval copies that value into the
 * field for the mode. commit refuses to save while TrackRecorder is running or paused; otherwise
 * it stores the mode, the interval for that mode only, and the upload flag.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.TrackManagerSettingConfig;
import com.cyroto.mapcloud3.contants.Enum.TrackRecordType;
import com.cyroto.mapcloud3.pulgin.PluginItemManager;
import com.cyroto.mapcloud3.task.TrackRecorder;
import com.cyroto.mapcloud3.ui.TrackManagerSettingActivity;
import com.cyroto.mapcloud3.ui.view.NumberPickerView;
import com.cyroto.mapcloud3.ui.view.NumberPickerView_;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class TrackManagerSettingController extends BaseController {

    @Bean
    TrackManagerSettingConfig config;
    @Bean
    PluginItemManager manager;
    @Bean
    TrackRecorder trackRecorder;
    /**
     * Current mode; it is null until getRecordSettingConfig or a setRecordWay call, and
     * IsRecordByTime returns false in that state.
     */
    TrackRecordType trackRecordType;
    /**
     * Working copies shown by the two string getters; zero until getRecordSettingConfig or
     * setRecordInterval sets them.
     */
    int recordTimeInterval = 0;
    float recordDistanceInterval = 0;

    public boolean commit(Context context) {
        boolean result = true;
        // A paused track counts as active too, so nothing is saved mid-track; false tells the
        // caller that no save happened.
        if (trackRecorder.isRunning() || trackRecorder.isPause()) {
            T.showShort(context,context.getResources().getString(R.string.track_is_running_tip));
            result = false;
        } else {
            saveTrackManagerSettingConfig(context);
            T.showShort(context, context.getResources().getString(R.string.setting_config_save_success));
            result = true;
        }
        return result;
    }

    /**
     * 保存配置信息
     */
    private void saveTrackManagerSettingConfig(Context context) {

        ((TrackManagerSettingActivity) context).getTrackRecordWay();
        // The saved mode is this controller's field, set by a setRecordWay call or by
        // getRecordSettingConfig, not read from the Activity.
        config.setRecordWayItem(trackRecordType);
        float intervalQuantity = ((TrackManagerSettingActivity) context).getIntervalQuantity();
        // Only the interval of the active mode is written; e.g. in Time mode an Activity value of
        // 12.8 is stored as 12 by the int cast, and the saved distance interval is left untouched.
        if (IsRecordByTime()) {
            config.setRecordTimeInterval((int) intervalQuantity);
        } else {
            config.setRecordDistanceInterval(intervalQuantity);
        }
        config.setRecordUploadInTime(((TrackManagerSettingActivity) context).getRecordUploadInTime());

    }

    /**
     * 获取之前保存的配置信息
     */
    public void getRecordSettingConfig() {
        // Overwrites any mode or interval changed through the setters since the last load.
        trackRecordType = config.getRecordWayItem();
        recordTimeInterval = config.getRecordTimeInterval();
        recordDistanceInterval = config.getRecordDistanceInterval();
        config.getRecordUploadInTime();
    }

    public String getRecordTimeInterval() {
        return String.valueOf(recordTimeInterval);
    }

    public String getRecordDistanceInterval() {
        return String.valueOf(recordDistanceInterval);
    }

    public boolean getRecordUploadInTime() {
         return config.getRecordUploadInTime();
    }

    public int getTimeIntervalMinValues(){
        return config.getTimeIntervalMinValues();
    }

    public float getDistanceIntervalMinValues(){
        return config.getDistanceIntervalMinValues();
    }

    public int getTimeIntervalMaxValues(){
        return config.getTimeIntervalMaxValues();
    }

    public float getDistanceIntervalMaxValues(){
        return config.getDistanceIntervalMaxValues();
    }


    /**
     * 打开数字编辑窗口
     * @param context
     * @param tv
     * @param title
     * @param timeType
     * @param minValues
     * @param maxValues
     */
    public void openNumberPickerDialog(final Context context, final TextView tv, final String title, final Object timeType, final Object minValues, final Object maxValues) {
        // The picker is seeded with the TextView's current text, but the confirmed value goes to
        // the Activity, not to tv; minValues and maxValues may be any objects whose toString
        // parses as a number, since both are compared as floats.
        final NumberPickerView numberPickerView = NumberPickerView_.build(context,tv.getText().toString());

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(numberPickerView)
                .setPositiveButton(R.string.dlg_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An in-range value is written as an integer only when timeType equals the
                        // Integer 0; a Long or a String "0" does not match and takes the float
                        // path.
                        try{
                            // 超出上下限时取边界值并提示
                            if(StringConverter.getFloatValue(numberPickerView.getNumber()) < StringConverter.getFloatValue(minValues.toString())){
                                ((TrackManagerSettingActivity) context).setIntervalQuantity(String.valueOf(minValues));
                                // E.g. with bounds 1 and 60, an entry of 0 sets the Activity to
                                // "1" and shows the title, the no-smaller-than text and 1.
                                T.showShort(context,title + context.getResources().getString(R.string.no_smaller_than) + String.valueOf(minValues));
                            } else if(StringConverter.getFloatValue(numberPickerView.getNumber()) > StringConverter.getFloatValue(maxValues.toString())){
                                ((TrackManagerSettingActivity) context).setIntervalQuantity(String.valueOf(maxValues));
                                T.showShort(context,title + context.getResources().getString(R.string.no_bigger_than) + String.valueOf(maxValues));
                            }else if(timeType.equals(0)){
                                ((TrackManagerSettingActivity) context).setIntervalQuantity(String.valueOf(numberPickerView.getInteger()));
                            }else{
                                ((TrackManagerSettingActivity) context).setIntervalQuantity(String.valueOf(StringConverter.getFloatValue(numberPickerView.getNumber())));
                            }
                        }catch (Exception e){
                            // A parse or cast failure is only logged, and the dialog still closes
                            // after the positive button.
                            L.printException(e);
                        }
                    }
                }).setNegativeButton(R.string.dlg_cancel, null).show();
    }

    /**
     * Copies the Activity's value into the field for the chosen mode; the time value is truncated
     * by the int cast, e.g. 7.9 becomes 7.
     */
    public void setRecordInterval(Context context,boolean isTime) {
        if (isTime) {
            recordTimeInterval = (int) ((TrackManagerSettingActivity) context).getIntervalQuantity();
        } else {
            recordDistanceInterval = ((TrackManagerSettingActivity) context).getIntervalQuantity();
        }
    }

    public boolean IsRecordByTime() {
        if (trackRecordType == TrackRecordType.Time) {
            return true;
        } else {
            return false;
        }
    }

    public void setRecordWayIsTime(){
        trackRecordType = TrackRecordType.Time;
    }

    public void setRecordWayIsDistance(){
        trackRecordType = TrackRecordType.Distance;
    }

    /**
     * 检查轨迹是否正在记录，若是则提醒
     */
    public void checkTrackIsRun(Context context){
        // Only warns: unlike commit, it returns nothing and prevents nothing.
        if (trackRecorder.isRunning() || trackRecorder.isPause()) {
            T.showShort(context,context.getResources().getString(R.string.track_is_running_tip));
        }
    }

}
