/*
 * Event carrying a provider name string for an enabled provider, read back through getProvider.
 */
package com.cyroto.gnssserver.gnss.event;

public class ProviderEnabledEventArgs {
    private String provider;

    public ProviderEnabledEventArgs(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
