/*
 * Connects the differential data source screen to the DiffConnectManager singleton, the port
 * manager and the shared connection state. Most methods pass straight through for the diff data
 * count, the login flag, saving, and connecting or disconnecting. getDiffData is the only method
 * that changes the data, attaching a newly built QxDiffInfo before returning it. The
 * open...Activity methods start picker screens for a result, so each choice comes back to the
 * calling ActDiffDataSource with the same requestCode.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;
import android.content.Intent;

import com.cyroto.gnssserver.data.AddressInfo;
import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.iomng.port.MyPortManager;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;
import com.cyroto.gnssserver.register.RegisterManager;
import com.cyroto.gnssserver.ui.differential.ActDiffDataSource;
import com.cyroto.gnssserver.ui.differential.ActDiffDataSourceType_;
import com.cyroto.gnssserver.ui.differential.ActDiffType_;
import com.cyroto.gnssserver.ui.differential.ActSourceList_;
import com.cyroto.gnssserver.utils.UtilPda;

import org.androidannotations.annotations.EBean;

@EBean
public class DiffDataSourceController extends BaseController {

    public void setDiffDataCount(int diffDataCount) {
        DiffConnectManager.getInstance().setDiffDataCount(diffDataCount);
    }

    public String getDiffDataString() {
        return DiffConnectManager.getInstance().getDiffDataString();
    }

    public boolean isLogin() {
        return DiffConnectManager.getInstance().getIsLogin();
    }

    public void setLogin(boolean isLogin) {
        DiffConnectManager.getInstance().setIsLogin(isLogin);
    }

    public void saveDiffData() {
        DiffConnectManager.getInstance().saveData();
    }

    public DiffDataInfo getDiffData() {
        DiffDataInfo diffDataInfo = DiffConnectManager.getInstance().getDiffDataInfo();
        // Each call replaces the QxDiffInfo on the returned object with a new one from
        // getQxDiffInfo.
        diffDataInfo.setQxDiffInfo(getQxDiffInfo());
        return diffDataInfo;
    }

    public QxDiffInfo getQxDiffInfo() {
        // A new object is built on each call with fixed app key, app secret and device type
        // strings. The device id comes from RegisterManager's request code.
        QxDiffInfo qxDiffInfo = new QxDiffInfo();
        qxDiffInfo.setAppKey("YOUR_APP_KEY");
        qxDiffInfo.setAppSecret("YOUR_APP_SECRET");
        qxDiffInfo.setDeviceType("Pda");
        qxDiffInfo.setDeviceId(RegisterManager.getInstance().getRequestCode());
        return qxDiffInfo;
    }

    public void Login(DiffDataInfo diffDataInfo) {
        DiffConnectManager.getInstance().connect(diffDataInfo);
    }

    public void LoginOut() {
        DiffConnectManager.getInstance().disConnect();
    }

    public boolean isGnssConnect() {
        // Returns true only when the status equals CONNECTTIONSUC; any other status counts as not
        // connected.
        return ConnectController.EmUiParaCnn.getConnectionStatus() == Enums.ConnectonStatus.CONNECTTIONSUC;
    }

    public boolean openPort() {
        return MyPortManager.getInstance().connect();
    }

    public boolean deviceIsSupport() {
        return ConnectController.EmUiParaCnn.isSupportCors();
    }

    /**
     * 弹出数据源类型
     *
     * @param context
     */
    public void openDiffDataSourceTypeActivity(Context context, int requestCode) {
        // context must be an ActDiffDataSource, because the result is delivered to it; any other
        // Context type makes the cast throw ClassCastException. The same holds for the other two
        // open methods.
        Intent intent = new Intent(context, ActDiffDataSourceType_.class);
        ((ActDiffDataSource) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 弹出差分类型
     *
     * @param context
     */
    public void openDiffTypeActivity(Context context, int requestCode) {
        Intent intent = new Intent(context, ActDiffType_.class);
        ((ActDiffDataSource) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 弹出数据列表
     *
     * @param context
     */
    public void openSourceListActivity(Context context, String ip, int port, int requestCode) {
        // The IP and port travel together as one AddressInfo extra under the key ADDRESSINFO, so
        // the receiving screen must read that same key.
        Intent intent = new Intent(context, ActSourceList_.class);
        AddressInfo addressInfo = new AddressInfo(ip, port);
        intent.putExtra("ADDRESSINFO", addressInfo);
        ((ActDiffDataSource) context).startActivityForResult(intent, requestCode);

    }

    /**
     * 获取设备唯一标示码
     *
     * @param context
     */
    public String getDeviceSn(Context context) {
        return UtilPda.getDeviceId(context);
    }

}
