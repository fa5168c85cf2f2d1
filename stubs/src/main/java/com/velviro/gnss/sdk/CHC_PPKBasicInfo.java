/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: PPK session.
 */
package com.velviro.gnss.sdk;

public class CHC_PPKBasicInfo {
    private String name;

    public CHC_PPKBasicInfo() {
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
