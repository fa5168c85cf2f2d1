/*
 * This activity reads and writes a GNSS receiver's Wi-Fi hotspot settings. On resume, btnGet
 * checks the connection and device support, shows a progress dialog and asks DeviceWifiController
 * for the Wi-Fi info. Replies arrive on the App.BUS event bus in onEventMainThread; each reply
 * updates mData, and freshData copies mData into the views. The progress dialog closes when all
 * three reply kinds have arrived, or after a 5-second timeout. btnSet reads the views into mData,
 * checks the password, asks for confirmation if the hotspot is being turned off, and then sends
 * the settings through the controller.
 */
package com.cyroto.gnssserver.ui.receiver;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.data.receiver.DataWifiSet;
import com.cyroto.gnssserver.data.receiver.EmWifiPasswordType;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetWIFIAutoPowerOnEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetWIFIInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetWIFIStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.IReceiverDataEventArgs;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.cyroto.gnssserver.ui.controller.DeviceWifiController;
import com.cyroto.gnssserver.ui.view.GnssEditText;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_receiver_wifi)
@OptionsMenu(R.menu.menu_receiver_wifi)
public class ActWifi extends BaseActivity {
    /**
     * Working copy of the settings, written by device replies and by getDataFromUi; freshData
     * copies it into the views.
     */
    DataWifiSet mData =new DataWifiSet();
    /**
     * Replaced by the object carried in each Wi-Fi parameter reply.
     */
    ReceiverWifiInfo mReceiverWifiInfo =new ReceiverWifiInfo();
    @ViewById
    SwitchCompat swIsOpenWifi;
    @ViewById
    SwitchCompat swIsAcceptPtMod;
    @ViewById
    SwitchCompat swIsAutoOpen;
    @ViewById
    GnssEditText etSsid;
    @ViewById
    Spinner spEncryType;
    @ViewById
    GnssEditText etPassword;
    @ViewById
    TextView tvWifiStatue;


    @AfterViews
    void init(){
        try {
            // Registering here lets onEventMainThread receive the receiver replies until onDestroy
            // unregisters this activity.
            App.BUS.register(this);
        }catch (Exception e){
            L.printException(e);
        }
    }

