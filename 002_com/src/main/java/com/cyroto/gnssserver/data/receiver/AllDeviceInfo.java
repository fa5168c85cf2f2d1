/*
 * Collects the latest known receiver state in public fields that other code writes directly, and
 * derives mode and connection flags from them. Most fields start null, so the predicates check for
 * null before comparing. isRadioOut is the exception and expects mDataFormatRadioOut to be filled
 * in first. isRangerNetOpen and getRangerEmDiffSourceType ignore the fields and ask the
 * DiffConnectManager singleton about the differential link instead.
 */
package com.cyroto.gnssserver.data.receiver;

import android.util.SparseArray;

import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssData;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWorkWay;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GnssDataConfigList;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.NetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.RadioInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;

import java.util.Calendar;

public class AllDeviceInfo {
    public boolean[] mbIoEnable;//IO使能

    public ReceiverInfo mRcverInfo;//接收机信息
    public ModemDialParams mModemDialParams;//拨号参数

    public NetworkStatus mNetworkStatus;//网络状态
    public CorsInfo mCorsInfo;//CORS
    public RadioInfo mRadioInfo;//内置电台参数

    public FileRecordInfo mFileRecordInfo;//记录参数

    public Calendar mCalendar;//接收机时间
    /**
     * Null until the work mode is known. isBase() treats null as not a base.
     */
    public EnumWorkWay mEnumWorkWay = null;
    public BaseParams mBaseParams;
    public EnumPowerStatus mRadioPowerStatus;
    public EnumFileRecordStatus emFileRecordStatus;
    public boolean mbStaticRecordAuto;

    public ModemDialStatus mModemDialStatus;

    public ModemDialStatus mGsmDialStatus;
    public EnumNetworkProtocol mEmNetworkProtocol;
    public String mRegisteCode;
    public boolean bCalledForInnerNet = false;
    public boolean bCalledForOutRadio = false;
    public boolean bCalledForInnerRadio = false;
    public boolean bCalledForStatic = false;
    public boolean bCalledForGSM = false;


    /**
     * Null until the modem mode is known. isInnerNetOpen and isGsmNetOpen both return false while
     * it is null.
     */
    public EnumModemCommunicationMode mEnumModemCommunicationMode = null;


    /**
     * Output configuration for each channel. isRadioOut reads the per-format frequencies of
     * mDataFormatRadioOut.
     */
    public GnssDataConfigList mDataFormatNet, mDataFormatRadioInner, mDataFormatRadioOut;
    public GprsInfo mGprsInfo;
    public CsdInfo mGsminfo;
    public EnumNetworkStatus mGprsStatus;
    public EnumModemDialStatus m3GStatus;
    /**
     * Int-keyed lists with Double values, null until filled.
     */
    public SparseArray<Double> mRadioChannelList = null;
    public SparseArray<Double> mRadioSatelChannelList = null;

    /**
     * True only for the AUTO_BASE and MANUAL work modes. Every other mode, and null, counts as not
     * a base.
     */
    public boolean isBase() {
        return mEnumWorkWay != null && (mEnumWorkWay == EnumWorkWay.AUTO_BASE || mEnumWorkWay == EnumWorkWay.MANUAL);
    }

    /**
     * Needs a known modem mode other than CSD, plus either the 3G dial being on or a GPRS status
     * other than unconnected. Example: with a non-CSD mode, m3GStatus null and mGprsStatus
     * connected, the result is true; the same values with mode CSD give false.
     */
    public boolean isInnerNetOpen() {
        return (mEnumModemCommunicationMode != null) && (mEnumModemCommunicationMode != EnumModemCommunicationMode.MODEM_COMMUNICATION_MODE_CSD) && ((m3GStatus != null && m3GStatus == EnumModemDialStatus.MODEM_DIAL_STATUS_DIAL_ON) || (mGprsStatus != null && mGprsStatus != EnumNetworkStatus.NETWORK_STATUS_UNCONNECTED));
    }

    /**
     * Counterpart of isInnerNetOpen for CSD mode. It is true once the GSM dial status has moved
     * past INIT, and a null status object gives false.
     */
    public boolean isGsmNetOpen() {
        return (mEnumModemCommunicationMode != null) && (mEnumModemCommunicationMode == EnumModemCommunicationMode.MODEM_COMMUNICATION_MODE_CSD) && (mGsmDialStatus != null) && (mGsmDialStatus.getStatus() != EnumModemDialStatus.MODEM_DIAL_STATUS_INIT);
    }

    /**
     * Reads the DiffConnectManager singleton, not this object's fields, so its result can differ
     * from isInnerNetOpen.
     */
    public boolean isRangerNetOpen() {
        return !DiffConnectManager.getInstance().isConnectClose();
    }

    public Enums.EmDiffSourceType getRangerEmDiffSourceType() {
        return DiffConnectManager.getInstance().getEmDiffSourceType();
    }

    /**
     * True when the protocol in mGprsInfo is NTRIP base or NTRIP rover. A null mGprsInfo gives
     * false.
     */
    public boolean isCors() {
        if (mGprsInfo != null) {

            EnumNetworkProtocol enumNetworkProtocol = mGprsInfo.getProtocol();
            return enumNetworkProtocol == EnumNetworkProtocol.NETWORK_PROTOCOL_NTRIP_BASE
                    || enumNetworkProtocol == EnumNetworkProtocol.NETWORK_PROTOCOL_NTRIP_ROVER;
        } else {
            return false;
        }
    }

    public boolean isRadioOut() {
        // Scans ordinals from GNSS_DATA_CMR inclusive up to GNSS_DATA_RTCA exclusive, so RTCA and
        // anything declared after it are never checked. Reordering EnumGnssData changes which
        // formats count. Any format in that range whose frequency is not OFF makes the result
        // true.
        for (int i = EnumGnssData.GNSS_DATA_CMR.ordinal(); i < EnumGnssData.GNSS_DATA_RTCA.ordinal(); i++) {
            if (mDataFormatRadioOut.getEnumDataFrequencies()[i] != EnumDataFrequency.DATA_FREQUENCY_OFF) {
                return true;
            }
        }
        return false;
    }
}
