/*
 * Wraps Gson to turn objects into JSON text and back, including typed List and List-of-Map targets
 * built with TypeToken, and adds a hand-written pretty printer. toJsonFormat chains the two steps:
 * it serialises compactly, then formatJson walks the text character by character, inserting
 * newlines and tab indentation.
 */
package com.cyroto.gnssserver.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class UtilJson
{

    /**
     * 对象 映射 JSON字符串
     *
     * @return
     */
    public static String toJson(Object obj)
    {
        Gson gson = new Gson();
        String json = gson.toJson(obj);

        JsonParser jp = new JsonParser();// 创建Json解析器，解析json成对象树
        // The object is serialised, parsed back into a tree and serialised again with a default
        // builder, so the result is still compact JSON with no added whitespace.
        JsonElement je = jp.parse(json);// 将json字符串转换成json对象树
        Gson gson2 = new GsonBuilder().create();

        json = gson2.toJson(je);

        return json;
    }

    /**
     * JSON反序列化到对象
     *
     * @param json
     * @param clazz
     * @return
     */
    public static <T> T fromJson(final String json, final Class<T> clazz)
    {
        // A null class or null text yields null instead of reaching Gson.
        if (clazz == null || json == null) return null;
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    /**
     * JSON反序列化到List<T>
     *
     * @param json
     * @param clazz
     * @return
     */
    public static <T> List<T> fromJsonList(final String json, final Class<T> clazz)
    {
        if (clazz == null || json == null) return null;
        Gson gson = new Gson();
        // TypeToken builds the runtime type List<clazz>, so Gson creates elements of clazz rather
        // than generic maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * JSON反序列化到List<Map<String, Object>>
     *
     * @param json
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> List<Map<String, T>> fromJsonMap(final String json,
                                                           final Class<T> clazz)
    {
        if (clazz == null || json == null) return null;
        Gson gson = new Gson();
        // Nested TypeToken calls form List<Map<String, clazz>>, so each array element becomes a
        // map whose values are of type clazz.
        return gson.fromJson(json, TypeToken.getParameterized(List.class,
                TypeToken.getParameterized(Map.class, String.class, clazz).getType()).getType());
    }


    /**
     * 格式化 JSON串
     *
     * @param jsonStr
     * @return String
     */
    public static String formatJson(String jsonStr)
    {
        if (null == jsonStr || "".equals(jsonStr)) return "";
        // Reserves eight times the input length to leave room for the added newlines and tabs.
        StringBuilder sb = new StringBuilder(jsonStr.length() * 8);
        char last = '\0', current = '\0';
        int indent = 0;
        // Quoted string values are not tracked, so a brace, bracket or comma inside a value is
        // also broken onto a new line. Example: {"a":1,"b":[2]} gives the lines {, then tab "a":1,
        // with its comma, then tab "b":[, then two tabs 2, then tab ], and finally }.
        for (int i = 0; i < jsonStr.length(); i++)
        {
            last = current;
            current = jsonStr.charAt(i);
            //遇到{ [换行，且下一行缩进
            switch (current)
            {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    addIndentBlank(sb, indent);
                    break;
                //遇到}时 ]不换行，且前一行缩进
                case '}':
                case ']':
                    sb.append('\n');
                    // The indent is reduced before the newline padding so a closing bracket lines
                    // up with the line that opened it.
                    indent--;
                    addIndentBlank(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    // A comma directly after a backslash does not start a new line.
                    if (last != '\\')
                    {
                        sb.append('\n');
                        addIndentBlank(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }

        }

        return sb.toString();
    }

    /**
     * 添加缩进(tab)
     *
     * @param sb
     * @param indent
     */
    private static void addIndentBlank(StringBuilder sb, int indent)
    {
        for (int i = 0; i < indent; i++)
        {
            sb.append('\t');
        }
    }

    /**
     * 对象 映射 JSON 格式化 字符串, 类似于效果
     * [
     * {
     * "d": 0,
     * "m": 15,
     * "s": 0
     * },
     * {
     * "d": 0,
     * "m": 15,
     * "s": 0
     * }
     * ]
     *
     * @return
     */
    public static String toJsonFormat(Object obj)
    {
        String json = toJson(obj);
        return formatJson(json);
    }
}
