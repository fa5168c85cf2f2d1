/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: output rate of each GNSS data type on a port.
 */
package com.velviro.gnss.sdk;

public class CHC_GNSS_DATA_CONFIG_LIST {
    private CHC_GNSS_IO_ID ioId;
    private CHC_DATA_FREQUENCY[] frequencies;

    public CHC_GNSS_DATA_CONFIG_LIST() {
    }

    public CHC_GNSS_IO_ID getIoId() {
        return ioId;
    }

    public void setIoId(CHC_GNSS_IO_ID value) {
        ioId = value;
    }

    public CHC_DATA_FREQUENCY[] getFrequencies() {
        return frequencies;
    }

    public void setFrequencies(CHC_DATA_FREQUENCY[] value) {
        frequencies = value;
    }

    public void delete() {
    }
}
