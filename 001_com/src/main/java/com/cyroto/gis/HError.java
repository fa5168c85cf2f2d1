/*
 * Error codes that feature, layer and data source methods return as their result.
 */
package com.cyroto.gis;

/**
 * 错误类型
 * 
 */

public enum HError {
	NONE, NOT_ENOUGH_DATA, NOT_ENOUGH_MEMORY, UNSUPPORTED_GEOMETRY_TYPE, UNSUPPORTED_OPERATION, CORRUPT_DATA, FAILURE, UNSUPPORTED_SRS, INVALID_HANDLE, NON_EXISTING_FEATURE, UNKNOWN,
}
