package com.cyroto.mapcloud3.event;

/**
 * 软件注册完成事件
 */
public class RegistingCompleteEvent {

  // 没有成员变量

  // 没有方法函数
}
