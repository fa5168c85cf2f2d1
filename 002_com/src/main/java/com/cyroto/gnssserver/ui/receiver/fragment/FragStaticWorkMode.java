/*
 * Edits the static recording settings held in a DataStaticSet: the on/off switch, boot auto start,
 * static mode, sample interval, elevation angle, record length and optional start and end times.
 * init reads the preview flag and the current settings from TempData, attaches two switch
 * listeners, and then fills the widgets. Two things decide whether the start and end time rows are
 * visible: the record-time spinner and the start-time switch. getStaticWorkModeFormUi copies a
 * time only when its row is visible. The widgets under llStaticOther can be enabled only while the
 * open switch is on.
 */
package com.cyroto.gnssserver.ui.receiver.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.data.receiver.DataStaticSet;
import com.cyroto.gnssserver.data.receiver.EmDataFrequency;
import com.cyroto.gnssserver.data.receiver.EmRecordTimeLenght;
import com.cyroto.gnssserver.data.receiver.EmStaticMode;
import com.cyroto.gnssserver.data.receiver.EmWorkModeOpreate;
import com.cyroto.gnssserver.data.receiver.TempData;
import com.cyroto.gnssserver.ui.BaseFragment;
import com.cyroto.gnssserver.ui.view.DialogDatePicker;
import com.cyroto.gnssserver.ui.view.GnssEditText;
import com.cyroto.gnssserver.utils.UtilString;
import com.cyroto.gnssserver.utils.UtilTime;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_static_work_mode)
public class FragStaticWorkMode extends BaseFragment {
    @ViewById
    ScrollView svAllView;
    @ViewById
    SwitchCompat swIsOpenStaticSet;
    @ViewById
    SwitchCompat swIsAutoStaticSet;

    //其它设置
    @ViewById
    LinearLayout llStaticOther;
    @ViewById
    Spinner spStaticMode;
    @ViewById
    Spinner spSampleInterval;
    @ViewById
    GnssEditText etElevateAngle;
    @ViewById
    SwitchCompat swEnableStartTime;
    @ViewById
    Spinner spRecordTime;
    @ViewById
    LinearLayout mLlTimeStart;
    @ViewById
    LinearLayout mLlTimeEnd;
    @ViewById
    TextView tvStartTime;
    @ViewById
    TextView tvEndTime;


    /**
     * True when TempData.mEmOperate is IS_PREVIEW. It is read once, at the end of initView, to
     * pick the enable state.
     */
    private boolean mbPreview = false;
    /**
     * init replaces this default with the current static settings. If that value is null, initView
     * leaves the widgets as the layout defines them.
     */
    private DataStaticSet mDataStaticSet = new DataStaticSet();

