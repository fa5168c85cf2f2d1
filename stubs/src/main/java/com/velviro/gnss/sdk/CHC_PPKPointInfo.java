/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: PPK point.
 */
package com.velviro.gnss.sdk;

public class CHC_PPKPointInfo {
    private String name;

    public CHC_PPKPointInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public void delete() {
    }
}
