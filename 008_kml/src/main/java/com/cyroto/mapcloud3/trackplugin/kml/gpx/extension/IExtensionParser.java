package com.cyroto.mapcloud3.trackplugin.kml.gpx.extension;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * 扩展点解析器接口
 */
public interface IExtensionParser {
	
	/**
	 * 取得扩展点id
	 */
	public String getId();

	/**
	 * 解析扩展点
	 */
	public Object parseExtensions(Node node);

	/**
	 * 写入扩展点
	 
	 * @param parentNode
	 *            父节点
	 * @param doc
	 *            xml document对象
	 */
	public void writeExtensions(Node parentNode, Document doc);
}
