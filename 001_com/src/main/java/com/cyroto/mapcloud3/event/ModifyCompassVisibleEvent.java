/*
 * Holds a single visibility flag, set once in the constructor and read through getVisible.
 */
package com.cyroto.mapcloud3.event;

/**
 * 首页Action Menu中修改显示指北针
 */
public class ModifyCompassVisibleEvent {

  boolean show;

  public ModifyCompassVisibleEvent(boolean visible){
    this.show = visible;
  }

  public boolean getVisible(){
    return show;
  }

}
