/*
 * Vector file formats, named by their usual file extensions.
 */
package com.cyroto.gis;

/**
 * 矢量文件格式
 * 
 */
public enum VectorFile {
	SHP, CSV, DXF, GPX, KML,
}
