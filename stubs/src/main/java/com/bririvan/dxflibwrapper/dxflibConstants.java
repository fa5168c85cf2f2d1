package com.bririvan.dxflibwrapper;

/**
 * Stand-in for the dxflib SWIG wrapper's constants interface (the native library cannot be had):
 * no caller reads its constants, so it holds none.
 */
public interface dxflibConstants {
}
