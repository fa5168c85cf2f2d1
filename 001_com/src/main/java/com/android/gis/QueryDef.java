package com.android.gis;

public class QueryDef {

  //---------------------------------------------------------------------------------------
  //QueryType
  public static final int QT_General = 0; //General query
  public static final int QT_Bounds = 1; // Query by bounds
  public static final int QT_IDs = 2; //Query by IDs

  public int Type; //QueryType
  public int Options;
  public String Filter; //Filter clause of the query
  public String Sort; //Sort clause of the query
  public String Group; //Group clause of the query
  public JoinItem[] JoinItems; //Join items of the query
  public int[] IDs; //IDs to be queried. Valid only when QueryType is QT_IDs.
  public Rect2D Bounds; //Bounds to be queried. Valid only when QueryType is QT_Bounds.

  /**
   * Defaults: a general query with empty clauses and an empty Bounds. JoinItems and IDs are left
   * null.
   */
  public QueryDef(){

    Type=QT_General;
    Options=3;
    Filter="";
    Sort="";
    Group="";
    Bounds = new Rect2D();

  }

}
