/*
 * Stores a down point and a move point as four doubles and returns each unchanged through its
 * getter, computing no offset.
 */
package com.cyroto.mapcloud3.event;

/**
 * 为移动地图上选中要素事件定义的事件
 */
public class MoveFeatureEvent {
  /**
   * These zero defaults are always overwritten by the sole constructor.
   */
  double downX = 0;
  double downY = 0;
  double moveX = 0;
  double moveY = 0;

  public MoveFeatureEvent(double dX, double dY, double mX, double mY){
    downX = dX;
    downY = dY;
    moveX = mX;
    moveY = mY;
  }

  public double getDownX(){
    return downX;
  }

  public double getDownY(){
    return downY;
  }

  public double getMoveX(){
    return moveX;
  }

  public double getMoveY(){
    return moveY;
  }
}
