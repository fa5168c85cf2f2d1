/*
 * Fetches a caster's source table over a plain TCP socket on its own thread. run connects with a 5
 * s timeout, sends the caller's request string as given, and collects the reply until the caster
 * closes or an ENDSOURCETABLE marker appears. STR lines are parsed into the caller's list whatever
 * the status line says, but success requires the reply to begin with the SOURCETABLE status. A
 * timeout or other exception skips the parsing and reports false. closeNet can be called from
 * another thread to break a blocked read; an interrupted thread posts no result.
 */
package com.cyroto.gnssserver.device.protocol.thread;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.AddressInfo;
import com.cyroto.gnssserver.device.protocol.net.Ntriprecord;
import com.cyroto.gnssserver.gnss.event.GetSourceListEventArgs;
import com.cyroto.log.logger.L;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

/**
 * Fetches a caster's source table: sends the request, reads the answer until the caster closes,
 * adds a record for each STR line to the list and posts GetSourceListEventArgs (false when the
 * caster could not be reached or sent no source table).
 */
public class ThreadGetSourceList extends Thread {
    private final AddressInfo addressInfo;
    private final String cmd;
    private final List<Ntriprecord> list;
    /**
     * Kept as a field so closeNet can close it from another thread.
     */
    private Socket socket;

    public ThreadGetSourceList(AddressInfo addressInfo, String cmd, List<Ntriprecord> list) {
        super("---ThreadGetSourceList---");
        this.addressInfo = addressInfo;
        this.cmd = cmd;
        this.list = list;
    }

    @Override
    public void run() {
        boolean ok = false;
        try {
            socket = new Socket();
            // 5000 ms bound on connecting; setSoTimeout then limits each read to 10000 ms, and a
            // timeout throws out of the loop with ok still false.
            socket.connect(new InetSocketAddress(addressInfo.getIp(), addressInfo.getPort()), 5000);
            socket.setSoTimeout(10000);
            OutputStream out = socket.getOutputStream();
            out.write(cmd.getBytes());
            out.flush();
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 when the caster closes the connection, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                answer.write(buf, 0, n);
                // The whole reply is decoded again after every chunk, so a marker split across two
                // reads is still found; the cost grows with the size of the reply.
                if (answer.toString().contains("ENDSOURCETABLE")) {
                    break;
                }
            }
            String text = answer.toString();
            // Only the very start is checked, so a reply with any other status line gives false
            // even though it was read in full.
            ok = text.startsWith("SOURCETABLE 200 OK");
            // Splits on LF with an optional CR; a line "STR;M1;..." adds a record with mount point
            // M1, while lines with fewer than two fields or another first field are skipped.
            for (String line : text.split("\r?\n")) {
                String[] f = line.split(";");
                if (f.length > 1 && "STR".equals(f[0])) {
                    Ntriprecord record = new Ntriprecord();
                    record.strMountpoint = f[1];
                    list.add(record);
                }
            }
        } catch (Exception e) {
            L.printException(e);
        } finally {
            closeNet();
        }
        // An interrupted thread is taken as abandoned by its caller, so no event is posted.
        if (!isInterrupted()) {
            App.BUS.post(new GetSourceListEventArgs(ok));
        }
    }

    /**
     * Closing the socket makes a read blocked in run throw, which ends run through its catch and
     * finally blocks.
     */
    public void closeNet() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }
}
