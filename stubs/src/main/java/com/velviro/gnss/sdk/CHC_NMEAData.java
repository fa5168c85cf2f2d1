/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: an NMEA sentence type and its rate.
 */
package com.velviro.gnss.sdk;

public class CHC_NMEAData {
    private CHC_NMEA_TYPE type;
    private CHC_DATA_FREQUENCY frequency;

    public CHC_NMEAData() {
    }

    public CHC_NMEA_TYPE getType() {
        return type;
    }

    public void setType(CHC_NMEA_TYPE value) {
        type = value;
    }

    public CHC_DATA_FREQUENCY getFrequency() {
        return frequency;
    }

    public void setFrequency(CHC_DATA_FREQUENCY value) {
        frequency = value;
    }

    public void delete() {
    }
}
