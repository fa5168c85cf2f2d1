/*
 * Keeps, for each dataset, the list of per-field settings of a property dictionary, loads it from
 * an XML file with the DOM parser and saves it back with an XmlPullParser serializer. ReadXML
 * clears datasetItems and refills it, with one ProDicDatasetItem for each Dataset element and one
 * PropertyDictionaryItem for each FieldInfo element. WriteXML walks the same lists in order and
 * emits the same element names, so the private tag fields are the contract shared by the two.
 * ProDicDatasetItem holds one dataset's items and keeps their list order tied to each item's
 * location value through addField, deleteItem, moveUp, moveDown and a stable insertion sort.
 * Callers look up datasets by name, swap in edited items, query or clear the modification flags,
 * and can take a full copy through Java object serialization.
 */
package com.cyroto.mapcloud3.config;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.data.CascadeMenuItemValue;
import com.cyroto.mapcloud3.config.data.DataSetInfo;
import com.cyroto.mapcloud3.config.data.FiledInfo;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.config.exceptions.CascadeMenuChangeLevelException;
import com.cyroto.mapcloud3.config.exceptions.CascadeMenuChangeParentException;
import com.cyroto.mapcloud3.config.exceptions.CascadeMenuItemValueExistException;
import com.cyroto.mapcloud3.config.exceptions.PropertyDictionaryMoveBottomException;
import com.cyroto.mapcloud3.config.exceptions.PropertyDictionaryMoveTopException;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.utils.StringConverter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * Implements Serializable so that deepClone can copy the whole dictionary, including every nested
 * dataset list, through an object stream; the nested ProDicDatasetItem class is Serializable for
 * the same reason.
 */
public class PropertyDictionary implements Serializable {
	
	/**
	 * Element and attribute names used by both ReadXML and WriteXML. Reading compares node names
	 * with exact, case-sensitive equals, so renaming one of these changes what is written and also
	 * stops existing files that use the old name from being recognised. They are instance fields,
	 * not constants, so every instance and every serialized copy carries its own set.
	 */
	private String RootTag = "LandTourTemplateFieldPropDic";
	private String WokeSpaceTag = "WorkSpace";
	private String DataSourceTag = "DataSource";
	private String DataSourceNameTag = "DataSourceName";
	private String DataSetInfosTag = "DatasetInfos";
	private String CountTag = "Count";
	private String DatasetTag = "Dataset";
	private String DatasetNameTag = "DatasetName";
	private String FieldInfosTag = "FieldInfos";
	private String FieldInfoTag = "FieldInfo";
	private String FieldNameTag = "FieldName";
	private String FieldForeignNameTag = "FieldForeignName";
	/**
	 * The tag text for type and size is spelled exactly as shown. ReadXML matches it character for
	 * character, so the text must stay identical to the text in files already on disk, whatever
	 * the Java field is called.
	 */
	private String FieldTypeTag = "FiledType";
	private String FieldSizeTag = "FiledSize";
	private String FieldDefaultValueTag = "FieldDefaultValue";
	private String FieldAttributeTag = "FieldAttribute";
	private String FieldDescriptionTag = "FieldDescription";
	private String PropertyDictionaryTpyeTag = "PropertyDictionaryTpye";
	private String TypeTag = "Type";
	/**
	 * Inner wrapper element under PropertyDictionaryTpye. On read only its AutoNamed, menu,
	 * history, link and photo children are interpreted. WriteXML also puts FieldName, FiledType,
	 * DefaultValue and Description in it, but the reader ignores those copies.
	 */
	private String PropertyDictionaryTag = "PropertyDictionay";
	private String DefaultValueTag = "DefaultValue";
	private String DescriptionTag = "Description";
	private String AutoNamedTag = "AutoNamed";
	private String UsedTag = "Used";
	private String PrefixTag = "Prefix";
	private String SuffixTag = "Suffix";
	private String StepTag = "Step";
	/**
	 * MultilevelMenuList and CascadeMenuList are two separate sections, each with its own Used
	 * attribute. The first feeds getCascadeMenuItem with parent and value pairs. The second feeds
	 * getChildMenuList with ComponentMenuList entries, together with a field level and a father
	 * field name.
	 */
	private String MutiLevelMenuListTag = "MultilevelMenuList";
	private String CuurentLevelTag = "CurrentLevel";
	private String ParentFieldTag = "ParentField";
	private String MenuListTag = "MenuList";
	private String ItemTag = "Item";
	private String CascadeMenuListTag = "CascadeMenuList";
	private String FieldLevelTag = "FieldLevel";
	private String FatherFieldTag = "FatherField";
	private String FatherMenuTag = "FatherMenu";
	private String MenuTag = "Menu";
	/**
	 * The IsUsedMaxTaskListNum section is skipped entirely on read. On write it is emitted for
	 * every field with fixed attribute and child values, so nothing an item holds affects it.
	 */
	private String IsUsedMaxTaskListTag = "IsUsedMaxTaskListNum";
	private String MAxTaskCountTag = "MaxTaskCount";
	private String TaskCountTag = "TaskCount";
	private String IsUsedOutLinkTag = "IsUsedOutLink";
	private String OuterLinkTag = "OuterLink";
	private String IsPhotoTypeTag = "IsPhotoType";
	private String IsPrintWatermark = "IsPrintWatermark";
	private String PhotoPrefixTag = "PhotoPrefix";
	private String PhotoUserDefTag = "PhotoUserDef";
	private String PhotoFieldNameTag = "PhotoFieldName";
	private String PhotoAlignTag = "PhotoAlign";
	private String PhotoFontSizeTag = "PhotoFontSize";
	private String PhotoFontColorTag = "PhotoFontColor";
	private String IsRequiredTag = "IsRequired";
	private String IsShowAliasTag = "IsShowAlias";
	private String DateFormatTag = "DateFormat";
	private String MaxTag="MaxValue";
	private String MinTag="MinValue";
	private String RealCutLengthTag="RealCutLength";
	/**
	 * Set by ReadXML from the DataSourceName element and stamped onto each item as its data source
	 * while reading. WriteXML does not use this field: it writes the name of the current
	 * workspace's first data source instead.
	 */
	public String dataSourceName = "";
	private String HistoryListTag = "HistoryRecord";
	/**
	 * Location carries each item's ordering value. When a FieldInfo has no Location child, or the
	 * child is empty, ReadXML falls back to the position of the FieldInfo among its parent's child
	 * nodes.
	 */
	private String LocationTag = "Location";

	/**
	 * One entry per Dataset element, in the order they appear in the file. ReadXML clears and
	 * refills this list, and WriteXML writes it back in the same order.
	 */
	public ArrayList<ProDicDatasetItem> datasetItems = new ArrayList<ProDicDatasetItem>();

	/**
	 * The field settings of a single dataset. proItems is kept in ascending location order: moveUp
	 * and moveDown swap location values and then re-sort, addField appends with location equal to
	 * the new index, and deleteItem closes the gap it leaves.
	 */
	public static class ProDicDatasetItem implements Serializable {
		/**
		 * List order is the display and write order. Each item's location is expected to match its
		 * index, because deleteItem and addField compute new locations from indexes, and moveUp
		 * and moveDown swap with list neighbours rather than with location neighbours.
		 */
		public ArrayList<PropertyDictionaryItem> proItems = new ArrayList<PropertyDictionaryItem>();
		/**
		 * Stays empty until ReadXML reaches the DatasetName element. Items read from a FieldInfos
		 * section that comes before that element are stamped with the empty name.
		 */
		public String dataSetName = "";

		public ProDicDatasetItem() {

		}

		/**
		 * Looks up an item by exact, case-sensitive field name and returns the stored object
		 * itself, so changes made to it change the dictionary. A null name, or a name that is not
		 * found, returns a new item that is not in proItems.
		 */
		public PropertyDictionaryItem getPropertyDictionaryItem(String strFieldName) {
			PropertyDictionaryItem proItem = new PropertyDictionaryItem();
			// The placeholder's field name is "backupsystem", so a caller can tell a miss by that
			// name. Edits made to the placeholder are not kept anywhere.
			proItem.setStrFieldName("backupsystem");
			if (null != strFieldName) {
				for (int i = 0; i < proItems.size(); i++) {
					String strField = proItems.get(i).getStrFieldName();
					// The loop does not stop at the first hit, so if two items share a name the
					// later one is returned. The match here is case-sensitive, unlike deleteItem,
					// moveUp and moveDown.
					if (strField.equals(strFieldName)) {
						proItem = proItems.get(i);
					}
				}
			}
			return proItem;
		}

