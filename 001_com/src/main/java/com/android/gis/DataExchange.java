package com.android.gis;

import java.io.File;

/**
 * 数据交换：外部矢量文件（SHP、DXF、GPX、KML）导入数据源，数据集导出为文件。
 * The format code handed to the engine follows the file's extension.
 */
public class DataExchange {

	public static final int FORMAT_UNKNOWN = 0;
	public static final int FORMAT_SHP = 1;
	public static final int FORMAT_DXF = 2;
	public static final int FORMAT_GPX = 3;
	public static final int FORMAT_KML = 4;

	/**
	 * 导入文件到数据源
	 * @param strSourcePath 源文件路径
	 * @param target 目标数据源
	 * @param strName 新数据集名称
	 * @return 成功返回true
	 */
	public static boolean importData(String strSourcePath, DataSource target, String strName) {
		if (target == null || target.hDataSource == 0)
			return false;
		// The engine addresses the new dataset as <data source path>/<dataset name>.
		return API.EG_DE_Import(strSourcePath, formatOf(strSourcePath),
				target.GetName() + File.separator + strName);
	}

	/**
	 * 导出数据集到文件。引擎按文件名（不含扩展名）在数据源中找到要导出的数据集。
	 * @param source 数据源
	 * @param dataset 要导出的数据集
	 * @param strResultPath 结果文件路径，文件名与数据集名相同
	 * @return 成功返回true
	 */
	public static boolean exportData(DataSource source, DatasetVector dataset, String strResultPath) {
		if (source == null || source.hDataSource == 0 || dataset == null)
			return false;
		return API.EG_DE_Export(source.hDataSource, formatOf(strResultPath), strResultPath);
	}

	static int formatOf(String strPath) {
		String ext = strPath.substring(strPath.lastIndexOf('.') + 1).toLowerCase();
		switch (ext) {
		case "shp":
			return FORMAT_SHP;
		case "dxf":
			return FORMAT_DXF;
		case "gpx":
			return FORMAT_GPX;
		case "kml":
			return FORMAT_KML;
		default:
			return FORMAT_UNKNOWN;
		}
	}
}
