/*
 * Serializable set of datum-shift parameters handed to RefTranslator.setTransParams: a method
 * code, three translations, three rotations and a scale difference. The constructor selects
 * Bursa-Wolf with all seven numeric parameters at zero, and toString prints each field on its own
 * line.
 */
package com.android.gis;

import java.io.Serializable;

/**
 * 参考系转换参数设置结构 Name : TransParams 方法包括:
 * BursaWolf方法(默认,Bursa Wolf Method),GeocentricTranslation方法,Molodensky方法,MolodenskyAbridged方法,
 * PositionVector方法
 *
 */
public class TransParams implements Serializable{

	/**
	 * TransMethod holds one of these codes, and TM_BURSA_WOLF is the default set by the
	 * constructor.
	 */
	public static final int TM_GEOCENTRIC_TRANSLATION = 9603;
	public static final int TM_MOLODENSKY = 9604;
	public static final int TM_MOLODENSKY_ABRIDGED = 9605;
	public static final int TM_POSITION_VECTOR = 9606;
	public static final int TM_COORDINATE_FRAME = 9607;
	public static final int TM_BURSA_WOLF = 42607;

	// 选用的坐标转换算法
	public int TransMethod;
	/** X轴方向的平移，简称X0，单位为米。 */
	public double TranslateX;
	/** Y轴方向的平移，简称Y0，单位为米。 */
	public double TranslateY;
	/** Z轴方向的平移，简称Z0，单位为米 */
	public double TranslateZ;
	/** X轴的旋转，简称w。计算中先将角秒转换为弧度，单位为弧度。 */
	public double RotateX;
	/** Y轴的旋转，简称本p。计算中先将角秒转换为弧度，单位为弧度。 */
	public double RotateY;
	/** Z轴的旋转，简称本k。计算中先将角秒转换为弧度，单位为弧度。 */
	public double RotateZ;
	/** 尺度差，简称µ。计算中将ppm转换为比例系数，单位为PPM(百万分之一) */
	public double ScaleDifference;
	
	/**
	 * TransParams的初始化，沿X，Y，Z轴平移量为0，旋转量为0，尺度差为0，坐标转换算法为BursaWolf法
	 */
	public TransParams() {
		TransMethod = TM_BURSA_WOLF;
		TranslateX = 0;
		TranslateY = 0;
		TranslateZ = 0;
		RotateX = 0;
		RotateY = 0;
		RotateZ = 0;
		ScaleDifference = 0;
	}
	
	@Override
	public String toString() {
		// Each line reads name:value, so a default instance prints TransMethod:42607 followed by
		// seven lines ending in 0.0.
		return "TransMethod:" + TransMethod + "\n" + "TranslateX:" + TranslateX + "\n"
            + "TranslateY:" + TranslateY + "\n" + "TranslateZ:" + TranslateZ + "\n" + "RotateX:"
            + RotateX + "\n" + "RotateY:" + RotateY + "\n" + "RotateZ:" + RotateZ + "\n"
            + "ScaleDifference:" + ScaleDifference + "\n";
	}
	
}
