/*
 * Wraps RegisterManager and OutAppRegister for the registration screen: initialization,
 * registration with entered text, the request code, and a display form of the expiry date.
 * Clipboard access goes through UtilApp, and the about texts come from string resources. The two
 * date formatters are instance fields reused on every getValidDate call.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.register.OutAppRegister;
import com.cyroto.gnssserver.register.RegisterManager;
import com.cyroto.gnssserver.utils.UtilApp;
import com.cyroto.gnssserver.utils.UtilPda;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.androidannotations.annotations.EBean;

@EBean
public class RegisterController extends BaseController {

    /**
     * Stored dates use the compact year-month-day form; myFormat turns them into the
     * dash-separated form for display.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd",
            Locale.getDefault());
    SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd",
            Locale.getDefault());

    public boolean initialize(Context context) {
        RegisterManager rm = RegisterManager.getInstance();
        boolean ret = rm.initialize(context);
        return ret;
    }

    public boolean isRegister() {

        return RegisterManager.getInstance().isRegister();

    }

    public String getValidDate() {

        String str = "";
        // Both the PDA check and the without-register case skip RegisterManager and show the
        // forever string resource.
        if (UtilPda.isCyrotoPda()) {
            str = UtilUi.r.getString(R.string.forever);
        } else if (UtilPda.isWithoutRegister()) {
            str = UtilUi.r.getString(R.string.forever);
        } else {
            RegisterManager rm = RegisterManager.getInstance();

            str = rm.getValidDate();
            // Null or empty expiry text gives an empty string instead of a parse attempt.
            if (str !=null && !str.isEmpty()) {

                Date date = null;
                try {
                    // Both formatters get the default time zone before use, so parsing and
                    // formatting agree and the printed day is the stored day.
                    format.setTimeZone(TimeZone.getDefault());
                    date = format.parse(str);
                } catch (ParseException e) {
                    e.printStackTrace();
                    L.printException(e);
                    // A malformed stored date also yields an empty string, the same as no date, so
                    // callers cannot tell the two apart.
                    return "";
                }
                myFormat.setTimeZone(TimeZone.getDefault());
                str = myFormat.format(date);
            } else {
                str = "";
            }
        }
        return str;
    }

    public boolean register(String text) {
        return RegisterManager.getInstance().Register(text);
    }

    public String getRequestCode() {
        return RegisterManager.getInstance().getRequestCode();
    }

    public void copy(Context context, String text) {
        UtilApp.copy(context, text);
    }

    public String paste(Context context) {
        return UtilApp.paste(context);
    }

    public String getCompanyName(Context context) {
        return context.getResources().getString(R.string.company_name);

    }

    public String getCopyRight(Context context) {
        return context.getResources().getString(R.string.copy_right);
    }

    public String getAllRightsReserved(Context context) {
        return context.getResources().getString(R.string.all_rights_reserved);
    }

    public String getAppName(Context context) {
        return UtilApp.getAppName(context);
    }

    public String getVersionName(Context context) {
        return UtilApp.getVersionName(context);
    }

    public String getRegisterCode() {
        return "";
    }
    public void reductionOutAppRegister(Context context) {
        try {
            // Runs only when OutAppRegister reports it is registered; it is then initialized with
            // the given Context and checkRegister runs. Any exception is caught and handed to
            // L.printException, so callers never see a failure.
            if(OutAppRegister.getInstance().isRegiter()) {
                OutAppRegister.getInstance().initialize(context);
                OutAppRegister.getInstance().checkRegister();
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }
}