    @AfterViews
    void init() {
        try {
            mbPreview = (TempData.mEmOperate == EmWorkModeOpreate.IS_PREVIEW);
            mDataStaticSet = TempData.mWorkMode.getStaticWorkMode();
            initView();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    private void initView() {
        // Turning the open switch on or off enables or disables the widgets under llStaticOther.
        swIsOpenStaticSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    enableOtherView(isChecked);
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        });
        // A visible end row means TIME_MANUAL was chosen, so both rows stay shown whatever the
        // switch says. Otherwise the start row follows the switch and the end row stays hidden.
        // For example, with the switch off and a preset length, both rows are hidden.
        swEnableStartTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    if (mLlTimeEnd.getVisibility() == View.VISIBLE) {
                        mLlTimeStart.setVisibility(View.VISIBLE);
                        mLlTimeEnd.setVisibility(View.VISIBLE);
                    } else {
                        if (isChecked) {
                            mLlTimeStart.setVisibility(View.VISIBLE);
                        } else {
                            mLlTimeStart.setVisibility(View.GONE);
                        }
                        mLlTimeEnd.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        });
        // The listeners are attached before these setChecked calls, so a call that changes a
        // switch's state also applies enableOtherView or the row visibility.
        if (mDataStaticSet != null) {
            try {
                swIsOpenStaticSet.setChecked(mDataStaticSet.isOpenStaticSet());
                swIsAutoStaticSet.setChecked(mDataStaticSet.isBootAutoStart());
                UtilUi.setSpIndexByString(spStaticMode, mDataStaticSet.getEmStaticMode().getString());

                swEnableStartTime.setChecked(mDataStaticSet.isUseStartTime());
                // The stored record length and sample frequency values are turned into their
                // enums, and the enums' display strings are matched in the spinners.
                UtilUi.setSpIndexByString(spRecordTime, EmRecordTimeLenght.getEmRecordTimeLenght(mDataStaticSet.getEnumRecordTimeLenght()).getString());
                UtilUi.setSpIndexByString(spSampleInterval, EmDataFrequency.getEmDataFrequency(mDataStaticSet.getSampleFreq()).getString());
                etElevateAngle.setText(UtilString.valueOf(mDataStaticSet.getElevateAngle()));
                tvStartTime.setText(mDataStaticSet.getStartTime());
                tvEndTime.setText(mDataStaticSet.getEndTime());
                // The preview flag is applied last, after every value has been set.
                this.setEnable(!mbPreview);
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    @ItemSelect
    void spRecordTime(boolean isSelected, String item) {
        try {
            if (isSelected) {
                // TIME_MANUAL shows both rows. Any other length repeats the non-manual branch of
                // the start-time switch listener, so the two handlers must stay in agreement for
                // the rows to stay consistent.
                switch (EmRecordTimeLenght.getEmRecordTimeLenght(item)) {
                    case TIME_MANUAL:
                        mLlTimeStart.setVisibility(View.VISIBLE);
                        mLlTimeEnd.setVisibility(View.VISIBLE);
                        break;
                    default:
                        if (this.swEnableStartTime.isChecked()) {
                            mLlTimeStart.setVisibility(View.VISIBLE);
                        } else {
                            mLlTimeStart.setVisibility(View.GONE);
                        }
                        mLlTimeEnd.setVisibility(View.GONE);
                        break;
                }
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void mLlTimeStart() {
        try {
            // The dialog opens at the time parsed from the current text. The month reported to
            // onDateSet is reduced by one before formatting; for example, a reported 3 is passed
            // to UtilTime.getDateString as 2.
            Calendar calendar = UtilTime.getCalendar(tvStartTime.getText().toString());
            new DialogDatePicker(getActivity(), new DialogDatePicker.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth, TimePicker timePicker, int hourOfDay, int minute) {
                    tvStartTime.setText(UtilTime.getDateString(year, monthOfYear - 1, dayOfMonth, hourOfDay, minute));
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)).show();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void mLlTimeEnd() {
        try {
            // Same flow as the start time, but writes to tvEndTime.
            Calendar calendar = UtilTime.getCalendar(tvEndTime.getText().toString());
            new DialogDatePicker(getActivity(), new DialogDatePicker.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth, TimePicker timePicker, int hourOfDay, int minute) {
                    tvEndTime.setText(UtilTime.getDateString(year, monthOfYear - 1, dayOfMonth, hourOfDay, minute));
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)).show();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    public void enableAllView(boolean isEnable) {
        try {
            // First enables or disables everything under svAllView, then overrides llStaticOther
            // so that it stays enabled only when enabling is asked for and the open switch is on.
            // The first call alone would leave llStaticOther enabled while the switch is off.
            UtilUi.enableAllView(svAllView, isEnable);
            enableOtherView(isEnable && swIsOpenStaticSet.isChecked());
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void enableOtherView(boolean isEnable) {
        UtilUi.enableAllView(llStaticOther, isEnable);
    }

    /**
     * No field is checked here; every input is accepted.
     */
    public boolean isInputValid() {
        return true;
    }

    public DataStaticSet getStaticWorkModeFormUi() {
        // A new object is filled from the widgets. Spinner texts go through their enums to reach
        // the stored values.
        DataStaticSet dataStaticSet = new DataStaticSet();
        dataStaticSet.setIsOpenStaticSet(swIsOpenStaticSet.isChecked());
        dataStaticSet.setIsBootAutoStart(swIsAutoStaticSet.isChecked());
        String tempStr = UtilUi.getSpCurentString(spStaticMode);
        dataStaticSet.setEmStaticMode(EmStaticMode.getEmStaticMode(tempStr));
        dataStaticSet.setIsUseStartTime(swEnableStartTime.isChecked());
        dataStaticSet.setEnumRecordTimeLenght(EmRecordTimeLenght.getEnumRecordTimeLenght(EmRecordTimeLenght.getEmRecordTimeLenght(UtilUi.getSpCurentString(spRecordTime))));
        dataStaticSet.setSampleFreq(EmDataFrequency.getEnumDataFrequency(EmDataFrequency.getEmDataFrequency(UtilUi.getSpCurentString(spSampleInterval))));
        // The elevation angle uses the single-argument covertToInt, without the default that the
        // RTK form passes.
        dataStaticSet.setElevateAngle(UtilString.covertToInt(etElevateAngle.getText().toString()));
        // A hidden row leaves that time as the new DataStaticSet has it. So a start time picked
        // earlier is not copied once the start-time switch is turned off and a preset length is
        // chosen.
        if (mLlTimeStart.getVisibility() == View.VISIBLE) {
            dataStaticSet.setStartTime(tvStartTime.getText().toString());
        }
        if (mLlTimeEnd.getVisibility() == View.VISIBLE) {
            dataStaticSet.setEndTime(tvEndTime.getText().toString());
        }
        return dataStaticSet;
    }
}
