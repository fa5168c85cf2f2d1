/*
 * Edits GNSS collection settings: the collect way (manual, time or distance), the interval for the
 * time and distance ways, smoothing degree, automatic upload and antenna height. init reads
 * whether collection is running and whether this is point collection. setCollectConfig then loads
 * the saved values from the controller and checks the matching radio button. The radio listener
 * swaps the interval label and value whenever the way changes, first handing the old way to the
 * controller; priorCollectType carries that old way between calls. Commit is delegated to the
 * controller, and the public getters expose the current choices as typed values.
 */
package com.cyroto.mapcloud3.ui;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.Enum.GPSCollectType;
import com.cyroto.mapcloud3.ui.controller.CollectSettingController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_collect_setting)
@OptionsMenu(R.menu.menu_new_project)
public class CollectSettingActivity extends BaseActivity {

    @ViewById
    LinearLayout linearLayCollectWay, linearLayCollectInterval;

    @ViewById
    TextView tvIntervalType, tvIntervalQuantity, tvCollectSmoothlyDegree, tvAntennaHeight;
    @ViewById
    RadioButton radioManualOperation, radioTime, radioDistance;

    @ViewById
    RadioGroup radioGroupCollectWay;

    @ViewById
    SwitchCompat swiIsAutoUpload;

    @Bean
    CollectSettingController controller;

    /**
     * Way the interval row currently reflects; set from the controller at start and updated by the
     * listener after it has passed the old value on.
     */
    GPSCollectType priorCollectType;
    /**
     * Whether collection was already running, from the COLLECT_IS_RUN extra; passed to the
     * controller both at setup and on commit.
     */
    boolean collectIsRun;

    @AfterViews
    void init() {
        try {
            // Both rows start visible; only the point collection flag or the manual way hides them
            // afterwards.
            linearLayCollectWay.setVisibility(View.VISIBLE);
            linearLayCollectInterval.setVisibility(View.VISIBLE);
            collectIsRun = getIntent().getBooleanExtra("COLLECT_IS_RUN", false);//采集是否正在运行

            // The listener is installed before setCollectConfig, so checking the saved radio there
            // fires it and fills or hides the interval row. If it were attached later, that first
            // check would go unnoticed.
            radioGroupCollectWay.setOnCheckedChangeListener(checkedChangeListener);

            boolean IsPointCollect = getIntent().getBooleanExtra("IS_POINT_COLLECT", false);//点采集时隐藏采集方式和采集间隔设置
            setCollectConfig(IsPointCollect);
        } catch (Exception exception) {
            L.printException(exception);
        }
    }

