/*
 * Carries label text settings as public fields with fixed defaults: font name, colors, angles,
 * size, weight, alignment and on/off options. equals compares every field except Width, so two
 * styles that differ only in Width count as equal.
 */
package com.android.gis;

/**
 * TextStyle 文本风格
 *
 */
public class TextStyle {
	                                      
	/**
	 * Alignment codes for Align run 0 to 8 in rows of three (top, baseline, bottom), each ordered
	 * left, center, right. Codes 9 to 11 add a vertically centered row.
	 */
	public static final int Align_TopLeft = 0;
	public static final int Align_TopCenter = 1;
	public static final int Align_TopRight = 2;
	public static final int Align_BaselineLeft = 3;
	public static final int Align_BaselineCenter = 4;
	public static final int Align_BaselineRight = 5;
	public static final int Align_BottomLeft = 6;
	public static final int Align_BottomCenter = 7;
	public static final int Align_BottomRight = 8;
	
//	标签对齐格式定义
	public static final int Align_CenterLeft = 9;			//左中
	public static final int Align_Center = 10;				//中
	public static final int Align_CenterRight = 11;			//右中
	
	public String FaceName;							// 字体名
	public int ForeColor;						// 前景色
	public int BackColor;						// 背景色
	public int Angle;							// 角度
	/** 斜体的角度，有用户自己设定，0：不使用斜体，非0：高度与宽度的比值 */
	public int ItalicAngle;
	/** 宽度 */
	public double Width;
	/** 高度 */
	public double Height;
	public int Weight;							// 字重
	/** 对齐格式定义 */
	public int Align;
	public boolean IsBold;
	public boolean IsUnderline;
	public boolean IsItalic;
	public boolean IsStrikeOut;
	/** 是否启用外暈 */
	public boolean IsHalo;
	
	/**
	 * TextStyle初始化
	 */
	public TextStyle(){
		// FaceName starts empty rather than null because equals calls FaceName.equals, and a null
		// name on this object would throw NullPointerException.
		FaceName = "";		
		ForeColor = 0;
		BackColor = 0;
		Angle = 0;
		ItalicAngle = 0;
		Width = 0;
		Height = 6;
		Weight = 0;
		Align = Align_Center;  //默认为中
		IsBold = false;
		IsUnderline = false;
		IsItalic = false;
		IsStrikeOut = false;
		IsHalo = false;
	}
	
	/**
	 * 重写Equals方法，判断TextStyle是否相等
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof TextStyle) {
			TextStyle textstyle = (TextStyle) obj;
			// Width is left out of this comparison. A null FaceName on the other style simply
			// yields false, since String.equals(null) is false.
			if (this.FaceName.equals(textstyle.FaceName) && this.ForeColor == textstyle.ForeColor
                && this.BackColor == textstyle.BackColor && this.Angle == textstyle.Angle
                && this.ItalicAngle == textstyle.ItalicAngle && this.Height == textstyle.Height
                && this.Weight == textstyle.Weight && this.Align == textstyle.Align
                && this.IsBold == textstyle.IsBold && this.IsUnderline == textstyle.IsUnderline
                && this.IsItalic == textstyle.IsItalic && this.IsStrikeOut == textstyle.IsStrikeOut
                && this.IsHalo == textstyle.IsHalo) {
				return true;
			} else
				return false;
		} else
			return false;
	}
}
