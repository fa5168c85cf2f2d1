/*
 * Holds a feature schema in memory: a list of AndroidGisFieldDefn plus a name and a geometry type,
 * with field lookups matched by name, ignoring case. No method here reads from or writes to a
 * dataset.
 */
package com.cyroto.mapcloud3.androidgis;

import com.android.gis.FieldInfo;
import com.cyroto.gis.GeometryType;
import com.cyroto.gis.HError;
import com.cyroto.gis.IFeatureDefn;
import com.cyroto.gis.IFieldDefn;

import java.util.ArrayList;

public class AndroidGisFeatureDefn implements IFeatureDefn{

	ArrayList<AndroidGisFieldDefn> fieldDefns;
	String name;
	GeometryType type;

	/**
	 * Starts with an empty list. The other constructor keeps the caller's list reference, so later
	 * add and delete calls change that same list.
	 */
	public AndroidGisFeatureDefn(){
		if(fieldDefns == null)
			fieldDefns = new ArrayList<AndroidGisFieldDefn>();
	}

	public AndroidGisFeatureDefn(ArrayList<AndroidGisFieldDefn> fielddefns){
		this.fieldDefns = fielddefns;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getFiledCount() {
		return fieldDefns.size();
	}

	@Override
	public IFieldDefn getFieldDefn(int index) {
		return fieldDefns.get(index);
	}

	/**
	 * Returns a new definition holding wrappers around the same FieldInfo objects, so changes made
	 * through the result also reach this definition's fields. The result's name and geometry type
	 * are unset, and its wrappers carry no template info.
	 */
	@Override
	public IFeatureDefn getFieldDefn(String fieldName){
		ArrayList<AndroidGisFieldDefn> filterdefns = new ArrayList<AndroidGisFieldDefn>();
		if(!fieldDefns.isEmpty()){
			for(int i=0; i<fieldDefns.size(); i++){
				if(getFieldDefn(i).getName().equalsIgnoreCase(fieldName)){
					filterdefns.add(new AndroidGisFieldDefn((FieldInfo)getFieldDefn(i).getFieldInfo()));
				}
			}
		}
		return new AndroidGisFeatureDefn(filterdefns);
	}

	@Override
	public void addFieldDefn(IFieldDefn fieldDefn){
		// getFieldInfo() must return a FieldInfo or the cast throws; the stored wrapper shares
		// that object and drops any template info.
		fieldDefns.add(new AndroidGisFieldDefn((FieldInfo)fieldDefn.getFieldInfo()));
	}

	@Override
	public HError deleteFieldDefn(int index) {
		// Valid indexes are 0 to size-1: with three fields, index 3 returns FAILURE and nothing is
		// removed.
		if(index < 0 || fieldDefns.size()<=index)
			return HError.FAILURE;
		else
			fieldDefns.remove(index);

		return HError.NONE;
	}

	@Override
	public GeometryType getGeomType() {
		return type;
	}

	@Override
	public void setGeomType(GeometryType type){
		this.type = type;
	}

	@Override
	public boolean isSame(IFeatureDefn otherFeatureDefn) {
		return false;
	}

	@Override
	public boolean hasField(String fieldName) {
		boolean result = false;
		for(int i=0; i<fieldDefns.size(); i++){
			if(fieldDefns.get(i).getName().compareToIgnoreCase(fieldName)==0){
				result = true;
			}
		}
		return result;
	}

	@Override
	public void setField(IFieldDefn fieldDefn) {
		// The last name match (ignoring case) is updated in place, and its name stays as it was.
		// If no field matches, nothing changes.
		int fieldIndex = -1;
		for(int i=0; i<fieldDefns.size(); i++){
			if(fieldDefns.get(i).getName().compareToIgnoreCase(fieldDefn.getName()) == 0){
				fieldIndex = i;
			}
		}
		if(fieldIndex != -1)
		{
			fieldDefns.get(fieldIndex).setDefault(fieldDefn.getDefault());
			fieldDefns.get(fieldIndex).setPrecision(fieldDefn.getPrecision());
			fieldDefns.get(fieldIndex).setFieldType(fieldDefn.getFieldType());
			fieldDefns.get(fieldIndex).setIgnored(fieldDefn.isIgnored());
			fieldDefns.get(fieldIndex).setNullable(fieldDefn.isNullable());
			fieldDefns.get(fieldIndex).setWidth(fieldDefn.getWidth());
		}
	}
}
