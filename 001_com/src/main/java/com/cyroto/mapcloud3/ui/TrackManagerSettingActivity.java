/*
 * Track recording settings: whether points are recorded by time or by distance, the interval for
 * that mode, and whether tracks upload in time, plus a list of track plugins. The radio group
 * listener keeps the interval label and value in step with the chosen mode and remembers the
 * active mode in isRecordByTime. The interval is picked in a number dialog bounded by controller
 * limits. The commit item closes the screen only when the controller accepts the values, and the
 * getters and getTrackRecordWay expose the on-screen state.
 */
package com.cyroto.mapcloud3.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.Enum.PluginType;
import com.cyroto.mapcloud3.ui.adapter.PluginItemsAdapter;
import com.cyroto.mapcloud3.ui.controller.PluginActivityController;
import com.cyroto.mapcloud3.ui.controller.TrackManagerSettingController;
import com.cyroto.mapcloud3.utils.StringConverter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_track_manager_setting)
@OptionsMenu(R.menu.menu_track_manager_setting)
public class TrackManagerSettingActivity extends BaseActivity {

    PluginItemsAdapter adapter;

    /**
     * The mode currently shown. The listener reads it before updating it, so during a switch it
     * names the mode being left.
     */
    boolean isRecordByTime;

    //region controller

    @Bean
    TrackManagerSettingController controller;
    @Bean
    PluginActivityController pluginController;

    //endregion
    //region view

    @ViewById
    TextView tvRecordIntervalQuantity;

    @ViewById
    RadioGroup radioGroupRecordWay;

    @ViewById
    RadioButton radioRecordByTime;

    @ViewById
    RadioButton radioRecordByDistance;

    @ViewById
    TextView tvRecordIntervalType;

    @ViewById
    SwitchCompat swiTrackIsUploadInTime;

    @ViewById
    ListView pluginListView;

    //endregion

    //region 初始化

    @AfterViews
    void init() {
        try {
            // The listener is attached before setTrackRecordConfig checks a radio button. When
            // that check changes the selection, it therefore already fills in the interval label
            // and value.
            radioGroupRecordWay.setOnCheckedChangeListener(checkedChangeListener);
            setTrackRecordConfig();

            // The plugin controller is set up for track plugins before the adapter that is given
            // it is created.
            pluginController.init(this, PluginType.TRACK);
            adapter = new PluginItemsAdapter(pluginController, this);
            pluginListView.setAdapter(adapter);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem
    void actionTrackManagerCommit() {
        try {
            // A false result keeps the screen open so that the user can correct the values.
            if (controller.commit(this)) {
                finish();
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @Click
    void tvRecordIntervalQuantity() {
        try {
            // Time limits are ints and distance limits are floats, and the 0 and 0f arguments pick
            // the matching picker overload. If neither radio button is checked, nothing opens.
            if (radioRecordByTime.isChecked()) {
                int minTValues = controller.getTimeIntervalMinValues();
                int maxTValues = controller.getTimeIntervalMaxValues();

                controller.openNumberPickerDialog(this, tvRecordIntervalQuantity, tvRecordIntervalType.getText().toString(), 0, minTValues, maxTValues);
            } else if (radioRecordByDistance.isChecked()) {
                float minDValues = controller.getDistanceIntervalMinValues();
                float maxDValues = controller.getDistanceIntervalMaxValues();
                controller.openNumberPickerDialog(this, tvRecordIntervalQuantity, tvRecordIntervalType.getText().toString(), 0f, minDValues, maxDValues);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @ItemClick
    void pluginListViewItemClicked(Object item) {
        try {
            pluginController.startPluginActivity(item, this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void setTrackRecordConfig() {
        // The running-track check and the settings load come first, before the mode and upload
        // flag are read from the controller.
        controller.checkTrackIsRun(this);
        controller.getRecordSettingConfig();
        int recordWay;
        if (controller.IsRecordByTime()) {
            recordWay = R.id.radioRecordByTime;
            isRecordByTime = true;
        } else {
            recordWay = R.id.radioRecordByDistance;
            isRecordByTime = false;
        }
        // The chosen button is looked up by id and checked, which triggers the listener when the
        // selection changes.
        RadioButton radioButton = (RadioButton) findViewById(recordWay);
        radioButton.setChecked(true);
        swiTrackIsUploadInTime.setChecked(controller.getRecordUploadInTime());
    }

    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            try {
                // An empty field means there is nothing to keep. Otherwise the controller gets the
                // old mode flag, since isRecordByTime only changes further down. Example: in time
                // mode with "5" shown, picking distance calls setRecordInterval with true, then
                // shows the distance interval and sets the flag to false.
                if (tvRecordIntervalQuantity.getText().length() > 0) {
                    controller.setRecordInterval(TrackManagerSettingActivity.this, isRecordByTime);
                }

                switch (checkedId) {
                    case R.id.radioRecordByTime:
                        tvRecordIntervalType.setText(getResources().getString(R.string.record_time_interval));
                        tvRecordIntervalQuantity.setText(controller.getRecordTimeInterval());
                        isRecordByTime = true;
                        break;
                    case R.id.radioRecordByDistance:
                        tvRecordIntervalType.setText(getResources().getString(R.string.record_distance_interval));
                        tvRecordIntervalQuantity.setText(controller.getRecordDistanceInterval());
                        isRecordByTime = false;
                        break;
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };

    //endregion

    //region 更新控件

    public void setIntervalQuantity(String quantity) {
        tvRecordIntervalQuantity.setText(quantity);
    }

    public void getTrackRecordWay() {
        // Writes the checked mode into the controller. With no button checked, the id is -1 and
        // nothing is set.
        switch (radioGroupRecordWay.getCheckedRadioButtonId()) {
            case R.id.radioRecordByTime:
                controller.setRecordWayIsTime();
                break;
            case R.id.radioRecordByDistance:
                controller.setRecordWayIsDistance();
                break;
        }
    }

    public float getIntervalQuantity() {
        // StringConverter converts the shown text to a float, and that helper decides how empty or
        // non-numeric text converts.
        return StringConverter.getFloatValue(tvRecordIntervalQuantity.getText().toString());
    }

    public boolean getRecordUploadInTime() {
        return swiTrackIsUploadInTime.isChecked();
    }

    //endregion
}
