/*
 * Static, stateless conversions between the receiver SDK's CHC_* classes and enums and the app's
 * own receiver data types, in both directions. Three mapping styles are used. Some enums map by
 * position, either values()[x.ordinal()] or values()[n] on a raw int field. Others go by numeric
 * code, using the SDK's swigValue or swigToEnum and the app's getValue or valueOf. Structures are
 * copied field by field. Mapping by position depends on both enums listing the same constants in
 * the same order. A reordered enum on either side silently changes meaning, and an index past the
 * end throws ArrayIndexOutOfBoundsException. The value* methods fill an object the caller passes
 * in rather than returning a new one.
 */
package com.cyroto.gnssserver.device.receiver.SdkInfo;

import com.cyroto.gnssserver.data.CMD;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfoArray;
import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Course;
import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DataRadioCallsign;
import com.cyroto.gnssserver.gnss.data.receiver.DataRoutingInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DataSourceList;
import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EbubbleInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumBaudrate;
import com.cyroto.gnssserver.gnss.data.receiver.EnumCalibrationQuality;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDiffFormat;
import com.cyroto.gnssserver.gnss.data.receiver.EnumEbubbleSensorStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordMethod;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordSurveyMethod;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFileRecordTotalMemory;
import com.cyroto.gnssserver.gnss.data.receiver.EnumFtpServer;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGnssIoId;
import com.cyroto.gnssserver.gnss.data.receiver.EnumGsensorCalibrateType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemDialError;
import com.cyroto.gnssserver.gnss.data.receiver.EnumModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkError;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNmeaType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumPowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioChannelPropery;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRadioProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumRecordTimeLenght;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSensitivity;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWifiPasswordType;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWorkWay;
import com.cyroto.gnssserver.gnss.data.receiver.ExpireDate;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GeoidModelInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GnssDataConfigList;
import com.cyroto.gnssserver.gnss.data.receiver.GpsTime;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.MagnetometerInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.ModemSignal;
import com.cyroto.gnssserver.gnss.data.receiver.NetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ProjectionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannel;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelArray;
import com.cyroto.gnssserver.gnss.data.receiver.RadioInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePosition;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePrecision;
import com.cyroto.gnssserver.gnss.data.receiver.Time;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfoArray;
import com.velviro.gnss.sdk.*;

/**
 * Converts between the receiver SDK's types (CHC_*) and the app's Parcelable data types. The SDK
 * enums list their constants in the order of the app's enums, so enums convert by ordinal.
 */
public class ConversionSdkInfo {

    /**
     * Encodes a boolean as 1 or 0; covBoolean is the inverse and reads any non-zero value, for
     * example 2, as true.
     */
    public static short covShort(boolean b) {
        return (short) (b ? 1 : 0);
    }

    public static boolean covBoolean(short s) {
        return s != 0;
    }

    /** Smart RTK devices talk through the SDK's indirect mode, RTK receivers directly, the rest as NMEA. */
    public static CHC_RECEIVER_TYPE covCHC_RECEIVER_TYPE(DeviceInfo deviceInfo) {
        // A null deviceInfo or protocol falls through to CHC_RECEIVER_TYPE_DIRECT_PDA, as does
        // every protocol other than SMART_RTK and GNSS_RTK.
        EnumDeviceProtocol protocol = deviceInfo == null ? null : deviceInfo.getDevProtocol();
        if (protocol == EnumDeviceProtocol.SMART_RTK) {
            return CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_SMART_GNSS;
        } else if (protocol == EnumDeviceProtocol.GNSS_RTK) {
            return CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_CHC;
        }
        return CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_DIRECT_PDA;
    }

    public static CHC_OEM_TYPE covCHC_OEM_TYPE(DeviceInfo deviceInfo) {
        // Falls back to CHC_OEM_TYPE_AUTO when there is no device info or OEM type; otherwise the
        // app enum maps by ordinal.
        if (deviceInfo == null || deviceInfo.getEnumOemType() == null) {
            return CHC_OEM_TYPE.CHC_OEM_TYPE_AUTO;
        }
        return CHC_OEM_TYPE.values()[deviceInfo.getEnumOemType().ordinal()];
    }