    @OptionsItem
    void actionCommit() {
        try {
            // The screen stays open when commit returns false.
            if (controller.commit(this, collectIsRun)) {
                finish();
            }
        } catch (Exception exception) {
            L.printException(exception);
        }
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @Click
    void tvIntervalQuantity() {
        try {
            // The interval kind is told apart by the label text the listener set. The time label
            // opens a picker with int bounds, and the distance label one with float bounds. With
            // any other label, for example in manual mode where the row is hidden, nothing opens.
            if (tvIntervalType.getText().toString().equals(getResources().getString(R.string.collect_time_interval))) {
                int minTValues = controller.getTimeIntervalMinValues();
                int maxTValues = controller.getTimeIntervalMaxValues();
                controller.openNumberPickerDialog(this, tvIntervalQuantity, tvIntervalType.getText().toString(),
                        0, minTValues, maxTValues);

            } else if (tvIntervalType.getText().toString().equals(getResources().getString(R.string.collect_distance_interval))) {
                float minDValues = controller.getDistanceIntervalMinValues();
                float maxDValues = controller.getDistanceIntervalMaxValues();
                controller.openNumberPickerDialog(this, tvIntervalQuantity, tvIntervalType.getText().toString(),
                        0.0F, minDValues, maxDValues);
            }
        } catch (Resources.NotFoundException e) {
            L.printException(e);
        }
    }

    @Click
    void tvCollectSmoothlyDegree() {
        try {
            // Smoothing degree uses int bounds and antenna height float bounds, matching
            // getSmoothlyDegree parsing an int and getAntennaHeight a float.
            controller.openNumberPickerDialog(this, tvCollectSmoothlyDegree, getResources().getString(R.string.collect_smoothly),
                    0, controller.getSmoothlyDegreeMinValues(), controller.getSmoothlyDegreeMaxValues());
        } catch (Resources.NotFoundException e) {
            L.printException(e);
        }
    }

    @Click
    void tvAntennaHeight() {
        try {
            controller.openNumberPickerDialog(this, tvAntennaHeight, getResources().getString(R.string.antenna_height),
                    0.0F, controller.getAntennaHeightMinValues(), controller.getAntennaHeightMaxValues());
        } catch (Resources.NotFoundException e) {
            L.printException(e);
        }
    }

    /**
     * 根据采集配置初始化采集设置界面
     */
    public void setCollectConfig(boolean IsPointCollect) {
        try {
            controller.checkCollectIsRun(this, collectIsRun);
            controller.getCollectSettingConfig();
            int id = 0;
            priorCollectType = controller.getClollectWayId();
            // A null way from the controller throws here; the catch logs it, leaving the radios
            // and the remaining values unset.
            switch (priorCollectType) {
                case Manual:
                    id = R.id.radioManualOperation;
                    break;
                case Time:
                    id = R.id.radioTime;
                    break;
                case Distance:
                    id = R.id.radioDistance;
                    break;
            }
            ((RadioButton) findViewById(id)).setChecked(true);//设置采集方式radio默认值

            // Hiding happens after the radio is checked, because the listener shows the interval
            // row again for time or distance.
            if (IsPointCollect) {
                linearLayCollectWay.setVisibility(View.GONE);
                linearLayCollectInterval.setVisibility(View.GONE);
            }

            tvCollectSmoothlyDegree.setText(controller.getCollectSmoothlyDegree());
            swiIsAutoUpload.setChecked(controller.getCollectAutoUpload());
            tvAntennaHeight.setText(controller.getAntennaHeight());

        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 获取当前采集设置中的采集方式，点采集时不需要
     */
    public GPSCollectType getCollectWay() {
        GPSCollectType type = null;
        try {
            // Manual is the default and is also returned when no radio is checked (id -1) or the
            // id matches none of the three.
            type = GPSCollectType.Manual;
            int collectWay = radioGroupCollectWay.getCheckedRadioButtonId();
            switch (collectWay) {
                case R.id.radioManualOperation:
                    try {
                        type = GPSCollectType.Manual;
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
                case R.id.radioTime:
                    try {
                        type = GPSCollectType.Time;
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
                case R.id.radioDistance:
                    try {
                        type = GPSCollectType.Distance;
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
            }
        } catch (Exception e) {
            L.printException(e);
        }
        return type;
    }

    /**
     * 获取采集设置中采集间隔类型，点采集时不需要
     */
    public String getIntervalType() {
        return tvIntervalType.getText().toString();
    }

    /**
     * 获取采集设置中采集间隔的量，点采集时不需要
     */
    public float getIntervalQuantity() {
        // Float.valueOf throws NumberFormatException on empty or non-numeric text, for example an
        // empty interval field; the exception reaches the caller.
        return Float.valueOf(tvIntervalQuantity.getText().toString());
    }

    /**
     * 获取采集设置中采集的平滑程度
     */
    public int getSmoothlyDegree() {
        // Integer.valueOf rejects decimals, so "2.5" throws NumberFormatException; the smoothing
        // text must hold a whole number.
        return Integer.valueOf(tvCollectSmoothlyDegree.getText().toString());
    }

    /**
     * 获取采集设置中是否自动上传的选择
     */
    public boolean getIsAutoUpload() {
        return swiIsAutoUpload.isChecked();
    }

    /**
     * 获取采集设置中采集天线高度值
     */
    public float getAntennaHeight() {
        // Parses the label text: "1.8" gives 1.8f, and empty text throws NumberFormatException.
        return Float.valueOf(tvAntennaHeight.getText().toString());
    }

    /**
     * 采集方式切换的Listener
     * (包括：手动，时间，距离)
     */
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            try {
                // Before the label changes, the controller receives the way still held in
                // priorCollectType while the field still shows its value. This is skipped when the
                // field is empty, for example before any interval has been shown.
                if (tvIntervalQuantity.getText().length() > 0) {
                    controller.setCollectInterval(CollectSettingActivity.this, priorCollectType);
                }
                switch (checkedId) {
                    case R.id.radioManualOperation:

                        try {
                            // Manual needs no interval, so the row is hidden, while the label and
                            // value are left as they were.
                            linearLayCollectInterval.setVisibility(View.GONE);
                            priorCollectType = GPSCollectType.Manual;
                        } catch (Exception e) {
                            L.printException(e);
                        }
                        break;
                    case R.id.radioTime:

                        try {
                            linearLayCollectInterval.setVisibility(View.VISIBLE);
                            // Label and value are replaced together, so the click handler for
                            // tvIntervalQuantity, which keys on the label, opens the matching
                            // picker.
                            tvIntervalType.setText(getResources().getString(R.string.collect_time_interval));
                            tvIntervalQuantity.setText(controller.getCollectTimeInterval());
                            priorCollectType = GPSCollectType.Time;
                        } catch (Resources.NotFoundException e) {
                            L.printException(e);
                        }
                        break;
                    case R.id.radioDistance:

                        try {
                            linearLayCollectInterval.setVisibility(View.VISIBLE);
                            tvIntervalType.setText(getResources().getString(R.string.collect_distance_interval));
                            tvIntervalQuantity.setText(controller.getCollectDistanceInterval());
                            priorCollectType = GPSCollectType.Distance;
                        } catch (Resources.NotFoundException e) {
                            L.printException(e);
                        }
                        break;

                }
            } catch (Exception exception) {
                L.printException(exception);
            }

        }
    };
}
