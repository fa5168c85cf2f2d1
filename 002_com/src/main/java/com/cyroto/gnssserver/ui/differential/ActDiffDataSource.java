/*
 * Screen for setting up and starting a differential correction session on a connected GNSS device.
 * At creation the controller supplies the saved DiffDataInfo. setValueToUi copies it into the
 * fields, and initView shows or hides rows for the chosen source type and sets the login state.
 * Picker activities opened under request codes 0, 1 and 2 send back a source type, a service type
 * or a source point through onActivityResult. btnLogin checks the form, copies the typed text back
 * into diffDataInfo and calls controller.Login. The result arrives as a DiffConnectEventArgs on
 * the event bus, and a repeating 10-second timer posts a failure if the progress dialog is still
 * showing. isLogin, dialog and tmLogin are the shared state that these paths read and reset.
 */
package com.cyroto.gnssserver.ui.differential;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.gnss.event.DiffConnectEventArgs;
import com.cyroto.gnssserver.gnss.event.DiffDataStringEventArgs;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.cyroto.gnssserver.ui.controller.DiffDataSourceController;
import com.cyroto.gnssserver.ui.view.GnssEditText;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

//差分向导
@EActivity(R.layout.act_diff_data_source)
public class ActDiffDataSource extends BaseActivity {
    final String TAG = "ActDiffDataSource";

    @Bean
    DiffDataSourceController controller;

    @ViewById
    GnssEditText etIP, etPort, etUserName, etPassWord;//四个输入框
    @ViewById
    Button btnCancer, btnLogin;//两个按钮
    @ViewById
    LinearLayout llDiffType, llSourceList, llNoTcp, llDiffDataSource, llBaseId;//各选项布局
    @ViewById
    GnssEditText etBaseId;//基站

    @ViewById
    TextView tvCurDiffDataSource, tvCurDiffDataSourceTitle, tvCurSourcePoint, tvCurDiffType, tvDiffData;//差分服务选项

    @ViewById
    GnssEditText mEtDeviceType, mEtDeviceId, mAppKey, mAppSecret;

    @ViewById
    LinearLayout mLlIp, mLlPort;

    @ViewById
    LinearLayout mLlQxForm;

    /**
     * Working copy of the differential settings, built from controller.getDiffData() in onCreate.
     * Picker results and getDataFromUi write into it, and controller.Login receives it.
     */
    DiffDataInfo diffDataInfo;

    /**
     * Progress dialog shown while a login is pending. The timer thread reads it to decide whether
     * to post a failure, and the connect-event handler dismisses it and sets it back to null.
     */
    Dialog dialog;

    /**
     * Repeating login watchdog. It is cancelled and nulled on each connect event, when it is
     * restarted and in onDestroy, so at most one runs.
     */
    private Timer tmLogin;

    /**
     * True once a connect event has reported success. It is refreshed from the controller in
     * onResume and cleared on logout or when the device connection is lost.
     */
    boolean isLogin = false;

