/*
 * Drives the screen that creates or edits one attribute field of a vector layer. Every form value
 * is read and written through the hosting LayerFieldOperationActivity, so each Context passed in
 * must be that activity. setLayerName, setFieldName and getCurrentDictionaryItem load the field's
 * property dictionary entry into currentItem. That entry prefills the form, guards range and
 * decimal changes, and is copied into the saved field info. commit validates the form, builds a
 * field definition, and adds or edits it on the named layer of the current project's first data
 * source. When a narrower range or a new decimal count would strand cascade menu entries, a
 * confirm dialog clears that field's cascade data at every descendant level.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.cyroto.gis.FieldType;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.gis.ILayerVector;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.AndroidGisFieldsFactory;
import com.cyroto.mapcloud3.androidgis.EnumConverter;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager;
import com.cyroto.mapcloud3.config.data.FiledInfo;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.LayerFieldOperationActivity;
import com.cyroto.mapcloud3.ui.view.NumberPickerView;
import com.cyroto.mapcloud3.ui.view.NumberPickerView_;
import com.cyroto.mapcloud3.utils.DataOperationUtils;
import com.cyroto.mapcloud3.utils.DateFormatUtils;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.mapcloud3.workspace.LayerEditorHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class LayerFieldOperationController extends BaseController {

	/**
	 * Property dictionary store that loads and saves the per-field entries of each layer's
	 * dataset.
	 */
	@Bean
	PropertyDictionaryManager propertyDictionaryManager;
	/**
	 * Supplies the current project, whose workspace holds the layer being edited.
	 */
	@Bean
	ProjectManager projectManager;

	/**
	 * Dictionary entry of the edited field. It stays null for a field with no entry, or until
	 * getCurrentDictionaryItem runs, and every getter below falls back to a default in that case.
	 */
	private PropertyDictionaryItem currentItem = null;

	String layerName = null;
	String fieldName = null;
	/**
	 * Index of the chosen type in the type list; -1 means no type has been picked, and
	 * getLayerFieldType then returns -1.
	 */
	int currentTypePosition = -1;
	/**
	 * Result of the last add or edit. It is kept between calls, so commit returns the earlier
	 * value on any path that does not set it.
	 */
	boolean commitSuccess = false;
	/**
	 * Only written by setIsShowAlias; makeFieldInfo reads the alias flag from the activity
	 * instead.
	 */
	boolean isShowAlias = false;


	/**
	 * If validation fails, nothing is written and the stored commitSuccess is returned unchanged.
	 * Otherwise the field is added when the layer lacks that name, or edited when it has it and
	 * the screen is not in create mode.
	 */
	public boolean commit(final Context context) {

		if (check(context)) {
			
			if (null == layerName) {
				return false;
			}
			// makeFieldInfo runs after check because check may rewrite the default, min and max of
			// a real field to the chosen number of decimals.
			FiledInfo fieldinfo = makeFieldInfo(context);

			IFieldDefn fieldDefn = AndroidGisFieldsFactory.makeNewField(fieldinfo);
			// A current project is required; the layer is then looked up by name in data source 0
			// of its workspace.
			if (projectManager.getCurrentProject() == null || layerName == null) {
				return false;
			}

			// The cast treats the named layer as a vector layer. hasField on its definition
			// decides between adding a new field and editing an existing one.
			ILayerVector layer = (ILayerVector) projectManager
					.getCurrentProject().getWorkSpace().getDataSource(0)
					.getLayer(layerName);
			//图层编辑器助手的fieid只能添加和编辑
			if (!layer.getLayerDefn().hasField(fieldDefn.getName())) {
				//不是已经存在的,则代表添加字段
				commitSuccess = LayerEditorHelper.addField(layerName, fieldDefn);
				// On failure only a toast is shown; the caller gets false and the activity stays
				// open.
				if (!commitSuccess) {
					T.showLong(context,R.string.action_create_field_failed);
				}
			} else {
				//如果是存在的话，同样的字段名称，不是新建字段全部失败
				if (((LayerFieldOperationActivity) context).isNew()) {
					// A name clash while creating a field is rejected without writing, and
					// commitSuccess keeps its earlier value.
					T.showLong(context,R.string.field_is_existed);
				} else {
					//已经存在，编辑字段，范围有所改变的情况下
					if (checkValueRangeChanged(context)) {
						// The dialog is asynchronous, so commit returns the previous commitSuccess
						// before the user answers. On OK the handler itself edits the field,
						// prunes the dictionary and finishes the activity with RESULT_OK; cancel
						// writes nothing.
						new AlertDialog.Builder(context)
								.setIcon(R.mipmap.ic_tip)
								.setTitle(R.string.dlg_tip)
								.setMessage(R.string.layer_field_value_range_changed_msg)
								.setPositiveButton(R.string.dlg_ok, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {

										// Cascade menu data is cleared and saved only after the field
										// definition is edited successfully. Then the dictionary no
										// longer holds entries from the wider range.
										commitSuccess = LayerEditorHelper.editField(layerName,
                                                fieldDefn);
										if (!commitSuccess) {
											return;
										}
										// getCurrentDictionaryItem reloads the entry by fieldName
										// and refreshes currentItem before its cascade data and
										// its descendants are cleared.
										removeIllegalValue(getCurrentDictionaryItem());
										T.showLong(context,R.string.action_modify_field_success);
										((LayerFieldOperationActivity) context).setResult(Activity.RESULT_OK);
										((LayerFieldOperationActivity) context)
                                                .finish();
									}
								})
								.setNegativeButton(R.string.dlg_cancel, null)
								.show();
					} else {
						//范围没有发生改变
						commitSuccess = LayerEditorHelper.editField(layerName,fieldDefn);
					}
				}
			}
		}

		return commitSuccess;
	}

	/**
	 * Returns true only when a cascade-menu field, with range enabled on the form, gets a narrower
	 * range than its dictionary entry. Example: stored 0 to 100 against form 10 to 100 gives 0 <
	 * 10, so true; widening to -5 to 200 gives false. The type tested is the stored one, not the
	 * newly picked one.
	 */
	private boolean checkValueRangeChanged(Context context) {
		if (currentItem == null)
			return false;

		//范围值是否有效
		boolean enabled = ((LayerFieldOperationActivity)context).getFieldValueRangeEnable();

		if (!enabled) {
			return false;
		}
		if (!currentItem.isbCascadeMenu()) {
			return false;
		}

		FieldType type = EnumConverter.toFieldType(currentItem.getnType());

		switch (type) {
		case INTEGER:
			int oldMinInt = StringConverter.getIntValue(currentItem.getMin());
			int oldMaxInt = StringConverter.getIntValue(currentItem.getMax());
			int nowMinInt = StringConverter.getIntValue(((LayerFieldOperationActivity)context).getFieldMinValue());
			int nowMaxInt = StringConverter.getIntValue(((LayerFieldOperationActivity)context).getFieldMaxValue());
			if ((oldMinInt < nowMinInt) || (oldMaxInt > nowMaxInt)) {
				return true;
			}
			// 整数范围未缩小时继续按小数比较
		case REAL:
			double oldMinDouble = StringConverter.getDoubleValue(currentItem.getMin());
			double oldMaxDouble = StringConverter.getDoubleValue(currentItem.getMax());
			double nowMinDouble = StringConverter.getDoubleValue(((LayerFieldOperationActivity)context).getFieldMinValue());
			double nowMaxDouble = StringConverter.getDoubleValue(((LayerFieldOperationActivity)context).getFieldMaxValue());
			if ((oldMinDouble < nowMinDouble) || (oldMaxDouble > nowMaxDouble)) {

				return true;
			}
			break;
		// String, date and boolean fields have no numeric range, so they never trigger the
		// confirmation.
		default:
			break;
		}

		return false;
	}

	/**
	 * 范围发生改变 将范围外的属性字典中数据清空，包含字符和数字
	 */
	private void removeIllegalValue(PropertyDictionaryItem item) {
		if (item == null)
			return;

		// Only cascade-menu entries are touched; other dictionary entries keep their data.
		if (!item.isbCascadeMenu()) {
			return;
		}

		// 级联菜单
		if (item.isbCascadeMenu()) {
			clearItemCascadeMenu(item);
		}
	}

	/**
	 * Validates the name, then the alias, then the type-specific inputs, stopping at the first
	 * failure.
	 */
	private boolean check(Context context) {
		boolean result = false;
		if (!checkName(context)) {
			L.d("字段名不正确");
			return result;
		}
		if (!checkForeignName(context)) {
			L.d("字段别名");
			return result;
		}
		// The type comes from the list position the user picked, not from the dictionary entry; a
		// null type fails the check.
		FieldType type = com.cyroto.mapcloud3.config.data.EnumConverter.RadioButtonPositionToFieldType(currentTypePosition);
		if (type == null)
			return result;
		
		switch (type) {
		case INTEGER:
			result = checkInteger(context);
			break;
		case REAL:
			result = checkReal(context);
			// Rounding runs only after the real inputs pass validation, and it writes the rounded
			// text back into the form before makeFieldInfo reads it.
			if (result) {
				//小数点位数的设置
				decimalReal(context);
			}
			break;
		case STRING:
			result = checkString(context);
			break;
		// Date and boolean inputs come from pick lists, and checkDate and checkBool always return
		// true.
		case DATE_TIME:
			result = checkDate(context);
			break;
		case BOOLEAN:
			result = checkBool(context);
			break;
		default:
			break;
		}

		return result;
	}

	private boolean checkBool(Context context) {
		return true;
	}

	private boolean checkDate(Context context) {
		return true;
	}

	private boolean checkString(Context context) {
		return ((LayerFieldOperationActivity) context).setStringValidator();
	}

	private boolean checkReal(Context context) {
		return ((LayerFieldOperationActivity) context).setRealValidator();
	}

	private boolean checkInteger(Context context) {
		return ((LayerFieldOperationActivity) context).setIntegerValidator();
	}

	// 必填校验
	private boolean checkRequired(Context context) {
		// Types without a required validator, such as date and boolean, pass; an unknown type
		// position fails.
		boolean result = true;
		FieldType type = com.cyroto.mapcloud3.config.data.EnumConverter.RadioButtonPositionToFieldType(currentTypePosition);
		if (type != null) {
			switch (type) {
			case INTEGER:
				result = ((LayerFieldOperationActivity) context).setRequiredIntegerValidator();
				break;
			case REAL:
				result = ((LayerFieldOperationActivity) context).setRequiredRealValidator();
				break;
			case STRING:
				result = ((LayerFieldOperationActivity) context).setRequiredStringValidator();
				break;
			default:
				break;
			}
		}else 
			result = false;
		return result;
	}

	private boolean checkForeignName(Context context) {
		return ((LayerFieldOperationActivity) context).setForeignNameValidator();
	}

	private boolean checkName(Context context) {
		return ((LayerFieldOperationActivity) context).setNameValidator();
	}

	/**
	 * Copies the form into a FiledInfo for AndroidGisFieldsFactory: common values first, then the
	 * values that depend on the type, then the dictionary settings of currentItem. The last step
	 * lets an edited field keep its menus, naming, history, link and photo options. A new field
	 * with no entry carries only the form values.
	 */
	private FiledInfo makeFieldInfo(Context context) {
		
		FiledInfo info = new FiledInfo();
		
		info.type = getLayerFieldType();
		info.name = getFieldName(context);
		info.foreignName = getFieldForeignName(context);
		info.size = getSize(context);
		info.isRequired = getIsRequired(context);
		info.isShowAlias = getIsShowAlias(context);
		
		//四种属性分别处理
		switch (EnumConverter.toFieldType(info.type)) {
		case INTEGER:
			info.defaultValue = ((LayerFieldOperationActivity) context).getDefault();
			info.min = ((LayerFieldOperationActivity) context).getFieldMinValue();
			info.max = ((LayerFieldOperationActivity) context).getFieldMaxValue();
			break;
			
		case REAL:
			info.defaultValue = ((LayerFieldOperationActivity) context).getDefault();
			info.min = ((LayerFieldOperationActivity) context).getFieldMinValue();
			info.max = ((LayerFieldOperationActivity) context).getFieldMaxValue();
			info.realCutLengh = ((LayerFieldOperationActivity) context).getRealCutLength();
			break;
			
		case STRING:
			info.defaultValue = ((LayerFieldOperationActivity) context).getDefault();
			break;
			
		case DATE_TIME:
			// For dates the default value is the selected format label, and dateFormat is the
			// pattern DateFormatUtils derives from that label.
			info.defaultValue = ((LayerFieldOperationActivity) context).getFieldDateFormat();
			info.dateFormat = DateFormatUtils.getFormat(((LayerFieldOperationActivity) context).getFieldDateFormat());
			break;
			
		case BOOLEAN:
			info.defaultValue = ((LayerFieldOperationActivity) context).getBoolDateDefault();
			break;
		}
		
		if (currentItem != null) {
			info.CascadeMenu = currentItem.getChildMenuList();
			info.nSuffix = currentItem.getnSuffix();
			info.arrMenulist = currentItem.getParentMenulist();
			info.attributeString = currentItem.getStrAttribute();
			info.description = currentItem.getStrDescription();
			info.bProDictionary = currentItem.isbProDictionary();
			info.bAutoName = currentItem.isbAutoName();
			info.strPrefix = currentItem.getStrPrefix();
			info.nStep = currentItem.getnStep();
			info.bMenuList = currentItem.isbMenuList();
			info.bCascadeMenu = currentItem.isbCascadeMenu();
			info.nFieldLevel = currentItem.getnFieldLevel();
			info.strFatherField = currentItem.getStrFatherField();
			info.arrHistory = currentItem.getArrHistory();
			info.bOuterLink = currentItem.isbOuterLink();
			info.strOuterLink = currentItem.getStrOuterLink();
			info.IsPhotoType = currentItem.isPhotoType();
			info.PhotoPrefix = currentItem.getPhotoPrefix();
			info.PhotoUserDef = currentItem.getPhotoUserDef();
			info.PhotoFieldName = currentItem.getPhotoFieldName();
			info.PhotoAlign = currentItem.getPhotoAlign();
			info.PhotoFontColor = currentItem.getPhotoFontColor();
			info.PhotoFontSize = currentItem.getPhotoFontSize();
		}
		
		return info;
	}
	
	// 设置字段对应的PropertyDictionaryItem
	public PropertyDictionaryItem getCurrentDictionaryItem() {
		// Side effect: currentItem is replaced on every call, so later reads see the reloaded
		// entry or null.
		currentItem = getTargetDictionaryItem(fieldName);
		return currentItem;
	}

	// 获取字段对应的PropertyDictionaryItem
	private PropertyDictionaryItem getTargetDictionaryItem(String targetFieldName) {
		// Without a layer name or field name there is nothing to look up. Otherwise the layer's
		// dataset from the dictionary manager is used directly.
		if (layerName == null || targetFieldName == null)
			return null;

		return propertyDictionaryManager.getDataSetByName(layerName).getPropertyDictionaryItem(targetFieldName);
	}

	private boolean getIsRequired(Context context) {
		return ((LayerFieldOperationActivity) context).getFieldIsRequired();
	}
	
	private boolean getIsShowAlias(Context context) {
		return ((LayerFieldOperationActivity) context).getFieldIsShowAlias();
	}

	private String getBoolDateDefault(Context context) {
		return ((LayerFieldOperationActivity) context).getBoolDateDefault();
	}

	private String getDefault(Context context) {
		return ((LayerFieldOperationActivity) context).getDefault();
	}

	/**
	 * Integer.parseInt throws NumberFormatException when the length text is empty or not a whole
	 * number.
	 */
	private int getSize(Context context) {
		String sSize = getFieldLength(context);
		return Integer.parseInt(sSize);
	}

	private String getFieldForeignName(Context context) {
		return ((LayerFieldOperationActivity) context).getLayerFieldAlias();
	}

	private String getFieldName(Context context) {
		return ((LayerFieldOperationActivity) context).getLayerFieldName();
	}

	/**
	 * Opens a single-choice type list with the current type preselected. Picking an entry switches
	 * the form layout and records the picked index.
	 */
	public void showFieldTypeDialog(final Context context) {
		final String[] items = context.getResources().getStringArray(R.array.layer_field_type);
		int current = getFromArray(items,getLayerFieldType());
		new AlertDialog.Builder(context)
				.setTitle(context.getResources().getString(R.string.layer_field_type))
				.setSingleChoiceItems(items, current,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {
// 设置字段类型 EnumConverter:int到FieldType转换
								//adapter默认int，转换成fieldType
									setCurrentShow(context,com.cyroto.mapcloud3.config.data.EnumConverter.RadioButtonPositionToFieldType(which));
									// Stored after setCurrentShow, so the raw list index replaces
									// the position setCurrentShow derived from the type.
									currentTypePosition = which;
									dialog.dismiss();
								} catch (Exception e) {
									// An exception is logged and the dialog stays open, because
									// dismiss is skipped.
									L.printException(e);
								}

							}
						}).show();
	}

	/**
	 * Finds the preselected index by matching the localized label for the type code against the
	 * list. A type with no case gives 0, the first entry.
	 */
	private int getFromArray(final String[] items, int type) {

		int id = 0;
		switch (EnumConverter.toFieldType(type)) {
		case INTEGER:
			id = DataOperationUtils.getIdFromArray(items,
					MapCloudApplication_.getInstance().getString(R.string.field_operation_integer));
			break;
		case REAL:
			id = DataOperationUtils.getIdFromArray(items,
					MapCloudApplication_.getInstance().getString(R.string.field_operation_real));
			break;
		case STRING:
			id = DataOperationUtils.getIdFromArray(items,
					MapCloudApplication_.getInstance().getString(R.string.field_operation_text));
			break;
		case DATE_TIME:
			id = DataOperationUtils.getIdFromArray(items,
					MapCloudApplication_.getInstance().getString(R.string.field_operation_date));
			break;
		case BOOLEAN:
			id = DataOperationUtils.getIdFromArray(items,
					MapCloudApplication_.getInstance().getString(R.string.field_operation_is));
			break;
		default:
			break;
		}
		return id;
	}

	/**
	 * Translates the list position into the GIS type code used by FiledInfo and EnumConverter;
	 * with no position chosen it returns -1.
	 */
	public int getLayerFieldType() {
		int type = -1;
		if (currentTypePosition != -1) {
			FieldType t = com.cyroto.mapcloud3.config.data.EnumConverter.RadioButtonPositionToFieldType(currentTypePosition);
			type = EnumConverter.fromFieldType(t);
		}
		return type;
	}

	private String getFieldLength(Context context) {
		return ((LayerFieldOperationActivity) context).getLayerFieldLength();
	}

	/**
	 * Shows the boolean default choices with the current one preselected, and writes the picked
	 * label into the form.
	 */
	public void showDefaultValueDialog(final Context context) {

		final String[] items = context.getResources().getStringArray(
				R.array.layer_field_bool_default_values);
		int cur = getFieldDefaultValue(context);
		new AlertDialog.Builder(context)
				.setTitle(
						context.getResources().getString(
								R.string.layer_field_default_value))
				.setSingleChoiceItems(items, cur,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									((LayerFieldOperationActivity) context)
											.setFieldDefaultValue(items[which]);
									dialog.dismiss();
								} catch (Exception e) {
									L.printException(e);
								}

							}
						}).show();

	}

	/**
	 * Scans every label and keeps the last one equal to the form's default value; returns 0 when
	 * none matches.
	 */
	public int getFieldDefaultValue(Context context) {
		final String[] items = context.getResources().getStringArray(
				R.array.layer_field_bool_default_values);

		int result = 0;
		for (int i = 0; i < items.length; i++) {
			// 在枚举中找到了
			if (((LayerFieldOperationActivity) context).getFieldDefaultValue().equals(items[i])) {
				result = i;
			}
		}
		return result;
	}

	/**
	 * Edits the number of decimals to keep, using a picker seeded from the form. A value outside 1
	 * to 14 shows a toast and opens a fresh picker through a call to this method.
	 */
	public void showKeepDecimalDialog(final Context context) {
		final NumberPickerView numberPickerView = NumberPickerView_.build(
				context,
				String.valueOf(((LayerFieldOperationActivity) context)
						.getFieldKeepDecimal()));
		new AlertDialog.Builder(context)
				.setTitle(context.getResources().getString(R.string.layer_field_keep_decimal))
				.setView(numberPickerView)
				.setPositiveButton(
						context.getResources().getString(R.string.dlg_ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {

									if (numberPickerView
											.getInteger() > 14
											|| numberPickerView
													.getInteger() < 1) {
										T.showLong(context, R.string.layer_field_decimal_overflow);
										showKeepDecimalDialog(context);
									} else {
										// 判断复杂菜单之级联菜单的数据是否越界
										PropertyDictionaryItem item = currentItem;
										// The count is applied directly when there is no
										// dictionary entry, when it equals the stored count, or
										// when the entry has no cascade data. Otherwise the user
										// must confirm clearing that data. Example: stored 4,
										// picked 2, cascade not empty, so the confirm dialog
										// opens.
										if (item == null
												||(numberPickerView.getInteger() == StringConverter
														.getIntValue(item
																.getRealCutLengh()))
												|| item.getCascadeMenuItem()
														.isEmpty()) {
											((LayerFieldOperationActivity) context).setFieldKeepDecimal(numberPickerView.getInteger());
										} else {
											// 数据越界了，需要清空相应的字段。
											showCascadeClearDialog(context,
													numberPickerView
															.getInteger());
										}
									}

								} catch (Exception e) {
									L.printException(e);
								}

							}
						})
				.setNegativeButton(R.string.dlg_cancel, null).show();
	}

	/**
	 * On OK, clears the cascade data of currentItem and its descendants, then applies the new
	 * count. Cancel keeps the old count and the data.
	 */
	private void showCascadeClearDialog(final Context context, final int decimal) {

		new AlertDialog.Builder(context)
				.setTitle(R.string.layer_field_keep_decimal_changed)
				.setMessage(R.string.layer_field_keep_decimal_changed_msg)
				.setPositiveButton(R.string.dlg_ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							clearItemCascadeMenu(currentItem);
							((LayerFieldOperationActivity) context)
									.setFieldKeepDecimal(decimal);
						} catch (Exception e) {
							L.printException(e);
						}
					}
				}).setNegativeButton(R.string.dlg_cancel, null).show();
	}

	/**
	 * 清空相关属性字段的所有数据
	 * 
	 * @param item
	 *            点击复杂菜单的支持属性字段的级联菜单
	 */
	private void clearItemCascadeMenu(PropertyDictionaryItem item) {
		
		// The level is read before clear() empties the cascade data. The emptied entry is saved,
		// and then children are searched one level deeper with this field name as their parent.
		if (item != null) {
			List<String> parents = new ArrayList<>();
			// 清空请求数据
			int level = item.getCascadeMenuItem().getLevel();
			String strFieldName = item.getStrFieldName();
			item.getCascadeMenuItem().clear();
			// Writes the emptied entry back through the dictionary manager.
			propertyDictionaryManager.editDataSetField(item);

			if (strFieldName != null) {
				parents.add(strFieldName);
				clearCascadeParents(item.getStrDataset(), parents, level + 1);
			}
		}
	}
	
	/**
	 * Clears every entry at the given level whose parent matches any name in parents, ignoring
	 * case. It then repeats one level down with the names just cleared, and stops at the first
	 * level with no matches. Example: A at level 1, B at level 2 with parent A, C at level 3 with
	 * parent B; clearing A clears B, then C.
	 */
	private void clearCascadeParents(String layer, List<String> parents,int level) {
		
		List<String> ps = new ArrayList<>();
		List<PropertyDictionaryItem> list = propertyDictionaryManager.getDataSetByName(layer).proItems;
		
		for (String p : parents) {
			for (PropertyDictionaryItem item : list) {
				if (item.getCascadeMenuItem().getLevel() == level) {
					if (item.getCascadeMenuItem().getParent().equalsIgnoreCase(p)) {
						// 清空请求数据
						String strFieldName = item.getStrFieldName();
						item.getCascadeMenuItem().clear();
						// An entry without a field name is cleared in memory, but it is neither
						// saved nor used as a parent for the next level.
						if (strFieldName != null) {
							propertyDictionaryManager.editDataSetField(item);
							ps.add(strFieldName);
						}
					}
				}
			}
		}

		if (!ps.isEmpty()) {
			clearCascadeParents(layer, ps, level + 1);
		}
	}

	/**
	 * Empties the composite menu lists of currentItem in memory only; nothing is saved through the
	 * dictionary manager.
	 */
	private void clearItemCompositeMenu() {
		PropertyDictionaryItem item = currentItem;
		if (item != null) {
			item.getParentMenulist().clear();
			item.getChildMenuList().clear();
		}
	}

	/**
	 * Shows the date format labels with the current one preselected, and writes the picked label
	 * into the form.
	 */
	public void showDateFormatDialog(final Context context) {

		final String[] items = context.getResources().getStringArray(
				R.array.layer_field_date_format);

		int cur = getFieldDateFormat(context);
		new AlertDialog.Builder(context)
				.setTitle(
						context.getResources().getString(
								R.string.layer_field_date_format_title))
				.setSingleChoiceItems(items, cur,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									((LayerFieldOperationActivity) context)
											.setFieldDateFormat(items[which]);
									dialog.dismiss();
								} catch (Exception e) {
									L.printException(e);
								}

							}
						}).show();

	}

	/**
	 * @return 返回当前日期格式在数组中所在的位置
	 */
	public int getFieldDateFormat(Context context) {
		// Works like getFieldDefaultValue: the last matching label wins, and 0 is returned when
		// none matches.
		final String[] items = context.getResources().getStringArray(
				R.array.layer_field_date_format);

		int result = 0;
		for (int i = 0; i < items.length; i++) {
			// 在枚举中找到了
			if (((LayerFieldOperationActivity) context).getFieldDateFormat().equals(items[i])) {
				result = i;
			}
		}
		return result;
	}

	public void setLayerName(String name) {
		this.layerName = name;
	}

	public String getLayerName() {
		// An empty string stands in for a missing layer name, so callers never get null.
		String result = "";
		if (layerName != null) {
			result = layerName;
		}
		return result;
	}

	public void setFieldName(String name) {
		this.fieldName = name;
	}

	public String getCurrentFieldName() {
		// The field name is returned only when a layer name is also set; otherwise the result is
		// an empty string.
		String result = "";
		if (layerName != null && fieldName != null) {
			result = fieldName;
		}
		return result;
	}

	public String getCurrentFieldForeignName() {
		String result = "";
		if (currentItem != null) {
			result = currentItem.getStrFieldForeignName();
		}
		return result;
	}

	public FieldType getCurrentFieldType() {
		// Falls back to INTEGER when no dictionary entry is loaded, the same type setDefaultShow
		// presents.
		FieldType result = FieldType.INTEGER;
		if (currentItem != null) {
			result = EnumConverter.toFieldType(currentItem.getnType());
		}

		return result;
	}

	public String getCurrentFieldDefaultValue() {
		String result = "";
		if (currentItem != null) {
			result = currentItem.getStrDefValue();
		}
		return result;
	}

	//设置默认属性
	public void setDefaultShow(Context context) {
		// Position 0 is paired here with the integer layout.
		currentTypePosition =0;
		((LayerFieldOperationActivity) context).showTypeInteger();
	}

	public void setCurrentShow(Context context, FieldType type) {
		
		// Records the type's position, then switches the form layout; a type without a case gets
		// the integer layout.
		currentTypePosition = setTypePosition(type);

		switch (type) {
		case INTEGER:
			((LayerFieldOperationActivity) context).showTypeInteger();
			break;
		case REAL:
			((LayerFieldOperationActivity) context).showTypeReal();
			break;
		case STRING:
			((LayerFieldOperationActivity) context).showTypeString();
			break;
		case DATE_TIME:
			((LayerFieldOperationActivity) context).showTypeDateTime();
			break;
		case BOOLEAN:
			((LayerFieldOperationActivity) context).showTypeBoolean();
			break;
		default:
			((LayerFieldOperationActivity) context).showTypeInteger();
			break;
		}
	}

	private int setTypePosition(FieldType type)
	{
		return com.cyroto.mapcloud3.config.data.EnumConverter.FieldTypeToPosition(type);
	}

	public boolean getIsRequired() {
		boolean result = false;
		if (currentItem != null) {
			result = currentItem.isRequired();
		}
		return result;
	}
	
	public boolean getIsShowAlias() {
		boolean result = false;
		if (currentItem != null) {
			result = currentItem.isShowAlias();
		}
		return result;
	}
	
	public void setIsShowAlias(boolean state) {
		isShowAlias = state;
	}

	public String getMinValue() {
		String result = "";
		if (currentItem != null) {
			result = currentItem.getMin();
		}
		return result;
	}

	public String getMaxValue() {
		String result = "";
		if (currentItem != null) {
			result = currentItem.getMax();
		}
		return result;
	}

	public String getCurrentFieldDateFormat() {
		// The stored format is turned into sample text by DateFormatUtils.getSample; with no entry
		// an empty format is passed in.
		String result = "";
		if (currentItem != null) {
			result = currentItem.getDateFormat();
		}
		return DateFormatUtils.getSample(result);
	}

	public String getCurrentFieldRealCutLength() {
		// Without a dictionary entry, four decimals are reported.
		String result = "4";
		if (currentItem != null) {
			result = currentItem.getRealCutLengh();
		}

		return result;
	}

	/**
	 * real类型字段保留小数位数
	 * @param context
	 */
	private void decimalReal(Context context) {
		//保留的小数位数
		String decimal = ((LayerFieldOperationActivity) context)
				.getFieldKeepDecimal();
		// Nothing is rounded when no decimal count is entered or the count is negative. Otherwise
		// the default, min and max are each rounded through StringConverter.decimal when not
		// empty, and written back into the form.
		if (decimal == null || decimal.equalsIgnoreCase(""))
			return;
		int tempDecimal = StringConverter.getIntValue(decimal);
		
		if (tempDecimal >= 0) {
			//默认值
			String sDefault = ((LayerFieldOperationActivity) context)
					.getFieldDefaultValue();
			if (sDefault != null && !sDefault.equalsIgnoreCase("")) {
				sDefault = StringConverter
						.decimal(sDefault, tempDecimal);
				((LayerFieldOperationActivity) context)
						.setFieldDefaultValue(sDefault);
			}
			
			String sMin = ((LayerFieldOperationActivity) context)
					.getFieldMinValue();
			//最小值
			if (sMin != null && !sMin.equalsIgnoreCase("")) {
				sMin = StringConverter.decimal(
						sMin, tempDecimal);
				((LayerFieldOperationActivity) context)
						.setFieldMinValue(sMin);
			}
			String sMax = ((LayerFieldOperationActivity) context)
					.getFieldMaxValue();
			//最大值
			if (sMax != null && !sMax.equalsIgnoreCase("")) {
				sMax = StringConverter.decimal(
						sMax, tempDecimal);
				((LayerFieldOperationActivity) context)
						.setFieldMaxValue(sMax);
			}
		}
	}

	public boolean hasRange() {
		// True only when an entry is loaded and both its min and max texts are non-empty.
		return currentItem != null
				&& !currentItem.getMax().equalsIgnoreCase("")
				&& !currentItem.getMin().equalsIgnoreCase("");
	}

	public int getFieldSize() {
		// 255 is reported when no dictionary entry is loaded.
		return currentItem != null ? currentItem.getnFieldSize() : 255;
	}
}
