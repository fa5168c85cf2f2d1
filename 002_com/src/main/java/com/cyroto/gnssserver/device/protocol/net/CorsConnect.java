package com.cyroto.gnssserver.device.protocol.net;

import android.util.Base64;

import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.device.protocol.DiffTcpOperate;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;

/**
 * NTRIP client (CORS): asks the caster for the chosen mount point with the user and password;
 * the caster answers "ICY 200 OK" and streams corrections, or "401 UNAUTHORIZED" (DiffTcpOperate
 * reads both). The rover's GGA sentences go up as they are; until the caster has accepted the login,
 * each one carries the request in front of it, since a sentence queued before the request was sent
 * takes its place.
 */
public class CorsConnect extends DiffTcpOperate {

    @Override
    public boolean connect() {
        DiffDataInfo info = DiffConnectManager.getInstance().getDiffDataInfo();
        sendData(getLoginCmd(info));
        return super.connect();
    }

    @Override
    public byte[] getGGACmd(byte[] data) {
        if (getEnumPdaDiffStatus() == EnumPdaDiffStatus.LOGIN_SUCCESED) {
            return data;
        }
        byte[] login = getLoginCmd(DiffConnectManager.getInstance().getDiffDataInfo());
        byte[] cmd = new byte[login.length + data.length];
        System.arraycopy(login, 0, cmd, 0, login.length);
        System.arraycopy(data, 0, cmd, login.length, data.length);
        return cmd;
    }

    byte[] getLoginCmd(DiffDataInfo info) {
        String auth = Base64.encodeToString((info.getUserName() + ":" + info.getPassWord()).getBytes(), Base64.NO_WRAP);
        StringBuilder sb = new StringBuilder();
        sb.append("GET /").append(info.getSourcePoint()).append(" HTTP/1.0\r\n")
                .append("User-Agent: NTRIP CHC GNSSTool/1.1\r\n")
                .append("Accept: */*\r\n")
                .append("Connection: close\r\n")
                .append("Authorization: Basic ").append(auth).append("\r\n\r\n");
        return sb.toString().getBytes();
    }
}
