/*
 * Holds the CSD dial settings (base mode and phone number) and turns them into receiver commands.
 * accept() packs them into a CsdInfo and, when they are usable, posts three events on App.BUS in
 * order: switch the modem to CSD mode, set the GSM parameters, then dial on.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdDialModemEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateCSDInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateModemCommunicationModeEventArgs;
import com.cyroto.log.logger.L;

public class DataRcvTypeGSM {
    private boolean isBase = true;
    private String basenum = "";

    public DataRcvTypeGSM() {
    }

    public String getBaseNum() {
        return basenum;
    }

    public void setBaseNum(String baseNum) {
        this.basenum = baseNum;
    }

    public boolean isBase() {
        return isBase;
    }

    public void setIsBase(boolean isBase) {
        this.isBase = isBase;
    }


    public boolean accept() {
        try {
            CsdInfo csdInfo = new CsdInfo();
            csdInfo.setPhoneNumber(basenum);
            csdInfo.setIsBaseMode(isBase);

            // A base needs no number, but a rover must have a non-empty one. A rover with a null
            // or empty number returns false and posts nothing.
            if ((isBase) || ((basenum != null) && (!basenum.isEmpty()))) {
                App.BUS.post(new CHCGetCmdUpdateModemCommunicationModeEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_COMMUNICATION_MODE, EnumModemCommunicationMode.MODEM_COMMUNICATION_MODE_CSD));
                App.BUS.post(new CHCGetCmdUpdateCSDInfoEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_GSM_PARAM, csdInfo));
                App.BUS.post(new CHCGetCmdDialModemEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_DIALON, true));
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            L.printException(e);

            return false;
        }
    }
}