    /**
     * NMEA devices are initialised at once; RTK receivers first open the connection and are
     * initialised when they report it (ReceiverManager.freshMessageInfo).
     */
    public static boolean needInitReceiver(CHC_RECEIVER_TYPE type) {
        // True only for DIRECT_PDA, which is what covCHC_RECEIVER_TYPE returns for every protocol
        // except the two RTK ones.
        return type == CHC_RECEIVER_TYPE.CHC_RECEIVER_TYPE_DIRECT_PDA;
    }

    public static CMD covCMD(CHC_CMD cmd) {
        // The SDK's sleep value is carried into sleepTime along with the command bytes.
        CMD c = new CMD(cmd.getCmd());
        c.sleepTime = cmd.getSleep();
        return c;
    }

    /**
     * Flattens CHC_Position into PositionInfo: calendar time, GPS week and seconds, the XYZ
     * position with its solve status, five precision values and the differential age. The nested
     * time, position and precision parts are dereferenced without null tests.
     */
    public static PositionInfo covPositionInfo(CHC_Position p) {
        CHC_Time t = p.getTime();
        Time time = new Time(t.getYear(), t.getMonth(), t.getDay(), t.getHour(), t.getMin(), t.getSec());
        CHC_Position3D pos = p.getPos().getPos();
        // The solve status is converted by numeric code through covEnumSolveStatus, not by ordinal
        // like most enums here.
        SatellitePosition position = new SatellitePosition(new Position(pos.getX(), pos.getY(), pos.getZ()),
                covEnumSolveStatus(p.getPos().getSolveStatus()));
        CHC_Precision pre = p.getPrecision();
        // Argument order matters: H, V, X, Y and M precision are passed positionally to
        // SatellitePrecision.
        SatellitePrecision precision = new SatellitePrecision(pre.getHpre(), pre.getVpre(), pre.getXpre(), pre.getYpre(), pre.getMpre());
        return new PositionInfo(time, new GpsTime(p.getGpsWeek(), p.getGpsSec()), position, precision, p.getDiffAge());
    }

    public static Course covCourse(CHC_Course c) {
        return new Course(c.getCourse(), c.getSpeed());
    }

    public static DopsInfo covDopsInfo(CHC_DopsInfo d) {
        return new DopsInfo(d.getPDop(), d.getHDop(), d.getVDop(), d.getTDop(), d.getGDop());
    }

    public static SatelliteInfo covSatelliteInfo(CHC_SatelliteInfo s) {
        // PRN and elevation are cast to byte, which keeps their low 8 bits. The constellation
        // passes as the SDK's numeric code (swigValue), not as an ordinal.
        return new SatelliteInfo(s.getSnrL1(), s.getSnrL2(), s.getSnrL5(), (byte) s.getPrn(), (byte) s.getElevation(),
                s.getAzimuth(), s.getLocked(), s.getConstellation().swigValue());
    }

    public static SatelliteNumber covSatelliteNumber(CHC_SatelliteNumber n) {
        return new SatelliteNumber((int) n.getSatNum(), (int) n.getSatUsedNum());
    }

    /**
     * Maps by the SDK numeric code through EnumSolveStatus.valueOf(int), so the two enums need not
     * list their constants in the same order.
     */
    public static EnumSolveStatus covEnumSolveStatus(CHC_SOLVE_STATUS status) {
        return EnumSolveStatus.valueOf(status.swigValue());
    }

    /**
     * Ordinal mapping, as in the frequency, IO id, baud rate, modem mode and band converters
     * below; each needs identical constant order on both sides.
     */
    public static EnumNmeaType covChcEmNmeaType(CHC_NMEA_TYPE type) {
        return EnumNmeaType.values()[type.ordinal()];
    }

    public static EnumDataFrequency covEnumDataFrequency(CHC_DATA_FREQUENCY f) {
        return EnumDataFrequency.values()[f.ordinal()];
    }

