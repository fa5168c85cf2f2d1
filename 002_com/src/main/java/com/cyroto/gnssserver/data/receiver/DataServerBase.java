package com.cyroto.gnssserver.data.receiver;

public class DataServerBase
{
    //服务器名称
    public String strServerName = "";
    //服务器协议类型（VRS RTCM3_1或 FKP RTCM3_1）
    public String strProtocol = "";
    //服务器IP
    public String strIp = "";
    //服务器端口
    public int strPort = -1;
}
