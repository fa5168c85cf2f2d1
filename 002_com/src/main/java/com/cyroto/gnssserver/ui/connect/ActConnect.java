/*
 * Lets the user pick a device protocol, a device type and a connection type through three
 * cascading spinners, then connect, switch or disconnect through ConnectController. Each spinner
 * choice rebuilds the list of the next spinner. The value saved in EmUiParaCnn is restored only
 * when the earlier choice matches what was saved. Connecting copies the UI values into
 * EmUiParaCnn, shows a progress dialog driven by a background ticker, and calls controller.connect
 * after a short delay; the dialog's OK button closes the screen once the status is connected. A
 * repeating runnable keeps the shown Wifi SSID current, and Bluetooth choices come back from the
 * screen opened with request code 3.
 */
package com.cyroto.gnssserver.ui.connect;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.data.Enums.ConnectionType;
import com.cyroto.gnssserver.data.Enums.ConnectonStatus;
import com.cyroto.gnssserver.data.device.EmDeviceProtocol;
import com.cyroto.gnssserver.data.device.EmProductionName;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.location.MockGpsLocation;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.adapter.MySpinnerAdapter;
import com.cyroto.gnssserver.ui.controller.ConnTypeController;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.cyroto.gnssserver.ui.controller.IAdapterController;
import com.cyroto.gnssserver.ui.view.Item.ItemViewTextLeft;
import com.cyroto.gnssserver.ui.view.Item.ItemViewTextLeft_;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.lang.reflect.Field;
import java.util.EnumSet;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import static com.cyroto.gnssserver.ui.controller.ConnectController.EmUiParaCnn;

/**
 * Connection setting Activity.
 */
@EActivity(R.layout.act_connect)
public class ActConnect extends BaseActivity {

    @Bean
    ConnTypeController connTypeController;
    @Bean
    ConnectController controller;
    @ViewById
    LinearLayout llDevType;
    @ViewById
    LinearLayout llConnType;
    @ViewById
    LinearLayout llSelectWifiSpot;
    @ViewById
    TextView tvSelectWifiSpot;
    @ViewById
    LinearLayout llSelectBt;
    @ViewById
    TextView tvSelectBt;
    DeviceAdapter devNameAdapter;
    ConnTypeAdapter connTypeAdapter;

    @ViewById
    Spinner spDevProtocol;
    @ViewById
    Spinner spDevType;
    @ViewById
    Spinner spConnType;
    @ViewById
    Button btnCnn;
    @ViewById
    SwitchCompat swNextAuto;
    /**
     * Name and MAC of the chosen Bluetooth device. They are loaded from EmUiParaCnn in initView
     * and replaced by onActivityResult. isInputValid rejects a Bluetooth connect while the MAC is
     * null or empty.
     */
    private String mstrCurBtName = "";
    private String mstrCurBtMac = "";
    final int CNN_TIME = 20000;
    Resources mRes;
    protected ProgressDialog mProgress;

    /**
     * Polls the connected SSID once per second and reposts itself until the activity is finishing or destroyed.
     */
    Runnable mRunUpdateWifi = new Runnable() {
        @Override
        public void run() {
            updateWifiSpot();
            // Reposting stops once the activity is finishing, and onDestroy also removes a
            // callback that is still pending.
            if (!isFinishing()) {
                tvSelectWifiSpot.postDelayed(mRunUpdateWifi, 1000);
            }
        }
    };


    @AfterViews
    void init() {
        mRes = getResources();
        initView();
        tvSelectWifiSpot.post(mRunUpdateWifi);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateWifiSpot();
        updateBt();
        //restore mock location when enter again.
        if (ConnectManager.getInstance().couldMockLocation() && !MockGpsLocation.getInstance().isStartMock()) {
            MockGpsLocation.getInstance().startMockLocation();
        }
    }

    @Override
    protected void onDestroy() {
        tvSelectWifiSpot.removeCallbacks(mRunUpdateWifi);
        super.onDestroy();
    }