    public static CHC_DATA_FREQUENCY covCHC_DATA_FREQUENCY(EnumDataFrequency f) {
        return CHC_DATA_FREQUENCY.values()[f.ordinal()];
    }

    public static CHC_GNSS_IO_ID covCHC_GNSS_IO_ID(EnumGnssIoId id) {
        return CHC_GNSS_IO_ID.values()[id.ordinal()];
    }

    public static ReceiverInfo covChcReceiverInfo(CHC_ReceiverInfo r) {
        ReceiverInfo info = new ReceiverInfo();
        info.setSn(r.getSn());
        info.setPn(r.getPn());
        info.setRegCode(r.getRegCode());
        info.setFirmwareVersion(r.getFirmwareVersion());
        info.setRadioType(r.getRadioType());
        info.setMachineType(r.getMachineType());
        info.setGSensorType(r.getGSensorType());
        info.setBtType(r.getBtType());
        info.setGprsType(r.getGprsType());
        CHC_ExpireDate date = r.getExpireDate();
        // The expire date is converted only when the SDK returns one; otherwise the field stays
        // null.
        info.setExpireDate(date == null ? null : covExpireDate(date));
        return info;
    }

    public static ExpireDate covExpireDate(CHC_ExpireDate d) {
        ExpireDate date = new ExpireDate();
        date.setYear(d.getYear());
        date.setMonth(d.getMonth());
        date.setDay(d.getDay());
        date.setExpire(d.getExpire());
        return date;
    }

    public static EnumFileRecordStatus covEmFileRecordStatus(CHC_FILE_RECORD_STATUS s) {
        return EnumFileRecordStatus.values()[s.ordinal()];
    }

    public static FileRecordInfo covFileRecordInfo(CHC_FileRecordInfo c) {
        FileRecordInfo r = new FileRecordInfo();
        r.name = c.getName();
        // Several SDK fields are raw ints used directly as indexes into the app enums' values();
        // for example getSampleFreq() returning 2 gives EnumDataFrequency.values()[2], and an int
        // beyond the enum's size throws ArrayIndexOutOfBoundsException.
        r.sampleFreq = EnumDataFrequency.values()[c.getSampleFreq()];
        r.elevMask = c.getElevMask();
        r.antHeight = c.getAntHeight();
        r.anteType = c.getAnteType();
        r.method = EnumFileRecordMethod.values()[c.getMethod()];
        r.surveyMethod = EnumFileRecordSurveyMethod.values()[c.getSurveyMethod()];
        r.duration = c.getDuration();
        r.timePeriod = EnumRecordTimeLenght.values()[c.getTimePeriod()];
        r.startHour = c.getStartHour();
        r.startMinute = c.getStartMinute();
        r.startTimeEnable = c.getStartTimeEnable();
        r.cycleStorage = c.getCycleStorage();
        r.memeryStorage = c.getMemeryStorage();
        r.internalMemory = c.getInternalMemory();
        r.totalMemory = EnumFileRecordTotalMemory.values()[c.getTotalMemory()];
        r.ftpPushChannel = EnumFtpServer.values()[c.getFtpPushChannel()];
        r.hcnFmt = c.getHcnFmt();
        r.rinexFmt = c.getRinexFmt();
        // observer and agency are nested objects of the new FileRecordInfo, dereferenced without a
        // null test; their length is derived from the string, for example "ABC" gives 3 and null
        // gives 0.
        r.observer.data = c.getObserver();
        r.observer.length = r.observer.data == null ? 0 : r.observer.data.length();
        r.agency.data = c.getAgency();
        r.agency.length = r.agency.data == null ? 0 : r.agency.data.length();
        r.pointName = c.getPointName();
        // pointNameLength is taken from the SDK as given, unlike the observer and agency lengths
        // computed above.
        r.pointNameLength = c.getPointNameLength();
        return r;
    }

