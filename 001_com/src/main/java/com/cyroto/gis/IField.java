package com.cyroto.gis;

/**
 * 字段接口
 * 
 */
public interface IField {

}
