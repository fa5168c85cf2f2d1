/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: its RTCM 3
 * decoder. Splits a byte stream into RTCM 3 frames (preamble 0xD3, 10-bit length, CRC-24Q) and
 * decodes the coordinate transformation messages 1021/1022 (Helmert), 1023/1024 (grid origin and
 * spacing) and 1025-1027 (projection), following the field tables of RTCM 10403.
 */
package com.velviro.gnss.sdk;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CHC_Rtcm3 {

    /** CRC-24Q of b[0..len). */
    public static int crc24q(byte[] b, int off, int len) {
        int crc = 0;
        for (int i = off; i < off + len; i++) {
            crc ^= (b[i] & 0xFF) << 16;
            for (int j = 0; j < 8; j++) {
                crc <<= 1;
                if ((crc & 0x1000000) != 0) {
                    crc ^= 0x1864CFB;
                }
            }
        }
        return crc & 0xFFFFFF;
    }

    /** The valid frames found in data, each with its message number and payload. */
    static List<CHC_TransmissionInfo> frames(byte[] data) {
        return frames(data, new int[1]);
    }

    /** As frames(data); rest[0]: where the bytes left unsplit (such as a frame cut short) begin. */
    static List<CHC_TransmissionInfo> frames(byte[] data, int[] rest) {
        List<CHC_TransmissionInfo> list = new ArrayList<>();
        int i = 0;
        while (i + 6 <= data.length) {
            if ((data[i] & 0xFF) != 0xD3) {
                i++;
                continue;
            }
            int len = ((data[i + 1] & 0x03) << 8) | (data[i + 2] & 0xFF);
            if (i + 6 + len > data.length) {
                break;
            }
            int crc = ((data[i + 3 + len] & 0xFF) << 16) | ((data[i + 4 + len] & 0xFF) << 8) | (data[i + 5 + len] & 0xFF);
            if (len >= 2 && crc == crc24q(data, i, 3 + len)) {
                byte[] payload = new byte[len];
                System.arraycopy(data, i + 3, payload, 0, len);
                CHC_TransmissionInfo info = new CHC_TransmissionInfo();
                info.setCmdId((int) new Bits(payload).u(12));
                info.setData(payload);
                list.add(info);
                i += 6 + len;
            } else {
                i++;
            }
        }
        rest[0] = i;
        return list;
    }

    /** Frames a payload: preamble, length, payload, CRC-24Q. */
    public static byte[] frame(byte[] payload) {
        byte[] f = new byte[payload.length + 6];
        f[0] = (byte) 0xD3;
        f[1] = (byte) ((payload.length >> 8) & 0x03);
        f[2] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 3, payload.length);
        int crc = crc24q(f, 0, 3 + payload.length);
        f[3 + payload.length] = (byte) (crc >> 16);
        f[4 + payload.length] = (byte) (crc >> 8);
        f[5 + payload.length] = (byte) crc;
        return f;
    }

    /** A message of the given fields, each {value, bits}, packed most significant bit first. */
    public static byte[] encode(long[]... fields) {
        BitWriter w = new BitWriter();
        for (long[] f : fields) {
            w.put(f[0], (int) f[1]);
        }
        return frame(w.bytes());
    }

    /** Message 1021: source and target names, then the Helmert parameters. */
    public static byte[] encode1021(String source, String target, double dx, double dy, double dz,
                                    double r1, double r2, double r3, double ds) {
        BitWriter w = new BitWriter();
        w.put(1021, 12);
        w.put(source.length(), 5);
        for (char c : source.toCharArray()) w.put(c, 8);
        w.put(target.length(), 5);
        for (char c : target.toCharArray()) w.put(c, 8);
        w.put(0, 8 + 10 + 5 + 4 + 2);
        w.put(0, 19 + 20 + 14 + 14);
        w.put(Math.round(dx / 0.001), 23);
        w.put(Math.round(dy / 0.001), 23);
        w.put(Math.round(dz / 0.001), 23);
        w.put(Math.round(r1 / 0.00002), 32);
        w.put(Math.round(r2 / 0.00002), 32);
        w.put(Math.round(r3 / 0.00002), 32);
        w.put(Math.round(ds / 0.00001), 25);
        w.put(0, 24 + 25 + 24 + 25 + 3 + 3);
        return frame(w.bytes());
    }

    /** dX, dY, dZ in metres; R1, R2, R3 in arc seconds; dS in ppm. */
    static int helmert(byte[] payload, CHC_TransformInfo t) {
        Bits b = new Bits(payload);
        b.u(12);
        b.skip(8 * b.u(5));
        b.skip(8 * b.u(5));
        b.skip(8 + 10 + 5 + 4 + 2 + 19 + 20 + 14 + 14);
        t.setDx(b.s(23) * 0.001);
        t.setDy(b.s(23) * 0.001);
        t.setDz(b.s(23) * 0.001);
        t.setR1(b.s(32) * 0.00002);
        t.setR2(b.s(32) * 0.00002);
        t.setR3(b.s(32) * 0.00002);
        t.setDs(b.s(25) * 0.00001);
        return 0;
    }

    /** Origin and spacing of the residual grid, in degrees; the grid is 4 by 4. */
    static int grid(byte[] payload, int[] systemId, CHC_GeoidModelInfo g) {
        Bits b = new Bits(payload);
        b.u(12);
        systemId[0] = (int) b.u(8);
        b.skip(2);
        g.setOriginLat(b.s(21) * 0.5 / 3600);
        g.setOriginLon(b.s(22) * 0.5 / 3600);
        g.setDeltaLat(b.u(12) * 0.5 / 3600);
        g.setDeltaLon(b.u(12) * 0.5 / 3600);
        g.setRows(4);
        g.setCols(4);
        return 0;
    }

    /** Projection type, origin (degrees), scale, false easting and northing (m). */
    static int projection(byte[] payload, int[] systemId, CHC_ProjectionInfo p) {
        Bits b = new Bits(payload);
        int type = (int) b.u(12);
        systemId[0] = (int) b.u(8);
        p.setProjectionType((int) b.u(6));
        if (type == 1027) {
            b.skip(1);
        }
        p.setLatOrigin(b.s(34) * 0.000000011);
        p.setLonOrigin(b.s(35) * 0.000000011);
        if (type == 1025) {
            p.setScale(1 + b.u(30) * 0.00001 / 1e6);
            p.setFalseEasting(b.u(36) * 0.001);
            p.setFalseNorthing(b.s(35) * 0.001);
        } else if (type == 1026) {
            b.skip(34 + 34);
            p.setScale(1);
            p.setFalseEasting(b.u(36) * 0.001);
            p.setFalseNorthing(b.s(35) * 0.001);
        } else {
            b.skip(35 + 26);
            p.setScale(1 + b.u(30) * 0.00001 / 1e6);
            p.setFalseEasting(b.u(36) * 0.001);
            p.setFalseNorthing(b.s(35) * 0.001);
        }
        return 0;
    }

    static class Bits {
        private final byte[] b;
        private int pos;

        Bits(byte[] b) {
            this.b = b;
        }

        long u(int n) {
            long v = 0;
            for (int i = 0; i < n; i++, pos++) {
                int bit = pos / 8 < b.length ? (b[pos / 8] >> (7 - pos % 8)) & 1 : 0;
                v = (v << 1) | bit;
            }
            return v;
        }

        long s(int n) {
            long v = u(n);
            return (v & (1L << (n - 1))) != 0 ? v - (1L << n) : v;
        }

        void skip(long n) {
            pos += n;
        }
    }

    static class BitWriter {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int cur;
        private int count;

        void put(long v, int n) {
            for (int i = n - 1; i >= 0; i--) {
                cur = (cur << 1) | (int) ((v >> i) & 1);
                if (++count == 8) {
                    out.write(cur);
                    cur = 0;
                    count = 0;
                }
            }
        }

        byte[] bytes() {
            if (count > 0) {
                put(0, 8 - count);
            }
            return out.toByteArray();
        }
    }
}
