/*
 * Empty marker event, posted after an export in which at least one track succeeded.
 */
package com.cyroto.mapcloud3.trackplugin.kml.events;

public class ExportFilePathTipEvent {
}
