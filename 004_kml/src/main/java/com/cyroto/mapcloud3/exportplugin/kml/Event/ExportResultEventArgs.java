/*
 * Carries an export's result strings, which FileSelectActivity reads by index from zero to four.
 */
package com.cyroto.mapcloud3.exportplugin.kml.Event;

/**
 * 导出结果事件参数
 */
public class ExportResultEventArgs {

    private String[] exportResult;

    public ExportResultEventArgs(String[] exportResult) {
        this.exportResult = exportResult;
    }

    public String[] getString() {
        return exportResult;
    }
}
