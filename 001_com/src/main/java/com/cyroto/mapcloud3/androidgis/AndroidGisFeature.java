/*
 * Adapts the current record of a Recordset to the IFeature interface, so each read or write
 * becomes a call on that recordset. Index-based accessors look up the field name with
 * GetFieldInfoAt and then call the name-based version, so both paths reach the same recordset
 * call. setGeometry brackets its own write in edit() and update(); the field setters, setFrom and
 * setFeature do not, and Edit() and Update() give callers those same two calls. Each overridden
 * method is synchronized on this feature object.
 */
package com.cyroto.mapcloud3.androidgis;

import com.android.gis.DatasetVector;
import com.android.gis.FieldInfo;
import com.android.gis.Recordset;
import com.cyroto.gis.HError;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.IFeatureFieldsMap;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.gis.IGeometry;
import com.cyroto.log.logger.L;

import java.util.Date;

public class AndroidGisFeature implements IFeature {
	/**
	 * Every getter and setter in this class works on this recordset's current record.
	 */
	Recordset recordset;
	DatasetVector dataset;

	/**
	 * Leaves dataset null; only the package-level constructor records one.
	 */
	public AndroidGisFeature(Recordset recordset){
		this(recordset, null);
	}

	AndroidGisFeature(Recordset recordset, DatasetVector dataset){
		this.recordset = recordset;
		this.dataset = dataset;
	}

	@Override
	public synchronized void finalize() {
	}

	@Override
	public synchronized HError setGeometry(IGeometry geometry) {
		// update() runs whether or not SetGeometry succeeded, so a failed write still ends the
		// edit; a false result is reported as UNSUPPORTED_GEOMETRY_TYPE.
		recordset.edit();
		HError error = recordset.SetGeometry(AndroidGisGeometryFactory.makeGeometry(geometry)) ? HError.NONE : HError.UNSUPPORTED_GEOMETRY_TYPE;
		recordset.update();
		return error;
	}

	@Override
	public synchronized IGeometry getGeometry() {
		return AndroidGisGeometryFactory.convertFrom(recordset.GetGeometry());
	}

	@Override
	public synchronized int getFieldCount() {
		return recordset.GetFieldCount();
	}

	@Override
	public synchronized String getFieldAsString(int id) {
		return getFieldAsString(getFieldName(id));
	}

	@Override
	public synchronized String getFieldAsString(String name) {
		return recordset.GetFieldValueString(name);
	}

	@Override
	public synchronized int getFieldAsInteger(int id) {
		return getFieldAsInteger(getFieldName(id));
	}

	@Override
	public synchronized int getFieldAsInteger(String name) {
		return recordset.GetFieldValueInt(name);
	}

	@Override
	public synchronized double getFieldAsDouble(int id) {
		return getFieldAsDouble(getFieldName(id));
	}

	@Override
	public synchronized double getFieldAsDouble(String name) {
		return recordset.GetFieldValueDouble(name);
	}

	@Override
	public synchronized long getFieldAsDateTime(String name) {
		Date date = recordset.GetFieldValueDate(name);
		// A null date reads as 0, the epoch in milliseconds, so an empty date cannot be told apart
		// from one set to the epoch.
		return date != null ? date.getTime(): 0;
	}

	@Override
	public synchronized long getFieldAsDateTime(int id) {
		return getFieldAsDateTime(getFieldName(id));
	}

	/**
	 * The value is returned as the plain string; no hex encoding is done here.
	 */
	@Override
	public synchronized String getFieldAsHexString(String name) {

		return getFieldAsString(name);
	}

	@Override
	public synchronized String getFieldAsHexString(int id) {
		return getFieldAsString(id);
	}

	/**
	 * No range check is made here, so an out-of-range index is handled only by GetFieldInfoAt.
	 */
	private String getFieldName(int index){
		FieldInfo fieldInfo = recordset.GetFieldInfoAt(index);
		return fieldInfo.fieldName;
	}

