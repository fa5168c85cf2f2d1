/*
 * Plain holder for the configuration of one attribute field. It covers type, size and defaults,
 * option dictionaries, auto-numbering, menus and cascading menus, history, external links, photo
 * watermark settings and validation limits. All fields are public and mutable. Collections start
 * empty rather than null, so callers can add to them without null checks.
 */
package com.cyroto.mapcloud3.config.data;

import com.cyroto.mapcloud3.utils.DateFormatUtils;

import java.util.ArrayList;

public class FiledInfo {
    public String name;
    public String foreignName = "";

    public String description;
    public String defaultValue;
    public int size;
    public int type;
    public String attributeString;
    public boolean bProDictionary = false;//是否开启选项字典

    public boolean bAutoName = false;//是否开启自动编码
    public String strPrefix = "";//编码前缀
    public int nSuffix = 0;//后缀初始值
    public int nStep = 0;//步长

    public boolean bMenuList = false;//是否开启菜单
    public ArrayList<String> arrMenulist = new ArrayList<String>();//文本与值集合

    public boolean bCascadeMenu = false;//是否开启级联菜单
    public int nFieldLevel = 0;//级联层次
    public String strFatherField = "";//父字段
    public ArrayList<PropertyDictionaryItem.ComponentMenuList> CascadeMenu = new ArrayList<PropertyDictionaryItem.ComponentMenuList>();//级联关系

    public ArrayList<String> arrHistory = new ArrayList<String>();//历史记录集合

    public boolean bOuterLink = false;//是否开启外部链接
    public String strOuterLink = "";//外部链接路径

    public boolean IsPhotoType = false;//是否添加到照片
    public String PhotoPrefix = "";//水印前缀
    public String PhotoUserDef = "";//水印自定义
    public String PhotoFieldName = "";//水印字段名称
    public int PhotoAlign = 0;//水印对齐方式
    public int PhotoFontSize = 20;//水印字体尺寸
    public int PhotoFontColor = -0xffffff;//水印字体颜色

    public boolean isRequired = false;
    public boolean isShowAlias = false;
    public String dateFormat = DateFormatUtils.date;
    /**
     * These limits and the cut length are kept as strings and start empty.
     */
    public String max = "";
    public String min = "";
    public String realCutLengh = "";

    /**
     * Created up front together with CascadeMenu, so both cascade structures exist even when
     * bCascadeMenu is false.
     */
    public CascadeMenuItem cascadeMenuItem = new CascadeMenuItem();

    public boolean bHistory = false;

}
