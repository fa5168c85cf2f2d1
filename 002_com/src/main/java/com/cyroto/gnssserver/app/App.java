/*
 * Sets up the whole application when the process starts. A static block loads the native GNSS
 * library before onCreate runs. onCreate then records whether this is a first run, prepares the
 * config assets, and runs init, which sets up logging, the connection settings, the differential
 * source data and registration, in that order. Last, it binds the location service. onTerminate
 * and close take the app down again.
 */
package com.cyroto.gnssserver.app;

import android.app.Application;
import android.util.Log;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.config.DeviceManager;
import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.gnss.data.device.EnumProductionName;
import com.cyroto.gnssserver.location.GnssLocation;
import com.cyroto.gnssserver.register.RegisterManager;
import com.cyroto.gnssserver.ui.MyActivityManager;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.ui.controller.ConnectController;
import com.cyroto.gnssserver.utils.UtilApp;
import com.cyroto.log.crashlog.CrashManager;
import com.cyroto.log.logger.L;
import com.cyroto.log.logger.LogLevel;
import com.cyroto.log.logger.Settings;

import de.greenrobot.event.EventBus;

import java.util.EnumSet;

public class App extends Application {
    /**
     * Set in onCreate, so getInstance returns null until the Application object has been created.
     */
    public static App instance = null;
    /**
     * One event bus for the whole process; BootReceiver posts its differential-connect requests on
     * it.
     */
    public static final EventBus BUS = new EventBus();

    static {
        // Runs once, when the class is loaded and before onCreate. A load failure is caught and
        // only logged, so the app still starts.
        try { 
            System.loadLibrary("GNSS");
        } catch (Throwable e) {
            Log.d("App","load GNSS.so fault！");
        }
        Log.d("App","load GNSS.so succeed！");
    }

    final String TAG = "App";
    public static boolean sIsFirstOpen = true;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        android.util.Log.d("App---------", "onCreate");
        instance = this;

        try {

            // 判断app是否首次运行
            sIsFirstOpen = (UtilApp.getVersionCodeBySave(getApplicationContext()) == 0 );

            // The current version code goes to the asset setup. If this block throws, it is logged
            // and startup still goes on to init.
            int version_code = UtilApp.getVersionCode(getApplicationContext());
            AssetsManager.initConfigRes(getApplicationContext(),version_code);

        } catch (Exception e) {
            e.printStackTrace();
            android.util.Log.e("initConfigRes", e.toString());
        }

        // instance is already set here, so getInstance returns this application to any code that
        // runs during init.
        init();

        GnssLocation.getInstance().bindService();
    }

    private void init() {
        // All four steps share one try, so an exception in one skips the steps after it. Logging
        // comes first so that L is set up before the catch reports through it.
        try {
            initLog();

            initConnConfig();

            initDiffConnConfig();

            initRegister();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    private void initLog() {
        //注册未捕获异常处理器
        CrashManager.getManager(getApplicationContext()).registerCrashHandler(ConstPath.getLogFolder());
        Settings settings = L.init(getString(R.string.app_name))
                .logFile(ConstPath.getLogFilePathName());
        settings.logLevel(LogLevel.ERROR);

        L.wtf("RELEASE");
    }

    void initConnConfig() {
        // 上次版本信息
        if (ConnectController.EmUiParaCnn.isSameVersion()) {
            // 读取已保存的参数
            ConnectController.EmUiParaCnn.getAllSpValue();

        } else {
            // save current data to sp
            ConnectController.EmUiParaCnn.putSpValue(EnumSet.of(ConnectController.EmUiParaCnn.emCurDev));
        }

        // First-run defaults: auto connect on, the LOCAL protocol, the Android connection type and
        // the local Android product name. They override any values loaded above.
        if(sIsFirstOpen) { //如果是首次打开，则设置默认的连接方式
            ConnectController.EmUiParaCnn.emAutoCnn.setStrValue("true");
            ConnectController.EmUiParaCnn.devProtocol.setStrValue(String.valueOf(EnumDeviceProtocol.LOCAL.getValue()));
            ConnectController.EmUiParaCnn.emCnnType.setStrValue(String.valueOf(Enums.ConnectionType.CONNECTION_ANDROID.getValue()));
            ConnectController.EmUiParaCnn.emProductionName.setStrValue(EnumProductionName.ANDROID_LOCAL.getName());
        }
        // Loads the device list before the lookup below, which searches it by product name. A name
        // with no match stores a null device info.
        DeviceManager.getInstance().initDeviceData();

        DeviceInfo deviceInfo = DeviceManager.getInstance().getDeviceByProName(ConnectController.EmUiParaCnn.emProductionName.getStrValue());
        ConnectController.EmUiParaCnn.setDeviceInfo(deviceInfo);
    }

    void initDiffConnConfig(){
        //读取本地差分源
        DiffConnectManager.getInstance().readData();
    }

    void initRegister(){
        RegisterManager.getInstance().initialize(this);
        RegisterManager.getInstance().initTimer();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Removes the crash handler before unbinding the location service.
        CrashManager.getManager(getApplicationContext()).unregisterCrashHandler();
        // App退出时，解绑服务
        GnssLocation.getInstance().unBindService();
    }

    public void close() {
        // Disconnects the device and closes every tracked activity, then kills its own process.
        ConnectManager.getInstance().disConnect();

        MyActivityManager.getInstance().exitAllActivity();

        int nPid = android.os.Process.myPid();
        android.os.Process.killProcess(nPid);

        // App退出时，解绑服务
        GnssLocation.getInstance().unBindService();
    }
}
