/*
 * Progress event. sum is the number of items in the run, meter is how many are done so far
 * counting from one, and msg is the current item's name.
 */
package com.cyroto.mapcloud3.trackplugin.kml.events;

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
