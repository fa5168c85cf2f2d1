/*
 * Base for link operators: it holds the address and settings for subclasses, a one-slot outgoing
 * buffer guarded by its own lock, and the login status read by
 * DiffConnectManager.getEnumPdaDiffStatus.
 */
package com.cyroto.gnssserver.device.protocol;

import com.cyroto.gnssserver.data.AddressInfo;
import com.cyroto.gnssserver.data.DiffDataInfo;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;

import java.util.Vector;

public abstract class DiffOperate implements IDiffOperate {
    protected AddressInfo addressInfo;
    protected DiffDataInfo diffDataInfo;
    protected final Vector<byte[]> datas = new Vector<>();
    protected final long GGA_UPLOAD_TIME = 10 * 1000;
    protected volatile boolean isRead = false;
    protected volatile boolean isWrite = false;
    EnumPdaDiffStatus mLoginStatue = EnumPdaDiffStatus.UN_LOGIN;

    /**
     * Keeps only the newest packet: if two GGA sentences are queued before the first is taken from
     * datas, only the second remains.
     */
    @Override
    public void sendData(byte[] data) {
        synchronized(datas) {
            if (datas.size() > 0) {
                datas.clear();
            }
            datas.add(data);
        }
    }
    @Override
    public byte[] getGGACmd(byte[] data) {
        return data;
    }

    public EnumPdaDiffStatus getEnumPdaDiffStatus() {
        return mLoginStatue;
    }
}
