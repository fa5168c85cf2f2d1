/*
 * Event pairing an isConnect flag with a DiffDataInfo object; both are set once in the constructor
 * and only read afterwards.
 */
package com.cyroto.gnssserver.gnss.event;

import com.cyroto.gnssserver.data.DiffDataInfo;

public class ToDiffConnectEventArgs {
    boolean isConnect;
    DiffDataInfo diffDataInfo;

    public ToDiffConnectEventArgs(boolean isConnect, DiffDataInfo diffDataInfo) {
        this.isConnect = isConnect;
        this.diffDataInfo = diffDataInfo;
    }

    public boolean isConnect() {
        return isConnect;
    }

    public DiffDataInfo getDiffDataInfo() {
        return diffDataInfo;
    }
}
