/*
 * Holds one export progress update: total, current count and message, which FileSelectActivity's
 * handler copies into its progress dialog.
 */
package com.cyroto.mapcloud3.exportplugin.kml.Event;

/**
 * 导出进度条事件参数
 */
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
