/*
 * Wraps a native dataset handle and forwards each query straight to API. createDataset is the
 * factory DataSource calls; it chooses the subclass from what the engine reports about the handle.
 */
package com.android.gis;

/**
 * Wraps a native dataset handle. createDataset picks the vector or raster wrapper.
 */
public class Dataset {

	/** 数据集类型 */
	public static final int DT_POINT = 1;
	public static final int DT_LINE = 3;
	public static final int DT_REGION = 5;

	int hDataset = 0;

	Dataset(int hDataset) {
		this.hDataset = hDataset;
	}

	/** 根据句柄创建矢量或栅格数据集，0句柄返回null */
	static Dataset createDataset(int hDataset) {
		// A 0 handle means the engine found or made nothing, so callers get null instead of a
		// wrapper.
		if (hDataset == 0)
			return null;
		// The vector test runs first, so a handle reporting both kinds becomes a DatasetVector;
		// one reporting neither gets the plain base wrapper.
		if (API.EG_DST_IsVector(hDataset))
			return new DatasetVector(hDataset);
		if (API.EG_DST_IsRaster(hDataset))
			return new DatasetRaster(hDataset);
		return new Dataset(hDataset);
	}

	public String GetName() {
		return API.EG_DST_GetName(hDataset);
	}

	public boolean IsVector() {
		return API.EG_DST_IsVector(hDataset);
	}

	public int GetType() {
		return API.EG_DST_GetType(hDataset);
	}

	public Rect2D GetBounds() {
		return API.EG_DST_GetBounds(hDataset);
	}

	public boolean computeBounds() {
		return API.EG_DST_ComputeBounds(hDataset);
	}
}
