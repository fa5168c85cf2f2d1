package com.android.gis.adapter.layer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.android.gis.adapter.GeoPoint;
import com.android.gis.adapter.MapView;

/**
 * the base class of the Layer for all level. you must implements the draw to draw the layer.
 */
public abstract class Layer{

	/**
	 * Subclasses use the map view to convert between map and screen coordinates. setMapView can
	 * replace it.
	 */
	MapView mapView = null;
	/**
	 * Layer unique id
	 */
	int id = 0;
	
	/**
	 * default paint setting
	 */
	Paint paint = null;
	/**
	 * Layer name.
	 */
	String name = "";
	
	String description = "";
	
	int index = 0;
	
	/**
	 * Layer type names. They are not final, so any code can reassign them.
	 */
	public static String LAYER_POINT = "LAYER_POINT";
	public static String LAYER_MARKER = "LAYER_MARKER";
	public static String LAYER_LINE = "LAYER_LINE";
	public static String LAYER_CIRCLE = "LAYER_CIRCLE";
	public static String LAYER_AREA = "LAYER_AREA";
	
	/**
	 * Index values used to mark the topmost and bottommost layer positions.
	 */
	public static final int LAYER_INDEX_TOP = 999999;
	public static final int LAYER_INDEX_BOTTOM = 1;
	
	/**
	 *  flag visible, false is silence to draw
	 */
	boolean visible = true;
	
	/**
	 * constructor
	 */
	public Layer(MapView mapView){
		// Name, description and paint keep their defaults: empty strings and null.
		this.mapView = mapView;
	}
	
	/**
	 * constructor
	 * @param name the name of layer
	 */
	public Layer(MapView mapView,int id,String name){
		this.mapView = mapView;
		this.id = id;
		this.name = name;
	}
	
	/**
	 * constructor
	 * @param name
	 * @param paint
	 */
	public Layer(MapView mapView,int id,String name,Paint paint){
		// The paint is kept as given, so later changes to it through another reference also affect
		// this layer.
		this.mapView = mapView;
		this.id = id;
		this.name = name;
		this.paint = paint;
	}
	/**
	 * overwrite by the instance. it is called when the layer need to be destroied.
	 */
	public abstract void destroyLayer();
	
	/**
	 * whether the layer is drawn in the screen.
	 * @return true to draw, false ignore the draw
	 */
	public abstract boolean drawInScreen();
	
	public String getDescription() {
		return description;
	}
	
	
	public int getId(){
		return id;
	}
	
	
	public int getIndex() {
		return index;
	}
	
	
	public String getName(){
		return name;
	}
	
	public boolean isVisible() {
		return visible;
	}


	public abstract void moveTo(GeoPoint position);
	/**
	 * overwrite by the instance.
	 * @param g Graphics
	 */
	public abstract void onDraw(Canvas g);
	
	public abstract boolean onLongPressEvent(PointF p);
	
	
	/**
	 * overwrite by the subclass, when the map has changed. all the level of the map call it. the sub 
	 * class must implemente the method to implement the change of the position of the OverLayer
	 */
	public abstract void onMapChanged();
	
	public abstract boolean onSingleTap(PointF p);
	
	public abstract boolean onTouchEvent(MotionEvent event);
	

	public void removeEventListener(){
		
	}
	
	/**
	 * set the description of the layer
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * the Layer id.
	 * @param id the id of Layer
	 */
	public void setId(int id){
		this.id = id;
	}
	
	
	/**
	 * index of the layer
	 * 
	 * @param index
	 */
	public void setIndex(int index) {
		this.index = index;
	}
		
	/**
	 * set the map view the layer belongs to.
	 * @param netMap the map view.
	 */
	public void setMapView(MapView netMap){
		this.mapView = netMap;
	}
	
	/**
	 * Layer name.
	 * @param name name of the Layer.
	 */
	public void setName(String name){
		this.name = name;
	}
	
	/**
	 * default Paint of the layer.
	 * @param paint the Paint for all draw.
	 */
	public void setPaint(Paint paint){
		this.paint = paint;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
}
