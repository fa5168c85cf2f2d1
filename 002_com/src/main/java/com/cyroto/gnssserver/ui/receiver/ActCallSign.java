/*
 * Edits radio call-sign settings: an enabled flag, an interval and a message text. The controller
 * supplies the initial values and receives the edited ones. The form is filled from the
 * controller's data when that data is not null. Pressing OK checks that interval and message are
 * non-empty, builds a new object from the widgets, and passes it to the controller.
 */
package com.cyroto.gnssserver.ui.receiver;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.SwitchCompat;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.receiver.DataRadioCallsign;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.controller.CallSignController;
import com.cyroto.gnssserver.ui.view.GnssEditText;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilString;
import com.cyroto.log.logger.L;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_call_sign)
@OptionsMenu(R.menu.menu_call_sign)
public class ActCallSign extends BaseActivity {

    @ViewById
    SwitchCompat mSwStatus;
    @ViewById
    GnssEditText mEtInterval; // 间隔
    @ViewById
    GnssEditText mEtMessage; // 消息内容

    /**
     * May be null, in which case the widgets keep their layout defaults.
     */
    DataRadioCallsign callsign;

    @Bean
    CallSignController controller;

    @AfterViews
    void init(){
        try {
            // initView must follow initData, since it reads the object returned here. Any
            // exception is logged and leaves the form unfilled.
            callsign = controller.initData(this);
            initView();
        } catch (Exception e) {
            L.printException(e);
        }

    }

    private void initView() {
        if(callsign != null){
            mSwStatus.setChecked(callsign.isEnable);
            mEtInterval.setText(String.valueOf(callsign.interval));
            mEtMessage.setText(callsign.message);
        }
    }


    @OptionsItem
    void btnOk() {
        try {
            if (isInputValid()) {
                // Nothing is sent when validation fails; the user sees a message instead.
                controller.returnData(this, getDataFromUi());
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 判断输入是否有效
     */
    public boolean isInputValid() {

        boolean bIsInputOK = false;

        // Both interval and message must be non-empty. Checks stop at the first missing field, so
        // only one message is shown.
        if (mEtInterval.getText() == null || mEtInterval.getText().toString().isEmpty())
            T.showShort(this, R.string.msg_call_sign_please_input_interval);
        else if (mEtMessage.getText() == null || mEtMessage.getText().toString().isEmpty()) {
            T.showShort(this, R.string.msg_call_sign_please_input_message);
        } else
            bIsInputOK = true;


        return bIsInputOK;
    }

    /**
     * 从Ui获取数据
     *
     * @return 设置对象
     */
    DataRadioCallsign getDataFromUi() {
        // A fresh object is built rather than editing the one from initData, so the controller
        // receives only the values now on screen.
        DataRadioCallsign callsign = new DataRadioCallsign();

        callsign.isEnable = mSwStatus.isChecked();
        // The interval text is converted by UtilString.covertToInt.
        callsign.interval = UtilString.covertToInt(mEtInterval.getText().toString());
        callsign.message = mEtMessage.getText().toString();

        return callsign;
    }

    /**
     * Back
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OptionsItem(android.R.id.home)
   void home(){
       // Leaves without passing anything to the controller.
       finish();
    }
}
