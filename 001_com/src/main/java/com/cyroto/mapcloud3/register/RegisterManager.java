/*
 * Wraps the Decrypter singleton for license registration: initialize hands it the RSA user path, a
 * device id and SOFTWARECODE, and the other public methods read the status, request code, register
 * code and valid date from it. Once injected, the bean registers on the application bus and keeps
 * the latest GnssInfo from change events. When that info carries a time, registration checks and
 * code submission pass a date derived from it; otherwise they call the Decrypter overloads that
 * take no date. A file at the remove-register path makes isRegister report true without asking the
 * Decrypter.
 */
package com.cyroto.mapcloud3.register;

import android.content.Context;

import com.cyroto.decryptlib.Decrypter;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.event.GnssInfoChangedEventArgs;
import com.cyroto.mapcloud3.utils.AppUtils;
import com.cyroto.mapcloud3.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class RegisterManager {

    private static final String TAG = "RegisterManager";

    public final static int SOFTWARECODE = 6;
    private GnssInfo gnssInfo;

    /**
     * Runs after injection so this singleton receives GnssInfoChangedEventArgs. Until an event
     * arrives, gnssInfo stays null, and both isRegister and Register take the branch without a
     * time.
     */
    @AfterInject
    void init() {
        MapCloudApplication.BUS.register(this);
    }

    /**
     * Stores the newest position info, which isRegister and Register read to choose which
     * Decrypter overload to call.
     */
    public void onEventMainThread(GnssInfoChangedEventArgs event) {
        try {
            gnssInfo = event.getGnssInfo();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Returns true in every case. Any exception from the path lookup, the device id or the
     * Decrypter initialization is caught inside the method.
     */
    public boolean initialize(Context ctx) {
        try {
            String rsapath = ConstPath.getRsaUserPath();
            String macid = getDeviceID(ctx);
            L.d(TAG, "macid:" + macid);

            Decrypter.getInstance().initialize(ctx, rsapath, macid, SOFTWARECODE);

            L.d(TAG, "register init ok");
        } catch (Exception e) {
            L.printException(e);
        }

        return true;
    }

    /**
     * Tries AppUtils.getDeviceId first. If that gives null or empty, it tries AppUtils.getMacId.
     * If that also throws or gives null or empty, the fixed literal below is used, so the result
     * is never null or empty.
     */
    public String getDeviceID(Context context) {
        String deviceId = AppUtils.getDeviceId(context);
        L.d("Register", "Register, getImei:" + deviceId);
        if (deviceId == null || deviceId.isEmpty()){
            try {
                deviceId = AppUtils.getMacId(context);
            } catch (Exception e) {
                L.printException(e);
            }
        }
        L.d("Register", "Register, getmacId:" + deviceId);
        if (deviceId == null || deviceId.isEmpty()){
            deviceId = "1234567890ABCDEF";
        }

        return deviceId;
    }

    //TimeToszTime  :字符的时间转化
    private String GpsTimeToszTime(String gpstime) {
        // Parses the string as milliseconds since the epoch and formats the day as yyyyMMdd in the
        // default time zone. For example, "86400000" gives 19700102 when that zone is UTC. Null,
        // empty, "0" and non-numeric input all give null.
        final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE);
        if (gpstime == null || gpstime.equals("")) {
            L.e("TimeToszTime, gpstime == null");
            return null;
        }
        Date date = new Date();
        long timeString;
        try {
            timeString = Long.parseLong(gpstime);
            if (timeString == 0) {
                return null;
            }
        } catch (Exception e) {
            L.printException(e);
            return null;
        }
        date.setTime(timeString);
        return format.format(date);
    }

    //设置设备是否已注册
    public boolean isRegister() {
        // The presence of the remove-register file alone counts as registered and skips the
        // Decrypter.
        if(isWithoutRegister()){
            return true;
        }

        boolean isUsed;
        // With no usable GNSS time, the no-argument overload is used; otherwise the derived date
        // is passed. Only the RUN status counts as registered.
        if (gnssInfo == null || gnssInfo.time == null || gnssInfo.time.isEmpty()) {
            isUsed = Decrypter.RegisterStatus.RUN.equals(Decrypter.getInstance().getRegisterStatus());
        }else {
            String szTime = GpsTimeToszTime(gnssInfo.time);
            isUsed = Decrypter.RegisterStatus.RUN.equals(Decrypter.getInstance().getRegisterStatus(szTime));
        }

        return isUsed;
    }

    //设置设备已经注册
    public boolean Register(String code) {
        boolean bRet = false;
        try {
            // Makes the same time choice as isRegister, except that a time which fails to convert
            // leaves bRet false and the Decrypter is not called.
            if (gnssInfo == null || gnssInfo.time == null || gnssInfo.time.isEmpty()) {
                bRet = Decrypter.RegisterStatus.RUN.equals(Decrypter.getInstance().setRegisterCode(code));
            } else {
                String szTime = GpsTimeToszTime(gnssInfo.time);
                if (szTime != null && !szTime.isEmpty()) {
                    bRet = Decrypter.RegisterStatus.RUN.equals(Decrypter.getInstance().setRegisterCode(code, szTime));
                }
            }
        }catch (Exception ex){
            L.printException(ex);
        }

        return bRet;
    }

    //获取设备注册码
    public String getRequestCode() {
        // Null or empty from the Decrypter both become "", so callers never receive null.
        String code = Decrypter.getInstance().getRequestCode();
        if (code == null || code.isEmpty())
            code = "";

        return code;
    }

    //获取有效期
    public String getValidDate() {
        // Returns "" if the Decrypter throws; whatever the Decrypter itself returns is passed
        // through unchanged.
        String strValidData = "";
        try {
            strValidData = Decrypter.getInstance().getValidDate();
        } catch (Exception e) {
            L.printException(e);
        }
        return strValidData;
    }

    //获取序列号
    public String getRegisterCode() {
        String code = Decrypter.getInstance().getRegisterCode();
        if (code == null || code.isEmpty())
            code = "";

        return code;
    }

    //设置不注册
    public boolean isWithoutRegister(){
        boolean isRegis = false;

        // Only the file's existence is checked, not its contents.
        String removeRegisterFile = ConstPath.getRemoveRegisterPath();
        if(FileUtils.existFile(removeRegisterFile)){
            isRegis = true;
        }

        return isRegis;
    }
}
