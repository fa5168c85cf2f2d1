/*
 * Builds a KML document in memory for export to Google Earth and writes it to a file. The
 * constructor opens the kml root and its Document. Each add and folder method appends elements
 * through the one shared serializer. Save closes the Document, ends the output and writes the
 * buffered text to disk. Placemarks refer to styles by the id given to an add*Style method. Calls
 * must come in order: beginFolder paired with endFolder, and Save last, since nothing reaches a
 * file before it.
 */
package com.cyroto.mapcloud3.trackplugin.kml.utils;

import android.util.Xml;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlSerializer;

/**
 * @ClassName: GoogleKML 
 * @Description: 为了导出到 googleEarth 生成 KML
 */
public class GoogleKML {
	
	/**
	 * Shared by every method and writing into xmlWriter, so the whole document stays in memory
	 * until Save.
	 */
	private XmlSerializer xmlSerializer = null;
	private StringWriter   xmlWriter = null; 
	
	/**
	 * Leaves kml and Document open so later calls nest their elements inside Document, and Save
	 * closes them. An IOException here is only printed, so the caller is not told the start
	 * failed.
	 */
	public GoogleKML(String MyTitle){
		try {
			xmlWriter = new StringWriter();
			xmlSerializer = Xml.newSerializer();
			xmlSerializer.setOutput(xmlWriter);

			// Writes a UTF-8 prolog with standalone set to yes.
			xmlSerializer.startDocument("UTF-8", true);
			xmlSerializer.startTag("", "kml");
			xmlSerializer.attribute("", "xmlns", "http://www.opengis.net/kml/2.2");
			xmlSerializer.attribute("", "xmlns:gx", "http://www.google.com/kml/ext/2.2");
			xmlSerializer.attribute("", "xmlns:kml", "http://www.opengis.net/kml/2.2");
			xmlSerializer.attribute("", "xmlns:atom", "http://www.w3.org/2005/Atom");

			xmlSerializer.startTag("", "Document");

			xmlSerializer.startTag("", "name");
			xmlSerializer.text(MyTitle);
			xmlSerializer.endTag("", "name");

			// An open value of 0 shows the document collapsed in Google Earth's places list.
			xmlSerializer.startTag("", "open");
			xmlSerializer.text("0");
			xmlSerializer.endTag("", "open");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*****************************
	 * 定义ICO点的样式
	 *@param name 为样式取个名字
	 *@param icon 可以是线上的ICO文件，也可以是SD卡的绝对路径，为空的话，采用google地图提供的ICO
	 *@param ColorValue ICO图标的色彩值
	 *@param scale  ICO图标大小的比例
	 *返回：函数无返回值;
     ****************************/
	public void addIconStyle(String name,String icon,String ColorValue,double scale)
	{
		try
		{
		    xmlSerializer.startTag("", "Style");
		    xmlSerializer.attribute("", "id",name);

		    xmlSerializer.startTag("", "IconStyle");

		    xmlSerializer.startTag("", "color");
		    // Colour strings are written unchanged, so they must already be in KML's aabbggrr hex
		    // form.
		    xmlSerializer.text(ColorValue);
		    xmlSerializer.endTag("", "color");

		    xmlSerializer.startTag("", "scale");
		    // Locale.US keeps a dot as the decimal separator whatever the device locale, and one
		    // decimal place is kept, so 1.26 becomes "1.3".
		    xmlSerializer.text(String.format(Locale.US, "%.1f", scale));
		    xmlSerializer.endTag("", "scale");

		    xmlSerializer.startTag("", "Icon");
		    xmlSerializer.startTag("", "href");	
		    // icon must not be null because equals is called on it; an empty string selects the
		    // default pushpin image URL.
		    if (icon.equals("")) {
			    xmlSerializer.text("http://maps.google.com/mapfiles/kml/pushpin/ylw-pushpin.png");			
			}
			else {
				 xmlSerializer.text(icon);	
			}
		    xmlSerializer.endTag("", "href");	
			xmlSerializer.endTag("", "Icon");

			xmlSerializer.endTag("", "IconStyle");
			xmlSerializer.endTag("", "Style");
		}
		catch (IOException e) {
			e.printStackTrace();
	}

  }

	/*****************************
	 * 定义线元素的样式
	 *@param id 样式的ID
	 *@param LineColor 线的颜色
	 *@param Width 线的宽度
	 *返回：函数无返回值;
     ****************************/	
	public void addLineStyle(String id,String LineColor,int Width)
	{
			// Same Style wrapper as addIconStyle, but with a LineStyle. Width is written as a
			// whole number, so 3 becomes "3".
			try {
				xmlSerializer.startTag("", "Style");
		        xmlSerializer.attribute("", "id",id);
				xmlSerializer.startTag("", "LineStyle");

				xmlSerializer.startTag("", "color");
				xmlSerializer.text(LineColor);
				xmlSerializer.endTag("", "color");

				xmlSerializer.startTag("", "width");
				xmlSerializer.text(String.format(Locale.US, "%d", Width));
				xmlSerializer.endTag("", "width");

				xmlSerializer.endTag("", "LineStyle");
				xmlSerializer.endTag("", "Style");
			} catch (IOException e) {
				e.printStackTrace();
		}
	}

	/****************************
	*定义面元素的样式
	*@param id  ID
	*@param FrameColor, 面帧的颜色
	*@param FrameWidth, 面帧的宽度
	* @param FillColor, 面的填充颜色
     ****************************/
	public void addPolygonStyle(String id,String FrameColor,int FrameWidth,String FillColor)
	{
		try {
			xmlSerializer.startTag("", "Style");
	        xmlSerializer.attribute("", "id",id);
			// The LineStyle here sets the polygon's outline colour and width. The PolyStyle below
			// switches on both fill and outline and sets the fill colour.
			xmlSerializer.startTag("", "LineStyle");

			xmlSerializer.startTag("", "color");
			xmlSerializer.text(FrameColor);
			xmlSerializer.endTag("", "color");

			xmlSerializer.startTag("", "width");
			xmlSerializer.text(String.format(Locale.US, "%d", FrameWidth));
			xmlSerializer.endTag("", "width");

			xmlSerializer.endTag("", "LineStyle");

			xmlSerializer.startTag("", "PolyStyle");

			xmlSerializer.startTag("", "fill");
			xmlSerializer.text("1");
			xmlSerializer.endTag("", "fill");

			xmlSerializer.startTag("", "outline");
			xmlSerializer.text("1");
			xmlSerializer.endTag("", "outline");

			xmlSerializer.startTag("", "color");
			xmlSerializer.text(FillColor);
			xmlSerializer.endTag("", "color");

			xmlSerializer.endTag("", "PolyStyle");

			xmlSerializer.endTag("", "Style");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Leaves the Folder open so that later placemarks nest inside it. Each call needs a matching
	 * endFolder before Save. bOpen true writes 1, showing the folder expanded.
	 */
	public void beginFolder(String name,boolean bOpen)
	{
		try {
			xmlSerializer.startTag("", "Folder");

			xmlSerializer.startTag("", "name");
			xmlSerializer.text(name);
			xmlSerializer.endTag("", "name");

			xmlSerializer.startTag("", "open");
			xmlSerializer.text((bOpen == true) ? "1" : "0");
			xmlSerializer.endTag("", "open");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void endFolder()
	{
		try {
			// Closes the Folder opened last by beginFolder; this relies on every element added
			// since then having been closed by its own method.
			xmlSerializer.endTag("", "Folder");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//添加地物点元素
	public void addPlacemarkPoint(POINT pt,String name,String StyleName,String Description)
	{
		try {
			xmlSerializer.startTag("", "Placemark");

			xmlSerializer.startTag("", "name");
			xmlSerializer.text(name);
			xmlSerializer.endTag("", "name");

			xmlSerializer.startTag("", "description");
			xmlSerializer.text(Description);
			xmlSerializer.endTag("", "description");

			xmlSerializer.startTag("", "styleUrl");
			// The '#' prefix makes this a reference to the Style whose id equals StyleName,
			// written earlier by an add*Style method.
			xmlSerializer.text("#" + StyleName);
			xmlSerializer.endTag("", "styleUrl");

			xmlSerializer.startTag("", "Point");

			xmlSerializer.startTag("", "extrude");
			xmlSerializer.text("0");
			xmlSerializer.endTag("", "extrude");

			xmlSerializer.startTag("", "altitudeMode");
			// clampToGround places the point on the terrain, so z does not change where it is
			// drawn.
			xmlSerializer.text("clampToGround");
			xmlSerializer.endTag("", "altitudeMode");

			xmlSerializer.startTag("", "coordinates");
			// Six decimals per value in x,y,z order, which KML reads as
			// longitude,latitude,altitude. For example, (116.4, 39.9, 0) becomes
			// "116.400000,39.900000,0.000000".
			xmlSerializer.text(String.format(Locale.US, "%f,%f,%f", pt.x,pt.y,pt.z));
			xmlSerializer.endTag("", "coordinates");

			xmlSerializer.endTag("", "Point");
			xmlSerializer.endTag("", "Placemark");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


    /*******************************
     *@param StyleName，地物样式的ID
	 * @param Description，地物的描述
	 * 返回：函数无返回值
	****************************/	
	public void addPlacemarkLine(ArrayList<POINT> pts,String name,String StyleName,String Description)
	{
		try {
			xmlSerializer.startTag("", "Placemark");

			xmlSerializer.startTag("", "name");
			xmlSerializer.text(name);
			xmlSerializer.endTag("", "name");

			xmlSerializer.startTag("", "description");
			xmlSerializer.text(Description);
			xmlSerializer.endTag("", "description");

			xmlSerializer.startTag("", "styleUrl");
			xmlSerializer.text("#" + StyleName);
			xmlSerializer.endTag("", "styleUrl");

			xmlSerializer.startTag("", "LineString");

			xmlSerializer.startTag("", "extrude");
			xmlSerializer.text("0");
			xmlSerializer.endTag("", "extrude");

			xmlSerializer.startTag("", "tessellate");
			// With tessellate set to 1, the line follows the terrain between points.
			xmlSerializer.text("1");          
			xmlSerializer.endTag("", "tessellate");

			xmlSerializer.startTag("", "altitudeMode");
			xmlSerializer.text("clampToGround");
			xmlSerializer.endTag("", "altitudeMode");

			xmlSerializer.startTag("", "coordinates");
			// Tuples use Double's default text, which always has a dot, and each tuple is followed
			// by a space. Points (1.5,2.0,0.0) and (3.0,4.0,0.0) give "1.5,2.0,0.0 3.0,4.0,0.0 ".
			// An empty list leaves coordinates empty.
			String coordinates = "";
			for(int i=0;i < pts.size();i++)
			{
				coordinates += pts.get(i).x;
				coordinates += ",";
				coordinates += pts.get(i).y;
				coordinates += ",";
				coordinates += pts.get(i).z;
			    coordinates += " ";	
			}
			xmlSerializer.text(coordinates);
			xmlSerializer.endTag("", "coordinates");

			xmlSerializer.endTag("", "LineString");
			xmlSerializer.endTag("", "Placemark");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes a polygon with a single outer ring and no holes. Points are written exactly as given,
	 * so a closed ring, as KML's LinearRing expects, needs the caller to repeat the first point at
	 * the end.
	 */
	public void addPlacemarkRegion(ArrayList<POINT> pts,String name,String StyleName,String Description)
	{
		try {

			xmlSerializer.startTag("", "Placemark");

			xmlSerializer.startTag("", "name");
			xmlSerializer.text(name);
			xmlSerializer.endTag("", "name");

			xmlSerializer.startTag("", "description");
			xmlSerializer.text(Description);
			xmlSerializer.endTag("", "description");

			xmlSerializer.startTag("", "styleUrl");
			xmlSerializer.text("#" + StyleName);
			xmlSerializer.endTag("", "styleUrl");

			xmlSerializer.startTag("", "Polygon");

			xmlSerializer.startTag("", "extrude");
			xmlSerializer.text("0");
			xmlSerializer.endTag("", "extrude");

			xmlSerializer.startTag("", "tessellate");
			xmlSerializer.text("1");          // 1 gonna stick to ground
			xmlSerializer.endTag("", "tessellate");

			xmlSerializer.startTag("", "altitudeMode");
			xmlSerializer.text("clampToGround");
			xmlSerializer.endTag("", "altitudeMode");

			xmlSerializer.startTag("", "outerBoundaryIs");
			xmlSerializer.startTag("", "LinearRing");

			xmlSerializer.startTag("", "coordinates");
			// Built the same way as in addPlacemarkLine: default Double text, with one trailing
			// space per tuple.
			String coordinates = new String();
			for(int i=0;i < pts.size();i++)
			{
				coordinates += pts.get(i).x;
				coordinates += ",";
				coordinates += pts.get(i).y;
				coordinates += ",";
				coordinates += pts.get(i).z;
			    coordinates += " ";	
			}
			xmlSerializer.text(coordinates);
			xmlSerializer.endTag("", "coordinates");

			xmlSerializer.endTag("", "LinearRing");
			xmlSerializer.endTag("", "outerBoundaryIs");
			xmlSerializer.endTag("", "Polygon");

			xmlSerializer.endTag("", "Placemark");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//保存到文件
	public void Save(String fileName) throws IOException
	{
		try {
			// Only Document is closed by name; endDocument then closes the still-open kml root and
			// flushes the output into xmlWriter.
			xmlSerializer.endTag("", "Document");
			xmlSerializer.endDocument();
			xmlSerializer.flush();

			String dataWrite = xmlWriter.toString();
			// false makes the stream overwrite an existing file instead of appending to it.
			FileOutputStream   fOut   =   new   FileOutputStream(fileName,false);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
			try {
				osw.write(dataWrite);
				// Closing osw pushes its buffered text into fOut. The finally block still closes
				// fOut if the write throws.
				osw.close();
			} finally {
				fOut.close();
			}
		} catch (Exception e) {
			// Unlike in the add methods, failures here are printed and then rethrown, so the
			// caller sees them.
			e.printStackTrace();
			throw e;
		} 
	}

	/**
	 * An inner, non-static class, so instances are made through a GoogleKML object, as in kml.new
	 * POINT(). All three coordinates start at 0.0.
	 */
	public class POINT
	{	
		public double x;
		public double y;
		public double z;
		public POINT()
		{
			z = y = x = 0.0;
		}
		
	};
}
