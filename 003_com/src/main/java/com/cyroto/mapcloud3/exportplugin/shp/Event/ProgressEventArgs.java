/*
 * Holds one progress update. Sum is the total, meter is the amount done and msg is the status
 * text. FileSelectActivity copies these three values into its progress dialog.
 */
package com.cyroto.mapcloud3.exportplugin.shp.Event;

public class ProgressEventArgs {
    private long sum;
    private long meter;
    private String msg;

    public ProgressEventArgs(long sum, long meter, String msg) {
        this.sum = sum;
        this.meter = meter;
        this.msg = msg;
    }

    public long getSum() {
        return sum;
    }

    public long getMeter() {
        return meter;
    }

    public String getMsg() {
        return msg;
    }
}
