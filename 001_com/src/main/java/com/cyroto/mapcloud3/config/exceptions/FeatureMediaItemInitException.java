package com.cyroto.mapcloud3.config.exceptions;

/**
 * 无可添加选项
 */
public class FeatureMediaItemInitException extends Throwable {
}
