/*
 * Carries one progress update over EventBus: a total, a current position and a message, where
 * MainActivity treats a total of zero or less as indeterminate.
 */
package com.cyroto.mapcloud3.importplugin.shp.PostEvent;

public class ProgressEventArgs {

    private long sum = 0;
    private long meter = 0;
    private String msg = "";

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
