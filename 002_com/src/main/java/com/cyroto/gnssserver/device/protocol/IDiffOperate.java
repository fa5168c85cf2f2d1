/*
 * Declares what each link provides: connect, disconnect, send bytes, frame GGA data.
 */
package com.cyroto.gnssserver.device.protocol;

public interface IDiffOperate {

    //连接
    boolean connect();

    //断开连接
    void disConnect();

    //发送服务指令
    void sendData(byte[] data);

    //生成发送的GGA数据
    byte[] getGGACmd(byte[] data);



}
