/*
 * Stand-in for the QX (Qianxun) RTCM correction SDK, which no registry serves: its correction
 * manager, a correction service. After requestRtcmUpdate it reports "connecting" (1013) and
 * "connected" (1000), then serves each second an RTCM 3 frame: message 1005 (reference station
 * position, ECEF) for a virtual station at the last position it was given (by the request or by
 * the GGA sentences the app sends).
 */
package com.qx.wz.sdk.rtcm;

/**
 * Each requestRtcmUpdate starts a daemon thread that reads the volatile listener once a second and
 * stops after removeUpdate or close sets it to null. station1005 turns the current latitude and
 * longitude into ECEF at zero ellipsoid height in 0.1 mm units. It packs the message's 152 bits
 * most significant bit first into 19 bytes, then frames them with 0xD3, the length and a CRC-24Q.
 */
public class WzRtcmManager {
    private final String appKey;
    private final String deviceId;
    private volatile WzRtcmListener listener;
    private volatile double latitude;
    private volatile double longitude;
    private Thread server;

    WzRtcmManager(String appKey, String deviceId) {
        this.appKey = appKey;
        this.deviceId = deviceId;
    }

    public void requestRtcmUpdate(WzRtcmListener l, double lat, double lon, Object options) {
        listener = l;
        latitude = lat;
        longitude = lon;
        server = new Thread("QX corrections") {
            @Override
            public void run() {
                WzRtcmListener current = listener;
                if (current == null) {
                    return;
                }
                current.onStatusChanaged(1013, "connecting");
                current.onStatusChanaged(1000, "connected");
                try {
                    while (listener != null) {
                        WzRtcmListener now = listener;
                        if (now != null) {
                            now.onRtcmDatachanged(new RtcmSnippet(station1005()));
                        }
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    // closed
                }
            }
        };
        server.setDaemon(true);
        server.start();
    }

    /** A GGA sentence from the rover: the virtual station follows it. */
    public void sendGGA(String gga) {
        String[] f = gga.split(",");
        if (f.length > 5 && !f[2].isEmpty() && !f[4].isEmpty()) {
            double lat = Double.parseDouble(f[2]);
            double lon = Double.parseDouble(f[4]);
            latitude = ("S".equals(f[3]) ? -1 : 1) * (Math.floor(lat / 100) + (lat % 100) / 60);
            longitude = ("W".equals(f[5]) ? -1 : 1) * (Math.floor(lon / 100) + (lon % 100) / 60);
        }
    }

    public void removeUpdate(WzRtcmListener l) {
        if (listener == l) {
            listener = null;
        }
    }

    public void close() {
        listener = null;
        if (server != null) {
            server.interrupt();
        }
    }

    private byte[] station1005() {
        double a = 6378137.0;
        double e2 = 6.69437999014e-3;
        double phi = Math.toRadians(latitude);
        double lam = Math.toRadians(longitude);
        double n = a / Math.sqrt(1 - e2 * Math.sin(phi) * Math.sin(phi));
        long x = Math.round(n * Math.cos(phi) * Math.cos(lam) / 0.0001);
        long y = Math.round(n * Math.cos(phi) * Math.sin(lam) / 0.0001);
        long z = Math.round(n * (1 - e2) * Math.sin(phi) / 0.0001);
        long[][] fields = {{1005, 12}, {1, 12}, {0, 6}, {1, 1}, {1, 1}, {0, 1}, {0, 1}, {x, 38}, {0, 1}, {0, 1}, {y, 38},
                {0, 2}, {z, 38}};
        byte[] payload = new byte[19];
        int pos = 0;
        for (long[] f : fields) {
            for (int i = (int) f[1] - 1; i >= 0; i--, pos++) {
                if (((f[0] >> i) & 1) != 0) {
                    payload[pos / 8] |= 0x80 >> (pos % 8);
                }
            }
        }
        byte[] frame = new byte[payload.length + 6];
        frame[0] = (byte) 0xD3;
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        int crc = 0;
        for (int i = 0; i < 3 + payload.length; i++) {
            crc ^= (frame[i] & 0xFF) << 16;
            for (int j = 0; j < 8; j++) {
                crc <<= 1;
                if ((crc & 0x1000000) != 0) {
                    crc ^= 0x1864CFB;
                }
            }
        }
        frame[3 + payload.length] = (byte) (crc >> 16);
        frame[4 + payload.length] = (byte) (crc >> 8);
        frame[5 + payload.length] = (byte) crc;
        return frame;
    }
}
