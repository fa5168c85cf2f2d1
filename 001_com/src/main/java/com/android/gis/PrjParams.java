/*
 * Holds ten projection parameters as public, serializable doubles that all default to 0.0.
 * toString lists them one per line. equals compares every field with ==, and hashCode combines the
 * same fields in the same order so that objects that are equal produce equal hashes.
 */
package com.android.gis;

import java.io.Serializable;

public class PrjParams implements Serializable {

  /**
   * A fixed serialVersionUID keeps existing serialized forms readable while the field layout stays
   * compatible.
   */
  static final private long serialVersionUID = 1L;
  public double dFalseEasting = 0.0;	                                                        //东纬偏移
  public double dFalseNorthing = 0.0;                                                         //北纬偏移
  public double dCentralMeridian = 0.0;                                                       //中央经线
  public double dCentralParallel = 0.0;                                                       //原点纬线
  public double dStandardParallel1 = 0.0;                                                     //首标准纬线
  public double dStandardParallel2 = 0.0;                                                     //第二标准纬线
  public double dScaleFactor = 0.0;                                                           //比例因子
  public double dAzimuth = 0.0;                                                               //方位角 
  public double dFirstPointLongitude = 0.0;                                                   //第一点经线
  public double dSecondPointLongitude = 0.0;    //第二点经线    

  public PrjParams(){}

  public String toString(){

    // Builds one label-and-value line per field in declaration order. Every line, including the
    // last, ends with a newline.
    return "东纬偏移:"+this.dFalseEasting+"\n" +
        "北纬偏移:"+this.dFalseNorthing+"\n" +
        "中央子午线:"+this.dCentralMeridian+"\n" +
        "原点纬线:"+this.dCentralParallel+"\n" +
        "标准纬线1:"+this.dStandardParallel1+"\n" +
        "标准纬线2:"+this.dStandardParallel2+"\n" +
        "比例因子:"+this.dScaleFactor+"\n" +
        "方位角:"+this.dAzimuth+"\n" +
        "第一点经线:"+this.dFirstPointLongitude +"\n" +
        "第二点经线:"+this.dSecondPointLongitude+"\n";

  }

  public boolean equals(Object o){

    boolean val = false;

    // A null argument or any object that is not a PrjParams gives false. Instances of subclasses
    // can compare equal.
    if(o instanceof PrjParams){

      // Compares doubles with ==, so 0.0 and -0.0 are equal, but a field holding NaN makes the
      // object unequal even to itself.
      val =
          this.dFalseEasting == ((PrjParams)o).dFalseEasting  && 
          this.dFalseNorthing == ((PrjParams)o).dFalseNorthing &&
          this.dCentralMeridian == ((PrjParams)o).dCentralMeridian &&
          this.dCentralParallel ==((PrjParams)o).dCentralParallel &&
          this.dStandardParallel1 == ((PrjParams)o).dStandardParallel1 &&
          this.dStandardParallel2 == ((PrjParams)o).dStandardParallel2 &&
          this.dScaleFactor == ((PrjParams)o).dScaleFactor &&
          this.dAzimuth == ((PrjParams)o).dAzimuth &&
          this.dFirstPointLongitude == ((PrjParams)o).dFirstPointLongitude &&
          this.dSecondPointLongitude == ((PrjParams)o).dSecondPointLongitude;
    }

    return val;
  }

  /**
   * Consistent with equals: 0.0 and -0.0 give the same hash.
   */
  public int hashCode(){

    // Uses a seed of 17 and a multiplier of 31, folding the fields in the same order that equals
    // checks them.
    int h = 17;
    h = 31 * h + hashOf(this.dFalseEasting);
    h = 31 * h + hashOf(this.dFalseNorthing);
    h = 31 * h + hashOf(this.dCentralMeridian);
    h = 31 * h + hashOf(this.dCentralParallel);
    h = 31 * h + hashOf(this.dStandardParallel1);
    h = 31 * h + hashOf(this.dStandardParallel2);
    h = 31 * h + hashOf(this.dScaleFactor);
    h = 31 * h + hashOf(this.dAzimuth);
    h = 31 * h + hashOf(this.dFirstPointLongitude);
    h = 31 * h + hashOf(this.dSecondPointLongitude);
    return h;
  }

  private static int hashOf(double d){
    // Adding 0.0 turns -0.0 into +0.0, so values that == treats as equal have the same bits. The
    // high and low 32 bits are then combined with XOR.
    long bits = Double.doubleToLongBits(d + 0.0);
    return (int)(bits ^ (bits >>> 32));
  }

}
