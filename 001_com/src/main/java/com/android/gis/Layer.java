/*
 * Wraps an integer layer handle and forwards each getter and setter to the matching API.EG_L_
 * call, keyed by that handle. A handle of 0, as left by the public no-argument constructor, makes
 * every setter do nothing and every getter return null, false or -1 without reaching API. The
 * selection, dataset and theme accessors turn the handle API returns into Selection, Dataset and
 * Theme wrapper objects.
 */
package com.android.gis;

public class Layer {

	public Layer() {
	}

	/**
	 * Package-private: MapView.GetLayerAt and GetLayer build layers through this, and only with a
	 * handle API reported as nonzero.
	 */
	Layer(int hLayer) {
		this.hLayer = hLayer;
	} 
	
	/**
	 * 0 means no bound layer, and every method checks it before calling API.
	 */
	int hLayer = 0;  
			 
		
	public String GetCaption() {
		return hLayer == 0 ? null: API.EG_L_GetCaption(hLayer);
	}
	
	public void SetCaption(String newVal) {
		 if (hLayer != 0) {
			 API.EG_L_SetCaption(hLayer, newVal);
		 	}
	}
 
	public String GetName() {
		return hLayer == 0 ? null: API.EG_L_GetName(hLayer);
	}
 
	public void SetStyle(Style style) {
		
		if (hLayer != 0) {
			 
			API.EG_L_SetStyle(hLayer, style);
		}
		
	}

	public Style GetStyle() {
		return hLayer == 0 ? null: API.EG_L_GetStyle(hLayer);
	}
	
	public void SetVisible(boolean newVal) {
		 if (hLayer != 0) {
			 API.EG_L_SetVisible(hLayer, newVal);
		 	}
	}

	public boolean IsVisible() {
		return hLayer == 0 ? false: API.EG_L_IsVisible(hLayer);
    }
 
	
	public void SetSelectable(boolean newVal) {
		 if (hLayer != 0) {
			 API.EG_L_SetSelectable(hLayer, newVal);
		     }
	}

	public boolean IsSelectable() {
		return hLayer == 0 ? false: API.EG_L_IsSelectable(hLayer);
    }
 
	public void SetSnapable(boolean newVal) {
		 if (hLayer != 0) {
			 API.EG_L_SetSnapable(hLayer, newVal);
		 	}
	}
	 
	 public boolean IsSnapable() {
		 return hLayer == 0 ? false: API.EG_L_IsSnapable(hLayer);
	 }
	  

	 /**
	  * -1 marks an unbound layer rather than a scale reported by API, and the minimum getter below
	  * does the same.
	  */
	 public double GetVisibleScaleMax() {
			return hLayer == 0 ? -1: API.EG_L_GetVisibleScaleMax(hLayer);
	 }
	 
	 public double GetVisibleScaleMin() {
			return hLayer == 0 ? -1: API.EG_L_GetVisibleScaleMin(hLayer);
	 }
	 
	 public void SetVisibleScaleMax(double dScale){
		 
		 if (hLayer != 0) {
			 API.EG_L_SetVisibleScaleMax(hLayer, dScale);
		 	}		 
	 }
	 
	 public void SetVisibleScaleMin(double dScale) {

		 if (hLayer != 0) {
			 API.EG_L_SetVisibleScaleMin(hLayer, dScale);
		 	}		 

	 }
	 
	 /**
	  * Asks API whether dScale falls inside this layer's visible range; an unbound layer reports
	  * false.
	  */
	 public boolean isVisibleScale(double dScale) {
		 
		 return hLayer == 0 ? false: API.EG_L_IsVisibleScale(hLayer, dScale);
	 }
 
	 public String GetFilter() {
			return hLayer == 0 ? null: API.EG_L_GetFilter(hLayer);	 
	 }
	 
	 public void SetFilter(String newVal){
		 if (hLayer != 0) {
			 API.EG_L_SetFilter(hLayer,  newVal);
		 	}		 
	 }
	   
	 public Selection GetSelection() {
		 Selection selection ;
		 if (hLayer == 0) {
		    	selection = null;
		    } else {
		    	// The returned handle is wrapped without a zero check, so a 0 from API still gives
		    	// a non-null Selection.
		    	int iSelection = API.EG_L_GetSelection(hLayer);
		    	selection = new Selection(iSelection);
		    }
		    		return selection;   
	 }
	 
	 public Dataset GetDataset() {
		 Dataset dataset ;
		    if (hLayer == 0) {
		    	dataset = null;
		    } else {
		    	int iDataset = API.EG_L_GetDataset(hLayer);
		    	// Dataset and Theme go through static factory methods, while Selection uses its
		    	// constructor directly.
		    	dataset = Dataset.createDataset(iDataset);
		    }
		    		return dataset;   
	 }
	 
	 
	 public Theme getTheme() {
		   Theme theme ;
		    if (hLayer == 0) {
		    	theme = null;
		    } else {
		    	int hTheme = API.EG_L_GetTheme(hLayer);
		    	theme = Theme.createTheme(hTheme);
		    }
		    		return theme;
	 }
 
}
