/*
 * Stand-in for an APIS server (a base-station correction service over UDP), which cannot be reached
 * here: a small server on a UDP port of 127.0.0.1. Its frames, both ways, are '$', a type, the type's
 * complement, a 16-bit little-endian length, the payload, the XOR of all before it, CR LF. A login
 * (type 3: user name in payload bytes 0..15, password in 16..31) with the right user and password is
 * answered by type 4 with the address it sees the client at (IPv4 in payload bytes 16..19, port in
 * 20..23), and from then on the client gets each second an RTCM 3 station frame (1005) as type 5; a
 * wrong login gets no answer. GGA (type 11) and heartbeats (type 7) are taken in.
 * The app binds its UDP socket to the server's port number, as a phone does that is another host
 * than its server; on this one machine the phone's UDP sockets therefore get an address of their own
 * (127.0.0.2, through the JVM's socket factory) so that both can hold that port.
 */
package com.cyroto.stubs.gnss;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.DatagramSocketImpl;
import java.net.DatagramSocketImplFactory;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.DatagramChannel;
import java.util.Arrays;

public class ApisServer {
    private static boolean phoneAddress;
    private final String user;
    private final String password;
    private DatagramSocket socket;

    public ApisServer(String user, String password) {
        this.user = user;
        this.password = password;
    }

    /** Serves on 127.0.0.1; returns the port (0 picks a free one). */
    public int serve(int port) throws IOException {
        synchronized (ApisServer.class) {
            if (!phoneAddress) {
                DatagramSocket.setDatagramSocketImplFactory(new DatagramSocketImplFactory() {
                    public DatagramSocketImpl createDatagramSocketImpl() {
                        return new PhoneSocket();
                    }
                });
                phoneAddress = true;
            }
        }
        socket = new DatagramSocket(new InetSocketAddress("127.0.0.1", port));
        Thread t = new Thread("APIS server") {
            @Override
            public void run() {
                byte[] buf = new byte[2048];
                while (!socket.isClosed()) {
                    try {
                        DatagramPacket p = new DatagramPacket(buf, buf.length);
                        socket.receive(p);
                        handle(Arrays.copyOf(p.getData(), p.getLength()), (InetSocketAddress) p.getSocketAddress());
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
        return socket.getLocalPort();
    }

    public void close() {
        if (socket != null) {
            socket.close();
        }
    }

    private void handle(byte[] f, final InetSocketAddress client) throws IOException {
        if (f.length < 8 || f[0] != '$' || f[1] != 3 || !user.equals(text(f, 5, 16)) || !password.equals(text(f, 21, 16))) {
            return;
        }
        ByteBuffer seen = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        seen.position(16);
        seen.put(client.getAddress().getAddress()).putInt(client.getPort());
        send(4, seen.array(), client);
        Thread t = new Thread("APIS corrections") {
            @Override
            public void run() {
                try {
                    while (!socket.isClosed()) {
                        send(5, NtripCaster.station(), client);
                        Thread.sleep(1000);
                    }
                } catch (IOException | InterruptedException e) {
                    // closed
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    private void send(int type, byte[] payload, InetSocketAddress to) throws IOException {
        byte[] f = new byte[payload.length + 8];
        f[0] = '$';
        f[1] = (byte) type;
        f[2] = (byte) (0xFF - type);
        f[3] = (byte) payload.length;
        f[4] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, f, 5, payload.length);
        for (int i = 0; i < f.length - 3; i++) {
            f[f.length - 3] ^= f[i];
        }
        f[f.length - 2] = '\r';
        f[f.length - 1] = '\n';
        socket.send(new DatagramPacket(f, f.length, to));
    }

    /** The zero-padded text field at off. */
    private static String text(byte[] f, int off, int len) {
        int end = off;
        while (end < Math.min(off + len, f.length) && f[end] != 0) {
            end++;
        }
        return new String(f, off, end - off);
    }

    /** A UDP socket of the phone: a socket bound to the wildcard address gets 127.0.0.2. */
    static class PhoneSocket extends DatagramSocketImpl {
        private DatagramChannel channel;

        @Override
        protected void create() throws SocketException {
            try {
                channel = DatagramChannel.open();
            } catch (IOException e) {
                throw new SocketException(e.getMessage());
            }
        }

        @Override
        protected void bind(int port, InetAddress address) throws SocketException {
            try {
                channel.bind(new InetSocketAddress(address == null || address.isAnyLocalAddress()
                        ? InetAddress.getByName("127.0.0.2") : address, port));
                localPort = channel.socket().getLocalPort();
            } catch (IOException e) {
                throw new SocketException(e.getMessage());
            }
        }

        @Override
        protected void send(DatagramPacket p) throws IOException {
            channel.send(ByteBuffer.wrap(p.getData(), p.getOffset(), p.getLength()), p.getSocketAddress());
        }

        /** Receives into the packet's whole buffer. */
        @Override
        protected void receive(DatagramPacket p) throws IOException {
            ByteBuffer b = ByteBuffer.wrap(p.getData(), p.getOffset(), p.getData().length - p.getOffset());
            SocketAddress from = channel.receive(b);
            p.setLength(b.position() - p.getOffset());
            p.setSocketAddress(from);
        }

        @Override
        protected void close() {
            try {
                channel.close();
            } catch (IOException e) {
                // closed
            }
        }

        @Override
        protected int peek(InetAddress i) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected int peekData(DatagramPacket p) {
            throw new UnsupportedOperationException();
        }

        @Override
        protected void setTTL(byte ttl) {
        }

        @Override
        protected byte getTTL() {
            return 0;
        }

        @Override
        protected void setTimeToLive(int ttl) {
        }

        @Override
        protected int getTimeToLive() {
            return 0;
        }

        @Override
        protected void join(InetAddress group) {
        }

        @Override
        protected void leave(InetAddress group) {
        }

        @Override
        protected void joinGroup(SocketAddress group, NetworkInterface ni) {
        }

        @Override
        protected void leaveGroup(SocketAddress group, NetworkInterface ni) {
        }

        public void setOption(int id, Object value) {
        }

        public Object getOption(int id) {
            return null;
        }
    }
}
