/*
 * Event payload pairing a receiver command with a ProjectionInfo object, stored as given by the
 * constructor and returned as the same reference by getProjectionInfo.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ProjectionInfo;

public class ChcGetProjectionInfoEventArgs extends ReceiverDataEventArgs {

    ProjectionInfo mProjectionInfo;

    public ChcGetProjectionInfoEventArgs(EnumReceiverCmd cmd, ProjectionInfo projectionInfo) {
        super(cmd);

        mProjectionInfo = projectionInfo;
    }

    public ProjectionInfo getProjectionInfo() {
        return mProjectionInfo;
    }
}