    private void updateBt() {
        // The label is updated only when the saved name is still bonded; otherwise it keeps
        // whatever it showed before.
        if ( null!=mstrCurBtName &&
                null!=mstrCurBtMac&&
                controller.isBtNameBonded(mstrCurBtName) ) {
            tvSelectBt.setText(mstrCurBtName);
        }
    }

    private void updateWifiSpot() {
        // NO wifi
        if (!controller.isWifiOpen(this)) {
            // An empty label also makes isInputValid refuse a Wifi connect.
            tvSelectWifiSpot.setText("");
        } else {
            // HAVE wifi, show the connected wifi spot.
            tvSelectWifiSpot.setText(controller.getWifiConnectedSSID(this));
        }
    }

    /**
     * The adapters must be attached before the saved selections can be applied to spDevType and
     * spConnType.
     */
    private void initView() {
        /// device type first
        devNameAdapter = new DeviceAdapter(controller);
        spDevType.setAdapter(devNameAdapter);
        // connection type second
        connTypeAdapter = new ConnTypeAdapter(connTypeController);
        spConnType.setAdapter(connTypeAdapter);

        // default selected.
        UtilUi.setSpIndexByString(spDevProtocol, EmDeviceProtocol.getEmDeviceProtocol(EmUiParaCnn.getEnumDeviceProtocol()).getString());
        UtilUi.setSpIndexByString(spDevType, EmUiParaCnn.emProductionName.getStrValue());
        UtilUi.setSpIndexByString(spConnType, EmUiParaCnn.getConnectionMode().getString());
        mstrCurBtName = EmUiParaCnn.getStrCurBtName();
        mstrCurBtMac = EmUiParaCnn.getStrCurBtMac();
        swNextAuto.setChecked(EmUiParaCnn.IsAutoConnect());
        initDlg();
    }

