package com.cyroto.gnssserver.device.protocol.net;

/**
 * One stream (STR line) of a caster's source table: its mount point.
 */
public class Ntriprecord {
    public String strMountpoint;
}
