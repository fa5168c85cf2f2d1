package com.android.gis;

/**
 * 字段信息结构。type 为引擎的字段类型编号（如 10 字符串，4 整型）。
 *
 */
public class FieldInfo {
	/** 字段名 */
	public String fieldName;
	/** 字段别名 */
	public String foreignName;
	/** 字段类型 */
	public int type;
	/** 字段长度 */
	public int size;
	/** 字段默认值 */
	public String fieldDefaultValue;
	/** 是否系统字段 */
	public boolean bSystem;
	/** 是否必填字段 */
	public boolean bRequired;

	/** FieldInfo初始化 */
	public FieldInfo() {
		fieldName = "";
		foreignName = "";
		fieldDefaultValue = "";
	}
}
