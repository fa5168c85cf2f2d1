/*
 * Contract for passing a caught exception to a handler.
 */
package com.cyroto.mapcloud3.ui.interfaces;

public interface IExceptionHandler {
    void handleException(Exception e);
}
