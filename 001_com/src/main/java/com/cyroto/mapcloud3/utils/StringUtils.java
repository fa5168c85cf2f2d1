/*
 * Counts the bytes a string takes in the GB2312 charset, returning 0 when encoding throws,
 * including for null input.
 */
package com.cyroto.mapcloud3.utils;

public class StringUtils {
	/**
	 * 计算字符串按gb2312编码后的字节长度
	 * @param str 字符串
	 * @return 字节长度，编码失败返回0
	 */
	public static int GetLength(String str){
		int iUlen = 0;
		try {
			byte[] btDestUni = str.getBytes("gb2312");
			iUlen = btDestUni.length;
		} catch (Exception e) {
		
		}
		return iUlen;
	}
}
