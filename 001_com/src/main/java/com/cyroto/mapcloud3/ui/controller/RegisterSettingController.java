/*
 * Thin controller for the registration settings screen. Registration status, expiry date, request
 * code and entering a code all go straight to the RegisterManager bean. Copy, paste, app name and
 * version go to AppUtils, and the company name comes from string resources. It holds no state
 * besides the manager and the two date formats.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.register.RegisterManager;
import com.cyroto.mapcloud3.utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class RegisterSettingController extends BaseController {

    @Bean
    RegisterManager manager;
    /**
     * Parses the manager's compact eight-digit date form; format2 renders the parsed date again
     * with dashes for display.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE);
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);

    //是否已经注册
    public boolean isRegister() {
        return manager.isRegister();
    }

    //有效期
    public String getValidDate() {
        String date = manager.getValidDate();
        // Null or empty means no expiry is stored. An unparseable value also yields "", so callers
        // only ever get a dashed date or an empty string.
        if (date == null || date.isEmpty()) {
            return "";
        }
        Date validDate = null;
        try {
            validDate = format.parse(date);
        } catch (ParseException e) {
            L.printException(e);
            return "";
        }
        return format2.format(validDate);
    }

    //注册码
    public String getRegisterCode() {
        // Always returns an empty string; nothing is read from the manager.
        return "";
    }

    //注册
    public boolean register(String code) {
        return manager.Register(code);
    }

    //未注册也可运行
    public boolean isWithoutRegister(){
        return manager.isWithoutRegister();
    }

    // 获取注册码的请求码
    public String getRequestCode() {
        return manager.getRequestCode();
    }

    public void copy(Context context, String code){
        AppUtils.copy(context, code);
    }

    public String  paste(Context context){
        return AppUtils.paste(context);
    }

    //获取公司名字
    public String getCompanyName(Context context) {
        return context.getResources().getString(R.string.company_name);
    }

    //获取应用名称
    public String getAppName(Context context) {
        return AppUtils.getAppName(context);
    }

    //获取版本名称
    public String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

}