	/**
	 * Linear, case-insensitive scan in which the first match wins, so "name" finds "NAME"; returns
	 * -1 when nothing matches, and a null name throws from compareToIgnoreCase.
	 */
	@Override
	public synchronized int getFieldIndex(String name) {
		for(int i=0; i<getFieldCount(); i++){
			final FieldInfo fieldInfo = recordset.GetFieldInfoAt(i);
			if(name.compareToIgnoreCase(fieldInfo.fieldName) == 0){
				return i;
			}
		}
		return -1;
	}

	/**
	 * RecordSet 的SetFieldValue设置的第一个参数为fieldName
	 */
	@Override
	public synchronized HError setField(int id, String value) {
		return setField(getFieldName(id), value);
	}

	@Override
	public synchronized HError setField(String name, String value) {
		return recordset.SetFieldValueString(name, value) ? HError.NONE : HError.FAILURE;
	}

	@Override
	public synchronized HError setField(int id, int value) {
		return setField(getFieldName(id), value);
	}

	@Override
	public synchronized HError setField(String name, int value) {
		return recordset.SetFieldValueInt(name, value) ? HError.NONE : HError.FAILURE;
	}

	@Override
	public synchronized HError setField(int id, double value) {
		return setField(getFieldName(id), value);
	}

	@Override
	public synchronized HError setField(String name, double value) {
		return recordset.SetFieldValueDouble(name, value) ? HError.NONE : HError.FAILURE;
	}

	/**
	 * The overload is chosen by the argument's static type: an int goes to the integer setter, and
	 * only a long is treated as a date.
	 */
	@Override
	public synchronized HError setField(int id, long dateTime) {
		return setField(getFieldName(id), dateTime);
	}

	/**
	 * dateTime is milliseconds since the epoch, the same unit that getFieldAsDateTime returns.
	 */
	@Override
	public synchronized HError setField(String name, long dateTime) {
		Date date = new Date(dateTime);
		return recordset.SetFieldValueDate(name, date) ? HError.NONE : HError.FAILURE;
	}

	@Override
	public synchronized HError setFieldBinaryFromHexString(int id, String pszValue) {
		return setFieldBinaryFromHexString(getFieldName(id), pszValue);
	}

	@Override
	public synchronized HError setFieldBinaryFromHexString(String name, String pszValue) {
		// The text is stored as given, with no hex decoding.
		return recordset.SetFieldValueString(name, pszValue) ? HError.NONE : HError.FAILURE;
	}

	/**
	 * Walks this recordset's fields, reads the same field name from other, and converts it by this
	 * side's field type. A BOOLEAN is true for any nonzero integer, and a null string or hex value
	 * leaves the field unchanged. A missing date arrives as 0 and is written as the epoch. Setter
	 * results are not checked, and NONE is returned once the loop ends.
	 */
	@Override
	public synchronized HError setFrom(IFeature other) {
		for (int i = 0; i < recordset.GetFieldCount(); i++) {
			final FieldInfo fieldInfo = recordset.GetFieldInfoAt(i);
			final String fieldName = fieldInfo.fieldName;

			L.d(fieldName);

			// The length test means a field named exactly "SM" is still copied, while "SMID" is
			// skipped.
			if (fieldName.length() > 2 && fieldName.substring(0,2).equals("SM")) { // 以SM开头的字段不同步
				continue;
			}

			switch (EnumConverter.toFieldType(fieldInfo.type)) {
			case INTEGER:
				recordset.SetFieldValueInt(fieldName, other.getFieldAsInteger(fieldName));
				L.d(String.valueOf(other.getFieldAsInteger(fieldName)));
				break;

			case REAL:
				recordset.SetFieldValueDouble(fieldName, other.getFieldAsDouble(fieldName));
				L.d(String.valueOf(other.getFieldAsDouble(fieldName)));
				break;

			case BOOLEAN:
				recordset.SetFieldValueBool(fieldName, other.getFieldAsInteger(fieldName) == 0 ? false : true);
				L.d(String.valueOf(other.getFieldAsInteger(fieldName)));
				break;

			case STRING:
				String valueString = other.getFieldAsString(fieldName);

				L.d(other.getFieldAsString(fieldName));
				if (valueString != null)
					recordset.SetFieldValueString(fieldName, valueString);
				break;

			case DATE_TIME:
				recordset.SetFieldValueDate(fieldName, new Date(other.getFieldAsDateTime(fieldName)));
				L.d(new Date(other.getFieldAsDateTime(fieldName)).toString());
				break;

			default :
				String	valueHex = other.getFieldAsHexString(fieldName);
				
				L.d(other.getFieldAsHexString(fieldName));
				if (valueHex != null)
					recordset.SetFieldValueString(fieldName, valueHex);
				break;
			}
		}
		return HError.NONE;
	}




