/*
 * Holds the settings for running the receiver as an automatic base station, and `accept()` turns
 * them into receiver commands posted on `App.BUS`. `accept()` first copies port, baud rate,
 * differential format, elevation mask, optional manual coordinates, a fixed PDOP mask and the
 * auto-start flag into a `BaseParams`. It then posts commands in a fixed order: modem dial-on
 * (network chains only), disable other IOs, radio power-on (radio chains only), and a
 * `ToDiffConnectEventArgs`. Next it calls `accept()` on the settings object for the chosen data
 * chain, and last it posts the start-base command. The value returned comes from that channel
 * object, or is false if building the parameters threw.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDiffFormat;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.event.ToDiffConnectEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdDialModemEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdDisableOtherIOsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdStartBaseEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioPowerOnEventArgs;
import com.cyroto.gnssserver.location.GnssLocation;
import com.cyroto.log.logger.L;

public class RtkSetAutoBase {
    /**
     * Selects both the port written into the base parameters and which of the four channel
     * settings objects `accept()` delegates to.
     */
    private EmDataChain dataSendType = EmDataChain.IN_NET_OUT_RADIO;//IN_NET_OUT_RADIO、IN_NET、IN_RADIO、IN_RADIO_SATEL、NET_GSM
    private EnumDiffFormat differenceFormat = EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV32;
    private int elevateAngle = 10;
    private DataRcvTypeNet dataSendTypeNet = new DataRcvTypeNet();
    private DataRcvTypeRadio dataSendTypeRadio = new DataRcvTypeRadio();
    private DataRcvTypeSatelRadio dataSendTypeSatelRadio = new DataRcvTypeSatelRadio();
    private DataRcvTypeGSM dataSendTypeGSM = new DataRcvTypeGSM();
    /**
     * Copied into `BaseParams` as its baud rate.
     */
    private int nOutRadioBaudrate = 9600;
    private boolean isAutoStart = true;
    /**
     * When this and its point are non-null, the point's X, Y and Z become latitude, longitude and
     * height in the base parameters.
     */
    DataManualBase manualBase = new DataManualBase();

    public RtkSetAutoBase() {

    }

    /**
     * Chains to the no-argument constructor, so every other field keeps its default and only the
     * auto-start flag differs.
     */
    public RtkSetAutoBase(boolean isAuto) {
        this();
        isAutoStart = isAuto;
    }

    public EmDataChain getChcEmDataChain() {
        return dataSendType;
    }

    public void setEnumDataChain(EmDataChain mEmDataChain) {
        dataSendType = mEmDataChain;
    }

    public EnumDiffFormat getEnumDiffFormat() {
        return differenceFormat;
    }

    public void setChcEmDiffFormat(EnumDiffFormat mEmDiffFormat) {
        differenceFormat = mEmDiffFormat;
    }

    public int getElevateAngle() {
        return elevateAngle;
    }

    public void setElevateAngle(int mElevateAngle) {
        elevateAngle = mElevateAngle;
    }

    public DataRcvTypeRadio getDataSendTypeRadio() {
        return dataSendTypeRadio;
    }

    public void setDataSendTypeRadio(DataRcvTypeRadio dataSendTypeRadio) {
        this.dataSendTypeRadio = dataSendTypeRadio;
    }

    public DataRcvTypeSatelRadio getDataSendTypeSatelRadio() {
        return dataSendTypeSatelRadio;
    }

    public void setDataSendTypeSatelRadio(DataRcvTypeSatelRadio dataSendTypeSatelRadio) {
        this.dataSendTypeSatelRadio = dataSendTypeSatelRadio;
    }

    public DataRcvTypeNet getDataSendTypeNet() {
        return dataSendTypeNet;
    }

    public void setDataSendTypeNet(DataRcvTypeNet dataSendTypeNet) {
        this.dataSendTypeNet = dataSendTypeNet;
    }

    public DataRcvTypeGSM getDataSendTypeGSM() {
        return dataSendTypeGSM;
    }

    public void setDataSendTypeGSM(DataRcvTypeGSM dataSendTypeGSM) {
        this.dataSendTypeGSM = dataSendTypeGSM;
    }

    public int getBaudrate() {
        return nOutRadioBaudrate;
    }

    public void setBaudrate(int mBaudrate) {
        nOutRadioBaudrate = mBaudrate;
    }

    public boolean isIsAutoStart() {
        return isAutoStart;
    }

    public void setIsAutoStart(boolean mIsAutoStart) {
        isAutoStart = mIsAutoStart;
    }

    public DataManualBase getManualBase() {
        return manualBase;
    }

    public void setManualBase(DataManualBase manualBase) {
        this.manualBase = manualBase;
    }

    public boolean accept() {
        boolean res = true;

        // gnss.chc api 类型转换
        BaseParams params = new BaseParams();

        // Any exception while filling the parameters is logged and returns false before a single
        // command is posted.
        try {
            params.setPort(dataSendType.getPort());
            params.setBaudrate(nOutRadioBaudrate);
            params.setEnumDiffFormat(differenceFormat);
            params.setElevateAngle(elevateAngle);
            // With no manual point, latitude, longitude and height are left as `BaseParams` holds
            // them.
            if (manualBase != null && manualBase.getmPoint3D() != null) {
                params.setLat(manualBase.getmPoint3D().getX());
                params.setLon(manualBase.getmPoint3D().getY());
                params.setHeight(manualBase.getmPoint3D().getZ());
            }

            // The PDOP mask is fixed at 6.0 here, whereas the rover keeps it as a settable field.
            params.setPdopMask(6.0);
            params.setIsAutoStart(isAutoStart);
        } catch (Exception e) {
            L.printException(e);
            return false;
        }

        // Only the two network chains dial, and only while the modem dial status is still INIT, so
        // a modem past that state is not told to dial again.
        switch (dataSendType) {
            case IN_NET_OUT_RADIO:
            case IN_NET:
                // 尚未拨号时开启拨号
                if (GnssLocation.getInstance().getModemDialStatus().getStatus() == EnumModemDialStatus.MODEM_DIAL_STATUS_INIT) {
                    App.BUS.post(new CHCGetCmdDialModemEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_DIALON, false));
                }
                break;
            case IN_RADIO:
            case IN_RADIO_SATEL:
            case NET_GSM:
                break;
        }

        // Posted for every chain, carrying the chain's own port.
        App.BUS.post(new CHCGetCmdDisableOtherIOsEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_OTHER_IO_IDS_DISABLED, dataSendType.getPort()));

        // Both radio chains power the radio on, while `IN_NET_OUT_RADIO` gets no power-on command
        // from this switch.
        switch (dataSendType) {
            case IN_RADIO:
                App.BUS.post(new CHCGetCmdUpdateRadioPowerOnEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_POWERON, true));
                break;
            case IN_RADIO_SATEL:
                App.BUS.post(new CHCGetCmdUpdateRadioPowerOnEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_POWERON, true));
                break;
            case IN_NET:
            case IN_NET_OUT_RADIO:
            case NET_GSM:
                break;
        }

        // Posted for every chain before the channel settings are applied.
        App.BUS.post(new ToDiffConnectEventArgs(false, null));

        // Both network chains use the same net settings with `false`; if the chain matches none of
        // these cases, `res` keeps its initial true.
        switch (dataSendType) {
            case IN_NET_OUT_RADIO:
                res = dataSendTypeNet.accept(false);
                break;
            case IN_NET:
                res = dataSendTypeNet.accept(false);
                break;
            case IN_RADIO:
                res = dataSendTypeRadio.accept();
                break;
            case IN_RADIO_SATEL:
                res = dataSendTypeSatelRadio.accept();
                break;
            case NET_GSM:
                res = dataSendTypeGSM.accept();
                break;
        }

        // The start-base command is posted whatever the channel `accept()` returned, and `res`
        // only reaches the caller.
        App.BUS.post(new CHCGetCmdStartBaseEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_STARTBASE, params));

        return res;
    }
}
