/*
 * Holds an ordered list of field definition and value pairs, built with add and read by field
 * name, with each read converting the stored value to Integer, Double, Boolean, String or Date.
 * Duplicate names are allowed, and lookups use the last match, so a later add hides an earlier
 * one. The getters cast values to String, so values are expected as text.
 */
package com.cyroto.mapcloud3.androidgis;

import com.cyroto.gis.IFeatureFieldsMap;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.utils.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AndroidGisFeatureFieldsMap implements IFeatureFieldsMap{

	ArrayList<Map> mapArrayList = new ArrayList<Map>();

	class Map{
		IFieldDefn fieldDefn;
		Object value;
	}

	@Override
	public void add(IFieldDefn fieldDefn, Object value) {
		Map map = new Map();
		map.fieldDefn = fieldDefn;
		map.value = value;
		mapArrayList.add(map);
	}

	/**
	 * An empty string or a missing name gives null; text that fails to parse is logged and also
	 * gives null. For example, "42" gives 42 and "4.2" gives null.
	 */
	@Override
	public Object getValueAsInt(String name) {
		Integer result = null;
		int id = getId(name);
		if(id >= 0){
			if(getFieldValue(id).equals("")){
				result = null;
			}else{
				try {
					result = Integer.parseInt((String)getFieldValue(id));
				} catch (Exception e) {
					L.printException(e);
				}
			}
		}else{
			result = null;
		}
		return result;
	}

	/**
	 * The scan does not stop at a match, so the last entry with a matching name wins.
	 */
	private int getId(String name){
		int id = -1;
		if(mapArrayList.size() > 0){
			for(int i=0; i<mapArrayList.size(); i++){
				if(mapArrayList.get(i).fieldDefn.getName().compareToIgnoreCase(name) == 0){
					id = i;
				}
			}
		}
		return id;
	}

	@Override
	public Object getValueAsDouble(String name) {
		Double result = null;
		int id = getId(name);
		if(id >= 0){
			if(getFieldValue(id).equals("")){
				result = null;
			}else{
				try {
					result = Double.parseDouble((String)getFieldValue(id));
				} catch (Exception e) {
					L.printException(e);
				}
			}
		}else{
			result = null;
		}
		return result;
	}

	/**
	 * True only when the value's text equals the app's TRUE string resource, ignoring case; any
	 * other text or a missing name gives false.
	 */
	@Override
	public boolean getValueAsBool(String name) {
		boolean result = false;
		int id = getId(name);
		if(id >= 0){
			if(getFieldValue(id).toString().compareToIgnoreCase(
					MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.TRUE)) == 0){
				result = true;
			}
		}else{
			result = false;
		}
		return result;
	}

	@Override
	public String getValueAsString(String name) {
		int id = getId(name);
		return id >= 0 ? (String)getFieldValue(id) : null;
	}

	/**
	 * DateFormatUtils picks a pattern from the text itself. With no pattern, or if parsing fails
	 * (the error is logged), the result is null; parsing uses Locale.CHINA.
	 */
	@Override
	public Date getValueAsDate(String name) {
		Date date = null;
		int id = getId(name);
		if(id >= 0){
			try {
				String format = getFormat((String)getFieldValue(id));
				if(format != null){
					SimpleDateFormat dfs = new SimpleDateFormat(format, Locale.CHINA);
					date = dfs.parse((String)getFieldValue(id));
				}
			} catch (Exception e) {
				L.printException(e);
			}
		}
		return date;
	}

	private String getFormat(String date)
	{
		return DateFormatUtils.getFormat(date);
	}


	/**
	 * Only an empty list is guarded; any other out-of-range id throws from ArrayList.get.
	 */
	public IFieldDefn getFieldDefn(int id){
		if(mapArrayList.size() == 0)
			return null;
		else
			return mapArrayList.get(id).fieldDefn;

	}

	public Object getFieldValue(int id){
		if(mapArrayList.size() == 0)
			return null;
		else
			return mapArrayList.get(id).value;
	}

}