		/**
		 * Removes the item whose field name matches case-insensitively and returns true, or
		 * returns false when none matches. With duplicate names only the last match is removed.
		 */
		public boolean deleteItem(String fieldName) {
			int index=-1;
			if(proItems.size()>0)
			{
				for(int i=0;i<proItems.size();i++)
				{
					// The scan goes through the whole list and keeps overwriting index, so the
					// last case-insensitive match wins. An empty list leaves index at -1.
					if(proItems.get(i).getStrFieldName().compareToIgnoreCase(fieldName)==0)
					{
						index=i;
					}
				}
			}
			if (index == -1) {

				return false;

			} else {
				// After the removal every later item moves down one slot. The loop below lowers
				// their locations to match. Example: locations 0,1,2,3 with index 1 removed leave
				// 0,2,3, which become 0,1,2.
				proItems.remove(index);

				// Starts at index because, after the removal, that slot holds the element that
				// used to follow the deleted one. Items before index keep their locations.
				for (int i = index; i < proItems.size(); i++) {

					PropertyDictionaryItem item = proItems.get(i);

					item.setLoaction(item.getLocation() - 1);

				}

				return true;
			}
		}
		/**
		 * @param dataSet
		 *            使用模板的数据
		 */
		public void saveSettingWithTemplate(DataSetInfo dataSet)
		{
			// Copies every template setting from the matching FiledInfo of dataSet onto each item
			// in proItems, matched by field name through dataSet.getField. When getField returns
			// null the item is left untouched, including its location.
			for (int i=0; i < proItems.size(); i++)
			{
				PropertyDictionaryItem proItem = proItems.get(i);

				// The lookup uses the item's own field name. Whether the match ignores case is up
				// to DataSetInfo.getField.
				FiledInfo filed = dataSet.getField(proItem.getStrFieldName());

				// Only matched items are rewritten. An unmatched item keeps all its old settings
				// and its old location, so after this call locations can repeat or leave gaps if
				// only some items match.
				if(filed != null)
				{
					proItem.setStrFieldForeignName(filed.foreignName);

					proItem.setnType(filed.type);
					proItem.setnFieldSize(filed.size);
					proItem.setStrDefValue(filed.defaultValue);
                    proItem.setStrAttribute(filed.attributeString);
                    proItem.setStrDescription(filed.description);
                    proItem.setbProDictionary(filed.bProDictionary);
					proItem.setbAutoName(filed.bAutoName);
					proItem.setStrPrefix(filed.strPrefix);
					proItem.setnSuffix(filed.nSuffix);
					proItem.setnStep(filed.nStep);
                    proItem.setbMenuList(filed.bMenuList);
                    proItem.setParentMenulist(filed.arrMenulist);
					// 级联属性保存
					proItem.setbCascadeMenu( filed.bCascadeMenu);
                    proItem.setnFieldLevel( filed.nFieldLevel);
                    // 父字段属性名
                    proItem.setStrFatherField(filed.strFatherField);

                    proItem.setChildMenuList(filed.CascadeMenu);
                    proItem.setbHistory(filed.bHistory);
                    //历史纪录
                    proItem.setArrHistory(filed.arrHistory);
					// 添加外挂信息保存
					proItem.setbOuterLink(filed.bOuterLink);
                    proItem.setStrOuterLink(filed.strOuterLink);
					// 加入拍照属性
                    proItem.setPhotoType(filed.IsPhotoType);
                    proItem.setPhotoPrefix(filed.PhotoPrefix);
                    proItem.setPhotoUserDef(filed.PhotoUserDef);
                    proItem.setPhotoFieldName(filed.PhotoFieldName);
                    proItem.setPhotoAlign(filed.PhotoAlign);
                    proItem.setPhotoFontSize(filed.PhotoFontSize);
                    proItem.setPhotoFontColor(filed.PhotoFontColor);

                    // The cascade menu object is set from the template along with the flags above,
                    // so after this call getCascadeMenuItem reflects the template and no longer
                    // the XML that was read.
                    proItem.setCascadeMenuItem(filed.cascadeMenuItem);

                    proItem.setRequired(filed.isRequired);
                    proItem.setMax(filed.max);
                    proItem.setMin(filed.min);
                    proItem.setRealCutLengh(filed.realCutLengh);
                    proItem.setDateFormat(filed.dateFormat);

                    // Renumbers the matched item to its list index, so a full match gives
                    // locations 0..n-1 in the current list order.
                    proItem.setLoaction(i);

				}

			}
		}

		/**
		 * 上移
		 * 
		 * @param FieldName
		 */
		public void moveUp(String FieldName) throws PropertyDictionaryMoveTopException {

			// Moves the first item whose name matches case-insensitively one place up by swapping
			// its location with the item just before it in the list, then rebuilds proItems sorted
			// by location. A name that is not found still leads to a re-sort with no swap.
			for (int i = 0; i < proItems.size(); i++) {

				PropertyDictionaryItem item = proItems.get(i);

				if (item.getStrFieldName().equalsIgnoreCase(FieldName)) {

					// The item is already first in the list, so the method throws and proItems is
					// neither changed nor re-sorted.
					if (i == 0) {

						throw new PropertyDictionaryMoveTopException();

					}

					// The swap uses the list neighbour. Example: locations 0,1,2 and the field at
					// index 2 give itemUp location 1, so the moved item takes 1 and itemUp takes
					// 2, and sorting then swaps their places.
					PropertyDictionaryItem itemUp = proItems.get(i - 1);

					int index = itemUp.getLocation();

					itemUp.setLoaction(item.getLocation());

					item.setLoaction(index);

					// Only the first matching name is moved, even if later items share it.
					break;

				}

			}

			// proItems is replaced by a new list, so any reference a caller held to the old list
			// no longer reflects the order.
			proItems = sortByLocation(proItems);

		}

		/**
		 * 下移
		 * 
		 * @param FieldName
		 */
		public void moveDown(String FieldName) throws PropertyDictionaryMoveBottomException {

			// Mirror of moveUp: swaps the location of the first case-insensitive match with the
			// item right after it in the list, then re-sorts by location.
			for (int i = 0; i < proItems.size(); i++) {

				PropertyDictionaryItem item = proItems.get(i);

				if (item.getStrFieldName().equalsIgnoreCase(FieldName)) {

					// The item is last in the list, so the method throws without changing
					// anything.
					if (i == proItems.size() - 1) {

						throw new PropertyDictionaryMoveBottomException();

					}

					// Example: locations 0,1,2 and the field at index 0 give itemDown location 1.
					// The moved item takes 1, itemDown takes 0, and after sorting itemDown comes
					// first.
					PropertyDictionaryItem itemDown = proItems.get(i + 1);

					int index = itemDown.getLocation();

					itemDown.setLoaction(item.getLocation());

					item.setLoaction(index);

					break;

				}

			}

			// The re-sort is what actually reorders the list. The swap above only changes the
			// location numbers.
			proItems = sortByLocation(proItems);

		}

		/**
		 * 添加新的字段
		 *
		 * @param item
		 */
		public void addField(PropertyDictionaryItem item) {

			// Appends the item and sets its location to its new index. With locations 0..n-1
			// already in place the new item gets n, so the list stays in location order without a
			// sort.
			proItems.add(item);

			// The location is set after the add, so size()-1 is the new item's own index. An item
			// added this way overwrites whatever location it already had.
			item.setLoaction(proItems.size() - 1);

		}

		/**
		 * Returns a new list holding the same items ordered by ascending location, built by
		 * inserting them one at a time. Items with equal locations keep their input order. A null
		 * input returns null. The input list is not modified.
		 */
		private ArrayList<PropertyDictionaryItem> sortByLocation(List<PropertyDictionaryItem> items) {

			ArrayList<PropertyDictionaryItem> result = null;

			if (items == null) {

				result = null;

			} else {

				result = new ArrayList<PropertyDictionaryItem>();

				int j = 0;
				while (j < items.size()) {
					// Each insertion keeps result sorted. Example: locations 0,2,1 build [0], then
					// [0,2], then 1 is placed before 2, giving [0,1,2].
					sort(result, items.get(j));
					j++;
				}

			}

			return result;
		}

		/**
		 * Inserts item into the already sorted result just after the last element whose location
		 * is less than or equal to the item's. Scanning from the end makes input already in order
		 * cost one comparison per item.
		 */
		private void sort(List<PropertyDictionaryItem> result, PropertyDictionaryItem item) {
			int index = result.size();
			// index starts at the end and moves one slot left for each trailing element with a
			// strictly greater location. Stopping at the first element that is not greater is what
			// keeps items with equal locations in arrival order.
			for (int j = result.size() - 1; j >= 0; j--) {
				if (result.get(j).getLocation() > item.getLocation()) {
					index--;
				} else {
					break;
				}
			}
			// Example: result locations [0,2,3] and item location 1 give index 3, then 2, then 1,
			// and the stop at location 0 puts the item between 0 and 2.
			result.add(index, item);

		}

	}