    /**
     * Inverse of the method above. A null app enum is written as 0, which the reverse ordinal
     * mapping reads as the first constant.
     */
    public static CHC_FileRecordInfo covFileRecordInfo(FileRecordInfo r) {
        CHC_FileRecordInfo c = new CHC_FileRecordInfo();
        c.setName(r.name);
        c.setSampleFreq(r.sampleFreq == null ? 0 : r.sampleFreq.ordinal());
        c.setElevMask(r.elevMask);
        c.setAntHeight(r.antHeight);
        c.setAnteType(r.anteType);
        c.setMethod(r.method == null ? 0 : r.method.ordinal());
        c.setSurveyMethod(r.surveyMethod == null ? 0 : r.surveyMethod.ordinal());
        c.setDuration(r.duration);
        c.setTimePeriod(r.timePeriod == null ? 0 : r.timePeriod.ordinal());
        c.setStartHour(r.startHour);
        c.setStartMinute(r.startMinute);
        c.setStartTimeEnable(r.startTimeEnable);
        c.setCycleStorage(r.cycleStorage);
        c.setMemeryStorage(r.memeryStorage);
        c.setInternalMemory(r.internalMemory);
        c.setTotalMemory(r.totalMemory == null ? 0 : r.totalMemory.ordinal());
        c.setFtpPushChannel(r.ftpPushChannel == null ? 0 : r.ftpPushChannel.ordinal());
        c.setHcnFmt(r.hcnFmt);
        c.setRinexFmt(r.rinexFmt);
        // Only the observer and agency strings are written back; their stored lengths are not
        // passed to the SDK.
        c.setObserver(r.observer.data);
        c.setAgency(r.agency.data);
        c.setPointName(r.pointName);
        c.setPointNameLength(r.pointNameLength);
        return c;
    }

    public static EnumBaudrate covEmBaudrate(CHC_COM_BAUDRATE b) {
        return EnumBaudrate.values()[b.ordinal()];
    }

    public static CHC_COM_BAUDRATE covCHC_COM_BAUDRATE(EnumBaudrate b) {
        return CHC_COM_BAUDRATE.values()[b.ordinal()];
    }

    public static EnumModemCommunicationMode covEmModemCommunicationMode(CHC_MODEM_COMMUNICATION_MODE m) {
        return EnumModemCommunicationMode.values()[m.ordinal()];
    }

    public static CHC_MODEM_COMMUNICATION_MODE covCHC_MODEM_COMMUNICATION_MODE(EnumModemCommunicationMode m) {
        return CHC_MODEM_COMMUNICATION_MODE.values()[m.ordinal()];
    }

    public static ModemDialStatus covModemDialStatus(CHC_ModemDialStatus s) {
        // Status and error are looked up through the app enums' valueOf with the SDK's raw values,
        // not by ordinal.
        return new ModemDialStatus(EnumModemDialStatus.valueOf(s.getStatus()), EnumModemDialError.valueOf(s.getError()));
    }

    public static CsdInfo covCSDInfo(CHC_CSDInfo c) {
        CsdInfo info = new CsdInfo();
        info.setPhoneNumber(c.getPhoneNumber());
        info.setIsBaseMode(c.getBaseMode());
        return info;
    }

    public static CHC_CSDInfo covCHC_CSDInfo(CsdInfo info) {
        CHC_CSDInfo c = new CHC_CSDInfo();
        c.setPhoneNumber(info.getPhoneNumber());
        c.setBaseMode(info.isBaseMode());
        return c;
    }

    public static ModemDialParams covModemDialParams(CHC_ModemDialParams c) {
        ModemDialParams p = new ModemDialParams();
        p.strApn = c.getApn();
        p.strDialNum = c.getDialNum();
        p.strDialName = c.getDialName();
        p.strDialPswd = c.getDialPswd();
        return p;
    }

    public static CHC_ModemDialParams covCHC_ModemDialParams(ModemDialParams p) {
        CHC_ModemDialParams c = new CHC_ModemDialParams();
        c.setApn(p.strApn);
        c.setDialNum(p.strDialNum);
        c.setDialName(p.strDialName);
        c.setDialPswd(p.strDialPswd);
        return c;
    }

