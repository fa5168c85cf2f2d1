/*
 * Memberless checked exception; only the implicit no-argument constructor exists, so it carries no
 * message or cause.
 */
package com.cyroto.mapcloud3.config.exceptions;

public class TimeValueErrorException extends Exception {
}
