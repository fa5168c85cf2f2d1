/*
 * While isBootStart is set, answers a boot-completed or media-mounted broadcast by starting the
 * main activity once and starting a timer that retries the differential login. The timer fires
 * every 5 seconds on a daemon thread. On each tick it reads the login state from
 * DiffConnectManager and checks isReadyLoginCors. When the device is connected, it posts a
 * ToDiffConnectEventArgs on App.BUS. reCount is shared by all ticks: it caps the attempts, and it
 * is pushed past the cap once login succeeds or the login conditions fail.
 */
package com.cyroto.gnssserver.app;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.iomng.port.MyPortManager;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.gnss.event.ToDiffConnectEventArgs;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.cyroto.log.logger.L;

import java.util.Timer;
import java.util.TimerTask;

public class BootReceiver extends BroadcastReceiver {
    private static final String TAG = "AutoStart";
    private final String ACTION_BOOT = "android.intent.action.BOOT_COMPLETED";
    private final String ACTION_MEDIA = "android.intent.action.MEDIA_MOUNTED";

    /**
     * Set before the launch, so later broadcasts to this instance skip it even if the launch
     * throws.
     */
    private boolean mAlreadyStart = false;
    private boolean isBootStart = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // While isBootStart is false, every broadcast is ignored.
        if (isBootStart) {
            if (intent.getAction().equals(ACTION_BOOT) || intent.getAction().equals(ACTION_MEDIA) ) { // sdcard标记变化，例如挂载

                if (!mAlreadyStart) {
                    try {
                        mAlreadyStart = true;
                        Intent intentAutp = new Intent(Intent.ACTION_MAIN);
                        intentAutp.addCategory(Intent.CATEGORY_LAUNCHER);
                        intentAutp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Names the activity by explicit package and class. FLAG_ACTIVITY_NEW_TASK
                        // is needed because a receiver context has no task of its own to start it
                        // in.
                        ComponentName componentName = new ComponentName("com.cyroto.gnssserver",
                                "com.cyroto.gnssserver.ui.MainActivity_");
                        intentAutp.setComponent(componentName);
                        context.startActivity(intentAutp);
                        // 开机自启动
                        startAutoConnTimer();

                    } catch (Exception e) {
                        L.printException(e);
                    }
                }
            }
        }
    }

    /**
     * Counts attempts across all timer ticks. Any value above RE_CONN_MAX_COUNT makes later ticks
     * skip all work.
     */
    int reCount = 0;
    final int RE_CONN_MAX_COUNT = 5;

    /**
     * 开机自动连接
     */
    void startAutoConnTimer(){
        // 强制几秒后自动登录，有成功登录
        Timer tmReConn = new Timer("--The timing to login cors again！--",true);
        // The first run comes after 5000 ms, then one every 5000 ms. The timer is not cancelled
        // here, so ticks past the cap still fire but do nothing.
        tmReConn.schedule(new TimerTask() {
            @Override
            public void run() {

                try {
                    // 强制5次
                    if (reCount <= RE_CONN_MAX_COUNT) {

                        DiffConnectManager diffMng = DiffConnectManager.getInstance();
                        boolean isLoginAuto = diffMng.getIsLogin();

                        if (isLoginAuto) {
                            // Already logged in: push the counter past the cap so that no further
                            // attempts are made.
                            reCount = RE_CONN_MAX_COUNT + 1;

                        } else if (isReadyLoginCors()) {
                            // The attempt counts even when the device is not connected and nothing
                            // gets posted.
                            reCount ++;

                            // 设备已连接时发起差分连接
                            if(ConnectController.EmUiParaCnn.isConnected()){
                                App.BUS.post(new ToDiffConnectEventArgs(true,diffMng.getDiffDataInfo()));
                            }
                        } else {
                            // 既登录不上，又没有连接成功
                            reCount = RE_CONN_MAX_COUNT + 1;
                        }
                    }
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        }, 5000, 5000);
    }

    /**
     * 判断是否满足登录条件
     */
    private boolean isReadyLoginCors(){
        // 判断支持cors
        if (ConnectController.EmUiParaCnn.isSupportCors()) {

            // 判断是否满足条件ip与端口不为空
            DiffDataInfo ddInfo = DiffConnectManager.getInstance().getDiffDataInfo();
            // A QX source needs no address. Every other source type needs a non-null address with
            // a non-empty IP and a port of 0 or more.
            if ( (ddInfo != null)
                    && (ddInfo.getEmDiffSourceType() == Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_QX
                    || ipAndPortEnable(ddInfo)) ) {

                // CORS also needs a source point, user name and password, and APIS needs user name
                // and password. Any other type passes with no further checks.
                switch (ddInfo.getEmDiffSourceType()) {

                    case DIFF_SOURCE_TYPE_CORS:
                        if(TextUtils.isEmpty(ddInfo.getSourcePoint())
                                || TextUtils.isEmpty(ddInfo.getUserName())
                                || TextUtils.isEmpty(ddInfo.getPassWord()))
                            return false; // 表示条件不充分
                        break;
                    case DIFF_SOURCE_TYPE_APIS:
                        if(TextUtils.isEmpty(ddInfo.getUserName()) || TextUtils.isEmpty(ddInfo.getPassWord()))
                            return false; // 表示条件不充分
                        break;

                    default:
                        break;
                }

                // 判断串口连接成功
                if (ConnectController.EmUiParaCnn.getConnectionMode() == Enums.ConnectionType.CONNECTION_ANDROID
                        && ConnectController.EmUiParaCnn.getDeviceInfo().getSupportPort() == 1) {

                    // For the Android connection on a device with supportPort 1, readiness is the
                    // result of opening the serial port right here, so this check has a side
                    // effect.
                    return  MyPortManager.getInstance().connect();
                } else {
                    return true;
                }

            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    boolean ipAndPortEnable(DiffDataInfo ddInfo){
        // Port 0 passes; only negative ports fail.
        return ddInfo.getAddressInfo() != null && !TextUtils.isEmpty(ddInfo.getAddressInfo().getIp()) && ddInfo.getAddressInfo().getPort() >= 0;
    }

}
