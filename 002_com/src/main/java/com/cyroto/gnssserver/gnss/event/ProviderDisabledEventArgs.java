/*
 * Event carrying a provider name string for a disabled provider, read back through getProvide.
 */
package com.cyroto.gnssserver.gnss.event;

public class ProviderDisabledEventArgs {
    private String provide;

    public ProviderDisabledEventArgs(String provide) {
        this.provide = provide;
    }

    public String getProvide() {
        return provide;
    }
}
