/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: its calls.
 * CHCGetCmd... make the text commands "$CHC,<GET|SET|DO>,<key>[,<values>]" of the simulated
 * receiver's protocol (CHC_SimulatedReceiver answers them); CHCReceiveData and CHCParseData parse
 * what the receiver sends (CHC_ReceiverRef); CHCGet... read the latest values; CHCParseRTCM3...
 * decode RTCM 3 frames (CHC_Rtcm3). Every call returns CHC_ERROR_OK (0).
 */
package com.velviro.gnss.sdk;

import java.util.List;

public class CHC_Receiver {

    private static int cmd(CHC_CMDRef ref, String verb, String key, Object... values) {
        StringBuilder sb = new StringBuilder("$CHC,").append(verb).append(',').append(key);
        for (Object v : values) {
            sb.append(',').append(CHC_SimulatedReceiver.encode(String.valueOf(v)));
        }
        ref.add(sb.append("\r\n").toString());
        return 0;
    }

    private static int query(CHC_CMDRef ref, String key, Object... values) {
        return cmd(ref, "GET", key, values);
    }

    private static int update(CHC_CMDRef ref, String key, Object... values) {
        return cmd(ref, "SET", key, values);
    }

    /** Sets one field (by index) of a key's values. */
    private static int field(CHC_CMDRef ref, String key, int index, Object value) {
        return cmd(ref, "SETF", key, index, value);
    }

    private static int action(CHC_CMDRef ref, String name, Object... values) {
        return cmd(ref, "DO", name, values);
    }

    private static String[] v(CHC_ReceiverRef ref, String key, int size) {
        String[] v = ref.get(key);
        if (v == null || v.length < size) {
            String[] full = new String[size];
            for (int i = 0; i < size; i++) {
                full[i] = v != null && i < v.length ? v[i] : "0";
            }
            v = full;
        }
        return v;
    }

    private static int i(String s) {
        return (int) Double.parseDouble(s);
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }

    private static boolean b(String s) {
        return i(s) != 0;
    }

    // ---- data in, messages out

    public static int CHCReceiveData(CHC_ReceiverRef ref, byte[] data) {
        ref.receive(data);
        return 0;
    }

    public static int CHCParseData(CHC_ReceiverRef ref) {
        return ref.parse();
    }

    public static int CHCGetMessageInfo(CHC_ReceiverRef ref, CHC_MessageInfo info) {
        ref.nextMessage(info);
        return 0;
    }

    public static int CHCAskForMoreData(CHC_ReceiverRef ref, short count, CHC_CMDRef cmdRef) {
        return action(cmdRef, "ASK", count);
    }

    // ---- connection

    public static int CHCGetCmdInitReceiver(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        // No command builder in this class reads its CHC_ReceiverRef argument, whereas a SWIG
        // wrapper passes the reference's native pointer on to the native function.
        action(cmdRef, "INIT");
        return query(cmdRef, "DEVICEINFO");
    }

    public static int CHCGetCmdInitConnection(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return action(cmdRef, "CONNECT");
    }

    public static int CHCGetCmdUpdateCommunicationType(CHC_ReceiverRef ref, CHC_COMMUNICATION_TYPE type, CHC_CMDRef cmdRef) {
        return update(cmdRef, "COMMTYPE", type.ordinal());
    }

    // ---- queries

