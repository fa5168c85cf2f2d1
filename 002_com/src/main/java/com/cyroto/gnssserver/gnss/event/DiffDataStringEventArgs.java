/*
 * Event payload holding one differential-data string, stored as given and returned unchanged.
 */
package com.cyroto.gnssserver.gnss.event;

public class DiffDataStringEventArgs {
    String diffDataString;

    public DiffDataStringEventArgs(String diffDataString) {
        this.diffDataString = diffDataString;
    }

    public String getDiffDataString() {
        return diffDataString;
    }
}
