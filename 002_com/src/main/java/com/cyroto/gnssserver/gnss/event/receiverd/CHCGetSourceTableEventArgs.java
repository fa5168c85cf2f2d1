/*
 * Event payload pairing a receiver command with a DataSourceList, stored by the constructor and
 * returned by getDataSourceList as the same reference, null included.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.DataSourceList;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * 系统返回信息
 */
public class CHCGetSourceTableEventArgs extends ReceiverDataEventArgs {


    DataSourceList mDataSourceList;

    public CHCGetSourceTableEventArgs(EnumReceiverCmd cmd, DataSourceList data) {
        super(cmd);
        mDataSourceList = data;
    }


    public DataSourceList getDataSourceList() {
        return mDataSourceList;
    }
}
