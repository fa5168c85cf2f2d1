package com.android.gis.adapter.layer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.android.gis.adapter.GeoPoint;
import com.android.gis.adapter.Graphic;
import com.android.gis.adapter.MapView;
import com.android.gis.adapter.geometry.Geometry;
import com.android.gis.adapter.geometry.Point;
import com.android.gis.adapter.geometry.Polygon;
import com.android.gis.adapter.symbol.PictureMarkerSymbol;
import com.android.gis.adapter.symbol.PictureTextSymbol;
import com.android.gis.adapter.symbol.SimpleFillSymbol;
import com.android.gis.adapter.symbol.SimpleLineSymbol;
import com.android.gis.adapter.symbol.SimpleMarkerSymbol;
import com.android.gis.adapter.symbol.Symbol;
import com.android.gis.adapter.symbol.TextSymbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * a layer for draw graphics. you can apply your own symbol to a layer wrap as a graphic.
 */
public class GraphicsLayer extends OverLayer{

	 /**
	  * Next uid handed out by addGraphic. It only ever increases, so the id of a removed graphic
	  * is never reused, and removeAll and destroyLayer do not reset it.
	  */
	 int maxId = 0;
	 /**
	  * Graphics keyed by uid. HashMap order is not insertion order, so drawing and hit testing
	  * visit graphics in no fixed order, and drawOrder is never read when painting.
	  */
	 Map<Integer,Graphic> graphics = new HashMap<Integer, Graphic>();
	 /**
	  * Uids picked on ACTION_DOWN while dragging. Null means nothing is being dragged, and it
	  * stays set after release until the next press or clearSelection.
	  */
	 int selectIds[] = null;
	public GraphicsLayer(MapView mapView) {
		super(mapView);
	}

	@Override
	public void moveTo(GeoPoint position) {
		//to do nothing
	}

	@Override
	public boolean onLongPressEvent(PointF point) {
		return false;
	}

	@Override
	public void onMapChanged() {
		
	}