    public static EnumPowerStatus covEnumPowerStatus(CHC_POWER_STATUS s) {
        return EnumPowerStatus.values()[s.ordinal()];
    }

    public static ReceiverWifiInfo covWIFIInfo(CHC_WIFIInfo c) {
        ReceiverWifiInfo info = new ReceiverWifiInfo();
        info.setSsid(c.getSsid());
        info.setPassword(c.getPassword());
        // The password type maps by SDK numeric code to EnumWifiPasswordType.valueOf; a null SDK
        // type stays null.
        info.setPasswordType(c.getPasswordType() == null ? null : EnumWifiPasswordType.valueOf(c.getPasswordType().swigValue()));
        return info;
    }

    public static CHC_WIFIInfo covCHC_WIFIInfo(ReceiverWifiInfo info) {
        CHC_WIFIInfo c = new CHC_WIFIInfo();
        c.setSsid(info.getSsid());
        c.setPassword(info.getPassword());
        // Left unset on the SDK object when the app has no password type; otherwise the app's
        // getValue() code is turned back into the SDK enum with swigToEnum.
        if (info.getPasswordType() != null) {
            c.setPasswordType(CHC_WIFI_PASSWORD_TYPE.swigToEnum(info.getPasswordType().getValue()));
        }
        return c;
    }

    public static ModemSignal covModemSignal(CHC_ModemSignal s) {
        return new ModemSignal(s.getSignal());
    }

    public static EnumModemBandMode covEnumModemBandMode(CHC_MODEM_BAND_MODE m) {
        return EnumModemBandMode.values()[m.ordinal()];
    }

    public static CHC_MODEM_BAND_MODE covChcModemBandMode(EnumModemBandMode m) {
        return CHC_MODEM_BAND_MODE.values()[m.ordinal()];
    }

