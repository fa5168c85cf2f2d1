/*
 * Empty marker event; FileSelectActivity answers it by showing the export path toast.
 */
package com.cyroto.mapcloud3.exportplugin.shp.Event;

public class ExportFilePathTipEvent {
    public ExportFilePathTipEvent() {
    }
}