	@Override
	public boolean onSingleTap(PointF point) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Dragging only happens while the map view's move-geometry mode is on. The method always
		// returns false, so the event is never consumed here.
		if(mapView.mMoveGeometry){
			final int action = event.getAction();
			switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            	//select geometry
            	if(mapView.mMoveGeometry){
            		// At most one graphic within 2 px of the finger is picked. Null when nothing
            		// is hit, which turns MOVE and UP into no-ops.
            		selectIds = getGraphicIDs(event.getX(), event.getY(), 2, 1);
            	}
            break;

            case MotionEvent.ACTION_MOVE:
            	// Each move event snaps every selected Point to the finger's map position.
            	// Non-Point geometries are left where they are.
            	if(mapView.mMoveGeometry && selectIds != null){
            		for(int id : selectIds){
            			Graphic graphic = getGraphic(id);
            			Geometry g = graphic.getGeometry();
    	            	if(g != null && g instanceof Point){
    	            		Point point = (Point)g;
    	            		Point p = mapView.toMapPoint(event.getX(),event.getY());
    	            		point.setXY(p.getX(), p.getY());
    	            	}
            		}
            	}
            	break;

            case MotionEvent.ACTION_UP:
            	// The release position is applied too, so the final location matches where the
            	// finger lifted.
            	if(mapView.mMoveGeometry && selectIds != null){
            		for(int id : selectIds){
            			Graphic graphic = getGraphic(id);
            			Geometry g = graphic.getGeometry();
    	            	if(g != null && g instanceof Point){
    	            		Point point = (Point)g;
    	            		Point p = mapView.toMapPoint(event.getX(),event.getY());
    	            		point.setXY(p.getX(), p.getY());
    	            	}
            		}
            	}
            	break;
					    
			}
		}
		return false;
	}

	 @Override
    public void onDraw(Canvas canvas) {
	        super.onDraw(canvas);
	        Graphic graphic = null;
	        // Later-visited graphics paint over earlier ones, and that order follows the HashMap.
	        Iterator<Graphic> iterator = graphics.values().iterator();
	        while(iterator.hasNext()){
	        	 graphic = iterator.next();
	        	 onDraw(canvas, graphic);
	        }
	 }
	 
	 
	 /**
	  * Points are drawn by marker, text or picture symbol, Polygons as a path. Any other geometry
	  * or symbol type draws nothing, as does a null graphic.
	  */
	 void onDraw(Canvas g,Graphic graphic){
		 if(graphic == null) return ;
		 Symbol symbol = graphic.getSymbol();
		 Geometry geo = graphic.getGeometry();
		 if(geo instanceof Point){
		        Point p = (Point)geo;
		        // All placement below is in screen pixels.
		        Point sp = mapView.toScreenPoint(p);
		        if(symbol instanceof SimpleMarkerSymbol){
		        	SimpleMarkerSymbol sym = (SimpleMarkerSymbol)symbol;
		        	Paint paint = new Paint();
		        	paint.setColor(sym.getColor());
		        	// Size is the radius in pixels, so a size of 5 draws a 10 px wide dot.
		        	g.drawCircle((float)sp.getX(), (float)sp.getY(), sym.getSize(), paint);
		        }else if(symbol instanceof TextSymbol){
		        	TextSymbol sym = (TextSymbol) symbol;
		        	Paint paint = new Paint();
		        	paint.setColor(sym.getColor());
		        	paint.setTextSize(sym.getSize());
		        	float x = (float) sp.getX();
		        	float y = (float) sp.getY();
		        	// Text width is estimated as character count times text size. "ABC" at size 20
		        	// gives 60, so CENTER shifts x left by 30 and RIGHT by 60.
		        	if (sym.getHorizontalAlignment() == TextSymbol.HorizontalAlignment.CENTER) {
						x -= sym.getText().length() * sym.getSize() / 2.0F;
					}
					else if (sym.getHorizontalAlignment() == TextSymbol.HorizontalAlignment.RIGHT) {
						x -= sym.getText().length() * sym.getSize();
					}
					// drawText's y is the baseline. MIDDLE lowers it by half the size and TOP by
					// the full size, so at size 20 a MIDDLE label's baseline sits 10 px below the
					// point.
					if (sym.getVerticalAlignment() == TextSymbol.VerticalAlignment.MIDDLE) {
						y += sym.getSize() / 2.0F;
					}
					else if (sym.getVerticalAlignment() == TextSymbol.VerticalAlignment.TOP) {
						y += sym.getSize();
					}
					g.drawText(sym.getText(), x, y, paint);
		        }else if(symbol instanceof PictureMarkerSymbol){
		        	PictureMarkerSymbol sym = (PictureMarkerSymbol) symbol;
					Drawable drawable = sym.getDrawable();
					// The picture is drawn at its intrinsic size and does not scale with the map.
					int width = drawable.getIntrinsicWidth();						
					int height = drawable.getIntrinsicHeight();						
					final Rect bounds = new Rect();
					bounds.left = (int) sp.getX();
					bounds.top = (int) sp.getY();
					bounds.right = bounds.left + width;
					bounds.bottom = bounds.top + height;
					// The anchor is a fraction of the image size. A 32x48 image with anchor (0.5,
					// 1.0) shifts 16 left and 48 up, so its bottom centre sits on the point. The
					// int cast truncates.
					bounds.offset(-(int) (width * sym.getAnchorX()), -(int) (height * sym.getAnchorY()));							
					drawable.setBounds(bounds);
					drawable.draw(g);
				}
		        else if (symbol instanceof PictureTextSymbol) {
					PictureTextSymbol sym = (PictureTextSymbol) symbol;
					Drawable drawable = sym.getDrawable();
					int width = drawable.getIntrinsicWidth();						
					int height = drawable.getIntrinsicHeight();							
					Rect bounds = new Rect();
					bounds.left = (int) sp.getX();
					bounds.top = (int) sp.getY();
					bounds.right = bounds.left + width;
					bounds.bottom = bounds.top + height;
					// The picture of a PictureTextSymbol is always centred on the point.
					bounds.offset(-(int) (width * 0.5), -(int) (height * 0.5));							
					drawable.setBounds(bounds);
					drawable.draw(g);
					Paint paint = new Paint();
		        	paint.setColor(sym.getColor());
		        	paint.setTextSize(sym.getSize());
		        	float x = (float) sp.getX();
		        	float y = (float) sp.getY();
		        	// The label is centred with the same width estimate. Its baseline sits size
		        	// plus half the image height below the point (integer halving), so with height
		        	// 40 and size 16 it is 36 px down, under the image.
		        	x -= sym.getText().length() * sym.getSize() / 2.0F;
					y += sym.getSize() + height / 2;						
					g.drawText(sym.getText(), x, y, paint);
				}
	        }else if(geo instanceof Polygon){
	        	Polygon polygon = (Polygon) geo;
	        	// A path needs at least two vertices; with fewer, nothing is drawn.
	        	if (polygon.getPointCount() >= 2) {
	        		Path line = new Path();
					Point point = mapView.toScreenPoint(polygon.getPoint(0));
					line.moveTo((float)point.getX(), (float)point.getY());
					for (int i = 1; i < polygon.getPointCount(); i++) {
						point = mapView.toScreenPoint(polygon.getPoint(i));
						line.lineTo((float)point.getX(), (float)point.getY());
					}
					// A line symbol leaves the path open, so the last vertex is not joined back to
					// the first.
					if(symbol instanceof SimpleLineSymbol){
						SimpleLineSymbol sym = (SimpleLineSymbol) symbol;
						Paint paint = new Paint();
						paint.setStyle(Paint.Style.STROKE);
						paint.setStrokeCap(Paint.Cap.ROUND);
						paint.setStrokeJoin(Paint.Join.ROUND);
						paint.setStrokeWidth(sym.getWidth());
						paint.setColor(sym.getColor());
						g.drawPath(line, paint);
					}else if(symbol instanceof SimpleFillSymbol){
						SimpleFillSymbol sym = (SimpleFillSymbol) symbol;
						// Closing the path before filling means the outline below also draws the
						// closing edge.
						line.close();
						Paint line_paint = new Paint();
						line_paint.setStyle(Paint.Style.FILL);
						line_paint.setColor(sym.getColor());
						g.drawPath(line, line_paint);
						// The outline reuses the fill paint after switching it to stroke. It is
						// drawn after the fill so it lies on top.
						if(sym.getOutline() != null && sym.getOutline() instanceof SimpleLineSymbol){
							SimpleLineSymbol lineSymbol = (SimpleLineSymbol) sym.getOutline();
							line_paint.setStyle(Paint.Style.STROKE);
							line_paint.setStrokeCap(Paint.Cap.ROUND);
							line_paint.setStrokeJoin(Paint.Join.ROUND);
							line_paint.setStrokeWidth(lineSymbol.getWidth());
							line_paint.setColor(lineSymbol.getColor());
							g.drawPath(line, line_paint);
						}
					}
	        		
	        	}
	        	
	        }
	 }
	 
	 /**
	 * get the max drawOrder of the graphics. always 0.
	 */
	public int getMaxDrawOrder(){
		return 0;
	}
	
	 /**
	 * get the min drawOrder of the graphics. always 0.
	 */
	public int getMinDrawOrder(){
		return 0;
	}
	
	/**
	 * add a graphic to the layer.
	 * @param graphic the graphic to add.
	 * @return the unique id of the graphic added
	 */
	public int addGraphic(Graphic graphic){
		// The layer overwrites any uid already on the graphic. Adding the same object twice stores
		// it under two keys and leaves it holding the later uid.
		graphic.setUid(maxId);
		graphics.put(maxId, graphic);
		maxId++;
		return graphic.getUid();
	}
	
	/**
	 * batch add graphics to the layer.
	 * @param graphics the graphics to add.
	 * @return the unique ids of the graphics added
	 */
	public int[] addGraphics(Graphic[] graphics){
		int[] ids = new int[graphics.length];
		for(int i = 0; i < graphics.length ; i++){
			ids[i] = addGraphic(graphics[i]);
		}
		return ids;
	}
	
	/**
	 * clear the selection of the graphic.
	 */
	public void clearSelection(){
		selectIds = null;
	}
	
	/**
	 * get the drawOrder of the Graphic
	 * @param uid the unique id
	 * @return the draw order, or -1 if there is no such graphic
	 */
	public int getDrawOrder(int uid){
		// Returns -1 for an unknown uid.
		Graphic graphic = getGraphic(uid);
		if(graphic != null) return graphic.getDrawOrder();
		return -1;
	}
	
	/**
	 * get a graphic by the specify unique id.
	 * @param uid the unique id
	 */
	public Graphic getGraphic(int uid){
		return graphics.get(uid);
	}
	
	/**
	 * get all ids of the graphic.
	 */
	public int[] getGraphicIDs(){
		// Ids come out in HashMap order, not ascending.
		Integer [] p = graphics.keySet().toArray(new Integer[0]);
		 int[] ids = new int[p.length];
		 for(int i = 0; i < p.length; i++) ids[i] = p[i];
		return ids;
	}
	
	/**
	 * return the id of the geometry where intersect with the (x,y).
	 * @param x the x coordinate
	 * @param y the y coordinate
	 * @param tolerance the tolerance
	 */
	public int[] getGraphicIDs(float x,float y,int tolerance){
		// Integer.MAX_VALUE acts as no limit on the number of results.
		return getGraphicIDs(x, y, tolerance, Integer.MAX_VALUE);		
	}
	
	/**
	 * return the id of the geometry where intersect with the (x,y).
	 * @param x the x coordinate
	 * @param y the y coordinate
	 * @param tolerance the tolerance
	 * @param numberOfResults the number of results to be returned
	 * @return the ids found, or null if none
	 */
	public int[] getGraphicIDs(float x,float y,int tolerance, int numberOfResults){
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for(Graphic graphic : graphics.values()){
			Geometry geo = graphic.getGeometry();
			// Only Point geometries can be hit, so polygons are never returned.
			if(geo != null && geo instanceof Point){
				Point p = (Point) geo;
				p = mapView.toScreenPoint(new Point(p.getX(),p.getY()));
				// An inclusive square box: tolerance 2 matches a point up to 2 px away on each
				// axis.
				if(Math.abs(x-p.getX()) <= tolerance && Math.abs(y - p.getY()) <= tolerance){
					ids.add(graphic.getUid());
					if(ids.size() == numberOfResults) break;
					// Skips the symbol test so a graphic already hit is not added twice.
					continue;
				}
				
				 Symbol symbol = graphic.getSymbol();
				 if(symbol == null) continue;
				 if(symbol instanceof PictureMarkerSymbol){
					PictureMarkerSymbol sym = (PictureMarkerSymbol)symbol;
					Drawable drawable = sym.getDrawable();
					int width = drawable.getIntrinsicWidth();						
					int height = drawable.getIntrinsicHeight();						
					final Rect bounds = new Rect();
					bounds.left = (int) p.getX();
					bounds.top = (int) p.getY();
					bounds.right = bounds.left + width;
					bounds.bottom = bounds.top + height;
					bounds.offset(-(int) (width * sym.getAnchorX()), -(int) (height * sym.getAnchorY()));							
					// Rect.contains includes the left and top edges but excludes the right and
					// bottom.
					if(bounds.contains((int)x, (int)y)){
						ids.add(graphic.getUid());
					}
				 }else if(symbol instanceof PictureTextSymbol){
					PictureTextSymbol sym = (PictureTextSymbol)symbol;
					Drawable drawable = sym.getDrawable();
					int width = drawable.getIntrinsicWidth();						
					int height = drawable.getIntrinsicHeight();							
					Rect bounds = new Rect();
					bounds.left = (int) p.getX();
					bounds.top = (int) p.getY();
					bounds.right = bounds.left + width;
					bounds.bottom = bounds.top + height;
					bounds.offset(-(int) (width * 0.5), -(int) (height * 0.5));							
					drawable.setBounds(bounds);
					if(bounds.contains((int)x, (int)y)){
						ids.add(graphic.getUid());
					}
				 }
				
			}
			// At most one uid is added per graphic, so the count reaches the limit exactly. A
			// limit of 0 or less never matches and returns every hit.
			if(ids.size() == numberOfResults) break;
		}
		int []p = null;
		// No hits returns null, not an empty array, so callers must check for null.
		if(ids.size() == 0) p = null;
		else{
			p = new int[ids.size()];
			for(int i = 0; i < ids.size(); i++){
				p[i] = ids.get(i);
			}
		}
		
		return p;
	}
	
	 /**
	  * return the number of the graphic.
	  */
	public int getNumberOfGraphics(){
		return graphics.size();
	}
	
	/**
	 * remove all the graphics.
	 */
	public void removeAll(){
		graphics.clear();
	}
	
	/**
	 * remove a graphic from the layer.
	 * @param id the unique id of the graphic to remove.
	 */
	public void removeGraphic(int id){
		graphics.remove(id);
	}
	
	/**
	 * move the graphic to back. not implemented.
	 * @param id the graphic id.
	 */
	public void sendToBack(int id){
		
	}
	
	 /**
	 * bring to front. not implemented.
	 * @param id the graphic id.
	 */
	public void bringToFront(int id){
		
	}
	
	/**
	 * set graphic visible. not implemented.
	 * @param id the graphic id.
	 * @param visible true to visible.
	 */
	public void setGraphicVisible(int id, boolean visible){
		
	}
	
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}
	
	/**
	 * update a graphic by using new geometry.
	 * @param id the graphic id to update.
	 * @param geometry the new geometry to use.
	 */
	public void updateGraphic(int id,Geometry geometry){
		 // Unknown ids are ignored, as in the other single-field updates.
		 Graphic graphic = getGraphic(id);
		 if(graphic != null){
			 graphic.setGeometry(geometry);
		 }
	}
	
	/**
	 * update a graphic by using new graphic.
	 * @param id the graphic id to update.
	 * @param g the new graphic to use.
	 */
	public void updateGraphic(int id,Graphic g){
		// The graphic is stored under id even if that key was absent. Its own uid is set to the
		// key.
		g.setUid(id);
		graphics.remove( id);
		graphics.put(id, g);
	}
	
	/**
	 * update a graphic by using new draw order.
	 * @param id the graphic id to update.
	 * @param drawOrder the new draw order to use.
	 */
	public void updateGraphic(int id,int drawOrder){
		Graphic graphic = getGraphic(id);
		if(graphic != null){
			 graphic.setDrawOrder(drawOrder);
		 }
	}
	
	/**
	 * update a graphic by using new attribute.
	 * @param id the graphic id to update.
	 * @param attributes the new attribute to use.
	 */
	public void updateGraphic(int id,Map<String,Object> attributes){
		Graphic graphic = getGraphic(id);
		if(graphic != null){
			 graphic.setAttributs(attributes);
		 }
	}
	
	
	/**
	 * update a graphic by using new symbol.
	 * @param id the graphic id to update.
	 * @param symbol the new symbol to use.
	 */
	public void updateGraphic(int id,Symbol symbol){
		Graphic graphic = getGraphic(id);
		if(graphic != null){
			 graphic.setSymbol(symbol);
		 }
	}
	
	/**
	 * update batch of  graphics by using the new draw order.
	 * @param ids the graphic ids to update.
	 * @param drawOrder  the new draw order to use.
	 */
	public void updateGraphics(int[] ids, int drawOrder){
		// A null array does nothing.
		if(ids == null) return;
		for(int id : ids){
			updateGraphic(id, drawOrder);
		}
	}
	
	/**
	 * update batch of  graphics by using the new draw order.
	 * @param ids the graphic ids to update.
	 * @param drawOrder  the new draw order to use.
	 */
	public void updateGraphics(int[] ids, int[] drawOrder){
		// Null arrays or arrays of different lengths update nothing at all, not even a prefix.
		if(ids == null ||drawOrder == null ||ids.length != drawOrder.length) return;
		for(int i = 0; i < ids.length; i++){
			updateGraphic(ids[i], drawOrder[i]);
		}
	}

	@Override
	public void destroyLayer() {
		// Same as removeAll; the uid counter keeps counting.
		graphics.clear();
	}
	
}
