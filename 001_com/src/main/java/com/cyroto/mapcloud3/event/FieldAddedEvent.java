/*
 * Immutable wrapper around a single message string in a public final field.
 */
package com.cyroto.mapcloud3.event;

public class FieldAddedEvent {
    public final String message;

    public FieldAddedEvent(String addMessage) {
        message = addMessage;
    }
}
