package com.cyroto.mapcloud3.config.data;

import com.cyroto.mapcloud3.config.exceptions.CascadeMenuChangeLevelException;
import com.cyroto.mapcloud3.config.exceptions.CascadeMenuChangeParentException;
import com.cyroto.mapcloud3.config.exceptions.CascadeMenuItemValueExistException;
import com.cyroto.mapcloud3.utils.DataOperationUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The cascade menu of one field: its level (0 none, 1 the first), the parent field it follows and
 * all its values, each under a value of the parent field. The values offered are those under the
 * parent value currently chosen.
 */
public class CascadeMenuItem implements Serializable {

    private int level = 0;
    private String parent = "";
    private String parentValue = "";
    private final List<CascadeMenuItemValue> values = new ArrayList<CascadeMenuItemValue>();

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) throws CascadeMenuChangeLevelException {
        if (level < 0) {
            throw new CascadeMenuChangeLevelException();
        }
        this.level = level;
    }

    public boolean isSameLevel(int level) {
        return this.level == level;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) throws CascadeMenuChangeParentException {
        if (parent == null) {
            throw new CascadeMenuChangeParentException();
        }
        this.parent = parent;
    }

    public boolean isSameParent(String parent) {
        return this.parent.equalsIgnoreCase(parent);
    }

    public String getParentValue() {
        return parentValue;
    }

    /**
     * Chooses the parent value (a path) whose children getValueList offers.
     */
    public void setParentValue(String parentValue) {
        this.parentValue = parentValue == null ? "" : parentValue;
    }

    public List<CascadeMenuItemValue> getAllList() {
        return values;
    }

    /**
     * The values under the chosen parent value.
     */
    public List<CascadeMenuItemValue> getValueList() {
        List<CascadeMenuItemValue> result = new ArrayList<CascadeMenuItemValue>();
        for (CascadeMenuItemValue v : values) {
            if (v.getParent().equalsIgnoreCase(parentValue)) {
                result.add(v);
            }
        }
        return result;
    }

    /**
     * The values under the given parent value, joined by DataOperationUtils.SEPARATOR.
     */
    public String getValueListToString(String parentValue) {
        StringBuilder text = new StringBuilder();
        for (CascadeMenuItemValue v : values) {
            if (v.getParent().equalsIgnoreCase(parentValue == null ? "" : parentValue)) {
                if (text.length() > 0) {
                    text.append(DataOperationUtils.SEPARATOR);
                }
                text.append(v.getValue());
            }
        }
        return text.toString();
    }

    /**
     * The path of the offered value with that text, which the fields below take as their parent
     * value; null when it is not offered.
     */
    public String getValueToString(String value) {
        for (CascadeMenuItemValue v : getValueList()) {
            if (v.getValue().equals(value)) {
                return v.getPath();
            }
        }
        return null;
    }

    /**
     * The value with that path, or null.
     */
    public CascadeMenuItemValue findValueItem(String path) {
        for (CascadeMenuItemValue v : values) {
            if (v.getPath().equalsIgnoreCase(path)) {
                return v;
            }
        }
        return null;
    }

    public void addValue(CascadeMenuItemValue value) throws CascadeMenuItemValueExistException {
        if (findValueItem(value.getPath()) != null) {
            throw new CascadeMenuItemValueExistException();
        }
        values.add(value);
    }

    public void addValue(CascadeMenuItemValue parentValue, String value) throws CascadeMenuItemValueExistException {
        addValue(new CascadeMenuItemValue(parentValue == null ? "" : parentValue.getPath(), value));
    }

    /**
     * Removes the offered value at position; returns its path, or null when there is none.
     */
    public String removeAt(int position) {
        List<CascadeMenuItemValue> offered = getValueList();
        if (position < 0 || position >= offered.size()) {
            return null;
        }
        CascadeMenuItemValue removed = offered.get(position);
        values.remove(removed);
        return removed.getPath();
    }

    /**
     * Removes the values under the parent path node; returns the path of the first removed, or
     * null when none was there.
     */
    public String removeWithPath(String node) {
        String removedPath = null;
        for (Iterator<CascadeMenuItemValue> it = values.iterator(); it.hasNext(); ) {
            CascadeMenuItemValue v = it.next();
            if (v.getParent().equalsIgnoreCase(node)) {
                if (removedPath == null) {
                    removedPath = v.getPath();
                }
                it.remove();
            }
        }
        return removedPath;
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public void clear() {
        values.clear();
    }
}