	@Override
	public synchronized boolean equal(IFeature feature) {
		return false;
	}

	@Override
	public synchronized IFieldDefn getFieldAt(int i) {
		// Each call builds a new wrapper around the recordset's FieldInfo with no FiledInfo
		// attached, so hasTemplateInfo() reports false for it.
		return new AndroidGisFieldDefn(recordset.GetFieldInfoAt(i));

	}

	@Override
	public synchronized boolean getFieldAsBool(String name) {
		return recordset.GetFieldValueBool(name) ? true : false;
	}

	@Override
	public synchronized long getID() {
		return recordset.GetID();
	}

	/**
	 * Fields are driven by this recordset's schema, and values come from the map by name. A null
	 * map value skips that field and keeps its current value. The first setter that returns false
	 * makes the method return FAILURE at once. A BOOLEAN is always written, so a missing one
	 * becomes false.
	 */
	@Override
	public synchronized HError setFeature(IFeatureFieldsMap newFeature) {
		int count = recordset.GetFieldCount();

		HError result = HError.NONE;

		for(int i=0; i<count; i++){
			FieldInfo fieldInfo = recordset.GetFieldInfoAt(i);
			String fieldName = fieldInfo.fieldName;

			switch (EnumConverter.toFieldType(fieldInfo.type)) {
			case INTEGER:
				if (newFeature.getValueAsInt(fieldName) != null) {
					if(recordset.SetFieldValueInt(fieldName,
							(Integer)newFeature.getValueAsInt(fieldName))){
						result = HError.NONE;
					}else{
						result = HError.FAILURE;
					}
					if(result == HError.FAILURE) return result;
				}
                break;
                
			case REAL:
				if (newFeature.getValueAsDouble(fieldName) != null) {
					if(recordset.SetFieldValueDouble(fieldName,
							(Double)newFeature.getValueAsDouble(fieldName))){
						result = HError.NONE;
					}else{
						result = HError.FAILURE;
					}
					if(result == HError.FAILURE) return result;
				}
                break;
                
			case BOOLEAN:
				if(recordset.SetFieldValueBool(fieldName,
							newFeature.getValueAsBool(fieldName))){
					result = HError.NONE;
				}else{
					result = HError.FAILURE;
				}
				if(result == HError.FAILURE) return result;
                break;
                
			case STRING:
				if (newFeature.getValueAsString(fieldName) != null) {
					if(recordset.SetFieldValueString(fieldName,
							(String)newFeature.getValueAsString(fieldName))){
						result = HError.NONE;
					}else{
						result = HError.FAILURE;
					}
					if(result == HError.FAILURE) return result;
				}
                break;
                
			case DATE_TIME:
				if(newFeature.getValueAsDate(fieldName) != null){
					if(recordset.SetFieldValueDate(fieldName,
							(Date)newFeature.getValueAsDate(fieldName))){
						result = HError.NONE;
					}else{
						result = HError.FAILURE;
					}
					if(result == HError.FAILURE) return result;
				}
                break;
                
			// An unsupported type marks FAILURE but the loop goes on, so the result reflects the
			// last field that set it: a binary field followed by a successful INTEGER returns
			// NONE.
			default:
				result = HError.FAILURE;
				break;
			}
		}

		return result;
	}

	/**
	 * Edit and Update pass straight through to the recordset for callers that set several fields
	 * before committing.
	 */
	@Override
	public synchronized void Edit() {
		recordset.edit();
	}

	@Override
	public synchronized void Update() {
		recordset.update();
	}


}
