/*
 * Strips the characters \ / : * ? " < > | from a file name, e.g. a:b?.txt becomes ab.txt; null
 * stays null.
 */
package com.cyroto.gnssserver.utils;

import java.util.regex.Pattern;

/**
 * 正则处理
 */
public class UtilRegex
{
    private static Pattern FilePattern = Pattern.compile("[\\\\/:*?\"<>|]");

    /**
     * 替换为空("")
     *
     * @param str
     * @return String
     */
    public static String fileNameFilter(String str)
    {
        return str == null ? null : FilePattern.matcher(str).replaceAll("");
    }

}
