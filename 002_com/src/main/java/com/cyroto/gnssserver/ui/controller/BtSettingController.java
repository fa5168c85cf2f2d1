/*
 * Splits a paired-device list entry into a device name and a Bluetooth MAC address and hands both
 * back to the Bluetooth settings screen as an OK result. The entry is read as a name, then a line
 * feed, with a 17-character MAC at the very end.
 */
package com.cyroto.gnssserver.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyroto.gnssserver.ui.connect.ActBtSetting_;
import com.cyroto.log.logger.L;

import org.androidannotations.annotations.EBean;

@EBean
public class BtSettingController extends BaseController {

    public void selectPairedDevices(Context context, String info) {
        // Entries shorter than 17 characters are ignored: no result is set and the screen stays
        // open.
        if (info.length() >= 17) {

            // indexOf returns -1 when there is no line feed; substring then throws, the exception
            // is logged and the name stays "".
            int posStart = info.indexOf(0x0A);

            String strName = "";
            try {
                strName = info.substring(0, posStart).trim();
            } catch (Exception e) {
                e.printStackTrace();
                L.printException(e);
            }

            // Takes the last 17 characters, e.g. "Rover\n00:11:22:33:44:55" gives name "Rover" and
            // MAC "00:11:22:33:44:55".
            String strBtMac  = info.substring(info.length() - 17);

            Intent itData = new Intent();
            itData.putExtra("SELECTED_BT_NAME", strName);
            itData.putExtra("SELECTED_BT_MACADDR", strBtMac);

            ((ActBtSetting_) context).setResult(Activity.RESULT_OK, itData);

            ((ActBtSetting_) context).finish();
        }
    }
}
