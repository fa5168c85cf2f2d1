/*
 * Validates names and numbers typed into text fields with whole-string regex matches, and supplies
 * InputFilters that trim or reject text as it is typed. restore repairs an Editable by cutting out
 * the span between its longest matching prefix and longest matching suffix. BLHFilter calls
 * restore on a rejected insertion, and in DMS mode appends colons as each part fills.
 */
package com.cyroto.mapcloud3.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;

import com.cyroto.log.logger.L;

import java.util.regex.Pattern;

/**
 * 该类管理输入限制，过滤输入字符
 */
public class InputFilterUtils {

    static String projectNameRegex = "^[a-zA-Z0-9\\u4e00-\\u9fa5][\\-a-zA-Z0-9_\\u4e00-\\u9fa5]*";//项目名
    static String fieldNameRegex = "^[a-zA-Z\\u4e00-\\u9fa5][a-zA-Z\\u4e00-\\u9fa5]*"; //字段
    static String fieldForeignNameRegex = "^[a-zA-Z0-9\\u4e00-\\u9fa5][a-zA-Z0-9\\u4e00-\\u9fa5]*";//外键
    static String layerNameRex = "^[a-zA-Z\\u4e00-\\u9fa5][a-zA-Z0-9_\\u4e00-\\u9fa5]*";
    static String noSymbolRegex = "[a-zA-Z0-9\\u4e00-\\u9fa5]*";


    /**
     * Pattern.matches must cover the whole input, so an empty input fails any pattern that
     * requires a first character.
     */
    public static boolean matches(String pattern, String input) {
        return Pattern.matches(pattern, input);
    }

    public static boolean matchProjectName(String prjName) {
        return matches(projectNameRegex, prjName);
    }

    public static boolean matchFieldName(String fieldName) {
        return matches(fieldNameRegex, fieldName);
    }

    /**
     * 恢复不符合输入规则的字符
     * <p>
     * （1）从尾部依次删除，直到剩余的前缀满足规则，记下非法部分的起点
     * （2）从头部依次删除，直到剩余的后缀满足规则，记下非法部分的终点
     * 最后删除两者之间的字符
     *
     * @param s     被恢复的目标字符串
     * @param regex 匹配的字符串所适合的模式
     */
    public static void restore(Editable s, String regex) {
        // The scans work on a copy so s stays intact until the single delete at the end.
        Editable temp = new Editable.Factory().newEditable(s);//用一个拷贝编辑器来检测制定正则在被恢复字符串上的匹配情况

        int delStart = 0;
        int delEnd = temp.length();
        //剩余字符仍存在着不符合规则
        for (int i = temp.length(); i > 0; i--) {
            temp.delete(i - 1, s.length());
            if (matches(regex, temp.toString())) {
                delStart = i - 1;
                break;
            }
            temp.append(s.subSequence(i - 1, s.length()));//已经检测过的需要保存回来
        }

        // Same idea from the front: drops 1, 2, … leading characters until the rest matches,
        // giving delEnd. E.g. "ab#c" with noSymbolRegex: prefix "ab" matches so delStart is 2,
        // suffix "c" matches so delEnd is 3, and s becomes "abc".
        temp = new Editable.Factory().newEditable(s);
        for (int i = 0; i < s.length(); i++) {
            temp.delete(0, i + 1);
            if (matches(regex, temp.toString())) {
                delEnd = i + 1;
                break;
            }
            temp.insert(0, s.subSequence(0, i + 1));
        }
        // If no prefix or no suffix matches, the defaults 0 and the full length widen the cut, up
        // to deleting everything.
        s.delete(delStart, delEnd);
        L.d("非法字符" + String.valueOf(delStart) + "到" + String.valueOf(delEnd));
    }

    public static String getProjectNameRegex() {
        return projectNameRegex;
    }

    public static String getLayerNameRegex() {
        return layerNameRex;
    }

    public static String getFieldNameRegex() {
        return fieldNameRegex;
    }

    public static String getFieldForeignNameRegex() {
        return fieldForeignNameRegex;
    }

    public static String getPositiveIntegerRegex() {
        return "^[1-9]\\d*$";
    }

    /**
     * Accepts only a positive integer with no leading zero, e.g. "12" but not "012" or "0".
     */
    public static boolean matchStringLength(String s) {
        return matches(getPositiveIntegerRegex(), s);
    }

    public static String getFieldPrefixRegex() {
        return "[a-zA-Z0-9\\u4e00-\\u9fa5]*";
    }

    public static String getNoSymbolRegex() {
        return noSymbolRegex;
    }

