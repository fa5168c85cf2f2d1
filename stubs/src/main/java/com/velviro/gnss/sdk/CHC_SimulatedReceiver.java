/*
 * Stand-in for the GNSS receiver itself (a device): a plain simulated receiver on the other end of
 * a link. It answers the commands of the SDK stand-in (CHC_Receiver): "$CHC,GET,<key>" with
 * "$CHCR,<key>,<values>", "$CHC,SET,<key>,<values>" and "$CHC,SETF,<key>,<index>,<value>" by
 * keeping the setting and reporting it, "$CHC,DO,<action>,..." by acting on its settings. Of the
 * bytes that are no command, the complete RTCM 3 frames (CHC_Rtcm3, valid CRC) are corrections:
 * they make its fix RTK fixed. Its own network logs in to the server of its GPRS settings (a TCP
 * port, or an NTRIP caster's mount point with its CORS user and password) and reads the source
 * table there; the frames it receives there are corrections too, and reported as transmission info
 * with its next epoch ("$CHCR,TRANSINFO,<hex>"). Every second of its clock it reports its fix as
 * NMEA (GGA, GSA, GST, RMC, GSV) from a simulated position with random noise.
 * serve(port) puts it behind a TCP server on this machine (the receiver's Wi-Fi port).
 */
package com.velviro.gnss.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

public class CHC_SimulatedReceiver {

    private final Map<String, String[]> settings = new HashMap<>();
    /** The NMEA sentences of each port ("type:rate;..." by port). */
    private final Map<String, String> nmea = new HashMap<>();
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final Random random = new Random(1);
    private double latitude;
    private double longitude;
    private double height;
    private long lastCorrection = -1;
    private long correctionBytes;
    private ServerSocket server;
    /** Its own network's link to a server, and the frames received there, not yet reported. */
    private Socket network;
    private final ByteArrayOutputStream transmission = new ByteArrayOutputStream();

