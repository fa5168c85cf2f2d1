package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;

/**
 * Pairs one server's address settings with its dial parameters and a usable flag, which defaults
 * to false.
 */
public class DataServerCfg
{
    //服务器参数
    public DataServerBase dataServerBase = new DataServerBase();
    //服务器APN
    public ModemDialParams dataServerApn = new ModemDialParams();
    //此条服务器配置是否可用
    public boolean bUsable;
}
