/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: the commands
 * that one CHCGetCmd... call made.
 */
package com.velviro.gnss.sdk;

import java.util.ArrayList;
import java.util.List;

public class CHC_CMDRef {
    private final List<CHC_CMD> cmds = new ArrayList<>();

    void add(String text) {
        cmds.add(new CHC_CMD(text.getBytes()));
    }

    void addBytes(byte[] data) {
        cmds.add(new CHC_CMD(data));
    }

    public CHC_CMD[] getCmds() {
        return cmds.toArray(new CHC_CMD[0]);
    }

    public int getLength() {
        return cmds.size();
    }

    public void delete() {
        cmds.clear();
    }
}
