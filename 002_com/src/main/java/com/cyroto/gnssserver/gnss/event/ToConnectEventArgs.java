/*
 * Marker event with no fields, used only by its type.
 */
package com.cyroto.gnssserver.gnss.event;

public class ToConnectEventArgs {
}
