/*
 * Logs in to a server over the inherited UDP session. connect reads the current config, builds a
 * 65-byte login frame from user name, password, server IP, port and base id, and passes it to
 * sendData. It then runs the inherited UDP connect. getGGACmd wraps GGA text in a frame with the
 * same layout, but only after the inherited state reports a successful login.
 */
package com.cyroto.gnssserver.device.protocol.net;

import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.device.protocol.DiffUdpOperate;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.utils.UtilByte;

public class ApisConnect extends DiffUdpOperate {

    //差分配置信息
    DiffDataInfo diffDataInfo;

    @Override
    public boolean connect() {
        diffDataInfo = DiffConnectManager.getInstance().getDiffDataInfo();
        sendData(getApisCmd());
        return super.connect();
    }

    @Override
    public void disConnect() {
        super.disConnect();
    }

    /**
     * 生成apis命令
     *
     * @return apis登录命令
     */
    private byte[] getApisCmd() {
        byte btHead[] = new byte[]{'$', 3, (byte) 0xFC};
        byte srcLocalId[] = diffDataInfo.getUserName().getBytes();
        byte srcPassword[] = diffDataInfo.getPassWord().getBytes();
        int nIp = UtilByte.ipToInt(diffDataInfo.getAddressInfo().getIp());
        int nPort = diffDataInfo.getAddressInfo().getPort();
        byte srcBindingId[] = diffDataInfo.getBaseId().getBytes();
        // Payload map: id at 0 to 15, password at 16 to 31, IP at 32 to 35, port at 36 to 39, 'R'
        // at 40, binding id at 41 to 56; the frame is 3 + 2 + 57 + 3 = 65 bytes.
        int nLenData = 57;
        byte btData[] = new byte[nLenData];
        final int LEN_PASSWORD = 16;
        final int LEN_ID = 16;
        final int LEN_BINDING_ID = 16;
        final int OFFSET_LOCALID = 0;
        final int OFFSET_PASWORD = 16;
        final int OFFSET_IP = 32;
        final int OFFSET_PORT = 36;
        final int OFFSET_BINDING_ID = 41;
        UtilByte.setByte(btData, OFFSET_LOCALID, LEN_ID, srcLocalId, 0);
        UtilByte.setByte(btData, OFFSET_PASWORD, LEN_PASSWORD, srcPassword, 0);
        UtilByte.setByteInt32(btData, OFFSET_IP, nIp);
        UtilByte.setByteInt32(btData, OFFSET_PORT, nPort);

        btHead[0] = (byte) 36;
        btHead[1] = 3;
        btHead[2] = (byte) 0xFC;
        btData[40] = 'R';
        UtilByte.setByte(btData, OFFSET_BINDING_ID, LEN_BINDING_ID, srcBindingId, 0);

        int nLenByte = 3 + 2 + nLenData + 3;
        byte[] ret = new byte[nLenByte];
        UtilByte.setByte(ret, 0, 3, btHead, 0);
        UtilByte.setByteInt16(ret, 3, nLenData);
        UtilByte.setByte(ret, 5, nLenData, btData, 0);
        UtilByte.freshCksum(ret, nLenByte - 3);
        ret[nLenByte - 2] = '\r';
        ret[nLenByte - 1] = '\n';
        return ret;
    }

    @Override
    public byte[] getGGACmd(byte[] data) {
        byte[] ret = null;
        // Until the server accepts the login, no GGA frame may replace the queued login command.
        if (getEnumPdaDiffStatus() != EnumPdaDiffStatus.LOGIN_SUCCESED) {
            return ret;
        }
        byte btHead[] = new byte[]{'$', 11, (byte) 0xF4};
        final String mszGGA = new String(data); //取得GGA

        // The GGA text is re-encoded as UTF-8, so a 70-byte sentence gives a 78-byte frame with 70
        // in the length field; empty input returns null.
        byte btData[] = UtilByte.getBytes_UTF8(mszGGA);
        int nLenData = btData.length;
        if (nLenData > 0) {
            int nLenByte = 3 + 2 + nLenData + 3;
            ret = new byte[nLenByte];
            UtilByte.setByte(ret, 0, 3, btHead, 0);
            UtilByte.setByteInt16(ret, 3, nLenData);
            UtilByte.setByte(ret, 5, nLenData, btData, 0);
            UtilByte.freshCksum(ret, nLenByte - 3);
            ret[nLenByte - 2] = '\r';
            ret[nLenByte - 1] = '\n';
        }
        return ret;
    }


}
