/*
 * Singleton that manages one network link for differential corrections at a time. connect() closes
 * any previous link and builds a new operator from DiffConnectFactory for the configured source
 * type. The login result comes back later as a DiffConnectEventArgs, which sets the login flag and
 * work-mode status and posts status events. A daemon timer retries connect every 6 s while logged
 * out, once a login has succeeded and no explicit disConnect followed. Incoming GGA sentences are
 * sent upstream through the operator, received correction bytes are summed into a readable total,
 * and the link settings are saved to and read from an XML file.
 */
package com.cyroto.gnssserver.device.protocol;

import android.os.RemoteException;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.iomng.port.MyPortManager;
import com.cyroto.gnssserver.device.receiver.Receiver;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;
import com.cyroto.gnssserver.gnss.event.DiffConnectChangeEventArgs;
import com.cyroto.gnssserver.gnss.event.DiffConnectEventArgs;
import com.cyroto.gnssserver.gnss.event.DiffDataStringEventArgs;
import com.cyroto.gnssserver.gnss.event.StatusChangedEventArgs;
import com.cyroto.gnssserver.gnss.event.ToDiffConnectEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.DiffDataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.GGADataEventArgs;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.cyroto.gnssserver.utils.UtilFile;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class DiffConnectManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile DiffConnectManager instance = null;
    /**
     * OFF is entered and left only through ToDiffConnectEventArgs; every other path checks
     * isConnectClose() first and leaves OFF as it is.
     */
    public enum EmPdaWorkModeStatus {
        OFF, // 关闭模式
        LOGINING, // 登陆（连接）中
        LOGOUT, // 登出模式
        LOGINED // 已经登陆（连接）成功
    }

    /**
     * Set true only by a successful DiffConnectEventArgs and cleared by every disConnecting(); it
     * gates byte counting and the timer's reconnect.
     */
    private boolean isLogin = false;
    /**
     * Starts non-null, so getters work before any connect; connect, readData and the timer all use
     * this same object.
     */
    private DiffDataInfo diffDataInfo = new DiffDataInfo();
    private int diffDataCount = 0;
    private EmPdaWorkModeStatus mEmPdaWorkModeStatus = EmPdaWorkModeStatus.OFF;
    private Timer tmReConn ;
    /**
     * Null before the first connect, after disConnecting(), or when the factory has no operator
     * for the source type.
     */
    private IDiffOperate netOperate = null;

    /**
     * Arms the timer reconnect; a successful login sets it and an explicit disConnect clears it,
     * so a user logout is not undone by the timer.
     */
    boolean reConn=false;
    int reCount=0;
    final int RE_CONN_MAX_COUNT=10;

    /**
     * Registering here is what makes the onEvent handlers below receive posts from App.BUS; the
     * timer runs from creation.
     */
    private DiffConnectManager() {
        App.BUS.register(this);
        //开启定时器，帮助网络差分账号重连
        startReConnTimer();
    }

    public static DiffConnectManager getInstance() {
        if (instance == null) {
            synchronized (DiffConnectManager.class) {
                if (instance == null) {
                    instance = new DiffConnectManager();
                }
            }
        }
        return instance;
    }

    /**
     * Cancels any earlier timer first so only one runs; the daemon thread does not keep the
     * process alive, and the task first fires after 6000 ms and then every 6000 ms.
     */
    void startReConnTimer(){
        if (tmReConn != null) {
            tmReConn.cancel();
            tmReConn = null;
        }
        tmReConn = new Timer("--The timing to login cors again！--", true);
        tmReConn.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // If the link drops while reConn is set, the next tick (within 6 s) calls
                    // connect with the last settings, and it keeps doing so every 6 s until a
                    // login succeeds.
                    if (!isLogin) {
                        if (reConn) {
                            connect(DiffConnectManager.getInstance().diffDataInfo);
                        }
                    } else {
                        reConn = true;
                        reCount = 0;
                    }
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        }, 6000, 6000);
    }

    /**
     * Synchronized so timer retries and event-driven calls cannot interleave. Null settings post a
     * failure and return false without touching the current link. The return value is the
     * operator's connect() result; LOGINED and isLogin are set only later, in
     * onEventMainThread(DiffConnectEventArgs).
     */
    public synchronized boolean connect(DiffDataInfo diffDataInfo) {
        boolean ret = false;
        if(diffDataInfo == null){
            App.BUS.post(new DiffConnectEventArgs(ret));
            return ret;
        }
        this.diffDataInfo = diffDataInfo;
        //断开之前连接
        disConnecting();
        // 建立连接
        netOperate = DiffConnectFactory.makeConnection(this.diffDataInfo.getEmDiffSourceType());
        if (netOperate != null) {
            if ( ! isConnectClose()) {
                mEmPdaWorkModeStatus = EmPdaWorkModeStatus.LOGINING;
            }
            ret = netOperate.connect();
        } else{
            App.BUS.post(new DiffConnectEventArgs(ret));
        }
        return ret;
    }

    /**
     * Internal teardown shared by connect, disConnect and a failed login; it changes neither the
     * work-mode status nor reConn.
     */
    private void disConnecting() {
        setIsLogin(false);
        if(netOperate != null){
            netOperate.disConnect();
        }
        netOperate = null;
        setDiffDataCount(0);
    }

    /**
     * User-level disconnect: disarms reconnect, moves to LOGOUT unless OFF, closes the link and
     * the port, then posts status 1 if ConnectManager still reports a connection and 0 if not.
     */
    public void disConnect() {
        reConn=false;
        if ( ! isConnectClose()) {
            mEmPdaWorkModeStatus = EmPdaWorkModeStatus.LOGOUT;
        }
        //断开之前连接
        disConnecting();
        MyPortManager.getInstance().disConnect();
        int statue = ConnectManager.getInstance().isConnect() ?1:0;
        GnssService.BUS.post(new StatusChangedEventArgs(ConnectController.EmUiParaCnn.getConnectionMode().getEnString(),statue, null));
    }

    public boolean isConnectClose(){
        return mEmPdaWorkModeStatus == EmPdaWorkModeStatus.OFF;
    }
    public EmPdaWorkModeStatus getEmPdaWorkModeStatus(){
        return mEmPdaWorkModeStatus;
    }

    /**
     * Drops the data silently when there is no link or the data is null.
     */
    public void sendData(final byte[] data) {
         if(netOperate != null  && data != null){
             netOperate.sendData(data);
         }
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Creates QxDiffInfo lazily so that saveData and readData can call its getters and setters
     * without null checks.
     */
    public DiffDataInfo getDiffDataInfo() {
        if (diffDataInfo.getQxDiffInfo() == null) {
            diffDataInfo.setQxDiffInfo(new QxDiffInfo());
        }
        return diffDataInfo;
    }

    /**
     * Reports UN_LOGIN when there is no link or the operator is not a DiffOperate.
     */
    public EnumPdaDiffStatus getEnumPdaDiffStatus() {
        return netOperate != null && netOperate instanceof DiffOperate ?
                ((DiffOperate)netOperate).getEnumPdaDiffStatus(): EnumPdaDiffStatus.UN_LOGIN;
    }

    public Enums.EmDiffSourceType getEmDiffSourceType() {
        return diffDataInfo != null ? diffDataInfo.getEmDiffSourceType()
                : Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_CORS;
    }

    /**
     * Every reset posts the new formatted total, so the display shows 0B right after a teardown.
     */
    public void setDiffDataCount(int diffDataCount) {
        this.diffDataCount = diffDataCount;
        App.BUS.post(new DiffDataStringEventArgs(getDiffDataString()));
    }

    public void addDiffDataCount(int lenght) {
        this.diffDataCount += lenght;
    }

    /**
     * Uses 1024-based units with two decimals. For example, 512 gives "512B", 1536 gives 1.5
     * formatted to two places plus "K", and 2097152 gives 2.0 plus "M". Any formatting failure
     * gives "0B".
     */
    public String getDiffDataString() {
        String s= "";
        try{
            if(diffDataCount >= 1024){
                if(diffDataCount >= 1024 * 1024){
                    double count = diffDataCount / 1024.0 / 1024.0;
                    s = UtilUi.double2String(count, 2) + "M";
                }else{
                    double count = diffDataCount / 1024.0;
                    s = UtilUi.double2String(count, 2) + "K";
                }
            }else{
                s = diffDataCount + "B";
            }
        }catch (Exception e){
            L.printException(e);
            s = "0B";
        }
        return s;
    }


    /**
     * Writes the current settings as flat child elements of DIFFDATAINFO, overwriting the file.
     * The tag names must match the ones readData checks, and a successful login calls this method.
     */
    public void saveData() { //把网络差分信息保存到文件中
        // 路径
        String xmlfilePath = ConstPath.getCorsConfigPath();
        if (!UtilFile.existFile(xmlfilePath)) {
            File xmlFile = new File(xmlfilePath);
            File fileParentDir = xmlFile.getParentFile();
            UtilFile.mkdirs(fileParentDir.getPath());
            // Returns without saving if this second mkdirs call reports failure.
            boolean isCreate = UtilFile.mkdirs(fileParentDir.getPath());
            if (isCreate == false) {
                return;
            }
        }
        diffDataInfo = getDiffDataInfo();
        StringWriter xmlWriter = new StringWriter();
        try {
            // 实例化一个xmlPull工厂
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            // 获得xml序列化器
            XmlSerializer xmlSerializer = pullParserFactory.newSerializer();
            xmlSerializer.setOutput(xmlWriter);
            xmlSerializer.startDocument("UTF-8", true);
            String space = "";
            xmlSerializer.startTag(space, "DIFFDATAINFO");
            {
                xmlSerializer.startTag(space, "EmDiffSourceType");
                // Stored as the enum's numeric value, which readData turns back into the enum with
                // EmDiffSourceType.valueOf(int).
                xmlSerializer.text("" + diffDataInfo.getEmDiffSourceType().getValue());
                xmlSerializer.endTag(space, "EmDiffSourceType");

                xmlSerializer.startTag(space, "IP");
                xmlSerializer.text(diffDataInfo.getAddressInfo().getIp());
                xmlSerializer.endTag(space, "IP");

                xmlSerializer.startTag(space, "Port");
                xmlSerializer.text(String.valueOf(diffDataInfo.getAddressInfo().getPort()));
                xmlSerializer.endTag(space, "Port");

                xmlSerializer.startTag(space, "UserName");
                xmlSerializer.text(diffDataInfo.getUserName());
                xmlSerializer.endTag(space, "UserName");

                xmlSerializer.startTag(space, "Password");
                xmlSerializer.text(diffDataInfo.getPassWord());
                xmlSerializer.endTag(space, "Password");

                xmlSerializer.startTag(space, "SourcePoint");
                xmlSerializer.text(diffDataInfo.getSourcePoint());
                xmlSerializer.endTag(space, "SourcePoint");

                xmlSerializer.startTag(space, "DiffType");
                xmlSerializer.text(diffDataInfo.getDiffType());
                xmlSerializer.endTag(space, "DiffType");

                xmlSerializer.startTag(space, "BaseId");
                xmlSerializer.text(diffDataInfo.getBaseId());
                xmlSerializer.endTag(space, "BaseId");

                // These QxDiffInfo reads depend on getDiffDataInfo above having made sure the
                // object exists.
                xmlSerializer.startTag(space, "DeviceType");
                xmlSerializer.text(diffDataInfo.getQxDiffInfo().getDeviceType());
                xmlSerializer.endTag(space, "DeviceType");

                xmlSerializer.startTag(space, "DeviceSn");
                xmlSerializer.text(diffDataInfo.getQxDiffInfo().getDeviceId());
                xmlSerializer.endTag(space, "DeviceSn");

                xmlSerializer.startTag(space, "AppKey");
                xmlSerializer.text(diffDataInfo.getQxDiffInfo().getAppKey());
                xmlSerializer.endTag(space, "AppKey");

                xmlSerializer.startTag(space, "AppSecret");
                xmlSerializer.text(diffDataInfo.getQxDiffInfo().getAppSecret());
                xmlSerializer.endTag(space, "AppSecret");

                xmlSerializer.endTag(space, "DIFFDATAINFO");
            }
            xmlSerializer.endDocument();
            // The whole document is built in memory before the file is opened, so a serialization
            // error leaves the existing file as it was.
            OutputStream outputStream = new FileOutputStream(xmlfilePath);
            try {
                outputStream.write(xmlWriter.toString().getBytes());
            } finally {
                outputStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            L.printException(e);
        }
    }

    /**
     * Overlays values from the file onto the current settings. With no file nothing changes,
     * elements that are absent keep their earlier values, and unknown element names are ignored.
     */
    public void readData() {
        //读取网络差分信息
        String xmlfilePath = ConstPath.getCorsConfigPath();
        try{
            if (UtilFile.existFile(xmlfilePath)) {
                diffDataInfo = getDiffDataInfo();
                // 打开文件流
                InputStream inStream = new FileInputStream(xmlfilePath);
                Document document;
                try {
                    DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder documentBuilder = docFactory.newDocumentBuilder();
                    document = documentBuilder.parse(inStream);
                } finally {
                    inStream.close();
                }
                Element docEle = document.getDocumentElement();
                NodeList configs = docEle.getChildNodes();
                if (configs != null) {
                    for (int i = 0; i < configs.getLength(); i++) {
                        Node nodeTemp = configs.item(i);
                        // 节点无内容时跳过，防null异常
                        if (nodeTemp.getFirstChild() != null) {
                            if (nodeTemp.getNodeName().equals("EmDiffSourceType")) {
                                // A value that does not parse leaves 0, which is then passed to
                                // valueOf.
                                int value = 0;
                                try{
                                    value = Integer.parseInt(nodeTemp.getFirstChild().getNodeValue());
                                }catch(Exception e){
                                    L.printException(e);
                                }
                                diffDataInfo.setEmDiffSourceType(Enums.EmDiffSourceType.valueOf(value));
                            } else if (nodeTemp.getNodeName().equals("IP")) {
                                diffDataInfo.getAddressInfo().setIp(nodeTemp.getFirstChild().getNodeValue());
                            } else if (nodeTemp.getNodeName().equals("Port")) {
                                // A non-numeric port throws here, and the outer catch stops the
                                // loop, so elements after Port in the file are not applied.
                                diffDataInfo.getAddressInfo().setPort(Integer.valueOf(nodeTemp.getFirstChild().getNodeValue()));
                            } else if (nodeTemp.getNodeName().equals("UserName")) {
                                diffDataInfo.setUserName(nodeTemp.getFirstChild().getNodeValue());
                            } else if (nodeTemp.getNodeName().equals("Password")) {
                                diffDataInfo.setPassWord(nodeTemp.getFirstChild().getNodeValue());
                            } else if (nodeTemp.getNodeName().equals("SourcePoint")) {
                                diffDataInfo.setSourcePoint(nodeTemp.getFirstChild().getNodeValue());
                            } else if (nodeTemp.getNodeName().equals("DiffType")) {
                                diffDataInfo.setDiffType(nodeTemp.getFirstChild().getNodeValue());
                            } else if (nodeTemp.getNodeName().equals("BaseId")) {
                                diffDataInfo.setBaseId(nodeTemp.getFirstChild().getNodeValue());
                            } else if (nodeTemp.getNodeName().equals("DeviceType")) {
                                diffDataInfo.getQxDiffInfo().setDeviceType(nodeTemp.getFirstChild().getNodeValue());
                            } else if (nodeTemp.getNodeName().equals("DeviceSn")) {
                                diffDataInfo.getQxDiffInfo().setDeviceId(nodeTemp.getFirstChild().getNodeValue());
                            } else if (nodeTemp.getNodeName().equals("AppKey")) {
                                diffDataInfo.getQxDiffInfo().setAppKey(nodeTemp.getFirstChild().getNodeValue());
                            } else if (nodeTemp.getNodeName().equals("AppSecret")) {
                                diffDataInfo.getQxDiffInfo().setAppSecret(nodeTemp.getFirstChild().getNodeValue());
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            L.printException(e);
        }
    }

    /**
     * Each GGA sentence from the receiver is wrapped by the operator's getGGACmd and queued
     * upstream; it is ignored while there is no link.
     */
    public void onEventBackgroundThread(GGADataEventArgs e) {
        addGga(e.getBytes());
    }

    void addGga(byte[] data){
        if(data == null || netOperate == null){
            return ;
        }
        sendData(netOperate.getGGACmd(data));
    }

    /**
     * Bytes are counted only while logged in, but the formatted total is posted for every packet.
     */
    public void onEventBackgroundThread(DiffDataEventArgs e) {
        if(isLogin) {
            addDiffDataCount(e.getBytes().length);
        }
        App.BUS.post(new DiffDataStringEventArgs(getDiffDataString()));
    }

    /**
     * On connect, LOGOUT is set first because connect() skips the LOGINING change while the status
     * is OFF. On disconnect, OFF is set after disConnect so it replaces the LOGOUT that disConnect
     * writes.
     */
    public void onEventBackgroundThread(ToDiffConnectEventArgs e) {
        if(e.isConnect()) {
            mEmPdaWorkModeStatus = EmPdaWorkModeStatus.LOGOUT; //开模状态 change
            connect(e.getDiffDataInfo());
        }else{
            disConnect();
            mEmPdaWorkModeStatus = EmPdaWorkModeStatus.OFF; //关模状态 change
        }
    }

    /**
     * On success, this arms reconnect, sends the latest GGA at once, marks LOGINED unless OFF,
     * posts status 2 and saves the settings. On failure, it tears down and posts 1 or 0 as
     * disConnect does, but keeps reConn, so the timer goes on retrying.
     */
    public void onEventMainThread(DiffConnectEventArgs e) {
        if(e.getStatus()) {
            reConn=true;
            try {
                addGga(Receiver.getInstance().getGga());
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
            if ( ! isConnectClose()) {
                mEmPdaWorkModeStatus = EmPdaWorkModeStatus.LOGINED; //登陆成功模式 change
            }
            GnssService.BUS.post(new StatusChangedEventArgs(ConnectController.EmUiParaCnn.getConnectionMode().getEnString(),2, null));
            saveData();
        }else{
            if ( ! isConnectClose()) {
                mEmPdaWorkModeStatus = EmPdaWorkModeStatus.LOGOUT; //登出模式 change
            }
            disConnecting();
            MyPortManager.getInstance().disConnect();
            int stateus = ConnectManager.getInstance().isConnect() ?1:0;
            GnssService.BUS.post(new StatusChangedEventArgs(ConnectController.EmUiParaCnn.getConnectionMode().getEnString(),stateus, null));
        }
        // isLogin and the change event come last so listeners read the updated state.
        setIsLogin(e.getStatus());
        App.BUS.post(new DiffConnectChangeEventArgs());
    }

}
