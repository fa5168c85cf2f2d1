/*
 * Checked exception with no members; it has only the implicit default constructor, so getMessage()
 * returns null.
 */
package com.cyroto.mapcloud3.config.exceptions;

public class RecordSaveException extends Exception {
}
