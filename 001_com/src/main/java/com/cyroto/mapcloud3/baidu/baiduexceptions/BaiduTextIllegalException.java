package com.cyroto.mapcloud3.baidu.baiduexceptions;

/**
 * 百度标注格式化异常
 */

public class BaiduTextIllegalException extends Throwable {
}
