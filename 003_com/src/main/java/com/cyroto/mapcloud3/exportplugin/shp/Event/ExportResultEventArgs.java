/*
 * Holds the export result strings; FileSelectActivity reads indexes 0 to 4 to build its summary
 * dialog.
 */
package com.cyroto.mapcloud3.exportplugin.shp.Event;

public class ExportResultEventArgs {
    private String[] exportResult;

    public ExportResultEventArgs(String[] exportResult) {
        this.exportResult = exportResult;
    }

    public String[] getString() {
        return exportResult;
    }
}
