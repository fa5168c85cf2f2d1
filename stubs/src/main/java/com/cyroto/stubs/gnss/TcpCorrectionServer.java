/*
 * Stand-in for a base station's TCP correction port (a server), which cannot be reached here: a
 * small server on a TCP port of 127.0.0.1 that streams RTCM 3 corrections to each client from its
 * connection on, a station frame (1005) each second, with no login. What the client sends (its GGA
 * sentences) is taken in.
 */
package com.cyroto.stubs.gnss;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class TcpCorrectionServer {
    private ServerSocket server;

    /** Serves on 127.0.0.1; returns the port (0 picks a free one). */
    public int serve(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread("TCP correction server") {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket s = server.accept();
                        daemon("TCP corrections", new Runnable() {
                            public void run() {
                                stream(s);
                            }
                        });
                        daemon("TCP client input", new Runnable() {
                            public void run() {
                                drain(s);
                            }
                        });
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

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void stream(Socket s) {
        try {
            OutputStream out = s.getOutputStream();
            while (!s.isClosed() && !server.isClosed()) {
                out.write(NtripCaster.station());
                out.flush();
                Thread.sleep(1000);
            }
            s.close();
        } catch (IOException | InterruptedException e) {
            // the client is gone
        }
    }

    private static void drain(Socket s) {
        try {
            InputStream in = s.getInputStream();
            byte[] buf = new byte[1024];
            while (in.read(buf) > 0) {
                // taken in
            }
        } catch (IOException e) {
            // closed
        }
    }
}
