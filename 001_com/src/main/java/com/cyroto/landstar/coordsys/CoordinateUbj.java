/*
 * Loads the native crsUbj library once, when the class initialises, and exposes its
 * coordinate-file read and write functions.
 */
package com.cyroto.landstar.coordsys;

public class CoordinateUbj {
	static {
		System.loadLibrary("crsUbj");
	}
	public static native boolean readCrdFile(String FileName, CRSRF crs);
	public static native boolean writeCrdFile(String FileName, CRSRF crs);
	
}
