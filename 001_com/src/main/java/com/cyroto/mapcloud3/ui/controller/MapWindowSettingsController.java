/*
 * Backs the map window settings screen. It holds a list of setting rows for a list adapter, seeded
 * with the pan move snap row, and handles the compass and text overlap switches directly. The snap
 * dialog edits only that row's string value. commit then copies the value into SystemSettingConfig
 * and the map's tolerance. The compass and overlap setters save to the config at once and post an
 * event on the application bus.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.config.SystemSettingConfig;
import com.cyroto.mapcloud3.config.data.MapWindowSettingItem;
import com.cyroto.mapcloud3.event.ModifyCompassVisibleEvent;
import com.cyroto.mapcloud3.event.ModifyTextOverlapEvent;
import com.cyroto.mapcloud3.ui.MapWindowSettingsActivity;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.ui.view.NumberPickerView;
import com.cyroto.mapcloud3.ui.view.NumberPickerView_;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * 地图窗口设置控制类.
 */
@EBean
public class MapWindowSettingsController implements IAdapterController {

    @Bean
    SystemSettingConfig config;

    @Bean
    MapViewManager mapViewManager;

    /**
     * Setting rows. A row is found by comparing its label, ignoring case, with the snap setting
     * string resource.
     */
    List<MapWindowSettingItem> items;

    /**
     * Runs once config is set, so the stored snap value can seed the row.
     */
    @AfterInject
    void init() {
        float snap = config.getPanMoveSnap();

        items = new ArrayList<>();

        MapWindowSettingItem item = new MapWindowSettingItem();
        item.setLabel(StringConverter.getStringById(R.string.map_view_snap_setting));
        item.setValue(String.valueOf(snap));
        items.add(item);
    }

    @Override
    public int getListCount() {
        return items.size();
    }

    @Override
    public Object getListItem(int position) {
        return items.get(position);
    }

    @Override
    public long getListItemId(int position) {
        return position;
    }

    /**
     * Only the snap row opens a dialog; rows with other labels do nothing.
     */
    public void onClick(Context context, int position) {
        MapWindowSettingItem item = (MapWindowSettingItem) getListItem(position);
        if (item.getLabel().equalsIgnoreCase(StringConverter.getStringById(R.string.map_view_snap_setting))) {
            showSnapSettingDialog(context);
        }
    }

    /**
     * 获得电子罗盘可见状态
     *
     * @return true表示罗盘可见
     */
    public boolean getCompassEnable() {
        return config.getElectronicCompass();
    }

    /**
     * 电子罗盘勾选状态改变，保存设置并通知地图窗口显示或隐藏电子罗盘
     *
     * @param isChecked
     */
    public void compassCheckChanged(boolean isChecked) {
        config.setElectronicCompass(isChecked);
        MapCloudApplication.BUS.post(new ModifyCompassVisibleEvent(isChecked));
    }

    /**
     * 获得点文本叠盖设置
     * @return 是否允许文本叠加
     */
    public boolean isTextOverlapEnabled(){
        return config.isTextOverlapEnabled();
    }

    /**
     * 保存点文本叠盖设置，并发送通知刷新文本状态
     * @param isChecked
     */
    public void setTextOverlapEnabled(boolean isChecked){
        config.setTextOverlapEnabled(isChecked);
        MapCloudApplication.BUS.post(new ModifyTextOverlapEvent(isChecked));
    }

    private void showSnapSettingDialog(final Context context) {
        // The picker starts from the row's value rather than the saved config, so edits not yet
        // committed are shown.
        final NumberPickerView numberPickerView = NumberPickerView_.build(context, getPanSnap());

        DialogInterface.OnClickListener positiveOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // An out-of-range value shows a notice and reopens the dialog. The row is
                    // unchanged, so the new dialog starts at the previous value.
                    if (!checkSnap(StringConverter.getFloatValue(numberPickerView.getNumber()))) {
                        T.showLong(context, R.string.map_move_snap_over_flow);
                        showSnapSettingDialog(context);
                    } else {
                        // An accepted value updates only the row and redraws the list. Nothing is
                        // saved until commit.
                        setPanMoveSnap(StringConverter.getFloatValue(numberPickerView.getNumber()));
                        ((MapWindowSettingsActivity) context).notifyDataSetChange();
                    }
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        };

        new AlertDialog.Builder(context).setTitle(R.string.map_view_snap_setting).setView(numberPickerView)
                .setPositiveButton(R.string.dlg_ok, positiveOnClickListener)
                .setNegativeButton(R.string.dlg_cancel, null).show();
    }

    /**
     * Checks the range again, so this path never stores an out-of-range value in the row.
     */
    private void setPanMoveSnap(float snap) {
        MapWindowSettingItem item = getPanSnapItem();
        if (item != null && checkSnap(snap)) {
            item.setValue(String.valueOf(snap));
        }
    }

    /**
     * Open range: 0 and 10 are rejected, while 0.1 and 9.5 are accepted.
     */
    private boolean checkSnap(float snap) {
        return 0 < snap && snap < 10;
    }

    /**
     * Both calls parse the same row, so the config and the map tolerance get the same number.
     */
    public void commit() {
        config.setPanMoveSnap(getPanSnap());
        mapViewManager.setTolerance(getPanSnap());
    }

    /**
     * Parses the row's text with StringConverter, and returns 1 when no snap row exists.
     */
    private float getPanSnap() {
        MapWindowSettingItem item = getPanSnapItem();
        if (item != null) {
            return StringConverter.getFloatValue(item.getValue());
        }

        return 1f;
    }

    /**
     * Returns the first row whose label matches the snap resource, or null.
     */
    private MapWindowSettingItem getPanSnapItem() {
        MapWindowSettingItem panSnapItem = null;
        for (MapWindowSettingItem item : items) {
            if (item.getLabel().equalsIgnoreCase(
                    StringConverter.getStringById(R.string.map_view_snap_setting))) {
                panSnapItem = item;
                break;
            }
        }
        return panSnapItem;
    }
}
