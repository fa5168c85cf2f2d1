/*
 * Keeps one process-wide IHost in a static field; getHost returns null until setHost is called.
 */
package com.cyroto.plugin;

public class HostManager {
    private static IHost host;

    public static IHost getHost() {
        return host;
    }

    public static void setHost(IHost newHost) {
        host = newHost;
    }
}
