/*
 * Checked exception that carries only an optional detail message.
 */
package com.cyroto.gnssserver.exception;

public class NoFoundWorkMode extends Exception
{

    public NoFoundWorkMode() {
    }

    public NoFoundWorkMode(String detailMessage) {
        super(detailMessage);
    }

}
