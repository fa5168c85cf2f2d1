/*
 * Raster wrapper chosen by Dataset.createDataset; it adds no members of its own.
 */
package com.android.gis;

/**
 * 栅格数据集
 */
public class DatasetRaster extends Dataset {

	DatasetRaster(int hDataset) {
		super(hDataset);
	}
}