    /**
     * The OK button inspects the progress. At 100 or more the dialog closes, and if the status is
     * connected the result is set, the current-device text is saved and connFinish runs. Below 100
     * the dialog stays up.
     */
    private void initDlg() {
        mProgress = new ProgressDialog(this);
        mProgress.setTitle(R.string.msg_prompt);
        mProgress.setMessage(getResources().getString(R.string.msg_cnn_cnn_bt_waiting));
        mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgress.setCancelable(false);
        mProgress.setButton(DialogInterface.BUTTON_POSITIVE, UtilUi.r.getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Goes two levels up from ProgressDialog to reach Dialog, whose private
                    // mShowing flag dismiss() checks. Setting it false makes the automatic dismiss
                    // after a button click do nothing.
                    Class<?> mdlgClass = dialog.getClass().getSuperclass().getSuperclass();
                    Field mShowing = mdlgClass.getDeclaredField("mShowing");
                    mShowing.setAccessible(true);
                    if (mProgress.getProgress() >= 100) {
                        mShowing.set(dialog, true);// let the dialog close
                        dialog.dismiss();

                        if (EmUiParaCnn.getConnectionStatus() == Enums.ConnectonStatus.CONNECTTIONSUC) {
                            setResult(RESULT_OK);
                            EmUiParaCnn.emCurDev.putSpValue();
                            connFinish();
                        }
                    } else {
                        mShowing.set(dialog, false);// keep the dialog open
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    L.printException(e);
                }
            }
        });
    }

    /**
     * Ends the flow after a successful connect. CONNECTION_ANDROID finishes at once. For other
     * types the activity finishes only after mock location is started, or when the user declines
     * to open the developer settings.
     */
    private void connFinish() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.cancel();
        }

        if(EmUiParaCnn.getConnectionMode() == ConnectionType.CONNECTION_ANDROID){
            finish();
            return;
        }
        if(!MockGpsLocation.getInstance().allowMock() ){
            UtilUi.showYesNoDlg(ActConnect.this, R.string.msg_please_open_mock_location, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The activity stays open here so the user can come back after enabling mock
                    // location; onResume then restarts mocking if ConnectManager allows it.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The activity is started from the application context, which is why
                    // FLAG_ACTIVITY_NEW_TASK is added.
                    App.getInstance().startActivity(intent);
                }
            }, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        }else {
            MockGpsLocation.getInstance().startMockLocation();
            finish();
        }
    }


    // write current UI para to SharedPreference
    void putSpData() {
        getDataFromUi();
        // Runs at each connect attempt, so the saved parameters follow the spinners as they stand
        // when connecting.
        EmUiParaCnn.putSpValue(EnumSet.of(EmUiParaCnn.emCurDev));
    }

    // get parameters from GUI
    private void getDataFromUi() {
        String strDevProtocol = UtilUi.getSpCurentString(spDevProtocol);
        EmDeviceProtocol nDevProtol = EmDeviceProtocol.getEmDeviceProtocol(strDevProtocol);
        String strCnnType = UtilUi.getSpCurentString(spConnType);
        ConnectionType nCnnType = ConnectionType.getConnectionType(strCnnType);
        // Stored as the strings "true" or "false", because these EmUiParaCnn fields take string
        // values.
        if (swNextAuto.isChecked()) {
            EmUiParaCnn.emAutoCnn.setStrValue("true");
        } else {
            EmUiParaCnn.emAutoCnn.setStrValue("false");
        }

        // Protocol and connection type are saved as their numeric value in text form; for example,
        // a value of 2 is stored as "2".
        EmUiParaCnn.devProtocol.setStrValue("" + nDevProtol.getValue());
        EmUiParaCnn.emCnnType.setStrValue("" + nCnnType.getValue());
        EmUiParaCnn.emSelectedWifiSsid.setStrValue(tvSelectWifiSpot.getText().toString());
        EmUiParaCnn.setStrCurBtMac(mstrCurBtMac);
        EmUiParaCnn.setStrCurBtName(mstrCurBtName);

        String strCurDeviceName = "";
        // Taken by position from the controller's list, so it must match what spDevType shows.
        // afterDevProtocol keeps the two in step by calling setDeviceData before any selection.
        DeviceInfo currDeviceInfo = controller.getListItem(spDevType.getSelectedItemPosition());
        EmUiParaCnn.setDeviceInfo(currDeviceInfo);
        EmUiParaCnn.emProductionName.setStrValue(currDeviceInfo.getProductionName());

        // full show current connection parameter at main UI.
        switch (nCnnType) {
            case CONNECTION_BLUETOOTH:
                // If the spinner shows "Bluetooth" and the device is "RTK1", the text is
                // "Bluetooth: RTK1". Wifi asks the controller for the SSID connected right now,
                // and other types show only the type text.
                strCurDeviceName += strCnnType + ": " + mstrCurBtName;
                break;
            case CONNECTION_WIFI:
                strCurDeviceName += strCnnType + ": " + controller.getWifiConnectedSSID(this);
                break;
            default:
                strCurDeviceName += strCnnType;
                break;
        }
        EmUiParaCnn.emCurDev.setStrValue(strCurDeviceName);
    }

    @ItemSelect
    void spDevProtocol(boolean selected, String selectedTxt) {
        // Handlers act only on a real selection, and their exceptions are logged rather than
        // thrown.
        if (selected) {
            try {
                afterDevProtocol(EmDeviceProtocol.getEnumDeviceProtocol(EmDeviceProtocol.getEmDeviceProtocol(selectedTxt)));
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    private void afterDevProtocol(EnumDeviceProtocol devProtocol) {

        // LOCAL shows only the device-type row, GNSS_RTK and SMART_RTK show only the
        // connection-type row, and PERIPHERAL shows both.
        switch (devProtocol) {
            case LOCAL:
                llDevType.setVisibility(View.VISIBLE);
                llConnType.setVisibility(View.GONE);
                break;
            case PERIPHERAL:
                llDevType.setVisibility(View.VISIBLE);
                llConnType.setVisibility(View.VISIBLE);
                break;
            case GNSS_RTK:
                llDevType.setVisibility(View.GONE);
                llConnType.setVisibility(View.VISIBLE);
                break;
            case SMART_RTK:
                llDevType.setVisibility(View.GONE);
                llConnType.setVisibility(View.VISIBLE);
                break;
        }

        // The device list is rebuilt for the new protocol before any selection is applied, because
        // getListItem reads from it by position.
        controller.setDeviceData(devProtocol);
        devNameAdapter.notifyDataSetChanged();

        // Only the saved protocol restores the saved product; any other protocol starts at the
        // first device.
        if (devProtocol == EmUiParaCnn.getEnumDeviceProtocol()) {
            UtilUi.setSpIndexByString(spDevType, EmUiParaCnn.emProductionName.getStrValue());
        } else {
            spDevType.setSelection(0);
        }
        // Called directly so the connection-type list is rebuilt even when the spinner position
        // does not change and no select event follows.
        afterSetDevType(controller.getListItem(spDevType.getSelectedItemPosition()));
    }

    @ItemSelect
    void spDevType(boolean selected, DeviceInfo type) {
        if (selected) {
            try {
                afterSetDevType(type);
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    private void afterSetDevType(DeviceInfo device) {
        // Connection types depend on the chosen device. The saved connection mode is restored only
        // when the product name matches the saved one, ignoring case; otherwise the first type is
        // picked.
        connTypeController.setConnectionType(device);
        connTypeAdapter.notifyDataSetChanged();
        if (device.getProductionName().equalsIgnoreCase(EmUiParaCnn.emProductionName.getStrValue())) {
            UtilUi.setSpIndexByString(spConnType, EmUiParaCnn.getConnectionMode().getString());
        } else {
            spConnType.setSelection(0);
        }
        // Reads back the spinner text, so the visibility of the selection rows follows whatever
        // type is now shown.
        afterSetConnType(ConnectionType.getConnectionType(UtilUi.getSpCurentString(spConnType)));
    }

    @ItemSelect
    void spConnType(boolean selected, String selectedTxt) {
        if (selected) {
            try {
                afterSetConnType(ConnectionType.getConnectionType(selectedTxt));
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    private void afterSetConnType(ConnectionType conType) {
        // Both rows are hidden first so that only the row for the new type becomes visible.
        // CONNECTION_ANDROID and any other type show neither row.
        llSelectWifiSpot.setVisibility(View.GONE);
        llSelectBt.setVisibility(View.GONE);
        switch (conType) {
            case CONNECTION_BLUETOOTH:
                llSelectBt.setVisibility(View.VISIBLE);
                break;
            case CONNECTION_WIFI:
                llSelectWifiSpot.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Click
    void llSelectWifiSpot() {
        controller.openWifiActivity(this);
    }

    @Click
    void llSelectBt() {
        // Request code 3 is the one onActivityResult reads the chosen name and MAC for.
        controller.openBtSettingActivity(this, 3);
    }

    @Click
    void btnCnn() {
        try {
            onClickCnn();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnDiscnn() {
        try {
            // Disconnect is offered only while the status is CONNECTTIONSUC; otherwise an info
            // dialog is shown.
            if (EmUiParaCnn.getConnectionStatus() != ConnectonStatus.CONNECTTIONSUC) {
                UtilUi.showOkDlg(ActConnect.this, R.string.msg_cnn_not_connect_device, null);
            } else {
                dlgIsDisCurCnn(false);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    private void onClickCnn() {
        if (!isInputValid()) {
            return;
        }
        // When already connected, the user must confirm. The old link is then dropped and the new
        // connect waits 1000 ms instead of 100 ms.
        if (EmUiParaCnn.getConnectionStatus() != ConnectonStatus.CONNECTTIONSUC) {
            cnnWithCnnDlg(100);
        } else {
            dlgIsDisCurCnn(true);
        }
    }

    /**
     * Checks whether the Wifi, bluetooth or gps state needed by the selected connection type is valid.
     *
     * @return true if a connection may be started
     */
    private boolean isInputValid() {
        // The type comes from the spinner, not from EmUiParaCnn, because the saved values are only
        // updated once this validation passes.
        switch (ConnectionType.getConnectionType(UtilUi.getSpCurentString(spConnType))) {
            case CONNECTION_BLUETOOTH:
                if (mstrCurBtMac == null || mstrCurBtMac.isEmpty()) {
                    T.showLong(ActConnect.this, R.string.msg_cnn_please_select_bt_service);
                    return false;
                }

                if (!controller.isBtEnable()) {
                    T.showLong(ActConnect.this, R.string.msg_cnn_please_open_bt);
                    return false;
                }

                if (!controller.isBtMacBonded(mstrCurBtMac)) {
                    T.showShort(ActConnect.this, R.string.msg_cnn_bt_mac_not_bound);
                    return false;
                }

                DeviceInfo currDeviceInfo = controller.getListItem(spDevType.getSelectedItemPosition());
                // BLE devices need API 18 (JELLY_BEAN_MR2) or later, the system BLE feature and
                // the controller's own support check, tested in that order.
                if (currDeviceInfo.getIsBle() == 1) {
                    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        T.showShort(ActConnect.this, R.string.android_version_not_supported);
                        return false;
                    } else if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                        T.showShort(ActConnect.this, R.string.ble_not_supported);
                        return false;
                    } else if (!controller.isSupportBle(this)) {
                        T.showShort(ActConnect.this, R.string.ble_not_supported);
                        return false;
                    }
                }

                break;

            case CONNECTION_WIFI:

                if (!controller.isWifiOpen(this)) {
                    T.showShort(ActConnect.this, R.string.msg_cnn_please_open_wifi);
                    return false;
                }

                if (tvSelectWifiSpot.getText().length() == 0) {
                    T.showLong(ActConnect.this, R.string.msg_cnn_please_select_wifi_service);
                    return false;
                }

                break;

            case CONNECTION_ANDROID:

                // A disabled GPS opens the system settings and aborts, so the user has to press
                // connect again after enabling it.
                if (!controller.isGpsOpen()) {
                    controller.openGpsSettingActivity(this);
                    return false;
                }
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * milTime is the delay before controller.connect runs: 100 ms for a fresh connect and 1000 ms
     * after dropping an existing one. putSpData runs first so EmUiParaCnn holds the current UI
     * choices when the dialog and the connect call read it.
     */
    private void cnnWithCnnDlg(final int milTime) {
        try {
            putSpData();
            showCnnDlg();
            btnCnn.postDelayed(new Runnable() {

                @Override
                public void run() {
                    runOnUiThread(runConnect);
                }
            }, milTime);
            L.d("" + milTime);

        } catch (Exception e) {
            L.printException(e);
        }
    }

    private Runnable runConnect = new Runnable() {

        @Override
        public void run() {
            try {
                controller.connect(ActConnect.this);
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };

    private void showCnnDlg() {
        ConnectonStatus cnnstatus = EmUiParaCnn.getConnectionStatus();
        ConnectionType cnnType = EmUiParaCnn.getConnectionMode();

        // Already connected: the dialog goes straight to 100 with a message for the active type,
        // and the Bluetooth text is the default.
        if (cnnstatus == ConnectonStatus.CONNECTTIONSUC) {
            mProgress.setProgress(100);
            String strMsg = UtilUi.r.getString(R.string.msg_cnn_bt_succeed);
            if (cnnType == ConnectionType.CONNECTION_WIFI) {
                strMsg = UtilUi.r.getString(R.string.msg_cnn_wifi_succeed);
            } else if (cnnType == ConnectionType.CONNECTION_ANDROID) {
                strMsg = UtilUi.r.getString(R.string.msg_cnn_android_succeed);
            }
            mProgress.setMessage(strMsg);
            mProgress.show();

        } else {
            String strName = cnnType.getString();

            mProgress.setIcon(0);
            mProgress.setProgress(0);
            mProgress.setMessage(getResources().getString(R.string.msg_cnn_cnn_waiting) + "\n" + strName);
            mProgress.show();
            // The background ticker moves one step every 200 ms. Without a connection the bar
            // reaches 100 after about 20 s, and the attempt is then marked failed.
            AsyncTask<Void, Integer, Void> task = new AsyncTask<Void, Integer, Void>() {

                @Override
                protected void onProgressUpdate(Integer... values) {
                    mProgress.setProgress(values[0]);

                    // At 100 the outcome is decided. Success updates the message; otherwise the
                    // controller disconnects and the status is reset to UNCONNECT.
                    if (values[0] == 100) {
                        if (EmUiParaCnn.getConnectionStatus() == ConnectonStatus.CONNECTTIONSUC) {
                            mProgress.setMessage(UtilUi.r.getString(R.string.msg_cnn_succeed));
                        } else {
                            mProgress.setMessage(UtilUi.r.getString(R.string.msg_cnn_failed));
                            controller.disConnect();
                            EmUiParaCnn.setConnectionStatus(Enums.ConnectonStatus.UNCONNECT);
                        }
                    }
                }

                @Override
                protected Void doInBackground(Void... arg0) {
                    int progress = 0;
                    while (progress <= 100) {
                        publishProgress(progress);

                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            L.printException(e);
                        }

                        progress++;
                        ConnectonStatus status = EmUiParaCnn.getConnectionStatus();
                        L.d("ConnectonStatus=" + status + "  progress=" + progress);
                        // Once connected, the bar gains 26 per tick; for example, a connection at
                        // 10 gives 36, 62, 88, then 114, which publishes 100 and stops. While
                        // unconnected, the bar moves by only 1 per tick.
                        if (status == ConnectonStatus.CONNECTTIONSUC) {
                            progress += 25;
                            if (progress >= 100) {
                                publishProgress(100);
                                break;
                            }
                        } else {
                            continue;
                        }
                    }
                    return null;
                }
            };

            task.execute();
        }
    }

    private void dlgIsDisCurCnn(final boolean bDoNewCnn) {

        // Switching uses one generic message. A plain disconnect picks a message for the saved
        // connection mode and falls back to the generic one.
        int strId = R.string.msg_cnn_is_disconnect_cur;
        if (bDoNewCnn) {
            strId = R.string.msg_cnn_is_switch_cur;
        } else {
            switch (EmUiParaCnn.getConnectionMode()) {
                case CONNECTION_BLUETOOTH:
                    strId = R.string.msg_cnn_is_disconnect_cur_bt;
                    break;
                case CONNECTION_ANDROID:
                    strId = R.string.msg_cnn_is_disconnect_cur_android;
                    break;
                case CONNECTION_WIFI:
                    strId = R.string.msg_cnn_is_disconnect_cur_wifi;
                    break;
                default:
                    break;
            }
        }

        UtilUi.showYesNoDlg(ActConnect.this, strId, new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The new connect runs only after the old link has been dropped, and only when
                // switching was requested.
                controller.disConnect();
                if (bDoNewCnn) {
                    cnnWithCnnDlg(1000);
                }
            }
        }, null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK is ignored, so backing out of the Bluetooth list keeps
        // the previous choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    // The choice is stored both in the fields and in EmUiParaCnn, so updateBt in
                    // onResume can show the new name once it is bonded.
                    mstrCurBtName = data.getStringExtra("SELECTED_BT_NAME");
                    mstrCurBtMac = data.getStringExtra("SELECTED_BT_MACADDR");
                    EmUiParaCnn.setStrCurBtName(mstrCurBtName);
                    EmUiParaCnn.setStrCurBtMac(mstrCurBtMac);
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each row shows the display string for a device's production name, looked up by position in
     * the controller's list. A new item view is built only when none is recycled.
     */
    class DeviceAdapter extends MySpinnerAdapter {

        public DeviceAdapter(IAdapterController iadapterController) {
            super(iadapterController);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = (ItemViewTextLeft_.build(ActConnect.this));
            }
            ((ItemViewTextLeft) convertView).bind(EmProductionName.getString(controller.getListItem(position).getProductionName()));
            return super.getView(position, convertView, parent);
        }
    }

    /**
     * Uses the same view recycling as DeviceAdapter, but each row binds the controller's
     * connection-type string directly.
     */
    class ConnTypeAdapter extends MySpinnerAdapter {

        public ConnTypeAdapter(IAdapterController iadapterController) {
            super(iadapterController);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = (ItemViewTextLeft_.build(ActConnect.this));
            }
            ((ItemViewTextLeft) convertView).bind(connTypeController.getListItem(position));
            return super.getView(position, convertView, parent);
        }
    }
}
