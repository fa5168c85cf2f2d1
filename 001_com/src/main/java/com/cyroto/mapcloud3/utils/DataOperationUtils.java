package com.cyroto.mapcloud3.utils;

import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem.ComponentMenuList;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookups in the string lists of the setting screens and the attribute menus.
 */
public class DataOperationUtils {

    /**
     * Separator of the values in a menu list held as one text.
     */
    public static final String SEPARATOR = ",";

    private DataOperationUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * The position of item in the list, or 0 when it is not there.
     */
    public static int getSelectedItem(List<String> list, String item) {
        int index = list.indexOf(item);
        return index < 0 ? 0 : index;
    }

    public static int getIdFromArray(String[] items, String item) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(item)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The list as an array, or null when it is null or empty.
     */
    public static String[] convert2Array(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * The values of a separated text as an array, or null when the text is null or empty.
     */
    public static String[] convert2Array(String values) {
        if (values == null || values.isEmpty()) {
            return null;
        }
        return values.split(SEPARATOR);
    }

    /**
     * The child menus of father, or null when it has none.
     */
    public static List<String> cascadeGetChildList(String father, List<ComponentMenuList> children) {
        if (father == null || children == null) {
            return null;
        }
        List<String> result = new ArrayList<String>();
        for (ComponentMenuList child : children) {
            if (father.equals(child.FatherMenuName)) {
                result.add(child.menuName);
            }
        }
        return result.isEmpty() ? null : result;
    }

    public static String[] cascadeGetChild(String father, List<ComponentMenuList> children) {
        return convert2Array(cascadeGetChildList(father, children));
    }

    /**
     * True when the two values differ in their ninth decimal or before.
     */
    public static boolean numberModify(double before, double after) {
        return Math.abs(before - after) > 1e-9;
    }
}
