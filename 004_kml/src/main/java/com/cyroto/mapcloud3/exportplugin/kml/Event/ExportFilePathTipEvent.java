/*
 * Empty marker event; receiving it makes FileSelectActivity show the export path toast once.
 */
package com.cyroto.mapcloud3.exportplugin.kml.Event;

/**
 * 导出路径提示事件
 */
public class ExportFilePathTipEvent {

    public ExportFilePathTipEvent(){

    }
}
