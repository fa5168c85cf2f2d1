/*
 * Base class that keeps parsed extension values keyed by extension id. The map is created on the
 * first add, so until then the getters return null or zero.
 */
package com.cyroto.mapcloud3.trackplugin.kml.gpx.modal;

import java.util.HashMap;

/**
 * 扩展基类
 */
public class Extension {
	
	protected HashMap<String, Object> extensionData;

	/**
	 * @return the extensionData
	 */
	public HashMap<String, Object> getExtensionData() {
		return extensionData;
	}

	/**
	 * @param extensionData the extensionData to set
	 */
	public void setExtensionData(HashMap<String, Object> extensionData) {
		this.extensionData = extensionData;
	}
	
	public void addExtensionData(String extensionId, Object extensionData) {
		if(this.extensionData == null) {
			this.extensionData = new HashMap<String, Object>();
		}
		// Adding a value under an id that already exists replaces the earlier value.
		this.extensionData.put(extensionId, extensionData);
	}
	
	public Object getExtensionData(String extensionId) {
		return this.extensionData != null ? this.extensionData.get(extensionId) : null;
	}
	
	public int getExtensionsParsed() {
		// Counts the distinct extension ids that are stored.
		return this.extensionData != null ? this.extensionData.size() : 0;
	}
	
	
}