    Resources mRes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData reads controller, so the controller must already be set when this runs; the
        // subclass assigns it before calling super.onCreate.
        initData();//初始化一些变量
        // Registered here and unregistered in onDestroy, so the two onEventMainThread handlers get
        // bus events only while this activity exists.
        App.BUS.register(this);
        mRes = getResources();
        L.d( "ActDiffDataSource-----onCreate");
    }

    void initData() {
        diffDataInfo = new DiffDataInfo(controller.getDiffData());//获取差分配置信息
    }

    @AfterViews
    void init() {
        setValueToUi();//设置各个显示项的值
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, including returns from the picker screens, so the button and
        // field states match the controller.
        isLogin = controller.isLogin();//判断是否登录
        initView();//初始化界面
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.BUS.unregister(this);
        if (tmLogin != null) {
            tmLogin.cancel();
            tmLogin = null;
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Every row is first made visible and the QX form hidden, so each case below only hides
        // what its type does not use. A type with no case keeps all rows visible.
        mLlIp.setVisibility(View.VISIBLE);
        mLlPort.setVisibility(View.VISIBLE);
        llDiffType.setVisibility(View.VISIBLE);
        llBaseId.setVisibility(View.VISIBLE);
        llSourceList.setVisibility(View.VISIBLE);
        llNoTcp.setVisibility(View.VISIBLE);

        mLlQxForm.setVisibility(View.GONE);

        switch (diffDataInfo.getEmDiffSourceType()){
            case DIFF_SOURCE_TYPE_CORS:
                llDiffType.setVisibility(View.GONE);
                llBaseId.setVisibility(View.GONE);
                break;
            case DIFF_SOURCE_TYPE_APIS:
                llSourceList.setVisibility(View.GONE);
                break;
            case DIFF_SOURCE_TYPE_TCP:
                llNoTcp.setVisibility(View.GONE);
                break;

            // QX uses none of the IP, port, service type, base id, source list or llNoTcp rows;
            // only its own form is shown.
            case DIFF_SOURCE_TYPE_QX:
                mLlIp.setVisibility(View.GONE);
                mLlPort.setVisibility(View.GONE);
                llDiffType.setVisibility(View.GONE);
                llBaseId.setVisibility(View.GONE);
                llSourceList.setVisibility(View.GONE);
                llNoTcp.setVisibility(View.GONE);
                mLlQxForm.setVisibility(View.VISIBLE);
                break;

        }

        // Without a device connection the session is forced to logged out, even if the controller
        // still reports a login.
        if (controller.isGnssConnect()) {//判断是否与GNSS设备连接
            if (isLogin) {
                setUiIsLogin();//设置登录成功之后各个UI状态
            } else {
                setUiIsLoginOut();
            }
        } else {
            isLogin = false;
            controller.LoginOut();//退出登陆并设置UI状态为未连接
            setUiIsLoginOut();
        }
    }
    /**
     * 获取差分配置信息中的数据，并显示到对应的UI组件
     */
    void setValueToUi() {
        tvCurDiffDataSource.setText(diffDataInfo.getEmDiffSourceType().getString());//设置当前差分源的类型的输入框
        tvCurDiffDataSourceTitle.setText(diffDataInfo.getEmDiffSourceType().getString());//设置当前差分源类型显示
        etIP.setText(diffDataInfo.getAddressInfo().getIp());//设置ip地址
        // A negative port is shown as an empty field rather than -1; a negative value is what gets
        // stored when the typed port could not be parsed.
        if (diffDataInfo.getAddressInfo().getPort() < 0) {
            etPort.setText("");
        } else {
            etPort.setText(String.valueOf(diffDataInfo.getAddressInfo().getPort()));//设置端口号
        }
        tvCurSourcePoint.setText(diffDataInfo.getSourcePoint());//设置差分源列表中的基准站的值
        tvCurDiffType.setText(diffDataInfo.getDiffType());//设置差分服务类型
        etUserName.setText(diffDataInfo.getUserName());//设置用户名
        etPassWord.setText(diffDataInfo.getPassWord());//设置密码
        etBaseId.setText(diffDataInfo.getBaseId());//基站ID


        mEtDeviceType.setText(diffDataInfo.getQxDiffInfo().getDeviceType());
        mEtDeviceId.setText(diffDataInfo.getQxDiffInfo().getDeviceId());
        mAppKey.setText(diffDataInfo.getQxDiffInfo().getAppKey());
        mAppSecret.setText(diffDataInfo.getQxDiffInfo().getAppSecret());
    }

    /**
     * 返回键
     */
    @OptionsItem(android.R.id.home)
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)//android 3.0 以上api调用
    void home() {
        finish();
    }

    /**
     * @Click注解含义：
     * Annotation indicating that a method is an onClick listener for a view
     * id. The method can have the following parameters:
     * 1. {@link android.view.View} : the view being clicked
     * 2. {@link java.lang.Boolean} : flag to know if the view is checked
     * if not specified {@link android.view.View} is prefered
     * 注解循环实现注册UI组件onClick 函数监听   llDiffDataSource
     */
    @Click
    void llDiffDataSource() {//1,选择差分服务类型：CORS APIS TCP 以及Qx
        // Request codes 0 here, 1 in llDiffType and 2 in llSourceList choose the matching branch
        // in onActivityResult.
        controller.openDiffDataSourceTypeActivity(this, 0);
    }

    @Click
    void llDiffType() {   //2，选择差分服务
        controller.openDiffTypeActivity(this, 1);
    }

    @Click
    void llSourceList() {  //3,选择差分源    基准站选项
        if (ipAndPortEnable()) {//判断IP地址和端口是否已填写
            int port;
            try {
                // A non-numeric port such as "21a1" becomes -1 and is still passed on, because
                // ipAndPortEnable only checked that the field is not empty.
                port = Integer.parseInt(etPort.getText().toString());//解析端口号
            } catch (Exception e) {
                port = -1;
                L.d("ActDiffDataSourcePort String conversion failed!");
                L.printException(e);//打印错误信息
            }
            controller.openSourceListActivity(this, etIP.getText().toString(), port, 2);//传入IP地址和端口号进行配置选择
        }
    }

    @Click
    void btnLogin() {
        // The same button toggles: while logged in it logs out instead of logging in.
        if (isLogin) {//判断是否已经登陆
            btnLoginOut();
        } else {
            if (!controller.isGnssConnect()) {//判断设备是否已经连接
                UtilUi.showOkDlg(this, R.string.msg_cnn_not_connect_device, null);
            } else {
                if (!controller.deviceIsSupport()) {
                    UtilUi.showOkDlg(this, R.string.msg_cur_device_not_support, null);
                } else {
                    //QX差分源不需要IP和端口
                    if (diffDataInfo.getEmDiffSourceType() == Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_QX || ipAndPortEnable()) {
                        // TCP has no case here, so it needs only IP and port.
                        switch (diffDataInfo.getEmDiffSourceType()) {
                            case DIFF_SOURCE_TYPE_CORS:

                                if (TextUtils.isEmpty(diffDataInfo.getSourcePoint())) {
                                    T.showShort(this, R.string.msg_please_select_sourcelist);
                                    return;
                                }

                                if (etUserName.getText().length() == 0) {
                                    T.showShort(this, R.string.msg_please_write_username);
                                    return;
                                }

                                if (etPassWord.getText().length() == 0) {
                                    T.showShort(this, R.string.msg_please_write_password);
                                    return;
                                }
                                break;
                            case DIFF_SOURCE_TYPE_APIS:

                                if (TextUtils.isEmpty(diffDataInfo.getDiffType())) {
                                    T.showShort(this, R.string.msg_please_select_difftype);
                                    return;
                                }

                                if (etUserName.getText().length() == 0) {
                                    T.showShort(this, R.string.msg_please_write_username);
                                    return;
                                }

                                if (etPassWord.getText().length() == 0) {
                                    T.showShort(this, R.string.msg_please_write_password);
                                    return;
                                }

                                break;

                            case DIFF_SOURCE_TYPE_QX:
                                if(!qxDiffInfoValid()){
                                    return;
                                }
                                break;

                        }

                        // A port is opened first only in CONNECTION_ANDROID mode with a device
                        // whose getSupportPort() is 1. If it fails to open, login stops before any
                        // state changes.
                        if(ConnectController.EmUiParaCnn.getConnectionMode()==Enums.ConnectionType.CONNECTION_ANDROID
                                &&ConnectController.EmUiParaCnn.getDeviceInfo().getSupportPort()==1){
                            if(!controller.openPort()) {
                                T.showShort(this, R.string.msg_open_serial_port_failed);
                                return;
                            }
                        }

                        // Must run before controller.Login so the request carries what is typed
                        // now, not what was loaded at creation.
                        getDataFromUi();//从界面获取差分配置信息

                        // Shown before Login so the dialog already exists when the timer starts
                        // checking it and when the result event dismisses it.
                        dialog = UtilUi.showProgressDialog(this, R.string.msg_logining);
                        dialog.show();
                        controller.Login(diffDataInfo);//传入差分信息，请求差分数据

                        startLoginTimer();
                    }
                }
            }
        }
    }

    /**
     * isLogin is cleared and the UI reset before the controller is told, so the form can be edited
     * again at once.
     */
    void btnLoginOut() {
        isLogin = false;
        T.showShort(this, R.string.msg_connect_cut);
        setUiIsLoginOut();
        controller.LoginOut();
    }

    void startLoginTimer() {
        // Cancelling any earlier timer keeps a single watchdog alive when login is pressed again.
        if (tmLogin != null) {
            tmLogin.cancel();
            tmLogin = null;
        }

        // Daemon timer, so it does not keep the process alive.
        tmLogin = new Timer("After 6 seconds determines whether login！", true);

        tmLogin.schedule(new TimerTask() {
            @Override
            public void run() {
                // The field is copied to a local because the main thread may null it between the
                // check and the call. The first check comes 10 s after login, then every 10 s.
                // Each time the dialog is still showing, a failure event is posted, and its
                // handler cancels this timer.
                Dialog d = dialog;
                if (d != null && d.isShowing()) //10秒钟到了对话框若还在,则认为是连接失败
                    App.BUS.post(new DiffConnectEventArgs(false));

            }
        }, 1000 * 10, 1000 * 10);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void EnableView(boolean enable) {
        // Disabled views are dimmed to half opacity; enabled ones are fully opaque.
        final float alpha = enable ? 1.0f : 0.5f;

        etIP.setEnabled(enable);
        etPort.setEnabled(enable);
        etUserName.setEnabled(enable);
        etPassWord.setEnabled(enable);
        llDiffType.setEnabled(enable);
        llSourceList.setEnabled(enable);
        etBaseId.setEnabled(enable);
        llDiffDataSource.setEnabled(enable);

        // Device type and id stay disabled and dimmed in both states. App key and secret are not
        // changed here.
        mEtDeviceType.setEnabled(false);
        mEtDeviceId.setEnabled(false);

        etIP.setAlpha(alpha);
        etPort.setAlpha(alpha);
        etUserName.setAlpha(alpha);
        etPassWord.setAlpha(alpha);
        llDiffType.setAlpha(alpha);
        llSourceList.setAlpha(alpha);
        etBaseId.setAlpha(alpha);
        llDiffDataSource.setAlpha(alpha);

        mEtDeviceType.setAlpha(0.5f);
        mEtDeviceId.setAlpha(0.5f);
    }

    void setUiIsLogin() {
        btnLogin.setText(R.string.btn_disconnect);
        tvDiffData.setText(controller.getDiffDataString());
        EnableView(false);
    }

    void setUiIsLoginOut() {
        btnLogin.setText(R.string.btn_login);
        // The data counter is reset to 0 before the status string is read, so the text shows the
        // cleared count.
        controller.setDiffDataCount(0);
        tvDiffData.setText(controller.getDiffDataString());
        EnableView(true);
    }

    /**
     * Parses the port the same way as llSourceList and stores -1 when it is not a number. It then
     * writes every field, the QX ones included, into diffDataInfo whatever the source type, and
     * returns that same object.
     */
    private DiffDataInfo getDataFromUi() {
        int port;
        try {
            port = Integer.parseInt(etPort.getText().toString());
        } catch (Exception e) {
            port = -1;
            L.d("ActDiffDataSourcegetDataFromUiPort String conversion failed!");
            L.printException(e);
        }

        diffDataInfo.getAddressInfo().setIp(etIP.getText().toString());
        diffDataInfo.getAddressInfo().setPort(port);
        diffDataInfo.setUserName(etUserName.getText().toString());
        diffDataInfo.setPassWord(etPassWord.getText().toString());
        diffDataInfo.setBaseId(etBaseId.getText().toString());

        //其他信息
        diffDataInfo.getQxDiffInfo().setDeviceType(mEtDeviceType.getText().toString());
        diffDataInfo.getQxDiffInfo().setDeviceId(mEtDeviceId.getText().toString());
        diffDataInfo.getQxDiffInfo().setAppKey(mAppKey.getText().toString());
        diffDataInfo.getQxDiffInfo().setAppSecret(mAppSecret.getText().toString());
        return diffDataInfo;
    }

    /**
     * ipAndPort是否可用
     */
    boolean ipAndPortEnable() {
        // Shows a message for the first empty field, IP before port. It returns true only if both
        // have text; the content itself is not checked.
        boolean result = false;
        if (etIP.getText().length() == 0)
            T.showShort(this, R.string.msg_please_write_ip);
        else if (etPort.getText().length() == 0)
            T.showShort(this, R.string.msg_please_write_port);
        else
            result = true;
        return result;
    }

    /**
     * QX差分信息是否已填写
     */
    private boolean qxDiffInfoValid() {
        // Only device type and id must be non-empty; app key and secret are not checked.
        boolean result = false;
        if (mEtDeviceType.getText().length() == 0)
            T.showShort(this, R.string.msg_please_input_device_type);
        else if (mEtDeviceId.getText().length() == 0)
            T.showShort(this, R.string.msg_please_input_device_id);
        else {
            result = true;
        }
        return result;
    }

    @Click
    void btnCancer() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored and super is not called. For each request code
        // the extra must have the expected type: an EmDiffSourceType for 0, a String for 1 and 2.
        // Otherwise the method returns before super.
        if (resultCode == RESULT_OK) {
            Object tmpObjValue = null;

            switch (requestCode) {
                case 0: {
                    tmpObjValue = data.getSerializableExtra("DIFF_DATA_SOURCE_TYPE");
                    if (tmpObjValue instanceof Enums.EmDiffSourceType) {
                        Enums.EmDiffSourceType emDiffSourceType = (Enums.EmDiffSourceType) tmpObjValue;

                        // A new source type changes which rows are visible, so initView runs
                        // again; this also re-checks the device connection and login state.
                        diffDataInfo.setEmDiffSourceType(emDiffSourceType);//设置差分源类型

                        tvCurDiffDataSource.setText(diffDataInfo.getEmDiffSourceType().getString());//并在主页面显示
                        tvCurDiffDataSourceTitle.setText(diffDataInfo.getEmDiffSourceType().getString());
                        initView();
                    } else
                        return;
                }
                break;
                case 1: {
                    tmpObjValue = data.getSerializableExtra("DIFF_TYPE");
                    if (tmpObjValue instanceof String) {
                        String value = (String) tmpObjValue;

                        diffDataInfo.setDiffType(value);//差分服务类型设置

                        tvCurDiffType.setText(value);
                    } else
                        return;
                }
                break;
                case 2: {
                    tmpObjValue = data.getSerializableExtra("SOURCE_LIST");
                    if (tmpObjValue instanceof String) {
                        String value = (String) tmpObjValue;

                        diffDataInfo.setSourcePoint(value);

                        tvCurSourcePoint.setText(value);
                    } else
                        return;
                }
                break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //下面两个是总线接受事件：
    public void onEventMainThread(DiffDataStringEventArgs args) {

        // Data strings are shown only during a session, so an update that arrives after logout
        // does not overwrite the reset text.
        if (isLogin) {
            //update tvDiffData
            tvDiffData.setText(args.getDiffDataString());
        }
    }

    public void onEventMainThread(DiffConnectEventArgs args) {
        // Any connect event ends the pending login, so the dialog and watchdog timer are cleared
        // first, whatever the status.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (tmLogin != null) {
            tmLogin.cancel();
            tmLogin = null;
        }

        // The branch uses the old isLogin, which is only overwritten at the end. If isLogin was
        // true and the status is false, the session was cut. If isLogin was false and the status
        // is false, a login attempt failed; this includes the timer's failure post.
        if (args.getStatus()) {
            setUiIsLogin();

            T.showShort(this, R.string.msg_login_succeed);
        } else {
            if (isLogin) { // 已经登录
                T.showShort(this, R.string.msg_connect_cut);
                setUiIsLoginOut();
            } else { // 正在登录（未登录）
                T.showShort(this, R.string.msg_login_failed);
            }
        }

        isLogin = args.getStatus();
    }
}
