/*
 * Reflection helpers that write and read single fields, copy field values from one instance into
 * another, and look up enum constants by ordinal or by text. The copy methods read each source
 * field after setAccessible and write it into the target. partialObjectFieldCopy copies only
 * simple values one level deep. Both entryCopy overloads assign simple values directly and recurse
 * into nested objects that already exist in the target. Failures are logged through L and turn the
 * boolean result false rather than stopping the loop. The enum lookups fall back to a given
 * default when nothing matches.
 */
package com.cyroto.gnssserver.utils;

import android.util.Log;

import com.cyroto.log.logger.L;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UtilReflect
{
    public static final String TAG = UtilReflect.class.getSimpleName();

    /**
     * 按字段类型为对象的字段赋值，基础类型字段使用对应的setXxx方法拆箱赋值
     *
     * @param t
     * @param f
     * @param <T>
     * @return 赋值是否成功
     * @see java.lang.Class#isPrimitive() 判断类是否为基础类型
     */
    public static <T> boolean setFieldValue(Object object, Field f, T t)
    {
        boolean ret = true;
        // A null target or field returns false; t must be non-null because its class is read next.
        if (object == null || f == null) return false;
        Class<?> tClass = t.getClass();
        if (tClass.isPrimitive())
        {
            try
            {
                f.set(object, t);
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
                L.printException(e);
                ret = false;
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
                L.printException(e);
                ret = false;
            }
        }
        else
        {
            // Primitive field types are written with the matching typed setter after unboxing t,
            // e.g. an Integer into an int field through setInt; any other field type takes the
            // plain set.
            Class<?> type = f.getType();
            try
            {
                if (type == int.class) f.setInt(object, (Integer) t);
                else if (type == short.class) f.setShort(object, (Short) t);
                else if (type == byte.class) f.setByte(object, (Byte) t);
                else if (type == char.class) f.setChar(object, (Character) t);
                else if (type == long.class) f.setLong(object, (Long) t);
                else if (type == boolean.class) f.setBoolean(object, (Boolean) t);
                else if (type == float.class) f.setFloat(object, (Float) t);
                else if (type == double.class) f.setDouble(object, (Double) t);
                else f.set(object, t);
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
                L.printException(e);
                ret = false;
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
                L.printException(e);
                ret = false;
            }
        }
        return ret;
    }

    /**
     * 暴力获取内部数值类型属性成员值，转换为double；非数值类型返回NaN
     *
     * @see java.lang.Class#isPrimitive() 判断类是否为基础类型
     */
    public static double getDouble(Object object, Field f)
    {
        double ret;
        if (object == null || f == null) return Double.NaN;
        Class<?> type = f.getType();
        // Private and protected fields are made readable before the typed getters run.
        f.setAccessible(true);
        try
        {
            // Each primitive becomes a double: a boolean reads as 1 or 0 and a char as its code
            // value, so 'A' gives 65.
            if (type == int.class) ret = f.getInt(object); // 类型不匹配时会产生IllegalArgumentException异常
            else if (type == short.class) ret = f.getShort(object);
            else if (type == byte.class) ret = f.getByte(object);
            else if (type == char.class) ret = f.getChar(object);
            else if (type == long.class) ret = f.getLong(object);
            else if (type == boolean.class) ret = (f.getBoolean(object) ? 1 : 0);
            else if (type == float.class) ret = f.getFloat(object);
            else if (type == double.class) ret = f.getDouble(object);
            else if (Number.class.isAssignableFrom(type))
                ret = ((Number) f.get(object)).doubleValue();
            else ret = Double.NaN;
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
            L.printException(e);
            ret = Double.NaN;
        }
        catch (Exception e)
        {
            // This also covers a Number field holding null, whose doubleValue call throws, so the
            // result is NaN just as for non-numeric fields.
            e.printStackTrace();
            L.printException(e);
            ret = Double.NaN;
        }
        return ret;
    }

    /**
     * 暴力获取内部String属性成员值
     */
    public static String getString(Object object, Field f)
    {
        String ret;
        // Only fields declared as String are read; any other type gives null before any access is
        // attempted, and f must be non-null.
        if (f.getType() != String.class) return null; // 返回空

        try
        {
            ret = (String) f.get(object);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            L.printException(e);
            ret = null;
        }
        return ret;
    }

    /**
     * 局部成员克隆，仅克隆orgT所属类自身声明的字段，注意，newT必须是orgT所属类的实例<br/>
     * 只克隆Boolean/Character/Number/String/Enum类型的值，不克隆其它类型<br/>
     * 别名：对象浅拷贝<br/>
     *
     * @param orgT
     * @param newT 为orgT所属类的实例
     * @param <T>
     * @return
     */
    public static <T> boolean partialObjectFieldCopy(T orgT, T newT)
    {
        boolean ret = true;
        // newT must be of orgT's runtime class or a subclass of it; otherwise, or on any null,
        // nothing is copied and false is returned.
        if (orgT == null || newT == null || !orgT.getClass().isInstance(newT))
            return false;
        Class<?> tClass = orgT.getClass();
        // getDeclaredFields lists only the fields of orgT's own runtime class, so inherited fields
        // are left unchanged in newT.
        Field[] fields = tClass.getDeclaredFields();
        for (Field f : fields)
        {
            if (f.getName().equalsIgnoreCase("this")) continue;
            f.setAccessible(true); // 设置保护成员、私有成员可读取（不一定允许设置）
            try
            {
                Object obj = f.get(orgT);
                // Null values fail every instanceof test, so a null in orgT leaves newT's field as
                // it was; arrays, collections and other objects are skipped too.
                if (obj instanceof java.lang.Boolean ||
                        obj instanceof java.lang.Character ||
                        obj instanceof java.lang.Number ||
                        obj instanceof java.lang.String ||
                        obj instanceof java.lang.Enum
                        )
                    f.set(newT, obj);
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
                L.printException(e);
                // A failed field marks the result false, but the loop goes on with the remaining
                // fields.
                ret = false;
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
                L.printException(e);
                ret = false;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                L.printException(e);
                ret = false;
            }
        }
        return ret;
    }

    /***
     * 判断这个类是否可继续深入拷贝
     * @param type 被检测的类型
     * @return 始终返回false
     */
    protected static boolean isTypeCanDivided(Class<?> type)
    {
        if (type == null || type == Object.class ||
                Number.class.isAssignableFrom(type) ||
                Boolean.class.isAssignableFrom(type) ||
                Character.class.isAssignableFrom(type) ||
                !type.isPrimitive())
        {

        }
        return false;
    }

    /**
     * 成员拷贝，包含父类（Object除外）声明的字段<br/>
     * 空值、基础类型、包装类型、枚举、数组、String、Date直接赋值，
     * 其它对象类型递归拷贝到newT对应字段已有的实例中<br/>
     *
     * @param orgT
     * @param newT 已经实例化的对象
     * @param <T>
     * @return 全部拷贝成功返回true
     */
    public static <T> boolean entryCopy(T orgT, T newT, Set<String> setStrExclude)
    {
        boolean ret = true;
        if (newT == null || orgT == null) return false;
        if (orgT.getClass().isEnum()) return false;
        // The exclusion set is matched against field names at every level of recursion, so a name
        // excluded here is also skipped inside nested objects.
        if (setStrExclude == null) setStrExclude = new HashSet<>();
        List<Field> lstField = new ArrayList<>();
        Field[] fields = orgT.getClass().getDeclaredFields();
        for (Field f : fields)
        {
            lstField.add(f);
        }
        // Superclass fields are gathered up to but not including Object, so inherited state is
        // copied as well; the subclass's own fields come first.
        Class<?> loop = orgT.getClass().getSuperclass();
        while (true)
        {
            if (loop == null || loop == Object.class) break;
            fields = loop.getDeclaredFields();
            for (Field f : fields)
            {
                lstField.add(f);
            }
            loop = loop.getSuperclass();
        }
        for (Field f : lstField)
        {
            f.setAccessible(true);
            String strName = f.getName();
            // Synthetic fields, static fields and any field named this are skipped so only
            // per-instance data is copied.
            if (f.isSynthetic() || Modifier.isStatic(f.getModifiers()) || strName.equalsIgnoreCase("this")) continue;
            if (setStrExclude.contains(strName)) continue;
            Class<?> type = f.getType();
            try
            {
                Object getValue = f.get(orgT);
                // Nulls, primitives, wrappers, enums, arrays, String and Date are assigned by
                // reference, so an array ends up shared between orgT and newT.
                if (getValue == null || isBoxType(type) || type.isPrimitive() ||
                        type.isEnum() || type.isArray() || type == String.class ||
                        type == Date.class
                        )
                {
                    f.set(newT, getValue);
                }
                else
                {
                    // Nested objects are copied field by field into the instance newT already
                    // holds; if that field is null in newT, the recursive call returns false and
                    // the field stays null.
                    boolean retOne = entryCopy(getValue, f.get(newT), setStrExclude);
                    // The result stays true only while every nested copy has succeeded.
                    if (retOne && ret) ret = true;
                    else ret = false;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                L.printException(e);
                ret = false;
                Log.e("UtilReflect Exception", "Exception", e);
            }
        }
        return ret;
    }

    /**
     * 成员拷贝，仅拷贝cls自身声明的字段<br/>
     * 空值、基础类型、包装类型、枚举、数组、String、Date直接赋值，
     * 其它对象类型递归拷贝到newT对应字段已有的实例中
     *
     * @param cls
     * @param <T>
     */
    public static <T> boolean entryCopy(Class<? super T> cls, T orgT, T newT, Set<String> setStrExclude)
    {
        boolean ret = true;
        if (cls == null || newT == null || orgT == null) return false;
        if (orgT.getClass().isEnum()) return false;
        if (setStrExclude == null) setStrExclude = new HashSet<>();
        // Unlike the other overload, cls picks which class's declared fields are copied, e.g. a
        // superclass of T to copy just that level; nested objects still go through the
        // full-hierarchy overload.
        Field[] fields = cls.getDeclaredFields(); // 只导出当前类，不导出继承、接口
        for (Field f : fields)
        {
            f.setAccessible(true); // 设置保护成员、私有成员可读取（不一定允许设置）
            String strName = f.getName();
            if (f.isSynthetic() || Modifier.isStatic(f.getModifiers()) || strName.equalsIgnoreCase("this")) continue;
            if (setStrExclude.contains(strName)) continue;
            Class<?> type = f.getType();
            try
            {
                Object getValue = f.get(orgT);
                if (getValue == null || isBoxType(type) || type.isPrimitive() || type.isEnum() ||
                        type.isArray() || type == String.class || type == Date.class)
                {
                    f.set(newT, getValue);
                }
                else
                {
                    boolean retOne = entryCopy(getValue, f.get(newT), setStrExclude);
                    if (retOne && ret) ret = true;
                    else ret = false;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                L.printException(e);
                ret = false;
                Log.e("UtilReflect Exception", "Exception", e);
            }

        }
        return ret;
    }

    public static boolean isBoxType(Class<?> cls) {
        // Matches any direct subclass of Number, such as Integer, Double or BigDecimal, plus
        // Character and Boolean; classes further down from Number are not matched.
        return cls.getSuperclass() == Number.class ||
                cls == Character.class || cls == Boolean.class;
    }

    public static <T> boolean isBoxType(Object o) {
        // o must be non-null since its class is read.
        return isBoxType(o.getClass());
    }

    /**
     * 将一个枚举类的ordinal值，返回为对应的enum数据
     *
     * @param clsEm        枚举类型
     * @param ordinalValue 枚举值
     * @param defVale      定义默认错误或不满足条件时值
     * @param <T>          枚举对应类型
     * @return 对应的枚举值
     */
    public static <T extends Enum<T>> T getEmByOrdinal(Class<T> clsEm, final int ordinalValue, T defVale)
    {
        T ret = defVale;
        if (clsEm == null || !clsEm.isEnum())
            return ret;
        try
        {
            // ordinal() is called through reflection on each constant in declaration order; the
            // first whose ordinal equals ordinalValue is returned, otherwise defVale. Example:
            // ordinal 1 of AngleUnit gives AU_DEGREE.
            Method ordinalMethod = clsEm.getMethod("ordinal");
            T[] ts = clsEm.getEnumConstants();
            int ordinal;
            for (T t : ts)
            {
                ordinal = (Integer) ordinalMethod.invoke(t);
                if (ordinal == ordinalValue)
                {
                    ret = t;
                    break;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            L.printException(e);
        }
        return ret;
    }

    public static <T extends Enum<T>> T getEmByString(Class<T> clsEm, final String str, T defVale)
    {
        T ret = defVale;
        if (clsEm == null || !clsEm.isEnum() || str == null)
            return ret;
        try
        {
            // Matching uses each constant's toString ignoring case, so an enum that overrides
            // toString is matched by that text rather than by its name; the first match wins.
            Method toStringMethod = clsEm.getMethod("toString");
            T[] ts = clsEm.getEnumConstants();
            String toString;
            for (T t : ts)
            {
                toString = (String) toStringMethod.invoke(t);
                if (toString.equalsIgnoreCase(str))
                {
                    ret = t;
                    break;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            L.printException(e);
        }
        return ret;
    }

    public static <T extends Enum<T>> T getEmByOrdinal(Class<T> clsEm, final int ordinalValue)
    {
        // Returns null when no constant has that ordinal.
        return getEmByOrdinal(clsEm, ordinalValue, null);
    }

    public static <T extends Enum<T>> List<String> getAllString(Class<T> clsEm)
    {
        // clsEm must be a non-null enum class; the list follows declaration order and holds
        // toString values.
        T[] ts = clsEm.getEnumConstants();
        List<String> lst = new ArrayList<>();
        for (T t : ts)
        {
            lst.add(t.toString());
        }
        return lst;
    }

    public static <T> T getEmByString(Class<T> cls, final String s)
    {
        T ret = null;
        // This is the same lookup as the typed overload but with no default: a null or non-enum
        // class, a null string or no match returns null.
        if (cls == null || !cls.isEnum() || s == null)
            return ret;
        try
        {
            Method toStringMethod = cls.getMethod("toString");
            T[] ts = cls.getEnumConstants();
            for (T t : ts)
            {
                if (((String) toStringMethod.invoke(t)).equalsIgnoreCase(s))
                {
                    ret = t;
                    break;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            L.printException(e);
        }
        return ret;
    }
}
