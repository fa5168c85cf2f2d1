/*
 * Immutable pair of a parent string and an integer level, both public final fields.
 */
package com.cyroto.mapcloud3.event;

public class CascadeMenuChangedEvent {
    public final String parent;
    public final int level;

    public CascadeMenuChangedEvent(String mParentWithoutEscape, int mLevel) {
        parent = mParentWithoutEscape;
        level = mLevel;
    }
}
