/*
 * Holds the serializable configuration of one attribute field. It covers where the field lives,
 * its type code, default value, auto-numbering prefix, suffix and step, menu and cascade-menu
 * data, a value history, an outer link, photo and watermark settings, and input limits. Each
 * setter except setLoaction sets the isModified flag, as do addStep, addToHistory and
 * setChildMenuList. A caller reads that flag with isModified and clears it with resetModification.
 * Getters hand out the live lists, so changes made through them leave the flag untouched.
 * IsPhotoType and bProDictionary are derived values that only UpdateProdicType recomputes.
 */
package com.cyroto.mapcloud3.config.data;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.utils.DateFormatUtils;
import com.cyroto.mapcloud3.utils.StringConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class PropertyDictionaryItem implements Serializable {
	private String strDataSrc = "";
	private String strDataset = "";
	private String strFieldName = "";
	private String strFieldForeignName = "";
	/**
	 * Type code; autoNameSupport, componentMenuSupport and historySupport decide their answers by
	 * comparing it with 10, 4 and 7.
	 */
	private int nType = 0;
	private int nFieldSize = 0; //与前缀联合使用
	private String strDefValue = "";
	private String strAttribute = "";
	private String strDescription = "";
	private boolean bProDictionary = false; //标记是否是扩展属性综合
	private boolean bAutoName = false; //是否自动赋值(步长的属性)
	private String strPrefix = "";
	/**
	 * Running number that addStep advances by nStep; it is appended as text after strPrefix when
	 * the length check is made.
	 */
	private int nSuffix = 0;
	private int nStep = 0;
	private boolean bMenuList = false;//是否存在着属性菜单
	private ArrayList<String> parentMenulist = new ArrayList<>();
	private boolean bComponentMenu = false;//父子菜单关系
	private int nFieldLevel = 0;//当前字段层级
	private String strFatherField = "";//上个字段名
	private ArrayList<ComponentMenuList> childMenuList = new ArrayList<>();

	/**
	 * Newest-first list of past values, capped at 50 by addToHistory; setArrHistory replaces it
	 * without that cap or any duplicate check.
	 */
	private ArrayList<String> arrHistory = new ArrayList<>();
	private boolean bOuterLink = false;
	private String strOuterLink = "";

	private boolean IsPhotoType = false;//拥有拍照属性
	private boolean IsPrintWatermark = true;//生成的图片是否打有水印

	private String PhotoPrefix = "";//固定前缀
	private String PhotoUserDef = "";//自定义文本
	private String PhotoFieldName = "";//存储地址字段

	private int PhotoAlign = 0;
	private int PhotoFontSize = 20;
	private int PhotoFontColor = -16777215;

	private boolean isRequired = false;//属性是否必填
	private boolean isShowAlias = false;//是否显示字段别名

	private String dateFormat = DateFormatUtils.date;//日期格式化格式
	private String max = "";//数字类型（整型和浮点型）的最大值
	private String min = "";//数字类型（整型和浮点型）的最小值
	private String realCutLengh = ""; //文本类型截取字段长度

	private boolean bHistory = false;
	private boolean bCascadeMenu = false;
	/**
	 * Starts as an empty CascadeMenuItem, so getCascadeMenuItem returns a non-null value unless
	 * setCascadeMenuItem is given null.
	 */
	private CascadeMenuItem cascadeMenuItem = new CascadeMenuItem();

	/**
	 * No setter clears it; only resetModification does, and UpdateProdicType and setLoaction never
	 * set it.
	 */
	private boolean isModified = false;//数据是否被修改过
	/**
	 * Position index kept outside the modification tracking: setLoaction changes it without
	 * setting isModified.
	 */
	private int mLocation = 0;

	/**
	 * Advances nSuffix by nStep only when strPrefix plus the new number still fits in nFieldSize
	 * characters. E.g. with prefix "A", nSuffix 9, nStep 1 and nFieldSize 2, the candidate is
	 * "A10" (if the number converts to "10"), length 3 > 2, so nSuffix stays 9. isModified is set
	 * either way.
	 */
	public void addStep() {
		String lengthTest = strPrefix + StringConverter.getStringSafe(String.valueOf(nSuffix + nStep));
		if(lengthTest.length() <= nFieldSize) {
			nSuffix += nStep;
		}
		notifyModification();
	}

	private void notifyModification() {
		this.isModified = true;
	}

	/**
	 * Only type code 10 allows automatic numbering, while componentMenuSupport and historySupport
	 * below accept 10, 4 and 7.
	 */
	public boolean autoNameSupport() {
		return nType == 10;
	}

	public boolean componentMenuSupport() {
		return nType == 10 || nType == 4 || nType == 7;
	}

	public boolean historySupport() {
		return nType == 10 || nType == 4 || nType == 7;
	}

	/**
	 * Adds a value unless an entry equal to it ignoring case already exists; in that case it
	 * returns early and isModified is not set.
	 */
	public void addToHistory(String value) {
		try {
			for(String itemValue: arrHistory) {
				if(itemValue.equalsIgnoreCase(value))
					return;
			}
			// Insertion at index 0 keeps the newest first, so trimming to the first 50 drops the
			// oldest entry once a 51st distinct value arrives.
			arrHistory.add(0, value);
			if(arrHistory.size() > 50) { //历史记录限制为50条
				// subList is only a view of the old list, so it is copied into a new ArrayList
				// rather than kept.
				arrHistory = new ArrayList<>(arrHistory.subList(0, 50));
			}
			notifyModification();
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * Returns nFieldSize as text, the same length limit addStep checks the prefix-plus-suffix
	 * against; it does not measure strPrefix.
	 */
	public String getPrefixLength() {
		return StringConverter.getStringSafe(String.valueOf(nFieldSize));
	}

	/**
	 * One child menu entry paired with the name of its parent menu; both fields default to empty
	 * strings.
	 */
	public static class ComponentMenuList implements Serializable {
		public String FatherMenuName = "";
		public String menuName = "";

		public ComponentMenuList() {}

		public ComponentMenuList(String currentFatherMenu, String value) {
			this.FatherMenuName = currentFatherMenu;
			this.menuName = value;
		}
	}

	/**
	 * Keeps only elements that are ComponentMenuList instances, so other types and null entries
	 * are dropped without error, and stores a new list rather than the caller's.
	 */
	public <T> void setChildMenuList(ArrayList<T> childMenuList) {
		ArrayList<ComponentMenuList> componentMenuLists = new ArrayList<>();
		for(int i = 0; i < childMenuList.size(); i++) {
			if(childMenuList.get(i) instanceof ComponentMenuList) {
				componentMenuLists.add((ComponentMenuList)childMenuList.get(i));
			}
		}
		this.childMenuList = componentMenuLists;
		notifyModification();
	}

	public String getStrDataSrc() {
		return strDataSrc;
	}

	public void setStrDataSrc(String strDataSrc) {
		this.strDataSrc = strDataSrc;
		notifyModification();
	}

	public String getStrDataset() {
		return strDataset;
	}

	public void setStrDataset(String strDataset) {
		this.strDataset = strDataset;
		notifyModification();
	}

	public String getStrFieldName() {
		return strFieldName;
	}

	public void setStrFieldName(String strFieldName) {
		this.strFieldName = strFieldName;
		notifyModification();
	}

	public String getStrFieldForeignName() {
		return strFieldForeignName;
	}

	public void setStrFieldForeignName(String strFieldForeignName) {
		this.strFieldForeignName = strFieldForeignName;
		notifyModification();
	}

	public int getnType() {
		return nType;
	}

	public void setnType(int nType) {
		this.nType = nType;
		notifyModification();
	}

	public int getnFieldSize() {
		return nFieldSize;
	}

	public void setnFieldSize(int nFieldSize) {
		this.nFieldSize = nFieldSize;
		notifyModification();
	}

	public String getStrDefValue() {
		return strDefValue;
	}

	public void setStrDefValue(String strDefValue) {
		this.strDefValue = strDefValue;
		notifyModification();
	}

	public String getStrAttribute() {
		return strAttribute;
	}

	public void setStrAttribute(String strAttribute) {
		this.strAttribute = strAttribute;
		notifyModification();
	}

	public String getStrDescription() {
		return strDescription;
	}

	public void setStrDescription(String strDescription) {
		this.strDescription = strDescription;
		notifyModification();
	}

	public boolean isbProDictionary() {
		return bProDictionary;
	}

	public void setbProDictionary(boolean bProDictionary) {
		this.bProDictionary = bProDictionary;
		notifyModification();
	}

	public boolean isbAutoName() {
		return bAutoName;
	}

	public void setbAutoName(boolean bAutoName) {
		this.bAutoName = bAutoName;
		notifyModification();
	}

	public String getStrPrefix() {
		return strPrefix;
	}

	public void setStrPrefix(String strPrefix) {
		this.strPrefix = strPrefix;
		notifyModification();
	}

	public int getnSuffix() {
		return nSuffix;
	}

	public void setnSuffix(int nSuffix) {
		this.nSuffix = nSuffix;
		notifyModification();
	}

	public int getnStep() {
		return nStep;
	}

	public void setnStep(int nStep) {
		this.nStep = nStep;
		notifyModification();
	}

	public boolean isbMenuList() {
		return this.bMenuList;
	}

	public void setbMenuList(boolean bMenuList) {
		this.bMenuList = bMenuList;
		notifyModification();
	}

	public ArrayList<String> getParentMenulist() {
		return parentMenulist;
	}

	public void setParentMenulist(ArrayList<String> parentMenulist) {
		this.parentMenulist = parentMenulist;
		notifyModification();
	}
	public boolean isbComponentMenu() {
		return bComponentMenu;
	}
	public void setbComponentMenu(boolean bComponentMenu) {
		this.bComponentMenu = bComponentMenu;
		notifyModification();
	}
	public int getnFieldLevel() {
		return nFieldLevel;
	}

	public void setnFieldLevel(int nFieldLevel) {
		this.nFieldLevel = nFieldLevel;
		notifyModification();
	}

	public String getStrFatherField() {
		return strFatherField;
	}

	public void setStrFatherField(String strFatherField) {
		this.strFatherField = strFatherField;
		notifyModification();
	}

	public ArrayList<ComponentMenuList> getChildMenuList() {
		return childMenuList;
	}

	public ArrayList<String> getArrHistory() {
		return arrHistory;
	}

	public void setArrHistory(ArrayList<String> arrHistory) {
		this.arrHistory = arrHistory;
		notifyModification();
	}

	public boolean isbOuterLink() {
		return bOuterLink;
	}
	public void setbOuterLink(boolean bOuterLink) {
		this.bOuterLink = bOuterLink;
		notifyModification();
	}

	public String getStrOuterLink() {
		return strOuterLink;
	}

	public void setStrOuterLink(String strOuterLink) {
		this.strOuterLink = strOuterLink;
		notifyModification();
	}

	public boolean isPhotoType() {
		return IsPhotoType;
	}

	public void setPhotoType(boolean photoType) {
		IsPhotoType = photoType;
		notifyModification();
	}

	public boolean isPrintWatermark() {
		return IsPrintWatermark;
	}

	public void setPrintWatermark(boolean printWatermark) {
		IsPrintWatermark = printWatermark;
		notifyModification();
	}

	public String getPhotoPrefix() {
		return PhotoPrefix;
	}

	public void setPhotoPrefix(String photoPrefix) {
		PhotoPrefix = photoPrefix;
		notifyModification();
	}

	public String getPhotoUserDef() {
		return PhotoUserDef;
	}

	public void setPhotoUserDef(String photoUserDef) {
		PhotoUserDef = photoUserDef;
		notifyModification();
	}

	public String getPhotoFieldName() {
		return PhotoFieldName;
	}

	public void setPhotoFieldName(String photoFieldName) {
		PhotoFieldName = photoFieldName;
		notifyModification();
	}

	public int getPhotoAlign() {
		return PhotoAlign;
	}

	public void setPhotoAlign(int photoAlign) {
		PhotoAlign = photoAlign;
		notifyModification();
	}

	public int getPhotoFontSize() {
		return PhotoFontSize;
	}

	public void setPhotoFontSize(int photoFontSize) {
		PhotoFontSize = photoFontSize;
		notifyModification();
	}

	public int getPhotoFontColor() {
		return PhotoFontColor;
	}

	public void setPhotoFontColor(int photoFontColor) {
		PhotoFontColor = photoFontColor;
		notifyModification();
	}

	public boolean isRequired() {
		return isRequired;
	}

	public boolean isShowAlias() {
		return isShowAlias;
	}

	public void setRequired(boolean required) {
		isRequired = required;
		notifyModification();
	}

	public void setShowAlias(boolean require) {
		isShowAlias = require;
		notifyModification();
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
		notifyModification();
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
		notifyModification();
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
		notifyModification();
	}

	public String getRealCutLengh() {
		return realCutLengh;
	}

	public void setRealCutLengh(String realCutLengh) {
		this.realCutLengh = realCutLengh;
		notifyModification();
	}

	public boolean isbHistory() {
		return bHistory;
	}

	public void setbHistory(boolean bHistory) {
		this.bHistory = bHistory;
		notifyModification();
	}

	public boolean isbCascadeMenu() {
		return bCascadeMenu;
	}

	public void setbCascadeMenu(boolean bCascadeMenu) {
		this.bCascadeMenu = bCascadeMenu;
		notifyModification();
	}

	public CascadeMenuItem getCascadeMenuItem() {
		return cascadeMenuItem;
	}

	public void setCascadeMenuItem(CascadeMenuItem cascadeMenuItem) {
		this.cascadeMenuItem = cascadeMenuItem;
		notifyModification();
	}

	/**
	 * Reports whether any tracked setter or helper has run since construction or the last
	 * resetModification.
	 */
	public boolean isModified() {
		return isModified;
	}

	public void resetModification() {
		this.isModified = false;
	}

	public int getLocation() {
		return mLocation;
	}

	public void setLoaction(int index) {
		this.mLocation = index;
	}

	/**
	 * Recomputes the two derived flags. IsPhotoType is true when any of the photo prefix, field
	 * name or user text is non-empty. bProDictionary is true when any of photo, auto-name,
	 * menu-list or cascade-menu is on. E.g. setting only PhotoFieldName makes both true. It does
	 * not set isModified.
	 */
	public void UpdateProdicType() {
		//以下三者总有其一，当前字段即拥有拍照属性
		IsPhotoType = (!PhotoPrefix.isEmpty()) || (!PhotoFieldName.isEmpty()) || (!PhotoUserDef.isEmpty());
		bProDictionary = IsPhotoType || bAutoName || bMenuList || bCascadeMenu;
	}
}
