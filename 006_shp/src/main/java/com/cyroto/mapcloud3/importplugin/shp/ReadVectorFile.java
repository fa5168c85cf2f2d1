/*
 * Opens vector files with GDAL/OGR for import. readFromFile registers the OGR drivers and sets the
 * GDAL options for UTF-8 file names and shapefile encoding. It then opens the file read-only and
 * wraps the native data source in an OgrDataSource, throwing ReadFileFailedException when OGR
 * cannot open it. testRead repeats the same open steps and prints the first layer's field layout
 * and first feature to standard output.
 */
package com.cyroto.mapcloud3.importplugin.shp;

import com.cyroto.gis.gdal.OgrDataSource;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.gdal.gdal.gdal;
import org.gdal.ogr.DataSource;
import org.gdal.ogr.Feature;
import org.gdal.ogr.FeatureDefn;
import org.gdal.ogr.FieldDefn;
import org.gdal.ogr.Layer;
import org.gdal.ogr.ogr;

public class ReadVectorFile {
	public static final String TAG = "IMPORT";

	/**
	 * 读取矢量文件
	 * @param sourceFilePath 源格式文件路径
	 * @return 从文件中读取到的数据源
	 * @throws ReadFileFailedException 文件打开失败
	 */
	public static OgrDataSource readFromFile(String sourceFilePath) throws ReadFileFailedException {
		//注册所有的驱动
		ogr.RegisterAll();
		//解决中文支持---dbf
		gdal.SetConfigOption("GDAL_FILENAME_IS_UTF8", "YES");	//支持中文路径
		gdal.SetConfigOption("SHAPE_ENCODING", "");

		// 打开数据文件，sourceFilePath为带完整路径的文件路径
		DataSource ds = ogr.Open(sourceFilePath, 0);
		// The file is opened with update flag 0, so read-only. A null result, meaning no driver
		// could open the path, becomes ReadFileFailedException carrying the path.
		if(ds == null) { throw new ReadFileFailedException(sourceFilePath); }

		// The native data source is handed to the wrapper, and this method keeps no reference to
		// it.
		return new OgrDataSource(ds);
	}

	/**
	 * 异常定义类，读取文件失败
	 */
	public static class ReadFileFailedException extends Exception
	{
		public ReadFileFailedException(String sourceFilePath)
		{
			// The message embeds the path, e.g. "Read File /sdcard/a.shp Failed."
			super("Read File " + sourceFilePath + " Failed.");
		}
	}


	public static void testRead(String sourceFilePath) {
		//注册所有的驱动
		ogr.RegisterAll();
		//解决中文支持---dbf
		gdal.SetConfigOption("GDAL_FILENAME_IS_UTF8", "YES");	//支持中文路径
		gdal.SetConfigOption("SHAPE_ENCODING", "");

		// 打开shapefile数据文件，sourceFilePath为带完整路径的shapefile文件路径
		DataSource ds = ogr.Open(sourceFilePath, 0);
		// Nothing was opened on this path, so there is nothing to release.
		if(ds == null)
		{
			System.out.println("打开文件【" + sourceFilePath + "】失败！");
			return;
		}

		System.out.println("打开文件【" + sourceFilePath + "】成功！");

		// 获取该数据源中的图层(layer)个数，一般Shape数据(单层)都是一个图层，而mid/mif，dxf数据(多层)有多个图层
		// 这里只处理一个图层
		ds.GetLayerCount();

		// 获取第一个图层，shape数据图层的下标从0开始
		Layer oLayer = ds.GetLayerByIndex(0);
		// Without a first layer, the data source is released with delete before returning.
		if(oLayer == null)
		{
			System.out.println("获取第0个图层失败！\n");
			ds.delete();
			return;
		}

		// 字段个数
		int iFieldCount;

		// 对图层进行初始化
		oLayer.ResetReading();

		System.out.println("属性表结构信息：");
		// 获取图层中的属性表表头并输出
		FeatureDefn oDefn = oLayer.GetLayerDefn();
		iFieldCount = oDefn.GetFieldCount();

		// Each field prints as name: type(width.precision), e.g. NAME: String(50.0).
		for(int iAttr = 0; iAttr < iFieldCount; iAttr++)
		{
			FieldDefn oField = oDefn.GetFieldDefn(iAttr);

			System.out.println(oField.GetNameRef() + ": " + oField.GetFieldTypeName(oField.GetFieldType())
					+ "(" + oField.GetWidth() + "." + oField.GetPrecision() + ")");
		}

		// 要素个数
		System.out.println("要素个数 = " + oLayer.GetFeatureCount(0) );

		// 输出第一个要素
		Feature oFeature = oLayer.GetNextFeature();
		if(oFeature != null)
		{
			// 获取要素中的属性表内容
			System.out.println("当前处理第" + oFeature.GetFID() + "个:\n属性值：");
			for(int iField = 0; iField < iFieldCount; iField++)
			{
				FieldDefn oFieldDefn = oDefn.GetFieldDefn(iField);
				int type = oFieldDefn.GetFieldType();

				//不论什么类型，统一处理
				byte[] data = oFeature.GetFieldAsBinary(iField);
				// Every field is read as raw bytes and decoded as UTF-8. This text is printed for
				// string and unrecognised types, while the GBK decoding below is printed for every
				// field.
				String str = new String(data, StandardCharsets.UTF_8);
				String strTemp = "怀柔县";

				try {
					strTemp.getBytes("UTF-8");
					new String(data, "UTF-8");
					String strGBK = new String(data, "GBK");
					new String(data, "gb2312");
					System.out.println(strGBK);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// Integer and real fields print their typed value; every other type prints the
				// UTF-8 text.
				switch (type)
				{
					case ogr.OFTInteger: // 整形
						System.out.println(oFeature.GetFieldAsInteger(iField) + "\t");
						break;
					case ogr.OFTReal: // 浮点型
						System.out.println(oFeature.GetFieldAsDouble(iField) + "\t");
						break;
					case ogr.OFTString: // 字符串
						System.out.println(str + "\t");
						break;
					default: // 识别不了的属性表默认读取为字符串
						System.out.println(str + "\t");
						break;
				}
			}

			// 要素的几何体信息读取
			oFeature.GetGeometryRef();
			// Releases the native feature; the data source is released afterwards.
			oFeature.delete();
		}

		// The data source is also closed on the normal path, after the first feature.
		ds.delete();
		System.out.println("数据集关闭！");
	}


};
