/*
 * Vector dataset: field schema and record queries go to API with the inherited handle. Each query
 * hands back a Recordset, which is later given back through ReleaseRecordset.
 */
package com.android.gis;

/**
 * 矢量数据集：字段、记录查询
 */
public class DatasetVector extends Dataset {

	DatasetVector(int hDataset) {
		super(hDataset);
	}

	public int GetFieldCount() {
		return API.EG_DSTV_GetFieldCount(hDataset);
	}

	public FieldInfo GetFieldInfoAt(int nIndex) {
		return API.EG_DSTV_GetFieldInfoAt(hDataset, nIndex);
	}

	public boolean CreateField(FieldInfo fieldInfo) {
		return API.EG_DSTV_CreateField(hDataset, fieldInfo);
	}

	public boolean DeleteField(String strName) {
		return API.EG_DSTV_DeleteField(hDataset, strName);
	}

	public int GetObjectCount() {
		return API.EG_DSTV_GetObjectCount(hDataset);
	}

	/**
	 * 条件查询
	 * @param strFilter 过滤条件，空串查询全部
	 * @return 记录集，失败返回null
	 */
	public Recordset QueryByGeneral(String strFilter) {
		int hRecordset = API.EG_DSTV_QueryByGeneral(hDataset, strFilter);
		// The engine returns a 0 recordset handle on failure, which becomes null here, so callers
		// must null-check before use.
		return hRecordset == 0 ? null : new Recordset(hRecordset);
	}

	/** 按ID查询 */
	public Recordset QueryByID(int[] ids) {
		int hRecordset = API.EG_DSTV_QueryByID(hDataset, ids);
		return hRecordset == 0 ? null : new Recordset(hRecordset);
	}

	/** 释放记录集 */
	public boolean ReleaseRecordset(Recordset recordset) {
		// A null recordset or one already released returns false without a native call.
		if (recordset == null || recordset.hRecordset == 0)
			return false;
		boolean bRet = API.EG_DSTV_ReleaseRecordset(hDataset, recordset.hRecordset);
		// Zeroing the handle marks the recordset released, so a second ReleaseRecordset on the
		// same object stops at the check above instead of releasing twice.
		recordset.hRecordset = 0;
		return bRet;
	}
}
