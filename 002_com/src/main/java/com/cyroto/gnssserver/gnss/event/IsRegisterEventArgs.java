/*
 * Event carrying a single registration flag; the constructor always overwrites the field's false
 * default.
 */
package com.cyroto.gnssserver.gnss.event;

public class IsRegisterEventArgs {
    private boolean isRegister = false;

    public IsRegisterEventArgs(boolean isRegister) {
        this.isRegister = isRegister;
    }

    public boolean isRegister() {
        return isRegister;
    }
}
