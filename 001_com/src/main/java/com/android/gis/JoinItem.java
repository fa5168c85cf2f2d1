package com.android.gis;

/**
 * 查询的连接项（QueryDef.JoinItems）
 *
 */
public class JoinItem {
}
