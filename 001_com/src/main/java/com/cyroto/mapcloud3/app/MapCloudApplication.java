/*
 * Starts the application and holds its shared services. On start it loads config assets for the
 * current version code, registers a crash handler and an error-level file logger, applies the
 * saved language, and sets up the Baidu map SDK and the GIS API. It then starts the registration
 * manager and a timer that reminds unregistered users through the static BUS. Other classes, such
 * as BaiduFeatureManager, subscribe to and post on that same bus. On terminate it closes the
 * current project, removes the crash handler and kills the process.
 */
package com.cyroto.mapcloud3.app;

import android.app.Application;
import android.content.Context;

import com.android.gis.API;
import com.baidu.mapapi.SDKInitializer;
import com.cyroto.log.crashlog.CrashManager;
import com.cyroto.log.logger.L;
import com.cyroto.log.logger.LogLevel;
import com.cyroto.log.logger.Settings;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.contants.Enum.SystemLanguage;
import com.cyroto.mapcloud3.event.PleaseRegisterEventArgs;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.register.RegisterManager;
import com.cyroto.mapcloud3.ui.MainActivity;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;
import com.cyroto.mapcloud3.utils.AppUtils;
import com.cyroto.mapcloud3.utils.SPUtils;

import de.greenrobot.event.EventBus;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EApplication;

@EApplication
public class MapCloudApplication extends Application {

    /**
     * A dedicated EventBus instance rather than EventBus.getDefault(), so subscribers and posters
     * must use this field to see each other's events.
     */
    public static final EventBus BUS = new EventBus();
    /**
     * The timer posts only while count < 3, so starting from 1 an unregistered user gets at most
     * two reminders (count 1, then count 2) per process.
     */
    static int count = 1;//注册计数
    public static MainActivity mainActivity = null;
    Locale locale;
    final int REGEST_TIME = 1000 * 60 * 15;//15分钟检测一次是否注册
    Timer tmRegister;
    /**
     * Injected by AndroidAnnotations; onCreate expects it to be set when it calls initialize on
     * it.
     */
    @Bean
    RegisterManager registerManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // Failures while preparing config assets are printed and swallowed, so startup continues
        // without them.
        try {
            int code = AppUtils.getVersionCode(getApplicationContext());
            AssetsManager.initConfigRes(getApplicationContext(), code);
        } catch (Exception e) {
            e.printStackTrace();
        }

        CrashManager.getManager(getApplicationContext())
                .registerCrashHandler(ConstPath.getLogPath());
        Settings settings = L.init(getString(R.string.app_name))
                .logFile(ConstPath.getLogFilePathName());
        // Only ERROR-level and higher entries reach the log file.
        settings.logLevel(LogLevel.ERROR);

        L.wtf("RELEASE");

        changeSystemLanguage(MapCloudApplication.this);

        SDKInitializer.initialize(getApplicationContext());

        API.init(getApplicationContext(), ConstPath.getAppDataFolder());

        String userID = "YOUR_GIS_API_REGISTER_ID";
        API.register(userID);

        registerManager.initialize(getApplicationContext());
        initTimer();
    }

    /**
     * Reads the saved "SystemLanguage" int (0 when nothing is saved), maps it through
     * SystemLanguage.valueOf to a Locale, and keeps that Locale in the field before applying it to
     * the context.
     */
    public void changeSystemLanguage(Context context) {
        int language = (Integer) SPUtils.get(context, "SystemLanguage", 0);
        locale = SystemLanguage.valueOf(language).getLocale();
        AppUtils.changeSystemLanguage(context, locale);
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    @Override
    public void onTerminate() {
        ProjectManager projectManager = ProjectManager_.getInstance_(getApplicationContext());
        projectManager.closeCurrentProject();
        CrashManager.getManager(getApplicationContext()).unregisterCrashHandler();
        super.onTerminate();
        // Killing the process after super.onTerminate ends any remaining threads, including the
        // registration timer.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Any earlier timer is cancelled first, so repeated calls never leave two checks running. The
     * daemon timer thread does not keep the process alive. The first check runs one interval after
     * scheduling and then repeats every interval. Events are posted from the timer thread, so UI
     * subscribers need a main-thread handler.
     */
    private void initTimer() {
        if (tmRegister != null) {
            tmRegister.cancel();
            tmRegister = null;
        }
        tmRegister = new Timer("--Check Register！--", true);
        tmRegister.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!registerManager.isRegister() && count < 3) {
                    BUS.post(new PleaseRegisterEventArgs(count));//请注册通知
                    count++;
                }
            }
        }, REGEST_TIME, REGEST_TIME);
    }

    /**
     * Both accessors reach the singletons through MapCloudApplication_.getInstance(), so they work
     * only after the application has been created.
     */
    public static ProjectManager getCurrentProjectManager() {
        return ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
    }

    public static MapViewManager getCurrentMapViewManager() {
        return MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());
    }
}
