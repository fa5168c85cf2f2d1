/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: NMEA sentences of a port.
 */
package com.velviro.gnss.sdk;

public class CHC_NMEADataArray {
    private CHC_NMEAData[] items;

    public CHC_NMEADataArray() {
    }

    public CHC_NMEAData[] getItems() {
        return items;
    }

    public void setItems(CHC_NMEAData[] value) {
        items = value;
    }

    public void delete() {
    }

    public int getLength() {
        return items == null ? 0 : items.length;
    }
}
