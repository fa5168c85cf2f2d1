/*
 * Wraps the Decrypter licence library. It covers initialization with the RSA user path, device id
 * and software code 7, status checks, applying a register code, and reading the request code and
 * valid date. When the GNSS receiver has a time, checks and registration pass that day to
 * Decrypter as yyyyMMdd; otherwise the plain overloads are used. A successful Register or
 * checkRegister posts IsRegisterEventArgs on App.BUS. initTimer starts a trial watchdog that every
 * 15 minutes prompts while the app is unregistered and disconnects once the trial is over.
 */
package com.cyroto.gnssserver.register;

import android.content.Context;

import com.cyroto.decryptlib.Decrypter;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.event.IsRegisterEventArgs;
import com.cyroto.gnssserver.gnss.event.PleaseRegisterEventArgs;
import com.cyroto.gnssserver.location.GnssLocation;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.utils.UtilPda;
import com.cyroto.log.logger.L;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterManager {

    private final static String TAG = "RegisterManager";
    /**
     * Set by initTimer and used as the start point by the trial-time getters.
     */
    private long mStartTryUseTime;
    private static final int SOFTWARECODE = 7;
    private boolean mFirstTips = true;

    private static RegisterManager instance = null;

    Timer tmRegister;
    /**
     * Counts timer ticks, capped at 10. It is written on the timer thread and read by
     * isStopTryUse.
     */
    int times = 0;

    /**
     * 15 minutes in milliseconds (1000*60*15 = 900000), used as both the first delay and the
     * period.
     */
    final int REGEST_TIME = 1000 * 60 * 15;


    private RegisterManager() {
        super();
    }

    public static RegisterManager getInstance() {
        if (instance == null) {
            synchronized (RegisterManager.class) {
                if (instance == null) {
                    instance = new RegisterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Exceptions are caught and true is returned either way, so a failed initialization cannot be
     * seen in the result.
     */
    public boolean initialize(Context context) {
        try {
            String rsapath = ConstPath.getRsaUserPath();
            String deviceID = getDeviceID(context);
            L.d(TAG + "macid:" + deviceID);
            initialize(context, SOFTWARECODE, deviceID, rsapath);
            L.d(TAG + "register init ok");
        } catch (Exception e) {
            L.printException(e);
        }
        return true;
    }

    public boolean initialize(Context context, int softwareCode, String diviceId, String rsapath) {
        try {
            Decrypter.getInstance().initialize(context, rsapath, diviceId, softwareCode);

        } catch (Exception e) {
            L.printException(e);
        }
        return true;
    }

    public String getDeviceID(Context context) {
        return UtilPda.getDeviceId(context);
    }

    /**
     * Converts epoch milliseconds to a yyyyMMdd day in the default time zone. Null, empty, zero or
     * non-numeric input yields null; for example, "0" gives null rather than the epoch day.
     */
    private String GpsTimeToszTime(String gpstime) {
        String TimeToszTime = null;//"20190219"
        if (gpstime == null || "".equals(gpstime)) {
            L.e("TimeToszTime gpstime == null");
            return TimeToszTime;
        } else {
            long l;
            try {
                l = Long.parseLong(gpstime);
                if (l == 0) {
                    return TimeToszTime;
                }
            } catch (Exception e) {
                L.printException(e);
                return TimeToszTime;
            }

            Date date = new Date();
            date.setTime(l);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getDefault());
            TimeToszTime = sdf.format(date);
            return TimeToszTime;
        }

    }


    public boolean isRegister() {

        // Either UtilPda device check skips the licence check entirely.
        if (UtilPda.isCyrotoPda()) return true;
        if (UtilPda.isWithoutRegister()) return true;

        GnssInfo info = GnssLocation.getInstance().getGnssinfo();
        // Without a GNSS time, Decrypter decides on its own; otherwise the receiver's day is
        // passed. An unparseable time gives a null day, which is still passed on here, whereas
        // Register and checkRegister return false in that case.
        if (info == null || info.time == null || info.time.isEmpty()) {
            return Decrypter.RegisterStatus.RUN.equals(Decrypter.getInstance().getRegisterStatus());
        } else {
            String sztime = GpsTimeToszTime(info.time);
            return Decrypter.RegisterStatus.RUN.equals(Decrypter.getInstance().getRegisterStatus(sztime));
        }
    }


    public boolean Register(String registerCode) {
        boolean isRegister = false;
        try {
            GnssInfo info = GnssLocation.getInstance().getGnssinfo();
            if (info == null || info.time == null || info.time.isEmpty()) {
                isRegister = Decrypter.RegisterStatus.RUN.equals(Decrypter.getInstance().setRegisterCode(registerCode));
            } else {
                String sztime = GpsTimeToszTime(info.time);
                // A GNSS time that cannot be turned into a day fails registration without calling
                // Decrypter.
                if (sztime == null || sztime.isEmpty()) {
                    return isRegister;
                }

                isRegister = Decrypter.RegisterStatus.RUN.equals(Decrypter.getInstance().setRegisterCode(registerCode, sztime));
            }
            // Only success is announced; a failure posts nothing.
            if (isRegister) {
                App.BUS.post(new IsRegisterEventArgs(true));
            }

        } catch (Exception e) {
            L.printException(e);
        }
        return isRegister;

    }

    public boolean checkRegister(String registerCode) {
        boolean isRegister = false;
        try {
            GnssInfo info = GnssLocation.getInstance().getGnssinfo();
            if (info == null || info.time == null || info.time.isEmpty()) {
                isRegister = Decrypter.RegisterStatus.RUN.equals(Decrypter.getInstance().checkRegisterCode(registerCode));
            } else {
                String sztime = GpsTimeToszTime(info.time);
                if (sztime == null || sztime.isEmpty()) {
                    return isRegister;
                }

                isRegister = Decrypter.RegisterStatus.RUN.equals(Decrypter.getInstance().checkRegisterCode(registerCode, sztime));
            }
            if (isRegister) {
                App.BUS.post(new IsRegisterEventArgs(true));
            }

        } catch (Exception e) {
            L.printException(e);
        }
        return isRegister;
    }


    /**
     * Null or empty becomes "", so callers can put the value on a view directly.
     */
    public String getRequestCode() {
        String RequestCode = Decrypter.getInstance().getRequestCode();
        if (RequestCode == null || RequestCode.isEmpty()) {
            RequestCode = "";
        }
        return RequestCode;
    }

    public String getValidDate() {
        String validDate = "";
        try {
            validDate = Decrypter.getInstance().getValidDate();
        } catch (Exception e) {
            L.printException(e);
        }
        return validDate;
    }

    public void initTimer() {
        if (tmRegister != null) {
            tmRegister.cancel();
            tmRegister = null;
        }

        mStartTryUseTime = System.currentTimeMillis();
        // A daemon timer, so it does not keep the process alive. Calling initTimer again cancels
        // the previous timer and restarts the clock, but times is not reset.
        tmRegister = new Timer("--Check Register！--", true);

        tmRegister.schedule(new TimerTask() {
            @Override
            public void run() {
                if (RegisterManager.this.times < 10) {
                    RegisterManager.this.times++;
                }

                // isRegister is evaluated twice per tick: once for the prompt and once for the
                // disconnect.
                if (!RegisterManager.getInstance().isRegister()) {
                    App.BUS.post(new PleaseRegisterEventArgs(RegisterManager.this.times));
                }

                //停止试用
                if (isStopTryUse() && !RegisterManager.getInstance().isRegister()) {
                    //断开连接
                    ConnectManager.getInstance().disConnect();
                }

            }
        }, REGEST_TIME, REGEST_TIME);
    }

    /**
     * The first tick, at 15 min, makes times 1 and only prompts. The second, at 30 min, makes
     * times 2, so this returns true and an unregistered session is disconnected, which matches the
     * 30 minutes of getTryUseAllTime.
     */
    public boolean isStopTryUse() {

        return this.times > 1;

    }

    public long getStartTryUseTime() {
        return mStartTryUseTime;
    }

    public long getTryUsedTime() {
        return System.currentTimeMillis() - getStartTryUseTime();
    }

    public long getTryUseAllTime() {
        return 1000 * 60 * 30;
    }


    /**
     * Goes negative once more than 30 minutes have passed since initTimer. Before initTimer the
     * start is 0, so the result is far below zero.
     */
    public long getRemainTryUseTime() {
        return getTryUseAllTime() - getTryUsedTime();
    }


    public boolean isFirstTips() {
        return mFirstTips;
    }

    public void setFirstTips(boolean isFirst) {
        mFirstTips = isFirst;
    }

}
