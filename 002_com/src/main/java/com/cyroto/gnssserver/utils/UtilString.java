/*
 * Static helpers that compare string prefixes without regard to case, parse strings into int, long
 * or double, and decode bytes as UTF-8 text. Each parser catches any exception thrown by parsing,
 * logs it through L, and returns the caller's fallback value (0 by default) instead of throwing.
 */
package com.cyroto.gnssserver.utils;

import com.cyroto.log.logger.L;

import java.io.UnsupportedEncodingException;

/**
 * 字符串工具类
 */
public class UtilString {
    /**
     * 判断一个字符串是不是另一个字符串的开头，大小写不敏感
     *
     * @param string     长字符串
     * @param startsWith 开头
     */
    public static boolean isStartWithIgnoreCase(String string, String startsWith) {
        boolean isStartWith = false;
        // A null string never matches, while a null or empty prefix always matches, even on an
        // empty string; "GPGGA,1" against "gpgga" compares "GPGGA" with equalsIgnoreCase and
        // returns true.
        if (string == null) {
            isStartWith = false;
        } else if ((startsWith == null) || (startsWith.isEmpty())) {
            isStartWith = true;
        } else if (startsWith.length() <= string.length()) {
            String tmp = string.substring(0, startsWith.length());
            if (tmp.equalsIgnoreCase(startsWith)) {
                isStartWith = true;
            }
        }
        return isStartWith;
    }

    public static int covertToInt(String str) {
        return covertToInt(str, 0);
    }

    public static int covertToInt(String str, int defautValue) {
        int value = defautValue;
        if (str != null) {
            try {
                // Text such as " 12", "1.5" or "3000000000", which is past the int range, throws
                // NumberFormatException, so the default is returned.
                value = Integer.valueOf(str);
            } catch (Exception e) {
                L.printException(e);
            }
        }
        return value;
    }

    public static long covertToLong(String str) {
        return covertToLong(str, 0);
    }

    public static long covertToLong(String str, long defautValue) {
        long value = defautValue;
        if (str != null) {
            try {
                value = Long.valueOf(str);
            } catch (Exception e) {
                L.printException(e);
            }
        }
        return value;
    }


    public static double covertToDouble(String str) {
        return covertToDouble(str, 0);
    }

    public static double covertToDouble(String str, int defautValue) {
        double value;
        try {
            // Null input is not filtered out here; Double.valueOf throws NullPointerException on
            // it, which is caught, so null also yields the default.
            value = Double.valueOf(str);
        } catch (Exception e) {
            value = defautValue;
            L.printException(e);
        }
        return value;
    }

    /**
     * byte 转string，对汉字使用UTF-8编码
     */
    public static String getStringByUTF_8(byte[] bytes) {
        String str;
        try {
            str = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Falls back to the platform default charset.
            str = new String(bytes);
        }
        return str;
    }

    public static String valueOf(int value) {
        return String.valueOf(value);
    }
}
