/*
 * Holds the network differential settings chosen in the UI and applies them through accept(). With
 * bPdaNet true, the handheld makes the differential connection itself: the settings go into a
 * DiffDataInfo that is posted as a connect request. With bPdaNet false, the receiver's own modem
 * is configured instead. GPRS parameters are posted as receiver commands, plus CORS parameters for
 * an NTRIP rover. Then the handheld-side link is requested off and a login command follows.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.iomng.port.MyPortManager;
import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;
import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;
import com.cyroto.gnssserver.gnss.event.DiffConnectEventArgs;
import com.cyroto.gnssserver.gnss.event.ToDiffConnectEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateCORSInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateGPRSInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.ReceiverCmdEventArgs;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.cyroto.gnssserver.utils.UtilByte;
import com.cyroto.log.logger.L;

public class DataRcvTypeNet {
    private boolean isBase = true;
    /**
     * Defaults to DIFF_SOURCE_TYPE_APIS, which accept() maps to the APIS base or APIS rover
     * protocol depending on isBase.
     */
    private Enums.EmDiffSourceType netProtocol = Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_APIS;//网络协议类型
    private String userName = "";//用户名
    private String password = "";//密码
    private String sourceList = "";//源节点
    private String baseId = "";//基站id
    /**
     * Separate from isSavePassword below. Each flag has its own getter and setter, and nothing
     * here links the two.
     */
    private boolean isLsSavePswd = true;//保存用户名和密码
    private boolean isCheckPswdNextTime = false;//下次使用此密码

    private boolean isRtcmInfo1021_1022 = false;//1021
    private boolean isRtcmInfo1023_1024 = false;//1023
    private boolean isRtcmInfo1025_1027 = false;//1025

    private boolean isSavePassword = true;//保存密码
    private boolean isPowerOnAutoLogin = true;//开机自动登录
    private boolean isUseVrs = true;//启用VRS差分
    /**
     * Supplies the IP or domain text and the port string used by both branches of accept().
     */
    private DataServerCfg dataServerCfg = new DataServerCfg();//服务器

    //千寻差分使用
    private QxDiffInfo mQxDiffInfo = new QxDiffInfo();

    public DataRcvTypeNet() {
    }

    public boolean isIsBase() {
        return isBase;
    }

    public void setIsBase(boolean mIsBase) {
        isBase = mIsBase;
    }

    public Enums.EmDiffSourceType getEmDiffSourceType() {
        return netProtocol;
    }

    public void setEmDiffSourceType(Enums.EmDiffSourceType mEmDiffSourceType) {
        this.netProtocol = mEmDiffSourceType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getPassWord() {
        return password;
    }

    public void setPassWord(String passWord) {
        this.password = passWord;
    }

    public boolean isAppSavePswd() {
        return isLsSavePswd;
    }

    public void setIsAppSavePswd(boolean isSavePswd) {
        this.isLsSavePswd = isSavePswd;
    }

    public String getSourcePoint() {
        return sourceList;
    }

    public void setSourcePoint(String sourcePoint) {
        this.sourceList = sourcePoint;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public boolean isCheckPswdNextTime() {
        return isCheckPswdNextTime;
    }

    public void setIsCheckPswdNextTime(boolean isCheckPswdNextTime) {
        this.isCheckPswdNextTime = isCheckPswdNextTime;
    }

    public boolean isRtcmInfo1021() {
        return isRtcmInfo1021_1022;
    }

    public void setIsRtcmInfo1021(boolean isRtcmInfo1021) {
        this.isRtcmInfo1021_1022 = isRtcmInfo1021;
    }

    public boolean isRtcmInfo1023() {
        return isRtcmInfo1023_1024;
    }

    public void setIsRtcmInfo1023(boolean isRtcmInfo1023) {
        this.isRtcmInfo1023_1024 = isRtcmInfo1023;
    }

    public boolean isRtcmInfo1025() {
        return isRtcmInfo1025_1027;
    }

    public void setIsRtcmInfo1025(boolean isRtcmInfo1025) {
        this.isRtcmInfo1025_1027 = isRtcmInfo1025;
    }

    public boolean isSavePassword() {
        return isSavePassword;
    }

    public void setIsSavePassword(boolean isSavePassword) {
        this.isSavePassword = isSavePassword;
    }

    public boolean isAutoLogin() {
        return isPowerOnAutoLogin;
    }

    public void setIsAutoLogin(boolean isAutoLogin) {
        this.isPowerOnAutoLogin = isAutoLogin;
    }

    public boolean isUseVrs() {
        return isUseVrs;
    }

    public void setIsUseVrs(boolean isUseVrs) {
        this.isUseVrs = isUseVrs;
    }

    public DataServerCfg getDataServerCfg() {
        return dataServerCfg;
    }

    public void setDataServerCfg(DataServerCfg dataServerCfg) {
        this.dataServerCfg = dataServerCfg;
    }

    public QxDiffInfo getQxDiffInfo() {
        return mQxDiffInfo;
    }

    public void setQxDiffInfo(QxDiffInfo qxDiffInfo) {
        this.mQxDiffInfo = qxDiffInfo;
    }


    /**
     * Returns true once the events for the chosen path are posted. It returns false when a check
     * fails or an exception is caught, and returning false does not undo events already posted.
     */
    public boolean accept(boolean bPdaNet) {
        try {
            if (bPdaNet) {
                // The current connection's server type must allow CORS. Otherwise a failed-connect
                // event is posted so listeners see the outcome, and nothing else is sent.
                if (!ConnectController.EmUiParaCnn.isSupportCors()) {//服务器类型不支持CORS时
                    App.BUS.post(new DiffConnectEventArgs(false));
                    return false;
                }
                // On an Android connection whose device reports support port 1, the port manager
                // is connected first. If that fails, the result is reported the same way as above.
                if ((ConnectController.EmUiParaCnn.getConnectionMode() == Enums.ConnectionType.CONNECTION_ANDROID)
                        && (ConnectController.EmUiParaCnn.getDeviceInfo().getSupportPort() == 1)) {
                    if (!MyPortManager.getInstance().connect()) {
                        App.BUS.post(new DiffConnectEventArgs(false));
                        return false;
                    }
                }
                // The request carries the source type, server address, credentials, base id,
                // source point and mQxDiffInfo. isBase is not part of it.
                DiffDataInfo diffDataInfo = new DiffDataInfo();
                diffDataInfo.setEmDiffSourceType(netProtocol);
                diffDataInfo.getAddressInfo().setIp(dataServerCfg.dataServerBase.strIp);
                diffDataInfo.getAddressInfo().setPort(dataServerCfg.dataServerBase.strPort);
                diffDataInfo.setUserName(userName);
                diffDataInfo.setPassWord(password);
                diffDataInfo.setBaseId(baseId);
                diffDataInfo.setSourcePoint(sourceList);
                diffDataInfo.setQxDiffInfo(mQxDiffInfo);
                App.BUS.post(new ToDiffConnectEventArgs(true, diffDataInfo));
            } else {
                GprsInfo gprsInfo = new GprsInfo();
                CorsInfo corsInfo = new CorsInfo();
                // Chooses the receiver protocol. APIS and CORS split on isBase, TCP does not, and
                // any other source type leaves the protocol as GprsInfo's constructor set it. Only
                // the CORS case fills corsInfo.
                switch (netProtocol) {
                    case DIFF_SOURCE_TYPE_APIS:
                        //透传
                        if (isBase) {
                            gprsInfo.setProtocol(EnumNetworkProtocol.NETWORK_PROTOCOL_APIS_BASE);
                        } else {
                            gprsInfo.setProtocol(EnumNetworkProtocol.NETWORK_PROTOCOL_APIS_ROVER);
                        }
                        break;
                    case DIFF_SOURCE_TYPE_TCP:
                        //TCP
                        gprsInfo.setProtocol(EnumNetworkProtocol.NETWORK_PROTOCOL_TCP);
                        break;
                    case DIFF_SOURCE_TYPE_CORS:
                        //CORS
                        if (isBase) {
                            gprsInfo.setProtocol(EnumNetworkProtocol.NETWORK_PROTOCOL_NTRIP_BASE);
                        } else {
                            gprsInfo.setProtocol(EnumNetworkProtocol.NETWORK_PROTOCOL_NTRIP_ROVER);
                        }
                        corsInfo.setUserName(userName);
                        corsInfo.setPassword(password);
                        corsInfo.setSource(sourceList);
                        break;
                    default:
                        break;
                }
                // The port string is set first and read back through getPort(). A value outside 0
                // to 65535, for example 70000, makes accept return false before any event is
                // posted.
                gprsInfo.getAddressPort().setPort(dataServerCfg.dataServerBase.strPort);
                if ((gprsInfo.getAddressPort().getPort() >= 0) && (gprsInfo.getAddressPort().getPort() <= 65535)) {
                    gprsInfo.getAddressPort().setDomain(dataServerCfg.dataServerBase.strIp);
                    // The address is flagged as a domain name whenever UtilByte.checkIP does not
                    // accept the text as an IP.
                    gprsInfo.getAddressPort().setUseDoMain(!UtilByte.checkIP(dataServerCfg.dataServerBase.strIp));
                } else {
                    return false;
                }

                // Set for every protocol, not only CORS.
                gprsInfo.setBaseId(baseId);

                App.BUS.post(new CHCGetCmdUpdateGPRSInfoEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_GPRS_INFO, gprsInfo));

                //CORS特有
                if (gprsInfo.getProtocol() == EnumNetworkProtocol.NETWORK_PROTOCOL_NTRIP_ROVER) {
                    App.BUS.post(new CHCGetCmdUpdateCORSInfoEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_CORS_INFO, corsInfo));
                }

                // Requests the handheld-side differential connection off (false, no data). The
                // login command is then posted last, after every parameter event on the bus.
                App.BUS.post(new ToDiffConnectEventArgs(false, null));
                App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_GPRS_LOGIN));
            }

            return true;
        } catch (Exception e) {
            L.printException(e);

            return false;
        }
    }
}
