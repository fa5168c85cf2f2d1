/*
 * Stand-in for the dynamic-load plug-in framework's constants (com.ryg.dynamicload.internal): the extras
 * that pass a plug-in activity to the proxy, and where a plug-in activity runs.
 */
package com.ryg.dynamicload.internal;

public class DLConstants {
    public static final String FROM = "extra.from";
    public static final int FROM_INTERNAL = 0;
    public static final int FROM_EXTERNAL = 1;

    public static final String EXTRA_CLASS = "extra.class";
    public static final String EXTRA_PACKAGE = "extra.package";
}
