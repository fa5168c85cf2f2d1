/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: one
 * connected receiver as the SDK sees it. It parses what the receiver sends: NMEA sentences (GGA,
 * GSA, GST, RMC, GSV) and the replies "$CHCR,<key>,<values>" of the simulated receiver's
 * protocol (CHC_SimulatedReceiver), keeps the latest values, and queues one message (type and
 * CHC_ReceiverConstants bit) for each thing that changed.
 */
package com.velviro.gnss.sdk;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CHC_ReceiverRef {

    /** Message type and bit of each reply key. */
    static final Map<String, long[]> KEYS = new HashMap<>();

    private static void key(String key, CHC_MESSAGE_TYPE type, long bit) {
        KEYS.put(key, new long[]{type.ordinal(), bit});
    }

    static {
        CHC_MESSAGE_TYPE g = CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_GNSS;
        CHC_MESSAGE_TYPE s = CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_SYSTEM;
        CHC_MESSAGE_TYPE p = CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_PDA;
        CHC_MESSAGE_TYPE d = CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_DATALINK;
        key("BASEPOS", g, 0x1000);
        key("BASEPARAMS", g, 0x100000);
        key("IOENABLE", g, 0x200000);
        key("IODATA", g, 0x40000);
        key("NMEALIST", g, 0x800000);
        key("PDOPMASK", g, 0x2);
        key("ELEVMASK", g, 0x4);
        key("EBUBBLE", g, 0x2000);
        key("MAGNETOMETER", g, 0x4000);
        key("BASEPOSLIST", g, 0x80000);
        key("BASEPOSDIFF", g, 0x400000);
        key("POSFREQ", g, 0x8);
        key("TRANSINFO", g, 0x1000000);
        key("DEVICEINFO", s, 0x800);
        key("INIT", s, 0x1000);
        key("REGCODE", s, 0x200);
        key("RECORDSTATUS", s, 0x40);
        key("RECORDPARAMS", s, 0x10);
        key("RECORDAUTOSTART", s, 0x20);
        key("BAUDRATE", s, 0x80);
        key("EXPIREDATE", s, 0x400);
        key("BATTERY", s, 0x1);
        key("MODEMMODE", p, 0x2000);
        key("MODEMDIALSTATUS", p, 0x20);
        key("CSDDIALSTATUS", p, 0x8000);
        key("CSDINFO", p, 0x4000);
        key("MODEMDIALPARAMS", p, 0x10);
        key("MODEMAUTODIAL", p, 0x40);
        key("MODEMAUTOPOWER", p, 0x80);
        key("MODEMPOWER", p, 0x100);
        key("WIFIAUTOPOWER", p, 0x1);
        key("WIFIINFO", p, 0x4);
        key("WIFISTATUS", p, 0x8);
        key("MODEMSIGNAL", p, 0x200);
        key("MODEMBAND", p, 0x400);
        key("RADIOPOWER", d, 0x100);
        key("RADIOCHANNELS", d, 0x40000);
        key("RADIOINFO", d, 0x400000);
        key("GPRSSTATUS", d, 0x1000);
        key("GPRSINFO", d, 0x100000);
        key("CORSINFO", d, 0x80000);
        key("SOURCETABLE", d, 0x2000);
        key("RADIOAUTOPOWER", d, 0x40);
        key("GPRSLOGINMDL", d, 0x4000);
    }

    final String featuresPath;
    final CHC_RECEIVER_TYPE receiverType;
    final CHC_OEM_TYPE oemType;

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final ArrayDeque<long[]> messages = new ArrayDeque<>();

    /** The latest values of each reply key. */
    final Map<String, String[]> values = new HashMap<>();

    // the fix, from NMEA
    final CHC_Position position = new CHC_Position();
    final CHC_Course course = new CHC_Course();
    final CHC_DopsInfo dops = new CHC_DopsInfo();
    final CHC_SatelliteNumber satNumber = new CHC_SatelliteNumber();
    byte[] gga = new byte[0];
    final Map<CHC_SATELLITE_CONSTELLAION, List<CHC_SatelliteInfo>> satellites = new HashMap<>();
    private final Map<CHC_SATELLITE_CONSTELLAION, List<CHC_SatelliteInfo>> gsvGroup = new HashMap<>();

    /** The features file's "key=value" lines (NMEA and RATE: what the receiver can output). */
    final Map<String, String> features = new HashMap<>();

    public CHC_ReceiverRef(String featuresPath, CHC_RECEIVER_TYPE receiverType, CHC_OEM_TYPE oemType) {
        this.featuresPath = featuresPath;
        try {
            for (String line : new String(java.nio.file.Files.readAllBytes(new java.io.File(featuresPath).toPath()), "UTF-8").split("\n")) {
                int eq = line.indexOf('=');
                if (!line.startsWith("#") && eq > 0) {
                    features.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } catch (java.io.IOException e) {
            // no features file: the receiver reports no NMEA it can output
        }
        this.receiverType = receiverType;
        this.oemType = oemType;
        for (CHC_SATELLITE_CONSTELLAION c : CHC_SATELLITE_CONSTELLAION.values()) {
            satellites.put(c, new ArrayList<CHC_SatelliteInfo>());
        }
    }

    /**
     * Only the message queue is emptied here, unlike a SWIG-generated delete, which frees the
     * native object it owns and zeroes its pointer.
     */
    public void delete() {
        messages.clear();
    }

    synchronized void receive(byte[] data) {
        pending.write(data, 0, data.length);
    }

    /** Parses the complete lines received so far; returns the number of queued messages. */
    synchronized int parse() {
        byte[] buf = pending.toByteArray();
        int start = 0;
        for (int i = 0; i < buf.length; i++) {
            if (buf[i] == '\n') {
                String line = new String(buf, start, i - start).trim();
                start = i + 1;
                try {
                    parseLine(line);
                } catch (RuntimeException e) {
                    // a garbled line is skipped, as a receiver's parser does
                }
            }
        }
        pending.reset();
        pending.write(buf, start, buf.length - start);
        return messages.size();
    }

    synchronized void nextMessage(CHC_MessageInfo info) {
        long[] m = messages.poll();
        if (m == null) {
            info.setMsgType(CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_UNKNOWN);
            info.setUlmsg(0);
        } else {
            info.setMsgType(CHC_MESSAGE_TYPE.values()[(int) m[0]]);
            info.setUlmsg(m[1]);
        }
    }

    private void post(CHC_MESSAGE_TYPE type, long bit) {
        messages.add(new long[]{type.ordinal(), bit});
    }

    String[] get(String key) {
        return values.get(key);
    }

    private void parseLine(String line) {
        int star = line.lastIndexOf('*');
        String body = star > 0 ? line.substring(1, star) : line.substring(1);
        if (line.startsWith("$CHCR,")) {
            String[] f = body.split(",", -1);
            String[] v = new String[f.length - 2];
            for (int i = 0; i < v.length; i++) {
                v[i] = CHC_SimulatedReceiver.decode(f[i + 2]);
            }
            long[] k = KEYS.get(f[1]);
            if (k != null) {
                values.put(f[1], v);
                messages.add(k);
            }
            return;
        }
        if (!line.startsWith("$") || line.length() < 7) {
            return;
        }
        String[] f = body.split(",", -1);
        String type = f[0].substring(2);
        if ("GGA".equals(type)) {
            parseGga(f, line);
        } else if ("GSA".equals(type)) {
            dops.setPDop(num(f[15]));
            dops.setHDop(num(f[16]));
            dops.setVDop(num(f[17]));
            post(CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_GNSS, 0x400);
        } else if ("GST".equals(type)) {
            double sLat = num(f[6]);
            double sLon = num(f[7]);
            CHC_Precision p = position.getPrecision();
            p.setXpre(sLat);
            p.setYpre(sLon);
            p.setHpre(Math.hypot(sLat, sLon));
            p.setVpre(num(f[8]));
            p.setMpre(Math.hypot(p.getHpre(), p.getVpre()));
        } else if ("RMC".equals(type)) {
            course.setSpeed(num(f[7]) * 0.514444);
            course.setCourse(num(f[8]));
            if (f[9].length() == 6) {
                CHC_Time t = position.getTime();
                t.setDay(Integer.parseInt(f[9].substring(0, 2)));
                t.setMonth(Integer.parseInt(f[9].substring(2, 4)));
                t.setYear(2000 + Integer.parseInt(f[9].substring(4, 6)));
            }
            post(CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_GNSS, 0x200); // the fix with its date, course and speed
        } else if ("GSV".equals(type)) {
            parseGsv(f, f[0].substring(0, 2));
        }
    }

    private void parseGga(String[] f, String line) {
        CHC_Position3D pos = position.getPos().getPos();
        pos.setX(Math.toRadians(angle(f[2], f[3])));
        pos.setY(Math.toRadians(angle(f[4], f[5])));
        pos.setZ(num(f[9]) + num(f[11]));
        int quality = f[6].isEmpty() ? 0 : Integer.parseInt(f[6]);
        CHC_SOLVE_STATUS status;
        switch (quality) {
            case 1:
                status = CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_SINGLE;
                break;
            case 2:
                status = CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_RTD;
                break;
            case 4:
                status = CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_FIX;
                break;
            case 5:
                status = CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_FLOAT;
                break;
            case 9:
                status = CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_WAAS;
                break;
            default:
                status = CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_NONE;
        }
        position.getPos().setSolveStatus(status);
        position.setDiffAge(num(f[13]));
        if (f[1].length() >= 6) {
            CHC_Time t = position.getTime();
            t.setHour(Integer.parseInt(f[1].substring(0, 2)));
            t.setMin(Integer.parseInt(f[1].substring(2, 4)));
            t.setSec((int) num(f[1].substring(4)));
        }
        satNumber.setSatUsedNum((long) num(f[7]));
        gga = (line + "\r\n").getBytes();
        post(CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_GNSS, 0x200);
        post(CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_GNSS, 0x10000);
    }

    private void parseGsv(String[] f, String talker) {
        CHC_SATELLITE_CONSTELLAION c;
        if ("GL".equals(talker)) {
            c = CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GLONASS;
        } else if ("BD".equals(talker) || "GB".equals(talker)) {
            c = CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_CAMPASE;
        } else if ("GA".equals(talker)) {
            c = CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GALILEO;
        } else {
            c = CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GPS;
        }
        int total = Integer.parseInt(f[1]);
        int index = Integer.parseInt(f[2]);
        if (index == 1) {
            gsvGroup.put(c, new ArrayList<CHC_SatelliteInfo>());
        }
        List<CHC_SatelliteInfo> group = gsvGroup.get(c);
        if (group == null) {
            return;
        }
        for (int i = 4; i + 3 < f.length; i += 4) {
            if (f[i].isEmpty()) {
                continue;
            }
            CHC_SatelliteInfo s = new CHC_SatelliteInfo();
            s.setPrn(Integer.parseInt(f[i]));
            s.setElevation((int) num(f[i + 1]));
            s.setAzimuth((int) num(f[i + 2]));
            s.setSnrL1((float) num(f[i + 3]));
            s.setLocked(f[i + 3].isEmpty() ? 0 : 1);
            s.setConstellation(c);
            group.add(s);
        }
        if (index == total) {
            satellites.put(c, group);
            gsvGroup.remove(c);
            long count = 0;
            for (List<CHC_SatelliteInfo> l : satellites.values()) {
                count += l.size();
            }
            satNumber.setSatNum(count);
            post(CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_GNSS, 0x800);
        }
    }

    private static double num(String s) {
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** ddmm.mmmm with its hemisphere as signed degrees. */
    private static double angle(String v, String hemisphere) {
        if (v.isEmpty()) {
            return 0;
        }
        double raw = Double.parseDouble(v);
        double deg = Math.floor(raw / 100) + (raw % 100) / 60;
        return "S".equals(hemisphere) || "W".equals(hemisphere) ? -deg : deg;
    }
}
