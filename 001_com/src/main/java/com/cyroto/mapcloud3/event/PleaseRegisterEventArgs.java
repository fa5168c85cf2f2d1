package com.cyroto.mapcloud3.event;

/**
 * A class for the event of that request to register.
 */
public class PleaseRegisterEventArgs {

    private int count;

    /**
     * Construction of PleaseRegisterEventArgs.
     */
    public PleaseRegisterEventArgs(int count) {
        // Stored as given; no range check is applied to the count.
        this.count = count;
    }

    /**
     * get the count variable.
     */
    public int getCount() {
        return count;
    }
}