    /** A receiver at the given place (degrees, metres). */
    public CHC_SimulatedReceiver(double latitude, double longitude, double height) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.height = height;
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.YEAR, 1);
        set("DEVICEINFO", "SIM0000001", "SIM-RTK", "1.0.0", "", "1", "3", "1", "1", "1",
                "" + expiry.get(Calendar.YEAR), "" + (expiry.get(Calendar.MONTH) + 1), "" + expiry.get(Calendar.DAY_OF_MONTH), "0");
        set("INIT", "1");
        set("REGCODE", "");
        set("BATTERY", "80");
        set("BAUDRATE", "2");
        set("ELEVMASK", "10");
        set("PDOPMASK", "6");
        set("POSFREQ", "8");
        set("BASEPARAMS", "0", "10", "6", "9600", "0", "0", "0");
        set("BASEPOS", "0", "0", "0");
        set("BASEPOSLIST", "");
        set("BASEPOSDIFF", "0");
        set("IOENABLE", "1", "1", "0");
        set("IODATA", "4", "8;8;0;0");
        set("NMEALIST", "4", "1:8;2:8;5:8");
        set("RECORDSTATUS", "1");
        set("RECORDAUTOSTART", "0");
        set("RECORDPARAMS", "SIM", "8", "10", "0", "0", "1", "0", "0", "0", "0", "0", "0", "1", "1", "1", "2", "0", "1", "0",
                "", "", "SIM", "4");
        set("MODEMMODE", "0");
        set("MODEMDIALSTATUS", "0", "0");
        set("CSDDIALSTATUS", "0", "0");
        set("CSDINFO", "", "0");
        set("MODEMDIALPARAMS", "cmnet", "*99#", "", "");
        set("MODEMAUTODIAL", "0");
        set("MODEMAUTOPOWER", "0");
        set("MODEMPOWER", "0");
        set("MODEMSIGNAL", "20");
        set("MODEMBAND", "0");
        set("WIFIAUTOPOWER", "0");
        set("WIFIINFO", "SIM0000001", "12345678", "1");
        set("WIFISTATUS", "1");
        set("RADIOPOWER", "0");
        set("RADIOAUTOPOWER", "0");
        set("RADIOINFO", "3", "1", "463.125", "10");
        set("RADIOCHANNELS", "463.125:0;464.125:0;465.125:0;466.125:0");
        set("GPRSSTATUS", "0", "0");
        set("GPRSINFO", "0", "", "0", "0", "");
        set("GPRSLOGINMDL", "0");
        set("CORSINFO", "", "", "");
        set("SOURCETABLE", "");
    }

    private void set(String key, String... values) {
        settings.put(key, values);
    }

    /** The bytes the receiver received from the phone; returns what it answers. */
    public synchronized byte[] receive(byte[] data) {
        StringBuilder reply = new StringBuilder();
        byte[] buf = concat(pending.toByteArray(), data);
        pending.reset();
        int start = 0;
        while (start < buf.length) {
            if (startsWith(buf, start, "$CHC,")) {
                int end = indexOf(buf, start, (byte) '\n');
                if (end < 0) {
                    pending.write(buf, start, buf.length - start);
                    break;
                }
                command(new String(buf, start, end - start).trim(), reply);
                start = end + 1;
            } else if (buf.length - start < 5 && "$CHC,".startsWith(new String(buf, start, buf.length - start))) {
                pending.write(buf, start, buf.length - start);
                break;
            } else {
                int next = indexOf(buf, start + 1, (byte) '$');
                while (next >= 0 && !startsWith(buf, next, "$CHC,") && next + 5 <= buf.length) {
                    next = indexOf(buf, next + 1, (byte) '$');
                }
                // a frame cut short at the end waits for the rest
                int end = next < 0 || !startsWith(buf, next, "$CHC,") ? buf.length : next;
                corrections(Arrays.copyOfRange(buf, start, end), end == buf.length ? pending : new ByteArrayOutputStream());
                start = end;
            }
        }
        return reply.toString().getBytes();
    }

    /** Counts the complete RTCM 3 frames in data as corrections; what is left unsplit goes to rest. */
    private List<CHC_TransmissionInfo> corrections(byte[] data, ByteArrayOutputStream rest) {
        int[] end = new int[1];
        List<CHC_TransmissionInfo> frames = CHC_Rtcm3.frames(data, end);
        for (CHC_TransmissionInfo f : frames) {
            correctionBytes += f.getData().length + 6;
            lastCorrection = System.currentTimeMillis();
        }
        rest.write(data, end[0], data.length - end[0]);
        return frames;
    }

    /** Number of correction bytes received. */
    public synchronized long getCorrectionBytes() {
        return correctionBytes;
    }

    /** The current setting of a key, as "$CHCR" reports it. */
    public synchronized String[] get(String key) {
        return settings.get(key);
    }

    private void command(String line, StringBuilder reply) {
        String[] f = line.split(",", -1);
        String verb = f[1];
        String key = f[2];
        String[] args = new String[f.length - 3];
        for (int i = 0; i < args.length; i++) {
            args[i] = decode(f[i + 3]);
        }
        if ("GET".equals(verb)) {
            if ("IODATA".equals(key)) {
                settings.get(key)[0] = args[0];
            } else if ("NMEALIST".equals(key)) {
                String list = nmea.get(args[0]);
                set(key, args[0], list != null ? list : "1:8;2:8;5:8");
            } else if ("SOURCETABLE".equals(key)) {
                set(key, sourceTable(settings.get("GPRSINFO")));
            }
        } else if ("SET".equals(verb)) {
            settings.put(key, args);
        } else if ("SETF".equals(verb)) {
            settings.get(key)[Integer.parseInt(args[0])] = args[1];
        } else {
            key = act(key, args);
        }
        if ("INIT".equals(key)) {
            reply.append(report("INIT"));
            key = "DEVICEINFO";
        }
        if (key != null && settings.containsKey(key)) {
            reply.append(report(key));
        }
    }

    /** Does an action; returns the key to report. */
    private String act(String name, String[] a) {
        switch (name) {
            case "CONNECT":
                return "INIT";
            case "INIT":
                return "DEVICEINFO";
            case "DIAL":
                set("MODEMDIALSTATUS", "0".equals(a[0]) ? "0" : "2", "0");
                return "MODEMDIALSTATUS";
            case "LOGIN": {
                boolean ok = login(settings.get("GPRSINFO"), settings.get("CORSINFO"));
                set("GPRSSTATUS", ok ? "2" : "0", ok ? "0" : "1");
                return "GPRSSTATUS";
            }
            case "LOGOUT":
                logout();
                set("GPRSSTATUS", "0", "0");
                return "GPRSSTATUS";
            case "ROVER":
                set("ELEVMASK", a[0]);
                set("PDOPMASK", a[1]);
                settings.get("BASEPARAMS")[0] = "0";
                return "BASEPARAMS";
            case "BASE":
                // an auto base starts where it stands; a manual base at the position it is given
                set("BASEPARAMS", "1".equals(a[5]) ? "2" : "1", a[0], a[1], a[2], a[3], a[4], a[5]);
                if ("1".equals(a[5])) {
                    set("BASEPOS", String.valueOf(Math.toRadians(latitude)), String.valueOf(Math.toRadians(longitude)), String.valueOf(height));
                } else {
                    set("BASEPOS", a[6], a[7], a[8]);
                }
                return "BASEPARAMS";
            case "NMEA": {
                // a[0]: the ports as IO id bits (bit n is the port of id number n + 1)
                long ports = Long.parseLong(a[0]);
                for (int bit = 0; bit < 32; bit++) {
                    if ((ports >> bit & 1) != 0) {
                        nmea.put(String.valueOf(bit + 1), a[1]);
                        set("NMEALIST", String.valueOf(bit + 1), a[1]);
                    }
                }
                return "NMEALIST";
            }
            case "ADDBASEPOS": {
                String list = settings.get("BASEPOSLIST")[0];
                set("BASEPOSLIST", (list.isEmpty() ? "" : list + ";") + a[0] + ":" + a[1] + ":" + a[2] + ":" + a[3]);
                return "BASEPOSLIST";
            }
            case "CLEARBASEPOS":
                set("BASEPOSLIST", "");
                return "BASEPOSLIST";
            case "REGISTER":
                // the simulated receiver accepts no register code: its licence stays as it is
                return "DEVICEINFO";
            default:
                return null;
        }
    }

    /**
     * Logs in to the server of the GPRS settings (protocol, domain, port): a TCP port (protocol 4),
     * or an NTRIP caster's mount point with the CORS user, password and mount point (protocol 0);
     * then reads what the server sends.
     */
    private boolean login(String[] g, String[] cors) {
        logout();
        try {
            final Socket s = new Socket();
            s.connect(new InetSocketAddress(g[1], Integer.parseInt(g[2])), 5000);
            network = s;
            final InputStream in = s.getInputStream();
            if ("0".equals(g[0])) {
                String auth = Base64.getEncoder().encodeToString((cors[0] + ":" + cors[1]).getBytes());
                s.getOutputStream().write(("GET /" + cors[2] + " HTTP/1.0\r\nUser-Agent: NTRIP SIM\r\nAuthorization: Basic "
                        + auth + "\r\n\r\n").getBytes());
                if (!header(in).startsWith("ICY 200")) {
                    logout();
                    return false;
                }
            } else if (!"4".equals(g[0])) {
                logout();
                return false;
            }
            Thread t = new Thread("simulated receiver network") {
                @Override
                public void run() {
                    byte[] buf = new byte[4096];
                    ByteArrayOutputStream rest = new ByteArrayOutputStream();
                    try {
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            synchronized (CHC_SimulatedReceiver.this) {
                                byte[] data = concat(rest.toByteArray(), Arrays.copyOf(buf, n));
                                rest.reset();
                                for (CHC_TransmissionInfo f : corrections(data, rest)) {
                                    byte[] frame = CHC_Rtcm3.frame(f.getData());
                                    transmission.write(frame, 0, frame.length);
                                }
                            }
                        }
                    } catch (IOException e) {
                        // logged out
                    }
                }
            };
            t.setDaemon(true);
            t.start();
            return true;
        } catch (IOException | RuntimeException e) {
            logout();
            return false;
        }
    }

    private void logout() {
        try {
            if (network != null) {
                network.close();
            }
        } catch (IOException e) {
            // closed already
        }
        network = null;
    }

    /** The mount points of the NTRIP caster of the GPRS settings, ';' between them. */
    private static String sourceTable(String[] g) {
        StringBuilder sb = new StringBuilder();
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(g[1], Integer.parseInt(g[2])), 5000);
            s.getOutputStream().write("GET / HTTP/1.0\r\nUser-Agent: NTRIP SIM\r\n\r\n".getBytes());
            ByteArrayOutputStream table = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = s.getInputStream().read(buf)) > 0; ) {
                table.write(buf, 0, n);
            }
            for (String line : table.toString().split("\r?\n")) {
                if (line.startsWith("STR;")) {
                    sb.append(sb.length() > 0 ? ";" : "").append(line.split(";")[1]);
                }
            }
        } catch (IOException | RuntimeException e) {
            // no server: no table
        }
        return sb.toString();
    }

    private static String header(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; !b.toString().endsWith("\r\n\r\n") && (c = in.read()) >= 0; ) {
            b.write(c);
        }
        return b.toString();
    }

    private String report(String key) {
        StringBuilder sb = new StringBuilder("$CHCR,").append(key);
        for (String v : settings.get(key)) {
            sb.append(',').append(encode(v));
        }
        return sb.append("\r\n").toString();
    }

    /** One epoch of NMEA for the simulated fix at the current time. */
    public synchronized byte[] epoch() {
        boolean rtk = lastCorrection >= 0 && System.currentTimeMillis() - lastCorrection < 5000;
        double noise = rtk ? 0.00000005 : 0.000005;
        double lat = latitude + (random.nextDouble() - 0.5) * noise;
        double lon = longitude + (random.nextDouble() - 0.5) * noise;
        double h = height + (random.nextDouble() - 0.5) * (rtk ? 0.02 : 2);
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        String time = String.format(Locale.US, "%02d%02d%02d.00", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
        String date = String.format(Locale.US, "%02d%02d%02d", c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR) % 100);
        String age = rtk ? String.format(Locale.US, "%.1f", (System.currentTimeMillis() - lastCorrection) / 1000.0) : "";
        StringBuilder sb = new StringBuilder();
        sb.append(nmea(String.format(Locale.US, "GPGGA,%s,%s,%s,%s,%s,%d,18,0.8,%.3f,M,0.000,M,%s,0000", time,
                dm(Math.abs(lat), 2), lat < 0 ? "S" : "N", dm(Math.abs(lon), 3), lon < 0 ? "W" : "E", rtk ? 4 : 1, h, age)));
        sb.append(nmea("GPGSA,A,3,01,03,06,09,12,17,19,22,,,,,1.5,0.8,1.2"));
        sb.append(nmea(String.format(Locale.US, "GPGST,%s,1.0,%.3f,%.3f,0.0,%.3f,%.3f,%.3f", time,
                rtk ? 0.01 : 1.2, rtk ? 0.01 : 1.0, rtk ? 0.008 : 0.9, rtk ? 0.009 : 1.1, rtk ? 0.015 : 2.0)));
        sb.append(nmea(String.format(Locale.US, "GPRMC,%s,A,%s,%s,%s,%s,0.0,0.0,%s,,,%s", time, dm(Math.abs(lat), 2),
                lat < 0 ? "S" : "N", dm(Math.abs(lon), 3), lon < 0 ? "W" : "E", date, rtk ? "R" : "A")));
        sb.append(nmea("GPGSV,2,1,08,01,45,120,48,03,30,045,44,06,62,300,50,09,15,200,38"));
        sb.append(nmea("GPGSV,2,2,08,12,55,080,47,17,20,160,40,19,35,250,45,22,70,010,51"));
        sb.append(nmea("GLGSV,1,1,04,65,40,100,42,66,25,180,39,72,60,280,46,73,10,020,33"));
        sb.append(nmea("BDGSV,2,1,06,01,50,140,45,03,45,190,44,06,30,060,41,08,65,320,49"));
        sb.append(nmea("BDGSV,2,2,06,11,20,230,37,14,35,110,43"));
        if (transmission.size() > 0) {
            StringBuilder hex = new StringBuilder();
            for (byte b : transmission.toByteArray()) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            set("TRANSINFO", hex.toString());
            sb.append(report("TRANSINFO"));
            transmission.reset();
        }
        return sb.toString().getBytes();
    }

    private static String dm(double deg, int width) {
        int d = (int) deg;
        return String.format(Locale.US, "%0" + width + "d%010.7f", d, (deg - d) * 60);
    }

    private static String nmea(String body) {
        int sum = 0;
        for (char ch : body.toCharArray()) {
            sum ^= ch;
        }
        return String.format("$%s*%02X\r\n", body, sum);
    }

    /**
     * Serves the receiver on a TCP port of this machine: each client gets the answers to its
     * commands and an epoch every second. Returns the port (0 picks a free one; once serving, the
     * port it serves on).
     */
    public int serve(int port) throws IOException {
        if (server != null && !server.isClosed()) {
            return server.getLocalPort();
        }
        server = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread("simulated receiver") {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket s = server.accept();
                        pump(s);
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    private void pump(final Socket s) throws IOException {
        link(s.getInputStream(), s.getOutputStream());
    }

    /**
     * Puts the receiver on a link's two streams (such as a Bluetooth socket's): it reads the
     * phone's bytes from in and answers them, and writes an epoch every second to out, as long as
     * the link is read from and written to.
     */
    public void link(final InputStream in, final OutputStream out) {
        final Thread reader = new Thread("simulated receiver link") {
            @Override
            public void run() {
                byte[] buf = new byte[4096];
                try {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        byte[] data = new byte[n];
                        System.arraycopy(buf, 0, data, 0, n);
                        byte[] reply = receive(data);
                        synchronized (out) {
                            out.write(reply);
                            out.flush();
                        }
                    }
                } catch (IOException e) {
                    // the phone closed the link
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
        Thread clock = new Thread("simulated receiver clock") {
            @Override
            public void run() {
                try {
                    while (reader.isAlive()) {
                        synchronized (out) {
                            out.write(epoch());
                            out.flush();
                        }
                        Thread.sleep(1000);
                    }
                } catch (IOException | InterruptedException e) {
                    // the link is gone
                }
            }
        };
        clock.setDaemon(true);
        clock.start();
    }

    public synchronized void close() throws IOException {
        logout();
        if (server != null) {
            server.close();
        }
    }

    /** Keeps ',' and line ends out of a field. */
    static String encode(String v) {
        if (v == null) {
            return "";
        }
        return v.replace("%", "%25").replace(",", "%2C").replace("\r", "%0D").replace("\n", "%0A").replace("*", "%2A");
    }

    static String decode(String v) {
        return v.replace("%2A", "*").replace("%0A", "\n").replace("%0D", "\r").replace("%2C", ",").replace("%25", "%");
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private static boolean startsWith(byte[] b, int off, String s) {
        if (off + s.length() > b.length) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (b[off + i] != s.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static int indexOf(byte[] b, int from, byte v) {
        for (int i = from; i < b.length; i++) {
            if (b[i] == v) {
                return i;
            }
        }
        return -1;
    }
}
