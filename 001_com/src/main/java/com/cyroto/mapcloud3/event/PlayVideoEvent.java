/*
 * Immutable holder of one video path string in a public final field.
 */
package com.cyroto.mapcloud3.event;

public class PlayVideoEvent {
    public final String path;
    public PlayVideoEvent(String videoPath) {
        this.path = videoPath;
    }
}
