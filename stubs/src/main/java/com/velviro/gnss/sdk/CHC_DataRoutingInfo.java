/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: routing of a port's data to another.
 */
package com.velviro.gnss.sdk;

public class CHC_DataRoutingInfo {
    private CHC_GNSS_IO_ID source;
    private CHC_GNSS_IO_ID target;
    private boolean enable;

    public CHC_DataRoutingInfo() {
    }

    public CHC_GNSS_IO_ID getSource() {
        return source;
    }

    public void setSource(CHC_GNSS_IO_ID value) {
        source = value;
    }

    public CHC_GNSS_IO_ID getTarget() {
        return target;
    }

    public void setTarget(CHC_GNSS_IO_ID value) {
        target = value;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean value) {
        enable = value;
    }

    public void delete() {
    }
}
