package com.cyroto.mapcloud3.config.exceptions;

/**
 * 要素媒体文件个数超限异常
 */
public class FeatureMediaOverLengthException extends Throwable {
}
