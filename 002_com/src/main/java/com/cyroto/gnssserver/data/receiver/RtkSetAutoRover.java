/*
 * Holds the settings for running the receiver as an automatic rover, and `accept()` sends them to
 * the receiver as events posted on `App.BUS`. The chosen receive type drives each step in turn. A
 * modem dial runs only for `NET` while the modem is still at INIT. Other IOs are disabled on the
 * type's port, and `ToDiffConnectEventArgs` and radio power-on are posted for the radio types. The
 * matching channel settings object then applies itself. After that, position output is requested
 * at the set rate, and the rover is started with the elevation mask and PDOP limit. The result is
 * the channel object's answer, or false when the type matches no case.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.RoverParams;
import com.cyroto.gnssserver.gnss.event.ToDiffConnectEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdDialModemEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdDisableOtherIOsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdOutputPosDataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdStartRoverEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateRadioPowerOnEventArgs;
import com.cyroto.gnssserver.location.GnssLocation;

public class RtkSetAutoRover {
    /**
     * Defaults for the PDOP limit and the elevation angle, used to initialise the matching fields.
     */
    public static final double PDOP_LIMIST_DEFAULT = 6.0;
    public static final int ELEVATE_ANGLE_DEFAULT = 10;

    /**
     * Selects the port to keep enabled and which of the five channel settings objects `accept()`
     * uses.
     */
    private EmDataRcvType dataSendType = EmDataRcvType.RADIO_STATION;
    private int elevateAngle = ELEVATE_ANGLE_DEFAULT;
    private double pdoplimist = PDOP_LIMIST_DEFAULT;
    /**
     * Public, so it can be changed without the setter; `accept()` sends it as the position output
     * rate.
     */
    public EnumDataFrequency rtkFrequency = EnumDataFrequency.DATA_FREQUENCY_1HZ;//定位频率
    private EmSafeMode safetyMode = EmSafeMode.NOMAL;
    private EmIonosphereMode ionosphereMode = EmIonosphereMode.NO_DISRUPT;

    private DataRcvTypeNet dataRoverNet = new DataRcvTypeNet();
    /**
     * Second set of net settings, used only when the receive type is `PDA_NET`, and applied with
     * `accept(true)`.
     */
    private DataRcvTypeNet dataRoverRangerNet = new DataRcvTypeNet();
    private DataRcvTypeRadio dataRtkSetAutoRoverRadio = new DataRcvTypeRadio();
    private DataRcvTypeSatelRadio dataRtkSetAutoRoverSatelRadio = new DataRcvTypeSatelRadio();
    private DataRcvTypeGSM dataRtkSetAutoRoverGsm = new DataRcvTypeGSM();


    public RtkSetAutoRover() {
    }

    public EmDataRcvType getEmDataRcvType() {
        return dataSendType;
    }

    public void setEmDataRcvType(EmDataRcvType emDataRcvType) {
        this.dataSendType = emDataRcvType;
    }

    public int getElevateAngle() {
        return elevateAngle;
    }

    public void setElevateAngle(int elevateAngle) {
        this.elevateAngle = elevateAngle;
    }

    public double getPdopLimist() {
        return pdoplimist;
    }

    public void setPdopLimist(double pdopLimist) {
        this.pdoplimist = pdopLimist;
    }

    public EnumDataFrequency getRtkFrequency() {
        return rtkFrequency;
    }

    public void setRtkFrequency(EnumDataFrequency rtkFrequency) {
        this.rtkFrequency = rtkFrequency;
    }

    public EmSafeMode getEmSafeMode() {
        return safetyMode;
    }

    public void setEmSafeMode(EmSafeMode emSafeMode) {
        this.safetyMode = emSafeMode;
    }

    public EmIonosphereMode getEmIonosphereMode() {
        return ionosphereMode;
    }

    public void setEmIonosphereMode(EmIonosphereMode emIonosphereMode) {
        this.ionosphereMode = emIonosphereMode;
    }

    public DataRcvTypeNet getDataRcvTypeNet() {
        return dataRoverNet;
    }

    public void setDataRcvTypeNet(DataRcvTypeNet dataRcvTypeNet) {
        this.dataRoverNet = dataRcvTypeNet;
    }

    public DataRcvTypeNet getDataRcvTypePdaNet() {
        return dataRoverRangerNet;
    }

    public void setDataRcvTypePdaNet(DataRcvTypeNet dataRcvTypePdaNet) {
        this.dataRoverRangerNet = dataRcvTypePdaNet;
    }

    public DataRcvTypeRadio getDataRcvTypeRadio() {
        return dataRtkSetAutoRoverRadio;
    }

    public void setDataRcvTypeRadio(DataRcvTypeRadio dataRcvTypeRadio) {
        this.dataRtkSetAutoRoverRadio = dataRcvTypeRadio;
    }

    public DataRcvTypeSatelRadio getDataRcvTypeSatelRadio() {
        return dataRtkSetAutoRoverSatelRadio;
    }

    public void setDataRcvTypeSatelRadio(DataRcvTypeSatelRadio dataRcvTypeSatelRadio) {
        this.dataRtkSetAutoRoverSatelRadio = dataRcvTypeSatelRadio;
    }

    public DataRcvTypeGSM getDataRcvTypeGSM() {
        return dataRtkSetAutoRoverGsm;
    }

    public void setDataRcvTypeGSM(DataRcvTypeGSM dataRcvTypeGSM) {
        this.dataRtkSetAutoRoverGsm = dataRcvTypeGSM;
    }

    public boolean accept() {
        // Stays false if the receive type matches no case in the second switch.
        boolean res = false;


        // Only `NET` dials the modem; `PDA_NET` never posts the dial command.
        if (dataSendType == EmDataRcvType.NET) {
            if (GnssLocation.getInstance().getModemDialStatus().getStatus() == EnumModemDialStatus.MODEM_DIAL_STATUS_INIT) {
                App.BUS.post(new CHCGetCmdDialModemEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_MODEM_DIALON, false));
            }
        }

        App.BUS.post(new CHCGetCmdDisableOtherIOsEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_OTHER_IO_IDS_DISABLED, dataSendType.getPort()));


        // The radio types and `NET_GSM` post `ToDiffConnectEventArgs(false, null)`, but only the
        // radio types also power on the radio. `NET` and `PDA_NET` post neither. `NET_GSM` is the
        // last case, so it needs no break.
        switch (dataSendType) {
            case RADIO_STATION:
            case RADIO_STATION_SATEL: {
                App.BUS.post(new ToDiffConnectEventArgs(false, null));

                App.BUS.post(new CHCGetCmdUpdateRadioPowerOnEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_RADIO_POWERON, true));
            }
            break;

            case NET_GSM: {
                App.BUS.post(new ToDiffConnectEventArgs(false, null));
            }
        }


        // The two net settings objects differ in the flag passed: `false` for `NET`, `true` for
        // `PDA_NET`.
        switch (dataSendType) {

            case RADIO_STATION:
                res = dataRtkSetAutoRoverRadio.accept();
                break;
            case RADIO_STATION_SATEL:
                res = dataRtkSetAutoRoverSatelRadio.accept();
                break;
            case NET:
                res = dataRoverNet.accept(false);
                break;
            case PDA_NET:
                res = dataRoverRangerNet.accept(true);
                break;
            case NET_GSM:
                res = dataRtkSetAutoRoverGsm.accept();
                break;
        }

        // Position output and rover start are posted even when the channel `accept()` returned
        // false.
        App.BUS.post(new CHCGetCmdOutputPosDataEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_POSDATA, rtkFrequency));


        App.BUS.post(new CHCGetCmdStartRoverEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_GNSS_STARTROVER, new RoverParams(elevateAngle, pdoplimist)));

        return res;
    }

}
