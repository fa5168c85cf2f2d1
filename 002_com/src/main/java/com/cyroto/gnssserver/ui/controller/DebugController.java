/*
 * Backs a debug screen. It saves text to a timestamped file in the debug folder, sends raw bytes
 * to the receiver and announces them on the app bus, and converts multi-line text between plain
 * and hex form one line at a time.
 */
package com.cyroto.gnssserver.ui.controller;

import android.os.RemoteException;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.gnss.event.CMDDataEventArgs;
import com.cyroto.gnssserver.location.GnssLocation;
import com.cyroto.gnssserver.utils.UtilByte;
import com.cyroto.gnssserver.utils.UtilFile;
import com.cyroto.log.logger.L;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.androidannotations.annotations.EBean;

@EBean
public
class DebugController extends BaseController {

    /**
     * The pattern yields a 14-digit stamp from year down to seconds, built in the default locale.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

    public boolean Save(String sz) {

        Date curDate = new Date(System.currentTimeMillis());
        // The time zone is reset on every call, so a change to the device's default zone after
        // construction still shows in the stamp.
        format.setTimeZone(TimeZone.getDefault());
        String str = format.format(curDate);

        // The name is folder, stamp, then "debug.txt", so two saves within the same second target
        // the same name.
        String fnm = ConstPath.getDebugFolder() + str + "debug.txt";

        boolean ret = false;

        // An IOException is logged and false is returned.
        try {
            ret = UtilFile.writeFile(fnm, sz);
        } catch (IOException e) {
            e.printStackTrace();
            L.printException(e);
        }

        return ret;
    }

    public boolean sendMessage(byte[] buf) {

        try
        {
            // A RemoteException returns false before any event is posted, so the bus only hears
            // about bytes that were handed off without error.
            GnssLocation.getInstance().getReceiver().sendCmdToOem(buf);
        }
        catch (RemoteException exp)
        {
            L.printException(exp);
            return false;
        }

        // The event wraps the same buffer that was sent.
        CMDDataEventArgs withData = new CMDDataEventArgs(buf);
        App.BUS.post(withData);

        return true;
    }

    public String str2HexStr(String sz) {
        String szRet = "";
        // Null or empty input returns "".
        if (sz != null && !sz.isEmpty()) {
            // Each CRLF-separated line is converted on its own, and every output line, the last
            // included, ends with CRLF. split drops trailing empty lines, e.g. "AB\r\nC\r\n\r\n"
            // gives two converted lines.
            String[] szLines = sz.split("\r\n");


            StringBuilder stringBuilder = new StringBuilder();
            for (String szT : szLines) {
                stringBuilder.append(UtilByte.str2HexStr(szT));
                stringBuilder.append("\r\n");
            }
            szRet = stringBuilder.toString();
        }
        return szRet;
    }

    public String hexStr2Str(String sz) {
        String szRet = "";
        if (sz != null && !sz.isEmpty()) {
            String[] szLines = sz.split("\r\n");

            StringBuilder stringBuilder = new StringBuilder();
            for (String szT : szLines) {
                String szTmp = UtilByte.hexStr2Str(szT);
                // Each decoded line is trimmed, which removes leading and trailing whitespace and
                // control characters the decoding produced.
                stringBuilder.append(szTmp.trim());

                stringBuilder.append("\r\n");
            }
            szRet = stringBuilder.toString();
        }
        return szRet;
    }
}
