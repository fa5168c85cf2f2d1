/*
 * Lists the input kinds that ValidatorFactory switches on to choose filters and validators for a
 * text field. Several kinds expect a params array laid out as their comment describes.
 * ValidatorFactory reads that array by index, so for most kinds a null or too-short array makes
 * setup fail and removes validation from the field. PROJECTDETAILS has no case in
 * ValidatorFactory, so choosing it changes nothing on the field.
 */
package com.cyroto.mapcloud3.inputvalidation;

/**
 * This class only holds the nested InputType. Inside this package its simple name hides
 * java.lang.Enum, so code here that needs the JDK type must write it fully qualified.
 */
public class Enum {
    public enum InputType {
        //输入不为空
        NOTEMPTY,
        //输入项目名称
        PROJECTNAME,
        //输入层名称
        LAYERNAME,
        //输入项目描述
        PROJECTDETAILS,
        //输入字符串小于某个长度。请传入参数【最大长度】
        STRINGLENGTH,
        //输入正整数
        POSITIVEINTEGER ,
        //只输入数字（允许正负，小数点）
        DOUBLE,
        //只输入整型（允许正负）
        INTEGER,
        //输入字段名
        FIELDNAME,
        /**
         * 输入外文字段名
         */
        FIELDFOREIGNNAME,
        /**
         * 输入外文字段名的默认浮点型。请传入参数【最小长度（去掉负号或正号，数字总长度），允许的最大整数长度，允许的最小整数长度】
         */
        FIELDDEFAULTREAL,
        /**
         * 输入外文字段名的最小浮点型。请传入参数【最小长度（去掉负号或正号，数字总长度），允许的最大整数长度，允许的最小整数长度】
         */
        FIELDMINREAL,
        /**
         * 输入外文字段名的最大浮点型。请传入参数【最小长度（去掉负号或正号，数字总长度），允许的最大整数长度，允许的最小整数长度】
         */
        FIELDMAXREAL,
        /**
         * 字段默认值整型
         */
        FIELDDEFAULTINTEGER,
        /**
         * 字段最小值整型
         */
        FIELDMININTEGER,
        /**
         * 字段最大值整型
         */
        FIELDMAXINTEGER,
        /**
         * 无恒定格式的数字。请传入参数【最小值，最大值】。如：【-180，180】
         */
        NUMBER,
        /**
         * 椭球名字验证（自定义）
         */
        ELLIPSOIDNAME ,
        /**
         * 小数类型，不允许为空。
         */
        DOUBLENOTEMPTY,
        /**
         * 数字类型，不允许为空。请传入参数【最小值，最大值】。如：【-180，180】
         */
        NUMBERNOTEMPTY,
        /**
         * 大地坐标输入框之十进制度。请传入参数【最小值，最大值】。如：【-180，180】
         */
        DEGREE,
        /**
         * 大地坐标输入框之度分秒验证-分
         */
        MINUTE,
        /**
         * 大地坐标输入框之度分秒验证-秒
         */
        SECOND,
        /**
         * 大地坐标之十进制度。请传入参数【最小值，最大值】。如：【-180，180】
         */
        DEGREEONLY,
        /**
         * 字段前缀验证
         */
        FIELDPREFIX,
        /**
         * 校正点点名
         */
        POINTNAME,
        /**
         * 椭球高
         */
        ELLIPSOIDHEIGHT,
        /**
         * 输入字段长度。请传入参数【输入文本框内最大允许最大值】
         */
        FIELDLENGTH,
        /**
         * 大地坐标输入框
         */
        BLH,
        /**
         * 大地坐标正数输入框
         */
        UNSIGNEDBLH,
    }
}