    public static int CHCGetCmdQueryReceiverInfo(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "DEVICEINFO");
    }

    public static int CHCGetCmdQueryRegCode(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "REGCODE");
    }

    public static int CHCGetCmdQueryBatteryLife(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "BATTERY");
    }

    public static int CHCGetCmdQueryComBaudrate(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "BAUDRATE");
    }

    public static int CHCGetCmdQueryGNSSElevMask(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "ELEVMASK");
    }

    public static int CHCGetCmdQueryGNSSPDopMask(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "PDOPMASK");
    }

    public static int CHCGetCmdQueryBaseParamsEx(CHC_ReceiverRef ref, CHC_GNSS_IO_ID io, CHC_CMDRef cmdRef) {
        // The io port is ignored, so every port gets the same BASEPARAMS query, whereas a SWIG
        // wrapper passes the port on to the native function.
        return query(cmdRef, "BASEPARAMS");
    }

    public static int CHCGetCmdQueryBasePositionList(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "BASEPOSLIST");
    }

    public static int CHCGetCmdQueryBasePositionDifference(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "BASEPOSDIFF");
    }

    public static int CHCGetCmdQueryIOEnable(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "IOENABLE");
    }

    public static int CHCGetCmdQueryIOData(CHC_ReceiverRef ref, CHC_GNSS_IO_ID io, CHC_CMDRef cmdRef) {
        return query(cmdRef, "IODATA", io.ordinal());
    }

    public static int CHCGetCmdQueryNMEAOutputList(CHC_ReceiverRef ref, CHC_GNSS_IO_ID io, CHC_CMDRef cmdRef) {
        return query(cmdRef, "NMEALIST", io.ordinal());
    }

    public static int CHCGetCmdQueryPosDataFrequency(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "POSFREQ");
    }

    public static int CHCGetCmdQueryFileRecordStatus(CHC_ReceiverRef ref, CHC_FILE_RECORD_CHANNEL_ID ch, CHC_CMDRef cmdRef) {
        // This and the other file-record command builders ignore the channel argument, so every
        // channel maps to the same RECORDSTATUS, RECORDPARAMS or RECORDAUTOSTART key, whereas a
        // SWIG wrapper passes the channel on to native code.
        return query(cmdRef, "RECORDSTATUS");
    }

    public static int CHCGetCmdQueryFileRecordParams(CHC_ReceiverRef ref, CHC_FILE_RECORD_CHANNEL_ID ch, CHC_CMDRef cmdRef) {
        return query(cmdRef, "RECORDPARAMS");
    }

    public static int CHCGetCmdQueryFileRecordAutoStart(CHC_ReceiverRef ref, CHC_FILE_RECORD_CHANNEL_ID ch, CHC_CMDRef cmdRef) {
        return query(cmdRef, "RECORDAUTOSTART");
    }

    public static int CHCGetCmdQueryRadioInfo(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "RADIOINFO");
    }

    public static int CHCGetCmdQueryRadioChannelList(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "RADIOCHANNELS");
    }

    public static int CHCGetCmdQueryRadioPowerStatus(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "RADIOPOWER");
    }

    public static int CHCGetCmdQueryRadioAutoPower(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "RADIOAUTOPOWER");
    }

    public static int CHCGetCmdQueryModemSignal(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "MODEMSIGNAL");
    }

    public static int CHCGetCmdQueryModemAutoDial(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "MODEMAUTODIAL");
    }

    public static int CHCGetCmdQueryModemAutoPowerOn(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "MODEMAUTOPOWER");
    }

    public static int CHCGetCmdQueryModemDialStatus(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "MODEMDIALSTATUS");
    }

    public static int CHCGetCmdQueryModemPowerStatus(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "MODEMPOWER");
    }

    public static int CHCGetCmdQueryModemBandMode(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "MODEMBAND");
    }

    public static int CHCGetCmdQueryModemCommunicationMode(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "MODEMMODE");
    }

    public static int CHCGetCmdQueryModemDialParams(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "MODEMDIALPARAMS");
    }

    public static int CHCGetCmdQueryCSDInfo(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "CSDINFO");
    }

    public static int CHCGetCmdQueryCSDDialStatus(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "CSDDIALSTATUS");
    }

    public static int CHCGetCmdQueryGPRSStatus(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "GPRSSTATUS");
    }

    public static int CHCGetCmdQueryGPRSInfo(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "GPRSINFO");
    }

    public static int CHCGetCmdQueryGPRSLoginMdl(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "GPRSLOGINMDL");
    }

    public static int CHCGetCmdQueryCORSInfo(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "CORSINFO");
    }

    public static int CHCGetCmdQuerySourceTable(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "SOURCETABLE");
    }

    public static int CHCGetCmdQueryWIFIAutoPowerOn(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "WIFIAUTOPOWER");
    }

    public static int CHCGetCmdQueryWIFIParams(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "WIFIINFO");
    }

    public static int CHCGetCmdQueryWIFIStatus(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return query(cmdRef, "WIFISTATUS");
    }

    // ---- settings

    public static int CHCGetCmdUpdateRadioPowerOn(CHC_ReceiverRef ref, short on, CHC_CMDRef cmdRef) {
        return update(cmdRef, "RADIOPOWER", on == 0 ? 0 : 1);
    }

    public static int CHCGetCmdUpdateRadioAutoPower(CHC_ReceiverRef ref, short on, CHC_CMDRef cmdRef) {
        return update(cmdRef, "RADIOAUTOPOWER", on);
    }

    public static int CHCGetCmdUpdateRadioPower(CHC_ReceiverRef ref, long power, CHC_CMDRef cmdRef) {
        return field(cmdRef, "RADIOINFO", 3, power);
    }

    public static int CHCGetCmdUpdateRadioFrequency(CHC_ReceiverRef ref, float frequency, CHC_CMDRef cmdRef) {
        return field(cmdRef, "RADIOINFO", 2, frequency);
    }

    public static int CHCGetCmdUpdateRadioProtocol(CHC_ReceiverRef ref, CHC_RADIO_PROTOCOL protocol, CHC_CMDRef cmdRef) {
        return field(cmdRef, "RADIOINFO", 1, protocol.ordinal());
    }

    public static int CHCGetCmdUpdateRadioAirBaudrate(CHC_ReceiverRef ref, int baudrate, CHC_CMDRef cmdRef) {
        return update(cmdRef, "RADIOAIRBAUDRATE", baudrate);
    }

    public static int CHCGetCmdUpdateRadioStepper(CHC_ReceiverRef ref, long stepper, CHC_CMDRef cmdRef) {
        return update(cmdRef, "RADIOSTEPPER", stepper);
    }

    public static int CHCGetCmdUpdateRadioSensitivity(CHC_ReceiverRef ref, CHC_RADIO_SENSITIVITY sensitivity, CHC_CMDRef cmdRef) {
        return update(cmdRef, "RADIOSENSITIVITY", sensitivity.ordinal());
    }

    public static int CHCGetCmdUpdateRadioFEC(CHC_ReceiverRef ref, short on, CHC_CMDRef cmdRef) {
        return update(cmdRef, "RADIOFEC", on);
    }

    public static int CHCGetCmdUpdateRadioCallSign(CHC_ReceiverRef ref, CHC_RadioCallSign callSign, CHC_CMDRef cmdRef) {
        return update(cmdRef, "RADIOCALLSIGN", callSign.getEnable() ? 1 : 0, callSign.getInterval(), callSign.getMessage());
    }

    public static int CHCGetCmdUpdateModemAutoDial(CHC_ReceiverRef ref, short on, CHC_CMDRef cmdRef) {
        return update(cmdRef, "MODEMAUTODIAL", on);
    }

    public static int CHCGetCmdUpdateModemAutoPowerOn(CHC_ReceiverRef ref, short on, CHC_CMDRef cmdRef) {
        return update(cmdRef, "MODEMAUTOPOWER", on);
    }

    public static int CHCGetCmdUpdateModemBandMode(CHC_ReceiverRef ref, CHC_MODEM_BAND_MODE mode, CHC_CMDRef cmdRef) {
        return update(cmdRef, "MODEMBAND", mode.ordinal());
    }

    public static int CHCGetCmdUpdateModemCommunicationMode(CHC_ReceiverRef ref, CHC_MODEM_COMMUNICATION_MODE mode, CHC_CMDRef cmdRef) {
        return update(cmdRef, "MODEMMODE", mode.ordinal());
    }

    public static int CHCGetCmdUpdateModemDialParams(CHC_ReceiverRef ref, CHC_ModemDialParams p, CHC_CMDRef cmdRef) {
        return update(cmdRef, "MODEMDIALPARAMS", p.getApn(), p.getDialNum(), p.getDialName(), p.getDialPswd());
    }

    public static int CHCGetCmdDialModem(CHC_ReceiverRef ref, short dial, CHC_CMDRef cmdRef) {
        return action(cmdRef, "DIAL", dial);
    }

    public static int CHCGetCmdPowerModem(CHC_ReceiverRef ref, short on, CHC_CMDRef cmdRef) {
        return update(cmdRef, "MODEMPOWER", on == 0 ? 0 : 1);
    }

    public static int CHCGetCmdLoginGPRS(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return action(cmdRef, "LOGIN");
    }

    public static int CHCGetCmdBreakGPRS(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return action(cmdRef, "LOGOUT");
    }

    public static int CHCGetCmdUpdateGPRSLoginMdl(CHC_ReceiverRef ref, short auto, CHC_CMDRef cmdRef) {
        return update(cmdRef, "GPRSLOGINMDL", auto);
    }

    public static int CHCGetCmdUpdateGPRSInfo(CHC_ReceiverRef ref, CHC_GPRSInfo g, CHC_CMDRef cmdRef) {
        return update(cmdRef, "GPRSINFO", g.getProtocol(), g.getDomain(), g.getPort(), g.getUseDomain() ? 1 : 0, g.getBaseId());
    }

    public static int CHCGetCmdUpdateCORSInfo(CHC_ReceiverRef ref, CHC_CORSInfo c, CHC_CMDRef cmdRef) {
        return update(cmdRef, "CORSINFO", c.getUserName(), c.getPassword(), c.getSource());
    }

    public static int CHCGetCmdUpdateCSDInfo(CHC_ReceiverRef ref, CHC_CSDInfo c, CHC_CMDRef cmdRef) {
        return update(cmdRef, "CSDINFO", c.getPhoneNumber(), c.getBaseMode() ? 1 : 0);
    }

    public static int CHCGetCmdUpdateWIFIAutoPowerOn(CHC_ReceiverRef ref, short on, CHC_CMDRef cmdRef) {
        return update(cmdRef, "WIFIAUTOPOWER", on);
    }

    public static int CHCGetCmdUpdateWIFIPowerOn(CHC_ReceiverRef ref, short on, CHC_CMDRef cmdRef) {
        return update(cmdRef, "WIFISTATUS", on == 0 ? 0 : 1);
    }

    public static int CHCGetCmdUpdateWIFIParams(CHC_ReceiverRef ref, CHC_WIFIInfo w, CHC_CMDRef cmdRef) {
        int type = w.getPasswordType() == null ? 0 : w.getPasswordType().swigValue();
        return update(cmdRef, "WIFIINFO", w.getSsid(), w.getPassword(), type);
    }

    public static int CHCGetCmdUpdateComBaudrate(CHC_ReceiverRef ref, CHC_COM_BAUDRATE baudrate, CHC_CMDRef cmdRef) {
        return update(cmdRef, "BAUDRATE", baudrate.ordinal());
    }

    public static int CHCGetCmdUpdateBasePositionDifference(CHC_ReceiverRef ref, float difference, CHC_CMDRef cmdRef) {
        return update(cmdRef, "BASEPOSDIFF", difference);
    }

    public static int CHCGetCmdAddPostionToBaseList(CHC_ReceiverRef ref, CHC_BasePositionInfo p, CHC_CMDRef cmdRef) {
        return action(cmdRef, "ADDBASEPOS", p.getName(), p.getX(), p.getY(), p.getZ());
    }

    public static int CHCGetCmdRemovePostionFromBaseList(CHC_ReceiverRef ref, int index, CHC_CMDRef cmdRef) {
        return action(cmdRef, "REMOVEBASEPOS", index);
    }

    public static int CHCGetCmdClearBasePostionList(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return action(cmdRef, "CLEARBASEPOS");
    }

    public static int CHCGetCmdStartRover(CHC_ReceiverRef ref, CHC_RoverParams p, CHC_CMDRef cmdRef) {
        return action(cmdRef, "ROVER", p.getElevMask(), p.getPdopMask());
    }

    public static int CHCGetCmdStartBase(CHC_ReceiverRef ref, CHC_BaseParams p, CHC_CMDRef cmdRef) {
        return action(cmdRef, "BASE", p.getElevMask(), p.getPdopMask(), p.getBaudrate(), p.getPort(), p.getDiffFormat(),
                p.getAutoStart() ? 1 : 0, p.getPosition().getX(), p.getPosition().getY(), p.getPosition().getZ());
    }

    public static int CHCGetCmdOutputPosData(CHC_ReceiverRef ref, CHC_DATA_FREQUENCY frequency, CHC_CMDRef cmdRef) {
        return update(cmdRef, "POSFREQ", frequency.ordinal());
    }

    public static int CHCGetCmdOutputEBubbleData(CHC_ReceiverRef ref, CHC_DATA_FREQUENCY frequency, CHC_CMDRef cmdRef) {
        return update(cmdRef, "EBUBBLEFREQ", frequency.ordinal());
    }

    public static int CHCGetCmdOutputMagneticData(CHC_ReceiverRef ref, CHC_DATA_FREQUENCY frequency, CHC_CMDRef cmdRef) {
        return update(cmdRef, "MAGNETICFREQ", frequency.ordinal());
    }

    /** The sentences and rates of one port, as "type:rate" pairs. */
    public static int CHCGetCmdOutputNMEA(CHC_ReceiverRef ref, CHC_NMEAData[] data, long methods, short save, CHC_CMDRef cmdRef) {
        StringBuilder sb = new StringBuilder();
        for (CHC_NMEAData n : data) {
            sb.append(sb.length() == 0 ? "" : ";").append(n.getType().ordinal()).append(':').append(n.getFrequency().ordinal());
        }
        return action(cmdRef, "NMEA", methods, sb, save);
    }

    public static int CHCGetCmdSetGNSSDataUnLogall(CHC_ReceiverRef ref, CHC_GNSS_IO_ID io, CHC_CMDRef cmdRef) {
        return action(cmdRef, "UNLOGALL", io.ordinal());
    }

    public static int CHCGetCmdDisableOtherIOs(CHC_ReceiverRef ref, int ios, CHC_CMDRef cmdRef) {
        return action(cmdRef, "DISABLEIOS", ios);
    }

    public static int CHCGetCmdStartFileRecord(CHC_ReceiverRef ref, short start, CHC_FILE_RECORD_CHANNEL_ID ch, CHC_CMDRef cmdRef) {
        return update(cmdRef, "RECORDSTATUS", start == 0 ? 1 : 0);
    }

    public static int CHCGetCmdUpdateFileRecordAutoStart(CHC_ReceiverRef ref, CHC_FILE_RECORD_CHANNEL_ID ch, short auto, CHC_CMDRef cmdRef) {
        return update(cmdRef, "RECORDAUTOSTART", auto);
    }

    public static int CHCGetCmdUpdateFileRecordParams(CHC_ReceiverRef ref, CHC_FileRecordInfo r, CHC_FILE_RECORD_CHANNEL_ID ch, CHC_CMDRef cmdRef) {
        return update(cmdRef, "RECORDPARAMS", r.getName(), r.getSampleFreq(), r.getElevMask(), r.getAntHeight(), r.getAnteType(),
                r.getMethod(), r.getSurveyMethod(), r.getDuration(), r.getTimePeriod(), r.getStartHour(), r.getStartMinute(),
                r.getStartTimeEnable() ? 1 : 0, r.getCycleStorage() ? 1 : 0, r.getMemeryStorage(),
                r.getInternalMemory() ? 1 : 0, r.getTotalMemory(), r.getFtpPushChannel(), r.getHcnFmt() ? 1 : 0,
                r.getRinexFmt(), r.getObserver(), r.getAgency(), r.getPointName(), r.getPointNameLength());
    }

    public static int CHCGetCmdRegReceiver(CHC_ReceiverRef ref, String one, String two, String three, CHC_CMDRef cmdRef) {
        return action(cmdRef, "REGISTER", one, two, three);
    }

    public static int CHCGetCmdResetReceiver(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return action(cmdRef, "RESET");
    }

    public static int CHCGetCmdEphremisReset(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return action(cmdRef, "EPHEMERISRESET");
    }

    public static int CHCGetCmdPowerOffReceiver(CHC_ReceiverRef ref, CHC_CMDRef cmdRef) {
        return action(cmdRef, "POWEROFF");
    }

    public static int CHCGetCmdEBubbleCalibration(CHC_ReceiverRef ref, CHC_GSENSOR_CALIBRATE_TYPE type, int days, CHC_CMDRef cmdRef) {
        return action(cmdRef, "CALIBRATE", type.ordinal(), days);
    }

    public static int CHCGetCmdStartPPK(CHC_ReceiverRef ref, CHC_PPKBasicInfo basic, CHC_PPKAntenaInfo antenna, CHC_PPKPointInfo point, CHC_CMDRef cmdRef) {
        return action(cmdRef, "PPKSTART", basic.getName(), antenna.getHeight(), point.getName());
    }

    public static int CHCGetCmdStopPPK(CHC_ReceiverRef ref, CHC_PPKBasicInfo basic, long epochs, CHC_CMDRef cmdRef) {
        return action(cmdRef, "PPKSTOP", basic.getName(), epochs);
    }

    public static int CHCDataRouting(CHC_ReceiverRef ref, CHC_DataRoutingInfo r, CHC_CMDRef cmdRef) {
        return action(cmdRef, "ROUTE", r.getSource().ordinal(), r.getTarget().ordinal(), r.getEnable() ? 1 : 0);
    }

    /** Corrections go to the board as they are. */
    public static int CHCGetCmdSendDiffDataToOEM(CHC_ReceiverRef ref, byte[] data, CHC_CMDRef cmdRef) {
        cmdRef.addBytes(data);
        return 0;
    }

    // ---- what the receiver reported

    public static int CHCGetPositionEx(CHC_ReceiverRef ref, CHC_Position position, CHC_Course course) {
        CHC_Position p = ref.position;
        CHC_Position3D pos = new CHC_Position3D();
        pos.setX(p.getPos().getPos().getX());
        pos.setY(p.getPos().getPos().getY());
        pos.setZ(p.getPos().getPos().getZ());
        position.getPos().setPos(pos);
        position.getPos().setSolveStatus(p.getPos().getSolveStatus());
        CHC_Precision pre = new CHC_Precision();
        pre.setHpre(p.getPrecision().getHpre());
        pre.setVpre(p.getPrecision().getVpre());
        pre.setXpre(p.getPrecision().getXpre());
        pre.setYpre(p.getPrecision().getYpre());
        pre.setMpre(p.getPrecision().getMpre());
        position.setPrecision(pre);
        position.setDiffAge(p.getDiffAge());
        CHC_Time t = new CHC_Time();
        t.setYear(p.getTime().getYear());
        t.setMonth(p.getTime().getMonth());
        t.setDay(p.getTime().getDay());
        t.setHour(p.getTime().getHour());
        t.setMin(p.getTime().getMin());
        t.setSec(p.getTime().getSec());
        position.setTime(t);
        course.setCourse(ref.course.getCourse());
        course.setSpeed(ref.course.getSpeed());
        return 0;
    }

    public static int CHCGetGNSSDops(CHC_ReceiverRef ref, CHC_DopsInfo dops) {
        dops.setPDop(ref.dops.getPDop());
        dops.setHDop(ref.dops.getHDop());
        dops.setVDop(ref.dops.getVDop());
        return 0;
    }

    public static int CHCGetSatelliteConstellations(CHC_ReceiverRef ref, int[] constellations) {
        int n = 0;
        for (List<CHC_SatelliteInfo> l : ref.satellites.values()) {
            n += l.isEmpty() ? 0 : 1;
        }
        constellations[0] = n;
        return 0;
    }

    public static int CHCGetSatelliteUsedNums(CHC_ReceiverRef ref, CHC_SatelliteNumber number) {
        number.setSatNum(ref.satNumber.getSatNum());
        number.setSatUsedNum(ref.satNumber.getSatUsedNum());
        return 0;
    }

    public static int CHCGetSatelliteInfo(CHC_ReceiverRef ref, CHC_SATELLITE_CONSTELLAION c, CHC_SatelliteInfoArray array) {
        CHC_ReceiverJNI.fill(array, ref.satellites.get(c).toArray());
        return 0;
    }

    public static int CHCGetGPGGAData(CHC_ReceiverRef ref, CHC_Buffer buffer) {
        buffer.setData(ref.gga);
        return 0;
    }

    public static int CHCGetReceiverInfo(CHC_ReceiverRef ref, CHC_ReceiverInfo info) {
        String[] v = v(ref, "DEVICEINFO", 13);
        info.setSn(v[0]);
        info.setPn(v[1]);
        info.setFirmwareVersion(v[2]);
        info.setRegCode(v[3]);
        info.setMachineType(i(v[4]));
        info.setRadioType(i(v[5]));
        info.setGprsType(i(v[6]));
        info.setBtType(i(v[7]));
        info.setGSensorType(i(v[8]));
        CHC_ExpireDate date = new CHC_ExpireDate();
        date.setYear(i(v[9]));
        date.setMonth(i(v[10]));
        date.setDay(i(v[11]));
        date.setExpire(b(v[12]));
        info.setExpireDate(date);
        return 0;
    }

    public static int CHCGetExpireDate(CHC_ReceiverRef ref, CHC_ExpireDate date) {
        String[] v = v(ref, "DEVICEINFO", 13);
        date.setYear(i(v[9]));
        date.setMonth(i(v[10]));
        date.setDay(i(v[11]));
        date.setExpire(b(v[12]));
        return 0;
    }

    public static int CHCGetRegCode(CHC_ReceiverRef ref, CHC_Buffer buffer) {
        buffer.setData(v(ref, "REGCODE", 1)[0].getBytes());
        return 0;
    }

    public static int CHCGetBattteyLife(CHC_ReceiverRef ref, int[] life) {
        life[0] = i(v(ref, "BATTERY", 1)[0]);
        return 0;
    }

    public static int CHCGetComBaudrate(CHC_ReceiverRef ref, CHC_COM_BAUDRATE[] baudrate) {
        baudrate[0] = CHC_COM_BAUDRATE.values()[i(v(ref, "BAUDRATE", 1)[0])];
        return 0;
    }

    public static int CHCGetGNSSElevmask(CHC_ReceiverRef ref, int[] mask) {
        mask[0] = i(v(ref, "ELEVMASK", 1)[0]);
        return 0;
    }

    public static int CHCGetGNSSPDopMask(CHC_ReceiverRef ref, int[] mask) {
        mask[0] = i(v(ref, "PDOPMASK", 1)[0]);
        return 0;
    }

    public static int CHCGetPosDataFrequency(CHC_ReceiverRef ref, CHC_DATA_FREQUENCY[] frequency) {
        frequency[0] = CHC_DATA_FREQUENCY.values()[i(v(ref, "POSFREQ", 1)[0])];
        return 0;
    }

    /** The mode (CHC_STATION_MODE), then elevation mask, PDOP mask, baud rate, port, format, auto start. */
    public static int CHCGetBaseParams(CHC_ReceiverRef ref, CHC_STATION_MODE[] mode, CHC_BaseParams params) {
        String[] v = v(ref, "BASEPARAMS", 7);
        mode[0] = CHC_STATION_MODE.swigToEnum(i(v[0]));
        params.setElevMask(i(v[1]));
        params.setPdopMask(d(v[2]));
        params.setBaudrate(i(v[3]));
        params.setPort(i(v[4]));
        params.setDiffFormat(i(v[5]));
        params.setAutoStart(b(v[6]));
        return 0;
    }

    public static int CHCGetBasePosition(CHC_ReceiverRef ref, CHC_Position3D pos) {
        String[] v = v(ref, "BASEPOS", 3);
        pos.setX(d(v[0]));
        pos.setY(d(v[1]));
        pos.setZ(d(v[2]));
        return 0;
    }

    public static int CHCGetBasePositionList(CHC_ReceiverRef ref, CHC_BasePositionInfoArray array) {
        String[] v = v(ref, "BASEPOSLIST", 1);
        String[] items = v[0].isEmpty() || "0".equals(v[0]) ? new String[0] : v[0].split(";");
        CHC_BasePositionInfo[] infos = new CHC_BasePositionInfo[items.length];
        for (int k = 0; k < items.length; k++) {
            String[] p = items[k].split(":");
            infos[k] = new CHC_BasePositionInfo();
            infos[k].setName(p[0]);
            infos[k].setX(d(p[1]));
            infos[k].setY(d(p[2]));
            infos[k].setZ(d(p[3]));
        }
        array.setItems(infos);
        return 0;
    }

    public static int CHCGetBasePositionDifference(CHC_ReceiverRef ref, float[] difference) {
        difference[0] = (float) d(v(ref, "BASEPOSDIFF", 1)[0]);
        return 0;
    }

    public static int CHCGetIOEnable(CHC_ReceiverRef ref, short[] radio, short[] network, short[] server) {
        String[] v = v(ref, "IOENABLE", 3);
        radio[0] = (short) i(v[0]);
        network[0] = (short) i(v[1]);
        server[0] = (short) i(v[2]);
        return 0;
    }

    /** The port, then the rate of each data type (EnumGnssData order) as "r;r;...". */
    public static int CHCGetIOData(CHC_ReceiverRef ref, CHC_GNSS_DATA_CONFIG_LIST list) {
        String[] v = v(ref, "IODATA", 2);
        list.setIoId(CHC_GNSS_IO_ID.values()[i(v[0])]);
        String[] r = "0".equals(v[1]) || v[1].isEmpty() ? new String[0] : v[1].split(";");
        CHC_DATA_FREQUENCY[] f = new CHC_DATA_FREQUENCY[r.length];
        for (int k = 0; k < r.length; k++) {
            f[k] = CHC_DATA_FREQUENCY.values()[i(r[k])];
        }
        list.setFrequencies(f);
        return 0;
    }

    /** The port, then "type:rate;..." */
    public static int CHCGetNMEAOutputList(CHC_ReceiverRef ref, CHC_NMEADataArray array) {
        String[] v = v(ref, "NMEALIST", 2);
        String[] items = "0".equals(v[1]) || v[1].isEmpty() ? new String[0] : v[1].split(";");
        CHC_NMEAData[] data = new CHC_NMEAData[items.length];
        for (int k = 0; k < items.length; k++) {
            String[] p = items[k].split(":");
            data[k] = new CHC_NMEAData();
            data[k].setType(CHC_NMEA_TYPE.values()[i(p[0])]);
            data[k].setFrequency(CHC_DATA_FREQUENCY.values()[i(p[1])]);
        }
        array.setItems(data);
        return 0;
    }

    /** The NMEA sentences the receiver can output and the rates they may take, from the features file. */
    public static int CHCGetSupportNMEAList(CHC_ReceiverRef ref, CHC_NMEA_TYPE[] types, CHC_DATA_FREQUENCY[] frequencies) {
        String nmea = ref.features.get("NMEA");
        String rate = ref.features.get("RATE");
        String[] t = nmea == null || nmea.isEmpty() ? new String[0] : nmea.split(",");
        String[] f = rate == null || rate.isEmpty() ? new String[0] : rate.split(",");
        for (int k = 0; k < t.length && k < types.length; k++) {
            types[k] = CHC_NMEA_TYPE.valueOf("CHC_NMEA_TYPE_" + t[k].trim());
        }
        for (int k = 0; k < f.length && k < frequencies.length; k++) {
            frequencies[k] = CHC_DATA_FREQUENCY.valueOf("CHC_DATA_FREQUENCY_" + f[k].trim());
        }
        return 0;
    }

    public static int CHCGetEBubbleInfo(CHC_ReceiverRef ref, CHC_EBubbleInfo info) {
        String[] v = v(ref, "EBUBBLE", 3);
        info.setAngleX(d(v[0]));
        info.setAngleY(d(v[1]));
        info.setStatus(i(v[2]));
        return 0;
    }

    /** The bubble's state on each side: 1 where it leans down by more than 1 degree. */
    public static int CHCGetEBubbleMatrix(CHC_ReceiverRef ref, int[] left, int[] front, int[] right, int[] back) {
        String[] v = v(ref, "EBUBBLE", 3);
        double x = d(v[0]);
        double y = d(v[1]);
        left[0] = x < -1 ? 1 : 0;
        right[0] = x > 1 ? 1 : 0;
        front[0] = y > 1 ? 1 : 0;
        back[0] = y < -1 ? 1 : 0;
        return 0;
    }

    public static int CHCGetMagnetometerInfo(CHC_ReceiverRef ref, CHC_MagnetometerInfo info) {
        String[] v = v(ref, "MAGNETOMETER", 2);
        info.setHeading(d(v[0]));
        info.setQuality(i(v[1]));
        return 0;
    }

    public static int CHCGetFileRecordStatus(CHC_ReceiverRef ref, CHC_FILE_RECORD_STATUS[] status) {
        status[0] = CHC_FILE_RECORD_STATUS.values()[i(v(ref, "RECORDSTATUS", 1)[0])];
        return 0;
    }

    public static int CHCGetFileRecordAutoStart(CHC_ReceiverRef ref, short[] auto) {
        auto[0] = (short) i(v(ref, "RECORDAUTOSTART", 1)[0]);
        return 0;
    }

    public static int CHCGetFileRecordParams(CHC_ReceiverRef ref, CHC_FileRecordInfo r) {
        String[] v = v(ref, "RECORDPARAMS", 23);
        r.setName(v[0]);
        r.setSampleFreq(i(v[1]));
        r.setElevMask(i(v[2]));
        r.setAntHeight(d(v[3]));
        r.setAnteType(v[4]);
        r.setMethod(i(v[5]));
        r.setSurveyMethod(i(v[6]));
        r.setDuration(i(v[7]));
        r.setTimePeriod(i(v[8]));
        r.setStartHour(i(v[9]));
        r.setStartMinute(i(v[10]));
        r.setStartTimeEnable(b(v[11]));
        r.setCycleStorage(b(v[12]));
        r.setMemeryStorage(i(v[13]));
        r.setInternalMemory(b(v[14]));
        r.setTotalMemory(i(v[15]));
        r.setFtpPushChannel(i(v[16]));
        r.setHcnFmt(b(v[17]));
        r.setRinexFmt(i(v[18]));
        r.setObserver(v[19]);
        r.setAgency(v[20]);
        r.setPointName(v[21]);
        r.setPointNameLength(i(v[22]));
        return 0;
    }

    public static int CHCGetModemCommunicationMode(CHC_ReceiverRef ref, CHC_MODEM_COMMUNICATION_MODE[] mode) {
        mode[0] = CHC_MODEM_COMMUNICATION_MODE.values()[i(v(ref, "MODEMMODE", 1)[0])];
        return 0;
    }

    public static int CHCGetModemDialStatus(CHC_ReceiverRef ref, CHC_ModemDialStatus status) {
        String[] v = v(ref, "MODEMDIALSTATUS", 2);
        status.setStatus(i(v[0]));
        status.setError(i(v[1]));
        return 0;
    }

    public static int CHCGetCSDDialStatus(CHC_ReceiverRef ref, CHC_ModemDialStatus status) {
        String[] v = v(ref, "CSDDIALSTATUS", 2);
        status.setStatus(i(v[0]));
        status.setError(i(v[1]));
        return 0;
    }

    public static int CHCGetCSDInfo(CHC_ReceiverRef ref, CHC_CSDInfo info) {
        String[] v = v(ref, "CSDINFO", 2);
        info.setPhoneNumber(v[0]);
        info.setBaseMode(b(v[1]));
        return 0;
    }

    public static int CHCGetModemAutoDialParams(CHC_ReceiverRef ref, CHC_ModemDialParams p) {
        String[] v = v(ref, "MODEMDIALPARAMS", 4);
        p.setApn(v[0]);
        p.setDialNum(v[1]);
        p.setDialName(v[2]);
        p.setDialPswd(v[3]);
        return 0;
    }

    public static int CHCGetModemAutoDial(CHC_ReceiverRef ref, short[] on) {
        on[0] = (short) i(v(ref, "MODEMAUTODIAL", 1)[0]);
        return 0;
    }

    public static int CHCGetModemAutoPowerOn(CHC_ReceiverRef ref, short[] on) {
        on[0] = (short) i(v(ref, "MODEMAUTOPOWER", 1)[0]);
        return 0;
    }

    public static int CHCGetModemPowerStatus(CHC_ReceiverRef ref, CHC_POWER_STATUS[] status) {
        status[0] = CHC_POWER_STATUS.values()[i(v(ref, "MODEMPOWER", 1)[0])];
        return 0;
    }

    public static int CHCGetModemSignal(CHC_ReceiverRef ref, CHC_ModemSignal signal) {
        signal.setSignal(i(v(ref, "MODEMSIGNAL", 1)[0]));
        return 0;
    }

    public static int CHCGetModemBandMode(CHC_ReceiverRef ref, CHC_MODEM_BAND_MODE[] mode) {
        mode[0] = CHC_MODEM_BAND_MODE.values()[i(v(ref, "MODEMBAND", 1)[0])];
        return 0;
    }

    public static int CHCGetWIFIAutoPowerOn(CHC_ReceiverRef ref, short[] on) {
        on[0] = (short) i(v(ref, "WIFIAUTOPOWER", 1)[0]);
        return 0;
    }

    public static int CHCGetWIFIInfo(CHC_ReceiverRef ref, CHC_WIFIInfo info) {
        String[] v = v(ref, "WIFIINFO", 3);
        info.setSsid(v[0]);
        info.setPassword(v[1]);
        info.setPasswordType(CHC_WIFI_PASSWORD_TYPE.swigToEnum(i(v[2])));
        return 0;
    }

    public static int CHCGetWIFIStatus(CHC_ReceiverRef ref, CHC_POWER_STATUS[] status) {
        status[0] = CHC_POWER_STATUS.values()[i(v(ref, "WIFISTATUS", 1)[0])];
        return 0;
    }

    public static int CHCGetRadioPowerStatus(CHC_ReceiverRef ref, CHC_POWER_STATUS[] status) {
        status[0] = CHC_POWER_STATUS.values()[i(v(ref, "RADIOPOWER", 1)[0])];
        return 0;
    }

    public static int CHCGetRadioAutoPowerOn(CHC_ReceiverRef ref, short[] on) {
        on[0] = (short) i(v(ref, "RADIOAUTOPOWER", 1)[0]);
        return 0;
    }

    public static int CHCGetRadioInfo(CHC_ReceiverRef ref, CHC_RadioInfo info) {
        String[] v = v(ref, "RADIOINFO", 4);
        info.setId(i(v[0]));
        info.setProtocol(CHC_RADIO_PROTOCOL.values()[i(v[1])]);
        info.setFrequency((float) d(v[2]));
        info.setPower(i(v[3]));
        return 0;
    }

    /** "frequency:property;..." */
    public static int CHCGetRadioChannelList(CHC_ReceiverRef ref, CHC_RadioChannelArray array) {
        String[] v = v(ref, "RADIOCHANNELS", 1);
        String[] items = "0".equals(v[0]) || v[0].isEmpty() ? new String[0] : v[0].split(";");
        CHC_RadioChannel[] channels = new CHC_RadioChannel[items.length];
        for (int k = 0; k < items.length; k++) {
            String[] p = items[k].split(":");
            channels[k] = new CHC_RadioChannel();
            channels[k].setFrequency((float) d(p[0]));
            channels[k].setProperty(i(p[1]));
        }
        CHC_ReceiverJNI.fill(array, channels);
        return 0;
    }

    public static int CHCGetGPRSStatus(CHC_ReceiverRef ref, CHC_NetworkStatus status) {
        String[] v = v(ref, "GPRSSTATUS", 2);
        status.setStatus(i(v[0]));
        status.setError(i(v[1]));
        return 0;
    }

    public static int CHCGetGPRSInfo(CHC_ReceiverRef ref, CHC_GPRSInfo info) {
        String[] v = v(ref, "GPRSINFO", 5);
        info.setProtocol(i(v[0]));
        info.setDomain(v[1]);
        info.setPort(i(v[2]));
        info.setUseDomain(b(v[3]));
        info.setBaseId(v[4]);
        return 0;
    }

    public static int CHCGetGPRSLoginMdl(CHC_ReceiverRef ref, short[] auto) {
        auto[0] = (short) i(v(ref, "GPRSLOGINMDL", 1)[0]);
        return 0;
    }

    public static int CHCGetCORSInfo(CHC_ReceiverRef ref, CHC_CORSInfo info) {
        String[] v = v(ref, "CORSINFO", 3);
        info.setUserName(v[0]);
        info.setPassword(v[1]);
        info.setSource(v[2]);
        return 0;
    }

    /** The mount points, one a line. */
    public static int CHCGetSourceTable(CHC_ReceiverRef ref, CHC_Buffer buffer) {
        buffer.setData(v(ref, "SOURCETABLE", 1)[0].replace(';', '\n').getBytes());
        return 0;
    }

    /** The corrections that the receiver's data link received, for the RTCM 3 decoders. */
    public static int CHCGetTransmissionInfo(CHC_ReceiverRef ref, CHC_Buffer buffer) {
        String hex = v(ref, "TRANSINFO", 1)[0];
        byte[] data = new byte[hex.length() / 2];
        for (int k = 0; k < data.length; k++) {
            data[k] = (byte) Integer.parseInt(hex.substring(2 * k, 2 * k + 2), 16);
        }
        buffer.setData(data);
        return 0;
    }

    // ---- RTCM 3

    public static int CHCParseRTCM3DataType(byte[] data, CHC_TransmissionInfoArray array) {
        CHC_ReceiverJNI.fill(array, CHC_Rtcm3.frames(data).toArray());
        return 0;
    }

    public static int CHCParseRTCM3DataType1021(CHC_TransmissionInfo info, CHC_TransformInfo transform) {
        return CHC_Rtcm3.helmert(info.getData(), transform);
    }

    public static int CHCParseRTCM3DataType1022(CHC_TransmissionInfo info, CHC_TransformInfo transform) {
        return CHC_Rtcm3.helmert(info.getData(), transform);
    }

    public static int CHCParseRTCM3DataType1023(CHC_TransmissionInfo info, int[] systemId, CHC_GeoidModelInfo geoid) {
        return CHC_Rtcm3.grid(info.getData(), systemId, geoid);
    }

    public static int CHCParseRTCM3DataType1024(CHC_TransmissionInfo info, int[] systemId, CHC_GeoidModelInfo geoid) {
        return CHC_Rtcm3.grid(info.getData(), systemId, geoid);
    }

    public static int CHCParseRTCM3DataType1025(CHC_TransmissionInfo info, int[] systemId, CHC_ProjectionInfo projection) {
        return CHC_Rtcm3.projection(info.getData(), systemId, projection);
    }

    public static int CHCParseRTCM3DataType1026(CHC_TransmissionInfo info, int[] systemId, CHC_ProjectionInfo projection) {
        return CHC_Rtcm3.projection(info.getData(), systemId, projection);
    }

    public static int CHCParseRTCM3DataType1027(CHC_TransmissionInfo info, int[] systemId, CHC_ProjectionInfo projection) {
        return CHC_Rtcm3.projection(info.getData(), systemId, projection);
    }
}
