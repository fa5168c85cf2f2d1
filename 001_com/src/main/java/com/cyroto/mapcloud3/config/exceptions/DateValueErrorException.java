/*
 * Checked exception with only a no-argument constructor, so getMessage() returns null.
 */
package com.cyroto.mapcloud3.config.exceptions;

public class DateValueErrorException extends Exception{

    public DateValueErrorException() {
        super();
    }
}
