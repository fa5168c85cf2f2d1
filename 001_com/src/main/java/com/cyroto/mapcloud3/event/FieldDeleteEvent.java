/*
 * Immutable pair naming a layer and a field; the constructor takes layerName first, the reverse of
 * the field declaration order.
 */
package com.cyroto.mapcloud3.event;

public class FieldDeleteEvent {
    public final String fieldName;
    public final String layerName;

    public FieldDeleteEvent(String layerName, String fieldName) {
        this.fieldName = fieldName;
        this.layerName = layerName;
    }
}
