/*
 * Checked marker type with no members, extending Throwable directly rather than Exception.
 */
package com.cyroto.mapcloud3.config.exceptions;

public class CascadeMenuChangeLevelException extends Throwable {
}