    @Bean
    DeviceWifiController  controller;
    @OptionsItem
    void btnGet() {
        try {
            // When no device is connected, the user is offered the connect screen instead of a
            // query.
            if (ConnectController.EmUiParaCnn.getConnectionStatus() != Enums.ConnectonStatus.CONNECTTIONSUC) {
                // Keeps repeated calls, such as one from each onResume, from stacking several
                // prompts.
                if (mConnDialog == null || !mConnDialog.isShowing()) {
                    mConnDialog = UtilUi.showYesNoDlg(ActWifi.this, R.string.msg_is_or_not_connect_device, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            controller.openConnectActivity(ActWifi.this);
                        }
                    }, null);
                }
            } else {
                if (isSupportWifiSettings()) {
                    if (mProgress == null || !mProgress.isShowing()) {
                        mProgress = UtilUi.showProgressDialog(this, R.string.msg_geting_wifi_info);
                    }
                    // Counts the timeouts still scheduled, so only the newest request's timeout
                    // can close the dialog. For example, two calls within 5 s raise the count to
                    // 2; the first delayed cancelGetDialog lowers it to 1 and returns, and the
                    // second lowers it to 0 and acts.
                    mPendingGetTimeouts++;
                    cancelGetDialog();//5000;
                    // The flags are cleared so that freshData reports success only after all three
                    // replies of this round have arrived.
                    mbCalledAutoPowerOn = false;
                    mbCalledGetWifiParam = false;
                    mbCalledGetWifiStatus = false;
                    // Results come back later as bus events, not as a return value.
                    controller.getDeviceWifiInfo();
                }
            }
        }catch (Exception e){
            L.printException(e);
        }
    }

    /**
     * Runs on the UI thread 5000 ms after each call; if the dialog is still showing by then, the
     * replies did not all arrive in time.
     */
    @UiThread(delay = 5000)
    void cancelGetDialog(){
        if (--mPendingGetTimeouts > 0) {
            return;
        }
        if(mProgress.isShowing()){
            mProgress.cancel();
            T.showShort(this,R.string.msg_get_wifi_info_overtime);
        }
    }

    @OptionsItem
    void btnSet() {
        try {
            if (ConnectController.EmUiParaCnn.getConnectionStatus() != Enums.ConnectonStatus.CONNECTTIONSUC) {
                UtilUi.showYesNoDlg(ActWifi.this, R.string.msg_is_or_not_connect_device, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        controller.openConnectActivity(ActWifi.this);
                    }
                }, null);
            } else {
                if (isSupportWifiSettings()) {
                    // Current view values are copied into mData first, so validation and the
                    // open/close choice use what the user entered.
                    getDataFromUi();
                    if (isInputValid()) {
                        // Turning the hotspot off needs confirmation; setDeviceWifiInfo runs only
                        // from the dialog's positive button.
                        if (mData.isOpenWifi()) {
                            setDeviceWifiInfo();
                        } else {
                            UtilUi.showYesNoDlg(ActWifi.this, R.string.msg_is_close_device_wifi_hot, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    setDeviceWifiInfo();
                                }
                            }, null);
                        }
                    }
                }
            }
        }catch (Exception e){
            L.printException(e);
        }
    }

    /**
     * No reply is awaited here; cancelSetDialog closes the progress dialog after a fixed 2 s and
     * shows the success message if the dialog is still showing.
     */
    void setDeviceWifiInfo(){
        mProgress= UtilUi.showProgressDialog(this, R.string.msg_setting);
        controller.setDeviceWifiInfo(mData);
        cancelSetDialog();
    }
    @UiThread(delay = 2000)
    void cancelSetDialog(){
        if(mProgress.isShowing()){
            mProgress.cancel();
            T.showShort(this,R.string.msg_set_device_wifi_info_successfully);
        }
    }
    @CheckedChange
    void cbPasswordCheckedChanged(CompoundButton buttonView){
        try {
            // The cursor position is saved because changing the input type can move it; it is
            // restored after the change.
            int i = etPassword.getSelectionEnd();

            if (buttonView.isChecked()) {
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            etPassword.invalidate();
            etPassword.setSelection(i);
        }catch (Exception e){
            L.printException(e);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The settings are re-read from the device each time the screen comes back to the
            // foreground.
            btnGet();
        }catch (Exception e){
            L.printException(e);
        }
    }

    private Dialog mConnDialog;
    private Dialog mProgress;
    private int mPendingGetTimeouts = 0;
    /**
     * 以下内容是否支持wifi设置；
     */

    private boolean isSupportWifiSettings() {
        // This returns true when no device is connected, when the protocol is SMART_RTK, or when
        // it is PERIPHERAL with connection type 2 or 3. For example, PERIPHERAL with type 1 gives
        // false and shows a dialog that closes the activity.
        boolean bSupport = true;
        if (ConnectController.EmUiParaCnn.getConnectionStatus() == Enums.ConnectonStatus.CONNECTTIONSUC) {
            DeviceInfo deviceInfo = ConnectController.EmUiParaCnn.getDeviceInfo();
            if (deviceInfo.getDevProtocol() != EnumDeviceProtocol.SMART_RTK &&
                    (deviceInfo.getDevProtocol() != EnumDeviceProtocol.PERIPHERAL ||
                            (deviceInfo.getConnType() != 2 && deviceInfo.getConnType() != 3))) {
                bSupport = false;
                Dialog dlg = UtilUi.showOkDlg(ActWifi.this, R.string.msg_device_unsupport_wifi, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int witch) {
                        ActWifi.this.finish();
                    }
                });
                // The dialog can only be left through its OK button, which finishes the activity.
                dlg.setCancelable(false);
                dlg.setCanceledOnTouchOutside(false);
            }

        }
        return bSupport;
    }

    private void getDataFromUi() {
        mData.setOpenWifi(swIsOpenWifi.isChecked());
        mData.setAccessPtMod(swIsAcceptPtMod.isChecked());
        mData.setAutoOpen(swIsAutoOpen.isChecked());
        mData.setSsid(etSsid.getText().toString());
        // The spinner text is mapped to a password type and stored as that type's int value;
        // freshData uses this value directly as the spinner position.
        mData.setEncrypt(EmWifiPasswordType.getEmWifiPasswordType(UtilUi.getSpCurentString(spEncryType)).getValue());
        mData.setPswd(etPassword.getText().toString());
    }

    private boolean isInputValid() {
        boolean bValid = true;
        // The password must be 8 to 20 letters, digits or underscores. "abc_1234" passes,
        // "abc-1234" fails on the hyphen, a 7-character password fails on length, and null fails.
        if (mData.getPswd() == null || !Pattern.matches("^[a-zA-Z0-9_]{8,20}$", mData.getPswd())) {
            bValid = false;
            T.showShort(this, R.string.msg_wifi_password_input_invalid);
        }
        return bValid;
    }

    private void freshData() {

        swIsOpenWifi.setChecked(mData.isOpenWifi());
        swIsAcceptPtMod.setChecked(mData.isAccessPtMod());
        swIsAutoOpen.setChecked(mData.isAutoOpen());
        etSsid.setText(mData.getSsid());
        // The selection is saved before setText, which resets the cursor.
        int currentFocus = etPassword.getSelectionStart();
        int selectEnd = etPassword.getSelectionEnd();
        etPassword.setText(mData.getPswd());

        // The old selection can be longer than the new text, which makes setSelection throw; the
        // fallback then places the cursor at the end of the new text.
        try {
            etPassword.setSelection(currentFocus, selectEnd);
        }catch(Exception e){
            e.printStackTrace();
            if(mData.getPswd() != null){
                etPassword.setSelection(mData.getPswd().length());
            }
        }

        // The stored encryption value is treated as a spinner index.
        spEncryType.setSelection(mData.getEncrypt());
        // The status is null until the first status reply arrives; any status other than ON or OFF
        // is also shown as unknown.
        if (mWifiStatus == null) {
            tvWifiStatue.setText(R.string.wifi_statue_unknow);
        } else if (mWifiStatus == EnumPowerStatus.POWER_STATUS_ON) {
            tvWifiStatue.setText(R.string.wifi_statue_open);
        } else if (mWifiStatus == EnumPowerStatus.POWER_STATUS_OFF) {
            tvWifiStatue.setText(R.string.wifi_statue_close);
        } else {
            tvWifiStatue.setText(R.string.wifi_statue_unknow);
        }

        // Earlier replies only update the views; the dialog closes with a success message once
        // every reply kind from the current btnGet round is in.
        if(mbCalledAutoPowerOn && mbCalledGetWifiParam && mbCalledGetWifiStatus){
            if(mProgress.isShowing()){
                mProgress.cancel();
                T.showShort(this,R.string.msg_get_wifi_info_succed);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }
    private boolean mbCalledAutoPowerOn;
    private boolean mbCalledGetWifiParam;
    private boolean mbCalledGetWifiStatus;
    private EnumPowerStatus mWifiStatus;
    /**
     * The bus calls this on the main thread for every receiver reply. Each handled command marks
     * its reply as received even if the event is not the expected subclass, then refreshes the
     * views. Any other command is ignored.
     */
    public void onEventMainThread(IReceiverDataEventArgs e){
        try {
            switch (e.getReceiverCmd()) {
                case RECEIVER_ASW_GET_WIFI_PARAM:
                    mbCalledGetWifiParam = true;
                    // The instanceof check guards the cast; if it fails, the views are refreshed
                    // from unchanged data.
                    if (e instanceof CHCGetWIFIInfoEventArgs) {
                        CHCGetWIFIInfoEventArgs e1 = (CHCGetWIFIInfoEventArgs) e;
                        mReceiverWifiInfo = e1.getInfo();
                        mData.setSsid(mReceiverWifiInfo.getSsid());
                        mData.setPswd(mReceiverWifiInfo.getPassword());
                        mData.setEncrypt(mReceiverWifiInfo.getPasswordType().getValue());
                    }
                    freshData();
                    break;
                case RECEIVER_ASW_GET_WIFI_STATUS:

                    mbCalledGetWifiStatus = true;
                    if (e instanceof CHCGetWIFIStatusEventArgs) {
                        CHCGetWIFIStatusEventArgs e1 = (CHCGetWIFIStatusEventArgs) e;
                        mWifiStatus = e1.getStatus();
                        // Any status other than ON sets the open switch to off.
                        mData.setOpenWifi(mWifiStatus == EnumPowerStatus.POWER_STATUS_ON);
                    }
                    freshData();
                    break;
                case RECEIVER_ASW_GET_WIFI_AUTO_POWERON:
                    mbCalledAutoPowerOn = true;
                    if (e instanceof CHCGetWIFIAutoPowerOnEventArgs) {
                        CHCGetWIFIAutoPowerOnEventArgs e1 = (CHCGetWIFIAutoPowerOnEventArgs) e;
                        mData.setAutoOpen(e1.isAutoPowerOn());
                    }
                    freshData();
                    break;
            }
        }catch (Exception ex){
            L.printException(ex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Matches the registration in init, so a destroyed activity no longer receives
            // replies.
            App.BUS.unregister(this);
        }catch (Exception e){
            L.printException(e);
        }
    }
}
