/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: the base position list.
 */
package com.velviro.gnss.sdk;

public class CHC_BasePositionInfoArray {
    private CHC_BasePositionInfo[] items;

    public CHC_BasePositionInfoArray() {
    }

    public CHC_BasePositionInfo[] getItems() {
        return items;
    }

    public void setItems(CHC_BasePositionInfo[] value) {
        items = value;
    }

    public void delete() {
    }
}
