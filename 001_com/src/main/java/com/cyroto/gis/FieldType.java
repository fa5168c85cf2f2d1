/*
 * Value kinds a field definition can hold, as returned by getFieldType.
 */
package com.cyroto.gis;

/**
 * 字段类型
 * 
 */
public enum FieldType {
	INTEGER, REAL, BOOLEAN, STRING, BINARY, DATE_TIME,
}
