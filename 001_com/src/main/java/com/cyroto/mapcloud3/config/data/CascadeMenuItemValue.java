package com.cyroto.mapcloud3.config.data;

import java.io.Serializable;

/**
 * One value of a cascade menu. It hangs under a value of the parent field, named by that value's
 * path (empty at the first level); its own path is the parent's path and its value joined by
 * SEPARATOR, and that path is what the fields below it name as their parent.
 */
public class CascadeMenuItemValue implements Serializable {

    public static final String SEPARATOR = "/";

    private String parent;
    private String value;

    public CascadeMenuItemValue(String parent, String value) {
        this.parent = parent == null ? "" : parent;
        this.value = value == null ? "" : value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The path of the parent value.
     */
    public String getParent() {
        return parent;
    }

    public String getPath() {
        return parent.isEmpty() ? value : parent + SEPARATOR + value;
    }

    /**
     * The text that names this value's parent in a saved dictionary or template.
     */
    public String writeParent() {
        return parent;
    }

    /**
     * The node that the values below this one hang under.
     */
    public String asNode() {
        return getPath();
    }

    public void setNode(String node) {
        parent = node == null ? "" : node;
    }

    @Override
    public String toString() {
        return getPath();
    }
}
