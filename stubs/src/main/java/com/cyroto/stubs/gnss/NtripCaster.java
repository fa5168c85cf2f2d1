/*
 * Stand-in for an NTRIP caster (a CORS server), which cannot be reached here: a small caster on a
 * TCP port of this machine. "GET /" answers the source table (one STR line for each mount point
 * it was given); "GET /<mount>" of any of them with the right Basic user and password answers "ICY 200 OK" and streams RTCM 3
 * corrections each second: the frames it was given (such as a coordinate transformation, 1021)
 * and the reference station (1005); a wrong login answers "401 UNAUTHORIZED". The client's GGA
 * sentences are read and kept.
 */
package com.cyroto.stubs.gnss;

import com.velviro.gnss.sdk.CHC_Rtcm3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NtripCaster {
    private final List<String> mounts = new CopyOnWriteArrayList<>();
    private final String user;
    private final String password;
    private final List<byte[]> frames = new CopyOnWriteArrayList<>();
    private final List<String> ggas = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    public NtripCaster(String mount, String user, String password) {
        mounts.add(mount);
        this.user = user;
        this.password = password;
    }

    /** Adds a mount point (it serves the same stream as the others). */
    public void addMount(String mount) {
        mounts.add(mount);
    }

    /** Adds an RTCM 3 frame to the stream (sent each second, before the station frame). */
    public void addFrame(byte[] frame) {
        frames.add(frame);
    }

    /** The GGA sentences the clients sent. */
    public List<String> getGgas() {
        return ggas;
    }

    /** Serves on 127.0.0.1; returns the port (0 picks a free one). */
    public int serve(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread("NTRIP caster") {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket s = server.accept();
                        Thread client = new Thread("NTRIP client") {
                            @Override
                            public void run() {
                                handle(s);
                            }
                        };
                        client.setDaemon(true);
                        client.start();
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

    public void close() throws IOException {
        if (server != null) {
            server.close();
        }
    }

    private void handle(Socket s) {
        try {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String request = readHeader(in);
            String first = request.split("\r\n")[0];
            if (first.startsWith("GET / ")) {
                String table = "";
                for (String mount : mounts) {
                    table += "STR;" + mount + ";" + mount + ";RTCM 3.2;1005(10),1021(10);2;GPS+GLO+BDS;SIM;CHN;31.00;121.00;1;0;SIM;none;B;N;9600;\r\n";
                }
                table += "ENDSOURCETABLE\r\n";
                out.write(("SOURCETABLE 200 OK\r\nContent-Type: text/plain\r\nContent-Length: " + table.length()
                        + "\r\n\r\n" + table).getBytes());
                out.flush();
                s.close();
                return;
            }
            String auth = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes());
            if (!mounts.contains(first.split(" ")[1].substring(1)) || !request.contains("Authorization: " + auth)) {
                out.write("HTTP/1.0 401 UNAUTHORIZED\r\n\r\n".getBytes());
                out.flush();
                s.close();
                return;
            }
            out.write("ICY 200 OK\r\n\r\n".getBytes());
            out.flush();
            readGgas(s, in);
            while (!s.isClosed()) {
                for (byte[] f : frames) {
                    out.write(f);
                }
                out.write(station());
                out.flush();
                Thread.sleep(1000);
            }
        } catch (IOException | InterruptedException e) {
            // the client is gone
        }
    }

    private void readGgas(final Socket s, final InputStream in) {
        Thread t = new Thread("NTRIP GGA") {
            @Override
            public void run() {
                byte[] buf = new byte[1024];
                try {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        for (String line : new String(buf, 0, n).split("\r?\n")) {
                            if (line.contains("GGA")) {
                                ggas.add(line.trim());
                            }
                        }
                    }
                } catch (IOException e) {
                    // closed
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    private static String readHeader(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            b.write(c);
            String text = b.toString();
            if (text.endsWith("\r\n\r\n")) {
                return text;
            }
        }
        return b.toString();
    }

    /** Message 1005 of a station at 31 N 121 E. */
    static byte[] station() {
        return CHC_Rtcm3.encode(new long[][]{{1005, 12}, {1, 12}, {0, 6}, {1, 1}, {1, 1}, {0, 1}, {0, 1}, {-28287000000L, 38},
                {0, 1}, {0, 1}, {47079000000L, 38}, {0, 2}, {32658000000L, 38}});
    }
}
