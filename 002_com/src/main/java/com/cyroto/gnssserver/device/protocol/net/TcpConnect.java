/*
 * A TCP connection that sets the inherited isDirect flag before each connect and otherwise defers
 * to DiffTcpOperate.
 */
package com.cyroto.gnssserver.device.protocol.net;

import com.cyroto.gnssserver.device.protocol.DiffTcpOperate;

public class TcpConnect extends DiffTcpOperate {

    @Override
    public boolean connect() {
        isDirect = true;
        return super.connect();
    }

    @Override
    public void disConnect() {
        super.disConnect();
    }
}
