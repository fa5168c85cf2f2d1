/*
 * Holds field definitions with values, read back by string key; layers and features take it to
 * fill attributes.
 */
package com.cyroto.gis;

public interface IFeatureFieldsMap {

	void add(IFieldDefn fieldDefn, Object obj);

	boolean getValueAsBool(String pKey);

	Object getValueAsDate(String pKey);

	Object getValueAsDouble(String pKey);

	Object getValueAsInt(String pKey);

	Object getValueAsString(String pKey);

}
