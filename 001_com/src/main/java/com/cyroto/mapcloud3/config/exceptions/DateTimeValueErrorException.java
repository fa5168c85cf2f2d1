/*
 * Memberless checked type; a catch (Exception e) block does not catch it, since it extends
 * Throwable.
 */
package com.cyroto.mapcloud3.config.exceptions;

public class DateTimeValueErrorException extends Throwable{
}
