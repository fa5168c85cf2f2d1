/*
 * Carries no data; it only signals that a project was closed.
 */
package com.cyroto.mapcloud3.event.workspace;

/**
 * 项目关闭事件参数。
 */
public class ProjectClosedEventArgs {
    public ProjectClosedEventArgs(){

    }
}
