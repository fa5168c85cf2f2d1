/*
 * Marker event with no fields; subscribers react to its type only.
 */
package com.cyroto.gnssserver.gnss.event;

public class DownloadServiceEventArgs {
}
