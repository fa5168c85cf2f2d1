/*
 * Checked marker type with no members; it extends Throwable itself, not Exception.
 */
package com.cyroto.mapcloud3.config.exceptions;

public class CascadeMenuChangeParentException extends Throwable {
}
