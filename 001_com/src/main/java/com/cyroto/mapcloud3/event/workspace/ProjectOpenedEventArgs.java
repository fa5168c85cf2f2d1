/*
 * Carries the workspace of an opened project and a flag telling whether the project is new. The
 * one-argument constructor leaves that flag false, so only the two-argument form can mark a
 * project as new.
 */
package com.cyroto.mapcloud3.event.workspace;

import com.cyroto.gis.IWorkSpace;

/**
 * 项目打开事件的参数
 */
public class ProjectOpenedEventArgs {
    IWorkSpace workSpace;
    boolean isNewProject=false;

    public ProjectOpenedEventArgs(IWorkSpace workSpace){
        this.workSpace=workSpace;
    }

    public ProjectOpenedEventArgs(IWorkSpace workSpace,boolean isNewProject){
        this.workSpace=workSpace;
        this.isNewProject=isNewProject;
    }

    public IWorkSpace getWorkSpace() {
        return workSpace;
    }

    public boolean isANewProject(){
        return isNewProject;
    }
}