    public static InputFilter PlusFilter() {
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty return drops the inserted text and null keeps it as typed.
                if (("+").equals(source)) {
                    return "";
                }
                return null;
            }
        };
        return filter;
    }

    public static InputFilter DecimalDigitsFilter(final int num) {
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source means characters are being deleted, which is always let through.
                if ("".equals(source.toString())) {//保证什么都可以删
                    return null;
                }
                //保留小数点后num位
                String dValue = dest.toString();// 得到原始字符串
                // Without a dot in the existing text any insertion passes, so the limit applies
                // only once a dot exists.
                if (dValue.contains(".")) {// 判断是不是已经有'.'字符了
                    String[] splitArray = dValue.split("\\.");
                    if (splitArray.length > 1) {
                        // 判断输入的位置是不是小数点之前
                        if (dstart <= splitArray[0].length()) {
                            return source;
                        } else {
                            String dotValue = splitArray[1];
                            // 超出的位数
                            int diff = dotValue.length() + (end - start) - num;
                            if (diff > 0) {
                                return source.subSequence(start, end - diff);
                            }
                        }
                    }
                    // Reached when nothing follows the dot yet, e.g. "3.", or when the new digits
                    // still fit; null keeps the input.
                    return null;
                }
                return source;
            }
        };
        return filter;
    }

    public static String getDegreeRegex() {
        return "^[\\-]?([0-9]{1,})([\\.][0-9]{1,})?$"; //匹配数字或者小数
    }

    public static String getDMSRegex() {
        return "^[\\-]?([0-9]{1,})([\\:]{1})+([0-9]{1,})([\\:]{1})([0-9]{1,}[\\.])?[0-9]{1,}$";
    }

    public static InputFilter BLHFilter(final boolean isDMS) {

        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //判断输入是否数字
                //范围过滤规则
                String all = dest.toString() + source.toString();
                // A rejected insertion keeps only what restore leaves, e.g. "1a" becomes "1";
                // otherwise, in DMS mode, all is source placed after dest regardless of dstart and
                // then split on colons.
                if (!matches(getDMSInputRegex(), source.toString())) {
                    Editable editable = new Editable.Factory().newEditable(source);
                    restore(editable, getDMSInputRegex());
                    source = editable.toString();
                } else {
                    if (!source.toString().equalsIgnoreCase("") && isDMS) {
                        // split drops trailing empty strings, so "12:" gives one part and an
                        // all-colon text gives none.
                        String[] sourceSplit = all.split("\\:");
                        switch (sourceSplit.length) {
                            case 0:
                                double degree = Math.abs(StringConverter.getDoubleValue(all));
                                if (degree > 180 | degree > 18 | all.length() >= 3) {
                                    source = source + ":";
                                }
                                break;
                            // Degree part: a colon is appended once it reads above 18 or has three
                            // digits ignoring the minus, e.g. dest "12" plus "3" returns "3:".
                            case 1:
                                double degreePart = Math.abs(StringConverter.getDoubleValue(sourceSplit[0])); //度
                                if (degreePart > 180 | degreePart > 18 | sourceSplit[0].replace("-", "").length() >= 3) {
                                    source = source + ":";
                                }
                                break;
                            // Minute part: above 6 or two digits appends a colon, e.g. "12:3" plus
                            // "0" returns "0:"; the seconds part is left alone.
                            case 2:
                                double minute = Math.abs(StringConverter.getDoubleValue(sourceSplit[1])); //分
                                if (minute > 60 | minute > 6 | sourceSplit[1].length() >= 2) {
                                    source = source + ":";
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }

                return source;
            }
        };
        return filter;
    }

    /**
     * Allows an optional leading minus, then any run of digits, colons and dots, including the
     * empty string.
     */
    public static String getDMSInputRegex() {
        return "^[\\-]?[0-9\\:\\.]*";
    }

    /**
     * Matches a complete double literal with optional sign, exponent and d or D suffix.
     */
    public static String getDoubleInputRegex() {
        return "^[-+]?(\\d+(\\.\\d*)?|\\.\\d+)([eE]([-+]?([012]?\\d{1,2}|30[0-7])|-3([01]?[4-9]|[012]?[0-3])))?[dD]?$";
    }

    public static String getEllipsoidNameRegex() {
        return noSymbolRegex;

    }

    /**
     * 判断是否为合法的在media中作为图层名定义
     *
     * @param temp
     * @return
     */
    public static boolean isFeatureMediaItemLayerName(String temp) {
        // Same shape as layer names, plus an asterisk allowed after the first character.
        String regex = "^[a-zA-Z\\u4e00-\\u9fa5][a-zA-Z0-9_\\u4e00-\\u9fa5\\*]*";
        return matches(regex, temp);
    }

    public static boolean isFeatureMediaItemId(String temp) {
        String regex = "^-?\\d+$";
        return matches(regex, temp);
    }

    public static boolean isFeatureMediaItemSuffix(String temp) {
        String regex = "^\\d+$";
        return matches(regex, temp);
    }

    /**
     * 判断是选中了单位下拉框的空节点
     *
     * @param temp 下拉框节点内容
     * @return true 拒绝显示，false：允许显示
     */
    public static boolean isEmptyNode(String temp) {
        // find looks for any one non-whitespace character, so empty or all-blank text counts as
        // empty.
        String regex = "[\\S]"; // 判断是否有字符（除去空格）
        return !Pattern.compile(regex).matcher(temp).find();
    }


    /**
     * 判断字段名称是否为系统字段（以SM开头）
     *
     * @param fieldName 字段名称
     * @return
     */
    public static boolean isSystemFiled(String fieldName) {
        // Case-sensitive: only an uppercase SM prefix counts, so "smId" is not a system field.
        String regex = "^SM.*";
        return matches(regex, fieldName);
    }
}
