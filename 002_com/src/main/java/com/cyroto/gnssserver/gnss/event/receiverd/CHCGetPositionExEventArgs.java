/*
 * Event payload that bundles two results for one receiver command, a PositionInfo and a Course,
 * each stored as given and exposed by its own getter.
 */
package com.cyroto.gnssserver.gnss.event.receiverd;

import com.cyroto.gnssserver.gnss.data.receiver.Course;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;

/**
 * 获取定位信息以及航向角
 */
public class CHCGetPositionExEventArgs extends ReceiverDataEventArgs {

    PositionInfo mPositionInfo;
    /**
     * Set independently of mPositionInfo; either may be null.
     */
    Course mCourse;

    public CHCGetPositionExEventArgs(EnumReceiverCmd cmd, PositionInfo positionInfo, Course course) {
        super(cmd);

        mPositionInfo = positionInfo;
        mCourse = course;
    }

    public PositionInfo getPositionInfo() {
        return mPositionInfo;
    }

    public Course getCourse() {
        return mCourse;
    }

}