    public static RadioChannelArray covRadioChannelArray(CHC_RadioChannelArray a) {
        CHC_RadioChannel[] items = a.getItems();
        // A null item array gives an empty RadioChannelArray with length 0. Each channel's
        // property is looked up by EnumRadioChannelPropery.valueOf on the raw SDK value.
        RadioChannel[] channels = new RadioChannel[items == null ? 0 : items.length];
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new RadioChannel();
            channels[i].setChannelFrq(items[i].getFrequency());
            channels[i].setPropery(EnumRadioChannelPropery.valueOf(items[i].getProperty()));
        }
        RadioChannelArray array = new RadioChannelArray();
        // The length is set separately from the array and kept equal to it.
        array.setmItems(channels);
        array.setLength(channels.length);
        return array;
    }

    public static RadioInfo covRadioChannel(CHC_RadioInfo c) {
        RadioInfo info = new RadioInfo();
        info.id = c.getId();
        // The radio protocol maps by ordinal and stays null when the SDK reports none.
        info.protocol = c.getProtocol() == null ? null : EnumRadioProtocol.values()[c.getProtocol().ordinal()];
        info.frequency = c.getFrequency();
        info.power = c.getPower();
        return info;
    }

    public static NetworkStatus covNetworkStatus(CHC_NetworkStatus s) {
        return new NetworkStatus(EnumNetworkStatus.valueOf(s.getStatus()), EnumNetworkError.valueOf(s.getError()));
    }

    public static GprsInfo covGPRSInfo(CHC_GPRSInfo c) {
        GprsInfo info = new GprsInfo();
        // The protocol is decoded from the SDK int by EnumNetworkProtocol.valueOf; covCHC_GPRSInfo
        // writes the app's getValue() back.
        info.setProtocol(EnumNetworkProtocol.valueOf(c.getProtocol()));
        info.getAddressPort().setDomain(c.getDomain());
        info.getAddressPort().setPort(c.getPort());
        info.getAddressPort().setUseDoMain(c.getUseDomain());
        info.setBaseId(c.getBaseId());
        return info;
    }

    public static CHC_GPRSInfo covCHC_GPRSInfo(GprsInfo info) {
        CHC_GPRSInfo c = new CHC_GPRSInfo();
        // A null app protocol is sent as 0.
        c.setProtocol(info.getProtocol() == null ? 0 : info.getProtocol().getValue());
        c.setDomain(info.getAddressPort().getDomain());
        c.setPort(info.getAddressPort().getPort());
        c.setUseDomain(info.getAddressPort().isUseDoMain());
        c.setBaseId(info.getBaseId());
        return c;
    }

    public static CorsInfo covCORSInfo(CHC_CORSInfo c) {
        CorsInfo info = new CorsInfo();
        info.setUserName(c.getUserName());
        info.setPassword(c.getPassword());
        info.setSource(c.getSource());
        return info;
    }

    public static CHC_CORSInfo covCHC_CORSInfo(CorsInfo info) {
        CHC_CORSInfo c = new CHC_CORSInfo();
        c.setUserName(info.getUserName());
        c.setPassword(info.getPassword());
        c.setSource(info.getSource());
        return c;
    }

    /** The source table: one mount point a line. */
    public static DataSourceList covDataSourceList(CHC_Buffer buffer) {
        DataSourceList list = new DataSourceList();
        // new String(byte[]) decodes with the platform default charset. Trimming first means a
        // buffer holding only whitespace yields an empty array rather than one empty source.
        String text = new String(buffer.getData()).trim();
        // Splitting on newlines together with the whitespace around them also drops CR and blank
        // lines, e.g. "A\r\n B\n\nC" gives A, B and C.
        list.setSources(text.isEmpty() ? new String[0] : text.split("\\s*\n\\s*"));
        return list;
    }

    /**
     * The diff format is a raw int used as an EnumDiffFormat index.
     */
    public static BaseParams covChcBaseParams(CHC_BaseParams c) {
        BaseParams p = new BaseParams();
        p.setElevateAngle(c.getElevMask());
        p.setPdopMask(c.getPdopMask());
        p.setBaudrate(c.getBaudrate());
        p.setPort(c.getPort());
        p.setEnumDiffFormat(EnumDiffFormat.values()[c.getDiffFormat()]);
        p.setIsAutoStart(c.getAutoStart());
        // The SDK position's X, Y and Z are stored as latitude, longitude and height, and
        // covCHC_BaseParams writes them back in the same order.
        p.setLat(c.getPosition().getX());
        p.setLon(c.getPosition().getY());
        p.setHeight(c.getPosition().getZ());
        return p;
    }

    public static CHC_BaseParams covCHC_BaseParams(BaseParams p) {
        CHC_BaseParams c = new CHC_BaseParams();
        c.setElevMask(p.getElevateAngle());
        c.setPdopMask(p.getPdopMask());
        c.setBaudrate(p.getBaudrate());
        c.setPort(p.getPort());
        // A null diff format is written as 0.
        c.setDiffFormat(p.getEnumDiffFormat() == null ? 0 : p.getEnumDiffFormat().ordinal());
        c.setAutoStart(p.isAutoStart());
        // The SDK object's own nested position is filled in place through getPosition().
        c.getPosition().setX(p.getLat());
        c.getPosition().setY(p.getLon());
        c.getPosition().setZ(p.getHeight());
        return c;
    }

    public static EnumWorkWay covChcEmWorkWay(CHC_STATION_MODE mode) {
        // Only the two base modes are told apart, with MANUAL_BASE becoming MANUAL; every other
        // station mode becomes AUTO_ROVER.
        if (mode == CHC_STATION_MODE.CHC_STATION_MODE_AUTO_BASE) {
            return EnumWorkWay.AUTO_BASE;
        } else if (mode == CHC_STATION_MODE.CHC_STATION_MODE_MANUAL_BASE) {
            return EnumWorkWay.MANUAL;
        }
        return EnumWorkWay.AUTO_ROVER;
    }

    public static GnssDataConfigList covChcGnssDataConfigList(CHC_GNSS_DATA_CONFIG_LIST c) {
        GnssDataConfigList list = new GnssDataConfigList();
        // The IO id maps by ordinal.
        list.setEnumGnssIoId(EnumGnssIoId.values()[c.getIoId().ordinal()]);
        CHC_DATA_FREQUENCY[] f = c.getFrequencies();
        // A null SDK frequency array gives an empty one; otherwise each element goes through
        // covEnumDataFrequency.
        EnumDataFrequency[] frequencies = new EnumDataFrequency[f == null ? 0 : f.length];
        for (int i = 0; i < frequencies.length; i++) {
            frequencies[i] = covEnumDataFrequency(f[i]);
        }
        list.setEnumDataFrequencies(frequencies);
        return list;
    }

    public static NmeaData covNmeaData(CHC_NMEAData c) {
        return new NmeaData(covChcEmNmeaType(c.getType()), covEnumDataFrequency(c.getFrequency()));
    }

    public static CHC_NMEAData covCHC_NMEAData(NmeaData n) {
        CHC_NMEAData c = new CHC_NMEAData();
        // The NMEA type maps by ordinal through CHC_NMEA_TYPE.values(), the inverse of
        // covChcEmNmeaType.
        c.setType(CHC_NMEA_TYPE.values()[n.getChcEmNmeaType().ordinal()]);
        c.setFrequency(covCHC_DATA_FREQUENCY(n.getEnumDataFrequency()));
        return c;
    }

    public static EbubbleInfo covEBubbleInfo(CHC_EBubbleInfo c) {
        EbubbleInfo info = new EbubbleInfo();
        info.setAngleX(c.getAngleX());
        info.setAngleY(c.getAngleY());
        // The raw status int indexes EnumEbubbleSensorStatus.values() directly, as the quality int
        // does EnumCalibrationQuality in covMagnetometerInfo.
        info.setStatus(EnumEbubbleSensorStatus.values()[c.getStatus()]);
        return info;
    }

    public static MagnetometerInfo covMagnetometerInfo(CHC_MagnetometerInfo c) {
        MagnetometerInfo info = new MagnetometerInfo();
        info.setHeading(c.getHeading());
        info.setQuality(EnumCalibrationQuality.values()[c.getQuality()]);
        return info;
    }

    public static BasePositionInfoArray covBasePositionInfoArray(CHC_BasePositionInfoArray a) {
        CHC_BasePositionInfo[] items = a.getItems();
        // Null items give an empty array; each SDK item's separate X, Y and Z become one Position.
        BasePositionInfo[] infos = new BasePositionInfo[items == null ? 0 : items.length];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = new BasePositionInfo();
            infos[i].setName(items[i].getName());
            infos[i].setPosition(new Position(items[i].getX(), items[i].getY(), items[i].getZ()));
        }
        BasePositionInfoArray array = new BasePositionInfoArray();
        array.setItems(infos);
        return array;
    }

    public static CHC_BasePositionInfo covChcBasePositionInfo(BasePositionInfo info) {
        CHC_BasePositionInfo c = new CHC_BasePositionInfo();
        c.setName(info.getName());
        // Without a position the SDK coordinates keep the values a newly built
        // CHC_BasePositionInfo holds.
        if (info.getPosition() != null) {
            c.setX(info.getPosition().getX());
            c.setY(info.getPosition().getY());
            c.setZ(info.getPosition().getZ());
        }
        return c;
    }

    public static TransmissionInfoArray covTransmissionInfoArray(CHC_TransmissionInfoArray a) {
        CHC_TransmissionInfo[] items = a.getItems();
        // Null items give an empty TransmissionInfoArray; each entry keeps the SDK command id and
        // data.
        TransmissionInfo[] infos = new TransmissionInfo[items == null ? 0 : items.length];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = new TransmissionInfo(items[i].getCmdId(), items[i].getData());
        }
        return new TransmissionInfoArray(infos);
    }

    public static CHC_TransmissionInfo covChcTransmissionInfo(TransmissionInfo info) {
        CHC_TransmissionInfo c = new CHC_TransmissionInfo();
        c.setCmdId(info.getCmdId());
        c.setData(info.getData());
        return c;
    }

    /**
     * Fills the caller's TransformInfo in place instead of returning a new object, copying the
     * seven SDK values unchanged; the same in-place pattern is used for geoid model and projection
     * info.
     */
    public static void valueTransformInfo(TransformInfo t, CHC_TransformInfo c) {
        t.setDx(c.getDx());
        t.setDy(c.getDy());
        t.setDz(c.getDz());
        t.setR1(c.getR1());
        t.setR2(c.getR2());
        t.setR3(c.getR3());
        t.setDS(c.getDs());
    }

    public static void valueGeoidModelInfo(GeoidModelInfo g, CHC_GeoidModelInfo c) {
        g.setOriginLat(c.getOriginLat());
        g.setOriginLon(c.getOriginLon());
        g.setDeltaLat(c.getDeltaLat());
        g.setDeltaLon(c.getDeltaLon());
        g.setRows(c.getRows());
        g.setCols(c.getCols());
    }

    public static void valueProjectionInfo(ProjectionInfo p, CHC_ProjectionInfo c) {
        p.setProjectionType(c.getProjectionType());
        p.setLatOrigin(c.getLatOrigin());
        p.setLonOrigin(c.getLonOrigin());
        p.setScale(c.getScale());
        p.setFalseEasting(c.getFalseEasting());
        p.setFalseNorthing(c.getFalseNorthing());
    }

    /**
     * Ordinal mappings to the SDK; each throws ArrayIndexOutOfBoundsException if the app enum has
     * more constants than the SDK one.
     */
    public static CHC_RADIO_PROTOCOL covCHC_RADIO_PROTOCOL(EnumRadioProtocol p) {
        return CHC_RADIO_PROTOCOL.values()[p.ordinal()];
    }

    public static CHC_RADIO_SENSITIVITY covCHC_RADIO_SENSITIVITY(EnumSensitivity s) {
        return CHC_RADIO_SENSITIVITY.values()[s.ordinal()];
    }

    /**
     * Copies the app's public fields isEnable, interval and message into a new SDK call-sign
     * object.
     */
    public static CHC_RadioCallSign covCHC_RadioCallSign(DataRadioCallsign d) {
        CHC_RadioCallSign c = new CHC_RadioCallSign();
        c.setEnable(d.isEnable);
        c.setInterval(d.interval);
        c.setMessage(d.message);
        return c;
    }

    public static CHC_GSENSOR_CALIBRATE_TYPE covCHC_GSENSOR_CALIBRATE_TYPE(EnumGsensorCalibrateType t) {
        return CHC_GSENSOR_CALIBRATE_TYPE.values()[t.ordinal()];
    }

    /**
     * Each of the three PPK builders wraps one value in a new SDK object and leaves its other
     * fields as constructed.
     */
    public static CHC_PPKBasicInfo covChcPpkBasicInfo(String name) {
        CHC_PPKBasicInfo c = new CHC_PPKBasicInfo();
        c.setName(name);
        return c;
    }

    public static CHC_PPKAntenaInfo covChcPpkAntenaInfo(double height) {
        CHC_PPKAntenaInfo c = new CHC_PPKAntenaInfo();
        c.setHeight(height);
        return c;
    }

    public static CHC_PPKPointInfo covChcPpkPointInfo(String name) {
        CHC_PPKPointInfo c = new CHC_PPKPointInfo();
        c.setName(name);
        return c;
    }

    public static CHC_DataRoutingInfo covChcDataRoutingInfo(DataRoutingInfo info) {
        CHC_DataRoutingInfo c = new CHC_DataRoutingInfo();
        // Source and target both map by ordinal through covCHC_GNSS_IO_ID, so a null source or
        // target throws NullPointerException.
        c.setSource(covCHC_GNSS_IO_ID(info.getSource()));
        c.setTarget(covCHC_GNSS_IO_ID(info.getTarget()));
        c.setEnable(info.isEnable());
        return c;
    }
}