	/**
	 * Makes an independent copy of the whole dictionary, including datasetItems and every
	 * reachable object, by writing this object to a byte array with ObjectOutputStream and reading
	 * it back. The result must be cast by the caller.
	 */
	public Object deepClone() {
		/** 将对象写到流里 */
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ObjectInputStream oi = null;
		try {
			ObjectOutputStream oo = new ObjectOutputStream(bo);
			// Writing the graph requires every object reachable from this one to be Serializable.
			// A NotSerializableException is an IOException and goes to the catch below.
			oo.writeObject(this);
			/** 从流里读出来 */
			ByteArrayInputStream bi =
					new ByteArrayInputStream(bo.toByteArray());
			// The input stream reads the bytes captured so far from the byte array. The copy
			// shares no objects with the original.
			oi = new ObjectInputStream(bi);
		} catch (IOException e) {

			L.printException(e);
		}

		Object o = null;
		try {
			// Deserialization builds fresh objects. If it throws, the exception is logged and null
			// is returned.
			o = oi.readObject();
		} catch (ClassNotFoundException | IOException e) {
			L.printException(e);
		}
		return (o);
	}
	// 读xml文件
	public void ReadXML(String strFileName) {
		// Replaces the in-memory dictionary with the contents of strFileName. datasetItems is
		// cleared first, so a file that cannot be opened or parsed leaves the dictionary empty. A
		// failure partway keeps only the datasets finished before it. Every exception is logged
		// rather than thrown to the caller.
		L.d("read xml");
		// Clearing before parsing means nothing from an earlier read survives, even when this read
		// fails.
		datasetItems.clear();

		InputStream iStream = null;
		try {
			iStream = new FileInputStream(strFileName);

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// 禁止加载外部实体；解析器不支持这些特性时照常解析
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				L.printException(e);
			}
			DocumentBuilder builder;

			builder = dbf.newDocumentBuilder();

			Element elementRoot = builder.parse(iStream).getDocumentElement();

			// getElementsByTagName searches all descendants, and only the first DataSource element
			// is used. With none, item(0) returns null, the call on it throws, and the outer catch
			// logs it and leaves the dictionary empty.
			NodeList list = elementRoot.getElementsByTagName(DataSourceTag)
					.item(0).getChildNodes();

			// The child list includes whitespace text nodes. Their names never equal a tag name,
			// so they are skipped by the equals checks.
			for (int i = 0; i < list.getLength(); i++) {

				Node node = list.item(i);

				// DataSourceName must come before DatasetInfos in the file, because each item
				// copies dataSourceName at the moment it is created.
				if (node.getNodeName().equals(DataSourceNameTag)) // 数据源名称
				{
					// An element with no child, such as an empty DataSourceName, resets
					// dataSourceName to "" instead of keeping the value from an earlier read.
					Node node1 = node.getFirstChild();
					if (node1 != null) {
						dataSourceName = node1.getNodeValue();
					} else {
						dataSourceName = "";
					}
				} else if (node.getNodeName().equals(DataSetInfosTag)) {
					// Any child of DatasetInfos other than Dataset, such as Count, is ignored. The
					// number of datasets comes only from the Dataset elements actually present.
					NodeList DatasetInfosNodeList = node.getChildNodes();

					for (int j = 0; j < DatasetInfosNodeList.getLength(); j++) {
						Node DatasetInfosNode = DatasetInfosNodeList.item(j);

						if (DatasetInfosNode.getNodeName().equals(DatasetTag)) {
							// A new dataset object is added to datasetItems only after all its
							// children are read, so an exception inside a Dataset drops that
							// dataset entirely.
							ProDicDatasetItem dataSetItem = new ProDicDatasetItem();

							NodeList DatasetList = DatasetInfosNode
									.getChildNodes();

							for (int k = 0; k < DatasetList.getLength(); k++) {
								Node DatasetNode = DatasetList.item(k);

								// DatasetName has to come before FieldInfos inside a Dataset, for
								// the same reason as the data source name.
								if (DatasetNode.getNodeName().equals(
										DatasetNameTag)) {
									Node node1 = DatasetNode.getFirstChild();

									if (node1 != null) {
										dataSetItem.dataSetName = node1
												.getNodeValue();
									}
								} else if (DatasetNode.getNodeName().equals(
										FieldInfosTag)) {
									// The Count child of FieldInfos is never read. The number of
									// fields comes from the FieldInfo elements alone.
									NodeList fieldInfosList = DatasetNode
											.getChildNodes();

									for (int l = 0; l < fieldInfosList
											.getLength(); l++)
									{
										// Reset for each child node, so one field's Location never
										// counts for the next field.
										boolean bLocationExists = false;
										Node fieldInfosNode = fieldInfosList
												.item(l);

										// l keeps counting the other children too, including the
										// Count element and whitespace text, so fallback locations
										// can have gaps. For example, pretty-printed input
										// typically puts the first FieldInfo at index 3.
										if (fieldInfosNode.getNodeName()
												.equals(FieldInfoTag)) {
											PropertyDictionaryItem proItem = new PropertyDictionaryItem();

											// The data source and dataset names are copied when
											// the item is created and are not updated if those
											// elements appear later.
											proItem.setStrDataSrc(dataSourceName);

											proItem.setStrDataset(dataSetItem.dataSetName);

											NodeList fieldList = fieldInfosNode
													.getChildNodes();

											for (int m = 0; m < fieldList
													.getLength(); m++) {
												Node fieldNode = fieldList
														.item(m);

												if (fieldNode.getNodeName()
														.equals(FieldNameTag))
												{
													Node node1 = fieldNode
															.getFirstChild();
													if (node1 != null) {
														String strFieldName = node1
																.getNodeValue();
														proItem.setStrFieldName(strFieldName);
													}
												} else if (fieldNode
														.getNodeName().equals(
																FieldForeignNameTag)) {
													Node node1 = fieldNode
															.getFirstChild();
													if (node1 != null) {
														String strFieldName = node1
																.getNodeValue();
														proItem.setStrFieldForeignName(strFieldName);
													}
												} else if (fieldNode
														.getNodeName().equals(
																FieldTypeTag)) {
													Node node1 = fieldNode
															.getFirstChild();
													if (node1 != null) {
														// Integer.valueOf throws NumberFormatException on
														// non-numeric text, and the outer catch then ends
														// the whole read, losing the current dataset and
														// every dataset after it.
														int nType = Integer
																.valueOf(node1
																		.getNodeValue());
														proItem.setnType(nType);
													}
												} else if (fieldNode
														.getNodeName().equals(
																FieldSizeTag)) {
													Node node1 = fieldNode
															.getFirstChild();
													if (node1 != null) {
														int nFieldSize = Integer
																.valueOf(node1
																		.getNodeValue());
														proItem.setnFieldSize(nFieldSize);
													}
												} else if (fieldNode
														.getNodeName().equals(
																FieldDefaultValueTag)) {
													Node node1 = fieldNode
															.getFirstChild();
													if (node1 != null) {
														String strDefValue = node1
																.getNodeValue();
														proItem.setStrDefValue(strDefValue);
													}
												} else if (fieldNode
														.getNodeName().equals(
																FieldAttributeTag)) {
													Node node1 = fieldNode
															.getFirstChild();
													if (node1 != null) {
														String strAttribute = node1
																.getNodeValue();
														proItem.setStrAttribute(strAttribute);
													}
												} else if (fieldNode
														.getNodeName().equals(
																FieldDescriptionTag)) {
													Node node1 = fieldNode
															.getFirstChild();
													if (node1 != null) {
														String strDescription = node1
																.getNodeValue();
														proItem.setStrDescription(strDescription);
													}
												} else if (fieldNode
														.getNodeName().equals(
																IsRequiredTag))
												{
                                                    Node node1 = fieldNode
                                                            .getFirstChild();
                                                    if (node1 != null) {
                                                        String strDescription = node1
                                                                .getNodeValue();
                                                        // Only the exact text "1" means true. Any other
                                                        // text, including "true", gives false, matching the
                                                        // "1"/"0" that WriteXML writes.
                                                        proItem.setRequired(strDescription.equals("1"));
                                                    }
                                                }
												else if (fieldNode
														.getNodeName().equals(
																IsShowAliasTag))
												{
                                                    Node node1 = fieldNode
                                                            .getFirstChild();
                                                    if (node1 != null) {
                                                        String strDescription = node1
                                                                .getNodeValue();
                                                        proItem.setShowAlias(strDescription.equals("1"));
                                                    }
                                                }
                                                else if (fieldNode
                                                        .getNodeName().equals(
                                                                LocationTag)) {
                                                    Node node1 = fieldNode
                                                            .getFirstChild();
                                                    if (node1 != null) {
                                                        String strDescription = node1
                                                                .getNodeValue();
                                                        // An explicit Location overrides the index fallback
                                                        // applied after the field's children are read. The
                                                        // flag is set only when the element has text.
                                                        proItem.setLoaction(StringConverter.getIntValue(strDescription));
                                                        bLocationExists = true;
                                                    }
                                                }
                                                else if (fieldNode
														.getNodeName().equals(
																DateFormatTag))
												{
                                                    Node node1 = fieldNode
                                                            .getFirstChild();
                                                    if (node1 != null) {
                                                        String strDescription = node1
                                                                .getNodeValue();
                                                        proItem.setDateFormat(strDescription);
                                                    }
                                                }
												else if (fieldNode
														.getNodeName().equals(
																MinTag)) {
													Node node1 = fieldNode
															.getFirstChild();
													if (node1 != null) {
														String strDescription = node1
																.getNodeValue();
														proItem.setMin(strDescription);
													}
												}
												else if (fieldNode
														.getNodeName().equals(
																MaxTag)) {
													Node node1 = fieldNode
															.getFirstChild();
													if (node1 != null) {
														String strDescription = node1
																.getNodeValue();
														proItem.setMax(strDescription);
													}
												}
												else if (fieldNode
														.getNodeName().equals(RealCutLengthTag)) {
													Node node1 = fieldNode
															.getFirstChild();
													if (node1 != null) {
														String strDescription = node1
																.getNodeValue();
														 proItem.setRealCutLengh(strDescription);
													}
												}

                                                else if (fieldNode
														.getNodeName()
														.equals(PropertyDictionaryTpyeTag)) {
													// The Type attribute of PropertyDictionaryTpye sets
													// the property dictionary flag. Other attributes are
													// ignored.
													NamedNodeMap proDicType = fieldNode
															.getAttributes();

													for (int n = 0; n < proDicType
															.getLength(); n++) {
														Node proDicTypeNode = proDicType
																.item(n);

														if (proDicTypeNode
																.getNodeName()
																.equals(TypeTag))
														{
															proItem.setbProDictionary(proDicTypeNode
																	.getNodeValue()
																	.equals("1"));
														}
													}

													// Within PropertyDictionaryTpye only
													// PropertyDictionay children are opened, and within
													// those only the sections listed below are read.
													NodeList proDicList = fieldNode
															.getChildNodes();

													for (int n = 0; n < proDicList
															.getLength(); n++) {
														Node proDicItemNode = proDicList
																.item(n);

														if (proDicItemNode
																.getNodeName()
																.equals(PropertyDictionaryTag)) {
															NodeList proDicNodeList = proDicItemNode
																	.getChildNodes();

															for (int o = 0; o < proDicNodeList
																	.getLength(); o++) {
																Node proDicNode = proDicNodeList
																		.item(o);

																if (proDicNode
																		.getNodeName()
																		.equals(AutoNamedTag)) {
																	// The Used attribute sets the auto-name flag. The
																	// Prefix, Suffix and Step children are read whatever
																	// its value is.
																	NamedNodeMap bAutoNamedNodeMap = proDicNode
																			.getAttributes();

																	for (int p = 0; p < bAutoNamedNodeMap
																			.getLength(); p++) {
																		Node bAutoNamedNode = bAutoNamedNodeMap
																				.item(p);

																		if (bAutoNamedNode
																				.getNodeName()
																				.equals(UsedTag)) {
																			proItem.setbAutoName(
                                                                            bAutoNamedNode
																							.getNodeValue()
																							.equals("1"));
																		}
																	}

																	NodeList autoNamedNodeList = proDicNode
																			.getChildNodes();

																	for (int p = 0; p < autoNamedNodeList
																			.getLength(); p++) {
																		Node autoNamedNode = autoNamedNodeList
																				.item(p);

																		if (autoNamedNode
																				.getNodeName()
																				.equals(PrefixTag)) {
																			Node node1 = autoNamedNode
																					.getFirstChild();
																			if (node1 != null) {
																				String prefix = node1
																						.getNodeValue();
																				proItem.setStrPrefix(prefix);
																			}
																		} else if (autoNamedNode
																				.getNodeName()
																				.equals(SuffixTag)) {
																			Node node1 = autoNamedNode
																					.getFirstChild();
																			if (node1 != null) {
																				String strSuffix = node1
																						.getNodeValue();
																				// Suffix and Step are parsed with
																				// StringConverter.getIntValue rather than
																				// Integer.valueOf, unlike the type and size fields.
																				proItem.setnSuffix(StringConverter
																					.getIntValue(strSuffix));
																			}
																		} else if (autoNamedNode
																				.getNodeName()
																				.equals(StepTag)) {
																			Node node1 = autoNamedNode
																					.getFirstChild();
																			if (node1 != null) {
																				String nStep = node1
																						.getNodeValue();
																				proItem.setnStep(StringConverter.getIntValue(nStep));
																			}
																		}
																	}
                                                                } else if (proDicNode.getNodeName()
                                                                        .equals(MutiLevelMenuListTag)) {
                                                                    //多级信息
                                                                    NamedNodeMap bMutiLevelMenuNodeList = proDicNode
                                                                            .getAttributes();

                                                                    for (int p = 0; p < bMutiLevelMenuNodeList
                                                                            .getLength(); p++) {
                                                                        Node bMutiLevelMenuNode = bMutiLevelMenuNodeList
                                                                                .item(p);

                                                                        if (bMutiLevelMenuNode
                                                                                .getNodeName()
                                                                                .equals(UsedTag)) {
                                                                            proItem.setbCascadeMenu(
                                                                            bMutiLevelMenuNode
                                                                                            .getNodeValue()
                                                                                            .equals("1"));
                                                                        }
                                                                    }

                                                                    // The Used attribute on MultilevelMenuList sets the
                                                                    // cascade flag. The children set the level, the
                                                                    // parent field and the values of the item's own
                                                                    // cascade menu object.
                                                                    NodeList MutiLevelMenuNodeList = proDicNode
                                                                            .getChildNodes();

                                                                    for (int p = 0; p < MutiLevelMenuNodeList
                                                                            .getLength(); p++) {
                                                                        Node MutiLevelMenuNode = MutiLevelMenuNodeList
                                                                                .item(p);
                                                                        if (MutiLevelMenuNode
                                                                                .getNodeName()
                                                                                .equals(ItemTag)) {
                                                                            NodeList ItemNodeList = MutiLevelMenuNode
                                                                                    .getChildNodes();
                                                                            // Both strings start empty for each Item, so an Item
                                                                            // with a missing FatherMenu or Menu leaves that side
                                                                            // as "".
                                                                            String strMenu = "";
                                                                            String strParent = "";
                                                                            for (int q = 0; q < ItemNodeList
                                                                                    .getLength(); q++) {
                                                                                Node ItemNode = ItemNodeList
                                                                                        .item(q);
                                                                                if (ItemNode.getNodeName()
                                                                                        .equals(
                                                                                                FatherMenuTag)) {
                                                                                    //父菜单
                                                                                    NodeList menuNodeList = ItemNode
                                                                                            .getChildNodes();
                                                                                    // Takes the first child value of FatherMenu that is
                                                                                    // not exactly a newline followed by twelve tabs.
                                                                                    // Whitespace with any other indentation does not
                                                                                    // match that string and is taken as the value.
                                                                                    for (int pCount = 0; pCount < menuNodeList
                                                                                            .getLength(); pCount++) {
                                                                                        Node FatherMenuNode = menuNodeList
                                                                                                .item(pCount);
                                                                                        if (FatherMenuNode != null) {
                                                                                            String strFatherMenu = FatherMenuNode
                                                                                                    .getNodeValue();
                                                                                            if (!strFatherMenu
                                                                                                    .equalsIgnoreCase("\n\t\t\t\t\t\t\t\t\t\t\t\t")) {
                                                                                                strParent = strFatherMenu;
                                                                                                break;
                                                                                            }

                                                                                        }
                                                                                    }

                                                                                } else if (ItemNode
                                                                                        .getNodeName()
                                                                                        .equals(MenuTag)) {
                                                                                    //子菜单
                                                                                    NodeList cMenuNodeList = ItemNode
                                                                                            .getChildNodes();
                                                                                    // Same first-value rule as for FatherMenu, applied
                                                                                    // to the Menu children.
                                                                                    for (int cCount = 0; cCount < cMenuNodeList
                                                                                            .getLength(); cCount++) {

                                                                                        Node ChildMenuNode = cMenuNodeList
                                                                                                .item(cCount);
                                                                                        if (ChildMenuNode != null) {
                                                                                            String strChildMenu = ChildMenuNode
                                                                                                    .getNodeValue();
                                                                                            if (!strChildMenu
                                                                                                    .equalsIgnoreCase("\n\t\t\t\t\t\t\t\t\t\t\t\t")) {
                                                                                                strMenu = strChildMenu;
                                                                                                break;
                                                                                            }

                                                                                        }

                                                                                    }

                                                                                }


                                                                            }


                                                                            // An Item is added only when at least one side is
                                                                            // non-empty. An Item with both sides empty is
                                                                            // dropped.
                                                                            if (!(strParent
                                                                                    .equalsIgnoreCase(""))
                                                                                    || !(strMenu
                                                                                    .equalsIgnoreCase(""))) {
                                                                                CascadeMenuItemValue CascadeMenu = new CascadeMenuItemValue(
                                                                                        strParent,
                                                                                        strMenu);
                                                                                // addValue rejects a value it already holds by
                                                                                // throwing. The exception is logged and the rest of
                                                                                // the file is still read.
                                                                                try {
                                                                                    proItem.getCascadeMenuItem()
                                                                                            .addValue(CascadeMenu);
                                                                                } catch (CascadeMenuItemValueExistException e) {
                                                                                    L.printException(e);
                                                                                }
                                                                            }


                                                                        } else if (MutiLevelMenuNode
                                                                                .getNodeName()
                                                                                .equals(CuurentLevelTag)) {
                                                                            Node node1 = MutiLevelMenuNode
                                                                                    .getFirstChild();
                                                                            if (node1 != null) {
                                                                                int ncuurntlevel = StringConverter
                                                                                        .getIntValue(node1
                                                                                                .getNodeValue());
                                                                                try {
                                                                                    // The level comes from CurrentLevel. WriteXML puts
                                                                                    // that element before the Items, so on a file it
                                                                                    // wrote the level is set before any value is added.
                                                                                    proItem.getCascadeMenuItem().setLevel(ncuurntlevel);
                                                                                } catch (CascadeMenuChangeLevelException e) {
                                                                                    L.printException(e);
                                                                                }
                                                                            }

                                                                        } else if (MutiLevelMenuNode
                                                                                .getNodeName()
                                                                                .equals(ParentFieldTag)) {
                                                                            Node node1 = MutiLevelMenuNode
                                                                                    .getFirstChild();
                                                                            if (node1 != null) {
                                                                                String stParentField = node1
                                                                                        .getNodeValue();
                                                                                try {
                                                                                    // A rejected parent change is logged and reading
                                                                                    // continues with the parent unchanged.
                                                                                    proItem.getCascadeMenuItem().setParent(stParentField);
                                                                                } catch (CascadeMenuChangeParentException e) {
                                                                                    L.printException(e);
                                                                                }
                                                                            }

                                                                        }
                                                                    }
                                                                } else if (proDicNode
                                                                        .getNodeName()
                                                                        .equals(MenuListTag)) {
                                                                    NamedNodeMap bMenuListNodeMap = proDicNode
                                                                            .getAttributes();

                                                                    for (int p = 0; p < bMenuListNodeMap
                                                                            .getLength(); p++) {
                                                                        Node bMenuListNode = bMenuListNodeMap
                                                                                .item(p);

                                                                        if (bMenuListNode
                                                                                .getNodeName()
                                                                                .equals(UsedTag))
                                                                        {
                                                                            // The Used attribute of MenuList sets the menu-list
                                                                            // flag. Every Item child with text is appended to
                                                                            // getParentMenulist in file order.
                                                                            proItem.setbMenuList(
                                                                                    bMenuListNode
                                                                                            .getNodeValue()
                                                                                            .equals("1"));
                                                                        }
                                                                    }

                                                                    NodeList menuListNodeList = proDicNode
                                                                            .getChildNodes();

                                                                    for (int p = 0; p < menuListNodeList
                                                                            .getLength(); p++) {
                                                                        Node menuListNode = menuListNodeList
                                                                                .item(p);

                                                                        if (menuListNode
                                                                                .getNodeName()
                                                                                .equals(ItemTag)) {
                                                                            Node node1 = menuListNode
                                                                                    .getFirstChild();
                                                                            if (node1 != null) {
                                                                                String menuItem = node1
                                                                                        .getNodeValue();
                                                                                // Appends to the list the item already holds.
                                                                                // Because ReadXML builds a fresh item, the result is
                                                                                // that list's initial contents followed by the
                                                                                // file's entries.
                                                                                proItem.getParentMenulist()
                                                                                        .add(menuItem);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                else if (proDicNode
                                                                        .getNodeName()
                                                                        .equals(HistoryListTag))
                                                                {
                                                                    NamedNodeMap bMenuListNodeMap = proDicNode
                                                                            .getAttributes();

                                                                    for (int p = 0; p < bMenuListNodeMap
                                                                            .getLength(); p++) {
                                                                        Node bMenuListNode = bMenuListNodeMap
                                                                                .item(p);

                                                                        if (bMenuListNode
                                                                                .getNodeName()
                                                                                .equals(UsedTag))
                                                                        {
                                                                            // HistoryRecord is read like MenuList, with its Used
                                                                            // attribute setting the history flag and its Item
                                                                            // texts appended to getArrHistory.
                                                                            proItem.setbHistory(
                                                                                    bMenuListNode
                                                                                            .getNodeValue()
                                                                                            .equals("1"));
                                                                        }
                                                                    }

                                                                    NodeList menuListNodeList = proDicNode
                                                                            .getChildNodes();

                                                                    for (int p = 0; p < menuListNodeList
                                                                            .getLength(); p++)
                                                                    {
                                                                        Node menuListNode = menuListNodeList.item(p);

                                                                        if (menuListNode.getNodeName().equals(ItemTag))
                                                                        {
                                                                            Node node1 = menuListNode.getFirstChild();
                                                                            if (node1 != null)
                                                                            {
                                                                                String menuItem = node1.getNodeValue();
                                                                                proItem.getArrHistory().add(menuItem);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                else if (proDicNode
                                                                        .getNodeName()
                                                                        .equals(CascadeMenuListTag)) {
                                                                    NamedNodeMap bCascadeMenuListNodeMap = proDicNode
                                                                            .getAttributes();

                                                                    for (int p = 0; p < bCascadeMenuListNodeMap
                                                                            .getLength(); p++) {
                                                                        Node bMenuListNode = bCascadeMenuListNodeMap
                                                                                .item(p);

                                                                        if (bMenuListNode
                                                                                .getNodeName()
                                                                                .equals(UsedTag)) {
                                                                            // The Used attribute of CascadeMenuList sets the
                                                                            // component-menu flag, which WriteXML writes back
                                                                            // from isbComponentMenu.
                                                                            proItem.setbComponentMenu(
                                                                            bMenuListNode
                                                                                            .getNodeValue()
                                                                                            .equals("1"));
                                                                        }
                                                                    }

                                                                    NodeList CascadeMenuListNodeList = proDicNode
                                                                            .getChildNodes();

                                                                    for (int p = 0; p < CascadeMenuListNodeList
                                                                            .getLength(); p++) {
                                                                        Node CascadeMenuListNode = CascadeMenuListNodeList
                                                                                .item(p);

                                                                        if (CascadeMenuListNode
                                                                                .getNodeName()
                                                                                .equals(ItemTag)) {
                                                                            NodeList ItemNodeList = CascadeMenuListNode
                                                                                    .getChildNodes();

                                                                            // One ComponentMenuList per Item. A FatherMenu or
                                                                            // Menu element that is missing or empty leaves that
                                                                            // field at its default value.
                                                                            PropertyDictionaryItem.ComponentMenuList CascadeMenu = new PropertyDictionaryItem.ComponentMenuList();

                                                                            for (int q = 0; q < ItemNodeList
                                                                                    .getLength(); q++) {
                                                                                Node ItemNode = ItemNodeList
                                                                                        .item(q);

                                                                                if (ItemNode
                                                                                        .getNodeName()
                                                                                        .equals(FatherMenuTag)) {
                                                                                    Node node2 = ItemNode
                                                                                            .getFirstChild();
                                                                                    if (node2 != null) {
                                                                                        String FatherMenuName = node2
                                                                                                .getNodeValue();
                                                                                        CascadeMenu.FatherMenuName = FatherMenuName;
                                                                                    }
                                                                                } else if (ItemNode
                                                                                        .getNodeName()
                                                                                        .equals(MenuTag)) {
                                                                                    Node node2 = ItemNode
                                                                                            .getFirstChild();
                                                                                    if (node2 != null) {
                                                                                        String MenuName = node2
                                                                                                .getNodeValue();
                                                                                        CascadeMenu.menuName = MenuName;
                                                                                    }
                                                                                }
                                                                            }
                                                                            // The entry is added even when both names were
                                                                            // missing.
                                                                            proItem.getChildMenuList().add(
                                                                                    CascadeMenu);
                                                                        } else if (CascadeMenuListNode
                                                                                .getNodeName()
                                                                                .equals(
                                                                                        FieldLevelTag)) {
                                                                            Node node1 = CascadeMenuListNode
                                                                                    .getFirstChild();
                                                                            if (node1 != null) {
                                                                                // FieldLevel sets the field level and FatherField
                                                                                // sets the father field name for this section. Both
                                                                                // are read only when the element has text.
                                                                                int strCurLevel = StringConverter
                                                                                        .getIntValue(node1
                                                                                                .getNodeValue());
                                                                                proItem.setnFieldLevel(strCurLevel);
                                                                            }
                                                                        } else if (CascadeMenuListNode
                                                                                .getNodeName()
                                                                                .equals(
                                                                                        FatherFieldTag)) {
                                                                            Node node1 = CascadeMenuListNode
                                                                                    .getFirstChild();
                                                                            if (node1 != null) {
                                                                                String strCurParent = node1
                                                                                        .getNodeValue();
                                                                                proItem.setStrFatherField(strCurParent);
                                                                            }
                                                                        }
                                                                    }
                                                                } else if (proDicNode
                                                                        .getNodeName()
                                                                        .equals(IsUsedMaxTaskListTag)) {
                                                                    // 不读取任务数设置

                                                                } else if (proDicNode
                                                                        .getNodeName()
                                                                        .equals(IsUsedOutLinkTag)) {
                                                                    NamedNodeMap bUsedNodeMap = proDicNode
                                                                            .getAttributes();

                                                                    // Defaults to false, so a section without a Used
                                                                    // attribute clears the outer-link flag.
                                                                    boolean bOuterLink = false;

                                                                    for (int p = 0; p < bUsedNodeMap
                                                                            .getLength(); p++) {
                                                                        Node UsedNode = bUsedNodeMap
                                                                                .item(p);

                                                                        if (UsedNode
                                                                                .getNodeName()
                                                                                .equals(UsedTag)) {
                                                                            bOuterLink =
                                                                            UsedNode
                                                                                            .getNodeValue()
                                                                                            .equals("1");
                                                                        }
                                                                    }

                                                                    proItem.setbOuterLink(bOuterLink);

                                                                    // The link text is loaded only when the
                                                                    // Used attribute is "1". With any other value the
                                                                    // OuterLink child is not read at all.
                                                                    if (bOuterLink)
                                                                    {
                                                                        NodeList OuterLinkNodeList = proDicNode
                                                                                .getChildNodes();

                                                                        for (int p = 0; p < OuterLinkNodeList
                                                                                .getLength(); p++) {
                                                                            Node OuterLinkNode = OuterLinkNodeList
                                                                                    .item(p);

                                                                            if (OuterLinkNode
                                                                                    .getNodeName()
                                                                                    .equals(
                                                                                            OuterLinkTag)) {
                                                                                Node node1 = OuterLinkNode
                                                                                        .getFirstChild();
                                                                                if (node1 != null) {
                                                                                    String strOuterLink = node1
                                                                                            .getNodeValue();
                                                                                    proItem.setStrOuterLink(strOuterLink);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // 加载拍照类型
                                                                else if (proDicNode
                                                                        .getNodeName()
                                                                        .equals(IsPhotoTypeTag))
                                                                {
                                                                    // The Used attribute sets the photo flag. The
                                                                    // children set the watermark flag, the prefix and
                                                                    // the other photo settings regardless of that flag.
                                                                    NamedNodeMap bUsedNodeMap = proDicNode
                                                                            .getAttributes();

                                                                    for (int p = 0; p < bUsedNodeMap
                                                                            .getLength(); p++) {
                                                                        Node UsedNode = bUsedNodeMap
                                                                                .item(p);

                                                                        if (UsedNode
                                                                                .getNodeName()
                                                                                .equals(UsedTag)) {
                                                                            proItem.setPhotoType(
                                                                                    UsedNode.getNodeValue().equals("1"));
                                                                        }
                                                                    }

                                                                    NodeList PhotoTypeNodeList = proDicNode.getChildNodes();

                                                                    for (int p = 0; p < PhotoTypeNodeList .getLength(); p++)
                                                                    {
                                                                        Node PhotoTypeNode = PhotoTypeNodeList.item(p);

                                                                        if (PhotoTypeNode.getNodeName().equals(IsPrintWatermark))
                                                                        {
                                                                            Node node1 =PhotoTypeNode.getFirstChild();
                                                                            if (node1 != null)
                                                                            {
                                                                                // The watermark is on only for the exact text "1".
                                                                                boolean PrintWatermark = (node1.getNodeValue().equals("1"));
                                                                                proItem.setPrintWatermark(PrintWatermark);
                                                                            }
                                                                        }else if(PhotoTypeNode.getNodeName().equals(PhotoPrefixTag))
                                                                        {
                                                                            Node node1 =PhotoTypeNode.getFirstChild();
                                                                            if(node1 !=null)
                                                                            {
                                                                                String PhotoPrefix = node1.getNodeValue();
                                                                                proItem.setPhotoPrefix(PhotoPrefix);
                                                                            }
                                                                        }else if(PhotoTypeNode.getNodeName().equals(PhotoUserDefTag))
                                                                        {
                                                                            Node node1 =PhotoTypeNode.getFirstChild();
                                                                            if(node1 !=null)
                                                                            {
                                                                                String PhotoUserDef = node1.getNodeValue();
                                                                                proItem.setPhotoUserDef(PhotoUserDef);
                                                                            }
                                                                        }else if(PhotoTypeNode.getNodeName().equals(PhotoFieldNameTag))
                                                                        {
                                                                            Node node1 =PhotoTypeNode.getFirstChild();
                                                                            if(node1 !=null)
                                                                            {
                                                                                String PhotoFieldName = node1.getNodeValue();
                                                                                proItem.setPhotoFieldName(PhotoFieldName);
                                                                            }
                                                                        }else if(PhotoTypeNode.getNodeName().equals(PhotoAlignTag))
                                                                        {
                                                                            Node node1 =PhotoTypeNode.getFirstChild();
                                                                            if(node1 !=null)
                                                                            {
                                                                                // Align, font size and font color are stored as ints
                                                                                // parsed with StringConverter.getIntValue.
                                                                                int PhotoAlign = StringConverter.getIntValue(node1.getNodeValue());
                                                                                proItem.setPhotoAlign(PhotoAlign);
                                                                            }
                                                                        }else if(PhotoTypeNode.getNodeName().equals(PhotoFontSizeTag))
                                                                        {
                                                                            Node node1 =PhotoTypeNode.getFirstChild();
                                                                            if(node1 !=null)
                                                                            {
                                                                                int PhotoFontSize = StringConverter.getIntValue(node1.getNodeValue());
                                                                                proItem.setPhotoFontSize(PhotoFontSize);
                                                                            }
                                                                        }else if(PhotoTypeNode.getNodeName().equals(PhotoFontColorTag))
                                                                        {
                                                                            Node node1 =PhotoTypeNode.getFirstChild();
                                                                            if(node1 !=null)
                                                                            {
                                                                                int PhotoFontColor = StringConverter.getIntValue(node1.getNodeValue());
                                                                                proItem.setPhotoFontColor(PhotoFontColor);
                                                                            }
                                                                        }
                                                                    }
                                                                }
															}
														}
													}
												}
											}
                                            // Without an explicit Location the item takes the
                                            // child index l, which is still in file order but may
                                            // not start at 0 or be consecutive.
                                            if(!bLocationExists)
                                            {
                                                proItem.setLoaction(l);
                                            }
                                            // Items are kept in file order here and are not sorted
                                            // by location.
                                            dataSetItem.proItems.add(proItem);
										}
									}
								}
							}

							// Added only after the whole Dataset element is processed.
							datasetItems.add(dataSetItem);
						}
					}
				}
			}

		} catch (Exception e) {

			// The catch covers I/O, parser and number-format errors alike. Datasets already added
			// stay in datasetItems.
			L.printException(e);

		} finally {
			// The stream is closed on every path. iStream stays null only if the file could not be
			// opened.
			if (iStream != null) {
				try {
					iStream.close();
				} catch (IOException e) {
					L.printException(e);
				}
			}
		}

	}

	// 写xml文件
	public void WriteXML(String strFileName) {

		// Writes the whole dictionary to strFileName. The document is first built in memory in a
		// StringWriter, and the file is opened only after serialization has finished, so a
		// serialization error leaves any existing file unchanged.
		StringWriter writer = new StringWriter();

		try {

			XmlPullParserFactory factory;

			factory = XmlPullParserFactory.newInstance();
			XmlSerializer serializer = factory.newSerializer();

			serializer.setOutput(writer);

			// Declares UTF-8 encoding and standalone="yes" in the XML prolog.
			serializer.startDocument("UTF-8", true);

			serializer.startTag("", RootTag);
			// The root always gets the same fixed version and xmlns attributes.
			serializer.attribute("", "version", "1000");
			serializer.attribute("", "xmlns", "http://www.vendor.example");

			// The element nesting must mirror what ReadXML walks: WorkSpace, DataSource,
			// DatasetInfos, Dataset, FieldInfos, FieldInfo.
			serializer.startTag("", WokeSpaceTag);
			serializer.startTag("", DataSourceTag);
			serializer.startTag("", DataSourceNameTag);
			// The name comes from the first data source of the current workspace through
			// ProjectManager_, not from dataSourceName. Serialization therefore needs the
			// application and a current workspace with at least one data source; if that lookup
			// throws, nothing is written.
			serializer.text(ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).getCurrentWorkSpace().getDataSource(0).getName());
			serializer.endTag("", DataSourceNameTag);
			serializer.startTag("", DataSetInfosTag);
			serializer.startTag("", CountTag);

			// This Count is that data source's layer count, not datasetItems.size(). ReadXML never
			// reads Count elements, so the value does not affect loading.
			serializer.text(String.valueOf(ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).getCurrentWorkSpace().getDataSource(0).getLayerCount()));
			serializer.endTag("", CountTag);
			
			// Datasets and their fields are written in list order. Field order on disk is
			// therefore proItems order, with each location written separately in a Location
			// element.
			for (int i = 0; i < datasetItems.size(); i++) {
				serializer.startTag("", DatasetTag);
				serializer.startTag("", DatasetNameTag);
				serializer.text(datasetItems.get(i).dataSetName);
				serializer.endTag("", DatasetNameTag);
				serializer.startTag("", FieldInfosTag);
				serializer.startTag("", CountTag);
				serializer.text(String.valueOf(datasetItems.get(i).proItems.size())); 
				serializer.endTag("", CountTag);

				for (int j = 0; j < datasetItems.get(i).proItems.size(); j++) {
					PropertyDictionaryItem proItem = datasetItems.get(i).proItems
							.get(j);

					serializer.startTag("", FieldInfoTag);

					serializer.startTag("", FieldNameTag);
					// Text values are written through serializer.text as the getters return them.
					serializer.text(proItem.getStrFieldName());
					serializer.endTag("", FieldNameTag);
					
					serializer.startTag("", FieldForeignNameTag);
					serializer.text(proItem.getStrFieldForeignName());
					serializer.endTag("", FieldForeignNameTag);
					
					serializer.startTag("", FieldTypeTag);
					serializer.text(String.valueOf(proItem.getnType()));
					serializer.endTag("", FieldTypeTag);
					
					serializer.startTag("", FieldSizeTag);
					serializer.text(String.valueOf(proItem.getnFieldSize()));
					serializer.endTag("", FieldSizeTag);
					
					serializer.startTag("", FieldDefaultValueTag);
                    serializer.text(proItem.getStrDefValue());
					serializer.endTag("", FieldDefaultValueTag);
					
					serializer.startTag("", FieldAttributeTag);
                    serializer.text(proItem.getStrAttribute());
					serializer.endTag("", FieldAttributeTag);
					
					serializer.startTag("", FieldDescriptionTag);
                    serializer.text(proItem.getStrDescription());
					serializer.endTag("", FieldDescriptionTag);

					serializer.startTag("", IsRequiredTag);
					// Booleans are written as "1" or "0", the same form that ReadXML compares with
					// "1".
					serializer.text(proItem.isRequired()?"1":"0");
					serializer.endTag("", IsRequiredTag);

					serializer.startTag("", IsShowAliasTag);
					serializer.text(proItem.isShowAlias()?"1":"0");
					serializer.endTag("", IsShowAliasTag);

					serializer.startTag("",DateFormatTag);
					serializer.text(proItem.getDateFormat());
					serializer.endTag("",DateFormatTag);

					serializer.startTag("",MinTag);
					serializer.text(proItem.getMin());
					serializer.endTag("", MinTag);

					serializer.startTag("",MaxTag);
					serializer.text(proItem.getMax());
					serializer.endTag("", MaxTag);

					serializer.startTag("",RealCutLengthTag);
					serializer.text(proItem.getRealCutLengh());
					serializer.endTag("", RealCutLengthTag);

					serializer.startTag("",LocationTag);
					// Writing location explicitly lets ReadXML restore it exactly instead of
					// falling back to the child index.
					serializer.text(String.valueOf(proItem.getLocation()));
					serializer.endTag("", LocationTag);

					serializer.startTag("", PropertyDictionaryTpyeTag);
					// The property dictionary flag goes into the Type attribute.
					// PropertyDictionaryTpye stays open until all the sections below are written.
					serializer.attribute("", TypeTag,proItem.isbProDictionary()?"1":"0");

					// The FieldName, FiledType, DefaultValue and Description written inside this
					// element repeat the values above. ReadXML does not read these copies back.
					serializer.startTag("", PropertyDictionaryTag);

					serializer.startTag("", FieldNameTag);
					serializer.text(proItem.getStrFieldName());
					serializer.endTag("", FieldNameTag);

					serializer.startTag("", FieldTypeTag);
					serializer.text(String.valueOf(proItem.getnType()));
					serializer.endTag("", FieldTypeTag);

					serializer.startTag("", DefaultValueTag);
					serializer.text(proItem.getStrDefValue());
					serializer.endTag("", DefaultValueTag);

					serializer.startTag("", DescriptionTag);
					serializer.text(proItem.getStrDescription());
					serializer.endTag("", DescriptionTag);

					serializer.startTag("", AutoNamedTag);
					// The auto-name flag is an attribute. Prefix, Suffix and Step are always
					// written, whatever the flag is.
					serializer.attribute("", UsedTag, proItem.isbAutoName()?"1":"0");

					serializer.startTag("", PrefixTag);
					serializer.text(proItem.getStrPrefix());
					serializer.endTag("", PrefixTag);

					serializer.startTag("", SuffixTag);
					serializer.text(String.valueOf(proItem.getnSuffix()));
					serializer.endTag("", SuffixTag);

					serializer.startTag("", StepTag);
					serializer.text(String.valueOf(proItem.getnStep()));
					serializer.endTag("", StepTag);

					serializer.endTag("", AutoNamedTag);
					
					serializer.startTag("", MutiLevelMenuListTag);
					// The cascade section writes the level, the parent field, a Count and one Item
					// per entry of getCascadeMenuItem().getAllList(). ReadXML rebuilds that object
					// from these.
					serializer.attribute("", UsedTag, proItem.isbCascadeMenu()?"1":"0");

					serializer.startTag("", CuurentLevelTag);
					serializer.text(String.valueOf(proItem.getCascadeMenuItem().getLevel()));
					serializer.endTag("", CuurentLevelTag);

					serializer.startTag("", ParentFieldTag);
					serializer.text(proItem.getCascadeMenuItem().getParent());
					serializer.endTag("", ParentFieldTag);

					serializer.startTag("", CountTag);
					serializer.text(String.valueOf(proItem.getCascadeMenuItem().getAllList().size()));
					serializer.endTag("", CountTag);

					for (int k = 0; k < proItem.getCascadeMenuItem().getAllList().size(); k++) {

						serializer.startTag("", ItemTag);

						serializer.startTag("", FatherMenuTag);
						// writeParent supplies the FatherMenu text, which ReadXML passes back as
						// the parent when it creates each CascadeMenuItemValue.
						serializer.text(proItem.getCascadeMenuItem().getAllList().get(k).writeParent());
						serializer.endTag("", FatherMenuTag);

						serializer.startTag("", MenuTag);
						serializer.text(proItem.getCascadeMenuItem().getAllList().get(k).getValue());
						serializer.endTag("", MenuTag);

						serializer.endTag("", ItemTag);

					}
					serializer.endTag("", MutiLevelMenuListTag);

					serializer.startTag("", MenuListTag);
					// Each menu-list entry becomes one Item in list order. The Count is
					// informational only.
					serializer.attribute("", UsedTag, proItem.isbMenuList()?"1":"0");

					serializer.startTag("", CountTag);
					serializer.text(String.valueOf(proItem.getParentMenulist().size()));
					serializer.endTag("", CountTag);

					for (int k = 0; k < proItem.getParentMenulist().size(); k++) {

						serializer.startTag("", ItemTag);
						serializer.text(proItem.getParentMenulist().get(k));
						serializer.endTag("", ItemTag);
					}

					serializer.endTag("", MenuListTag);

					serializer.startTag("", HistoryListTag);
					// The history section has the same layout as the menu list: a Used attribute,
					// a Count and one Item per entry.
					serializer.attribute("", UsedTag, proItem.isbHistory()?"1":"0");

					serializer.startTag("", CountTag);
					serializer.text(String.valueOf(proItem.getArrHistory().size()));
					serializer.endTag("", CountTag);
					for (int k = 0; k < proItem.getArrHistory().size(); k++)
					{
						serializer.startTag("", ItemTag);
						serializer.text(proItem.getArrHistory().get(k));
						serializer.endTag("", ItemTag);
					}
					serializer.endTag("", HistoryListTag);

					serializer.startTag("", CascadeMenuListTag);
					// The component menu section: field level, father field, Count, then
					// FatherMenu and Menu pairs from getChildMenuList.
					serializer.attribute("", UsedTag, proItem.isbComponentMenu()?"1":"0");

					serializer.startTag("", FieldLevelTag);
					serializer.text(String.valueOf(proItem.getnFieldLevel()));
					serializer.endTag("", FieldLevelTag);

					serializer.startTag("", FatherFieldTag);
					serializer.text(proItem.getStrFatherField());
					serializer.endTag("", FatherFieldTag);

					serializer.startTag("", CountTag);
					serializer.text(String.valueOf(proItem.getChildMenuList()
							.size()));
					serializer.endTag("", CountTag);

					for (int k = 0; k < proItem.getChildMenuList().size(); k++) {

						serializer.startTag("", ItemTag);

						serializer.startTag("", FatherMenuTag);
						serializer.text(proItem.getChildMenuList().get(k).FatherMenuName);
						serializer.endTag("", FatherMenuTag);

						serializer.startTag("", MenuTag);
						serializer.text(proItem.getChildMenuList().get(k).menuName);
						serializer.endTag("", MenuTag);

						serializer.endTag("", ItemTag);

					}
					serializer.endTag("", CascadeMenuListTag);


					serializer.startTag("", IsUsedMaxTaskListTag);
					// Always written with Used "0", the same MaxTaskCount attribute value and
					// TaskCount "0", whatever the item holds, and ReadXML skips the whole section.
					serializer.attribute("", UsedTag, "0");

					serializer.attribute("", MAxTaskCountTag, "20");

					serializer.startTag("",TaskCountTag);
					serializer.text("0");
					serializer.endTag("", TaskCountTag);

					serializer.endTag("",IsUsedMaxTaskListTag);

					serializer.startTag("",IsUsedOutLinkTag);
					// The OuterLink text is written even when Used is "0", but ReadXML only reads
					// it back when Used is "1".
					serializer.attribute("", UsedTag, proItem.isbOuterLink()?"1":"0");

					serializer.startTag("", OuterLinkTag);
					serializer.text(proItem.getStrOuterLink());
					serializer.endTag("", OuterLinkTag);

					serializer.endTag("", IsUsedOutLinkTag);

					serializer.startTag("",IsPhotoTypeTag);
					// The photo section writes the watermark flag and the photo prefix,
					// user-defined text, field name, alignment, font size and color, all as text
					// children.
					serializer.attribute("", UsedTag, proItem.isPhotoType()?"1":"0");

					serializer.startTag("",IsPrintWatermark);
					serializer.text(proItem.isPrintWatermark()?"1":"0");
					serializer.endTag("", IsPrintWatermark);

					serializer.startTag("", PhotoPrefixTag);
					serializer.text(proItem.getPhotoPrefix());
					serializer.endTag("", PhotoPrefixTag);

					serializer.startTag("",PhotoUserDefTag);
					serializer.text(proItem.getPhotoUserDef());
					serializer.endTag("", PhotoUserDefTag);

					serializer.startTag("",PhotoFieldNameTag);
					serializer.text(proItem.getPhotoFieldName());
					serializer.endTag("", PhotoFieldNameTag);

					serializer.startTag("",PhotoAlignTag);
					serializer.text(String.valueOf(proItem.getPhotoAlign()));
					serializer.endTag("", PhotoAlignTag);

					serializer.startTag("",PhotoFontSizeTag);
					serializer.text(String.valueOf(proItem.getPhotoFontSize()));
					serializer.endTag("", PhotoFontSizeTag);

					serializer.startTag("",PhotoFontColorTag);
					serializer.text(String.valueOf(proItem.getPhotoFontColor()));
					serializer.endTag("", PhotoFontColorTag);

					serializer.endTag("",IsPhotoTypeTag);

					// The end tags close in reverse order of opening: the inner dictionary
					// element, then PropertyDictionaryTpye, then the FieldInfo. A mismatch here
					// would make the serializer fail.
					serializer.endTag("",PropertyDictionaryTag);
					serializer.endTag("",PropertyDictionaryTpyeTag);
					serializer.endTag("",FieldInfoTag);
				}
				serializer.endTag("",FieldInfosTag);
				serializer.endTag("", DatasetTag);
			}
			serializer.endTag("", DataSetInfosTag);
			serializer.endTag("", DataSourceTag);
			serializer.endTag("", WokeSpaceTag);
			serializer.endTag("", RootTag);

			// endDocument completes the output. The StringWriter now holds the whole document.
			serializer.endDocument();
			
		} catch (Exception e) {
			// Returning here skips opening the file, so a previous file on disk stays as it was.
			L.printException(e);
			return;
		}

		OutputStream os = null;
		try {

			// FileOutputStream truncates an existing file as it opens it, so from here on a
			// failure can leave the file partial or empty.
			os = new FileOutputStream(strFileName);
			// The whole document is written in one call from the buffered string.
			os.write(writer.toString().getBytes());
		} catch (Exception e) {
			
			L.printException(e);
		} finally {
			// Closed in finally so the file handle is released even after a failed write.
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					L.printException(e);
				}
			}
		}

	}

	/**
	 * Finds a dataset by case-insensitive name. If several match the last one wins. With no match
	 * a new empty ProDicDatasetItem is returned that is not added to datasetItems, so changes to
	 * it are lost.
	 */
	public ProDicDatasetItem getDataset(String strDatasetName) {
		// The detached default means callers never receive null. Use hasDataset to tell a real hit
		// from this placeholder.
		ProDicDatasetItem datasetInfo = new ProDicDatasetItem();
		for (int index = 0; index < datasetItems.size(); index++) {

			// compareToIgnoreCase returns 0 for names equal apart from case, the same rule
			// hasDataset uses.
			if (strDatasetName.compareToIgnoreCase(
					datasetItems.get(index).dataSetName) == 0) {
				datasetInfo = datasetItems.get(index);
			}
		}
		return datasetInfo;
	}

	/**
	 * Reports whether any dataset name equals strDatasetName ignoring case. It returns at the
	 * first hit, and a null name returns false.
	 */
	public boolean hasDataset(String strDatasetName) {
		
		// Guarding null keeps the equalsIgnoreCase loop from running with a null argument; in that
		// case the result is false.
		if (null != strDatasetName) {
			for (int i = 0; i < datasetItems.size(); i++) {
				if (datasetItems.get(i).dataSetName.equalsIgnoreCase(strDatasetName)) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Replaces stored items with editField, choosing the dataset by editField's dataset name and
	 * the item by case-insensitive field name. If no dataset matches, getDataset returns a
	 * detached empty dataset and nothing changes.
	 */
	public void editDataSetField(PropertyDictionaryItem editField)
	{
			ProDicDatasetItem dataset = getDataset(editField.getStrDataset());

			for (int i = 0; i < dataset.proItems.size(); i++)
			{
				// Every item with that name is replaced, not only the first. The new object keeps
				// its own location value, which deleteItem, moveUp, moveDown and WriteXML then
				// use.
				if (dataset.proItems.get(i).getStrFieldName().equalsIgnoreCase(editField.getStrFieldName()))
                {
                    // set keeps the list position, so the list order does not change even if
                    // editField's location differs from the old item's.
                    dataset.proItems.set(i, editField);
                }
			}

	}
	
	// 是否有字段被修改
	public boolean isModified()
	{
			// Returns true as soon as any item in any dataset reports isModified. An empty
			// dictionary or datasets without items give false.
			for (ProDicDatasetItem dataset : datasetItems)
			{
				for (PropertyDictionaryItem proItem : dataset.proItems)
				{
					if (proItem.isModified())
					{
						return true;
					}
				}
			}

			return false;
	}

	// 重置所有字段的修改状态
	public void resetModification()
	{
			// Clears the modification state of every item in every dataset by calling each item's
			// resetModification, so that isModified returns false until an item is changed again.
			for (ProDicDatasetItem dataset : datasetItems)
			{
				for (PropertyDictionaryItem proItem : dataset.proItems)
				{
					proItem.resetModification();
				}
			}
	}
}
