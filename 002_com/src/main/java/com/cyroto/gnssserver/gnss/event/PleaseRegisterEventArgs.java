/*
 * Event carrying an integer count of times, set once by the constructor.
 */
package com.cyroto.gnssserver.gnss.event;

public class PleaseRegisterEventArgs {

    private int times = 0;
    public PleaseRegisterEventArgs(int times){
        this.times = times;
    }

    public int getTimes() {
        return times;
    }
}
