package com.cyroto.mapcloud3.config.exceptions;

/**
 * 级联菜单值存在异常
 */
public class CascadeMenuItemValueExistException extends Throwable {
}
