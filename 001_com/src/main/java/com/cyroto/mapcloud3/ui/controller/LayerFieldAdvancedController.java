/*
 * Backs a field's advanced-settings screen: it loads one property dictionary item for a layer
 * field, shows which input mode is active (auto-name, menu list, history, cascade menu or none),
 * and edits that mode's data when LayerFieldAdvancedActivity reports clicks. Every Context passed
 * in is cast to LayerFieldAdvancedActivity, so callers must pass that activity. setInfo must run
 * first, because item, the menu lists and the cascade positions are filled there. List adapters
 * read rows through count/item getter pairs whose extra last row is an "add" entry that opens an
 * input dialog, and the shared type field records which list an accepted value goes to. commit
 * writes the chosen mode through the property dictionary manager and commits the transaction,
 * while robackTransaction closes it and calls roback.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.cyroto.gis.FieldType;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.EnumConverter;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager;
import com.cyroto.mapcloud3.config.PropertyTransaction;
import com.cyroto.mapcloud3.config.data.CascadeMenuItemValue;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem.ComponentMenuList;
import com.cyroto.mapcloud3.config.exceptions.CascadeMenuChangeLevelException;
import com.cyroto.mapcloud3.config.exceptions.CascadeMenuChangeParentException;
import com.cyroto.mapcloud3.config.exceptions.CascadeMenuItemValueExistException;
import com.cyroto.mapcloud3.contants.Enum.FieldMenuListInputType;
import com.cyroto.mapcloud3.ui.LayerFieldAdvancedActivity;
import com.cyroto.mapcloud3.ui.view.LayerFeatureEditFieldView;
import com.cyroto.mapcloud3.ui.view.LayerFeatureEditFieldView_;
import com.cyroto.mapcloud3.ui.view.NumberPickerView;
import com.cyroto.mapcloud3.ui.view.NumberPickerView_;
import com.cyroto.mapcloud3.utils.DataOperationUtils;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.StringUtils;
import com.cyroto.mapcloud3.utils.T;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

// 部件属性高级设置界面控制器

@EBean
public class LayerFieldAdvancedController extends BaseController
{

    /**
     * Each entry pairs a parent name (FatherMenuName) with a menuName, and the children of every
     * parent share this one list, filtered by currentFatherMenu when shown. setInfo replaces it
     * with the item's list, or with a new empty list when the item has none.
     */
    ArrayList<ComponentMenuList> childList = new ArrayList<ComponentMenuList>();    // 子菜单列表
    /**
     * Parent menu names. Duplicates are refused by fatherExist, which compares ignoring case.
     */
    ArrayList<String> fatherList = new ArrayList<String>();                         // 父菜单列表
    /**
     * Stays null until setInfo runs, so getHistoryMenuListCount and getHistoryMenuListItem need
     * setInfo first.
     */
    List<String>      historyList;                                                  // 历史记录列表
    /**
     * Set to FATHER_MENU or CHILD_MENU just before the shared input dialog opens, and reset to
     * NONE by restoreType after a successful add. If it is still NONE when a value is submitted,
     * setFieldValue only shows a failure toast.
     */
    FieldMenuListInputType type = FieldMenuListInputType.NONE;                      // 菜单列表输入类型
    /**
     * Injected by AndroidAnnotations, so it is not yet set while the field initialisers run.
     */
    @Bean
    PropertyDictionaryManager  propertyDictionaryManager;                           // 属性字典管理类
    /**
     * A null value means no parent is selected; addChild then refuses to add and shows a toast.
     */
    String                     currentFatherMenu;                                   // 当前的父菜单
    List<String>               currentChild;                                        // 当前父菜单下的子菜单
    /**
     * The field being edited, resolved in setInfo. Nearly every method dereferences it.
     */
    PropertyDictionaryItem     item;                                                // 属性字典条目
    /**
     * The parent-field item picked in the parent spinner; its cascade values are the parent values
     * offered to this field. It stays null until parentChanged gets a position inside
     * cascadeParentFields.
     */
    PropertyDictionaryItem     cascadeItem;                                         // 当前选中的父级联菜单
    List<PropertyDictionaryItem> cascadeParentFields = new ArrayList<PropertyDictionaryItem>(); // 级联菜单的父字段列表
    /**
     * Spinner positions map to levels by index, so with this array position n stands for level n,
     * from 0 to 5.
     */
    Integer[] cascadeLevelArray = new Integer[]{0, 1, 2, 3, 4, 5};                  // 级联菜单级别
    /**
     * Indices into cascadeLevelArray, the parent-field list and the parent's value list, read back
     * through the getCurrent...Position getters.
     */
    int       currentLevelPosition     = 0;                                         // 当前级联菜单的级联级别
    int       currentFieldPosition     = 0;                                         // 当前级联菜单的父字段
    int       currentFieldValuePosition= 0;                                         // 当前级联菜单的父字段值
    /**
     * Application context taken when the controller is built. Only addToCascade uses it, for its
     * toast; the other methods use their own context parameter.
     */
    Context      context      = MapCloudApplication_.getInstance().getApplicationContext();   // 上下文
    /**
     * Created with the controller. commit() and robackTransaction() are the two ways it is ended.
     */
    PropertyTransaction mPropertyTransaction = new PropertyTransaction();           // 属性字典事务

    /**
     * Nothing is prepared after injection; all loading happens in setInfo.
     */
    @AfterInject
    void init()
    {

    }

    /**
     * Like the two getters below, it substitutes a new empty list when the item holds null, so
     * later code can call size(), get() and add() without null checks.
     */
    private List<String> getDicHistoryMenu()
    {
        return item.getArrHistory() != null ? item.getArrHistory() : new ArrayList<String>();
    }

    private ArrayList<ComponentMenuList> getDicChildMenu()
    {
        return item.getChildMenuList() != null ? item.getChildMenuList() : new ArrayList<ComponentMenuList>();
    }

    private ArrayList<String> getDicFatherMenu()
    {
        return item.getParentMenulist() != null ? item.getParentMenulist() : new ArrayList<String>();
    }

    /**
     * 确定按钮
     */
    public void commit(Context context)
    {
        // The "none" option takes priority. Otherwise the first checked mode in the order
        // auto-name, menu, history, cascade is written. If none of those is checked, nothing is
        // written but the transaction is still committed.
        if (!checkNoneOptions(context))
        {
            // In auto-name mode the prefix is checked here so that a bad prefix returns before
            // commit; setAutoName checks it again before writing.
            if (((LayerFieldAdvancedActivity) context).checkAutoName())
            {
                if (!((LayerFieldAdvancedActivity) context).checkPrefix())
                    return;
                setAutoName(context);
            }
            else if (((LayerFieldAdvancedActivity) context).checkMenu())
                setMenu(fatherList, childList);
            else if (((LayerFieldAdvancedActivity) context).checkHistory())
                setHistory();
            else if (((LayerFieldAdvancedActivity) context).checkCascadeMenu())
                setCascadeMenu();
        }
        else
            setNone();

        // The transaction is committed whatever mode was chosen, and then the screen closes. A
        // failed prefix check returns above and keeps the screen open.
        mPropertyTransaction.commit();
        // After the commit, any saved mode other than cascade menu shows a short toast warning
        // that cascade-related settings may change.
        if(! item.isbCascadeMenu())
            T.showShort(context, R.string.layer_field_advanced_cascade_related_may_change);
        ((LayerFieldAdvancedActivity) context).finish();
    }

    /**
     * Each mode setter turns its own flag on and the other three off, so at most one mode flag is
     * set when the item reaches editDataSetField.
     */
    private void setCascadeMenu()
    {
        item.setbCascadeMenu(true);
        item.setbMenuList(false);
        item.setbAutoName(false);
        item.setbHistory(false);
        propertyDictionaryManager.editDataSetField(item);
    }

    /**
     * Turns off all four mode flags before saving, so the field gets no input helper.
     */
    private void setNone()
    {
        item.setbCascadeMenu(false);
        item.setbAutoName(false);
        item.setbMenuList(false);
        item.setbHistory(false);
        propertyDictionaryManager.editDataSetField(item);
    }

    /**
     * Only the flags change here; historyList is not written back to the item.
     */
    private void setHistory()
    {
        item.setbHistory(true);
        item.setbCascadeMenu(false);
        item.setbMenuList(false);
        item.setbAutoName(false);
        propertyDictionaryManager.editDataSetField(item);
    }

    /**
     * Besides the flags, stores the edited parent and child lists on the item so they are saved
     * with it.
     */
    private void setMenu(ArrayList<String> fatherList, ArrayList<ComponentMenuList> childList)
    {
        item.setbMenuList(true);
        item.setbCascadeMenu(false);
        item.setbAutoName(false);
        item.setbHistory(false);
        item.setParentMenulist(fatherList);
        item.setChildMenuList(childList);
        propertyDictionaryManager.editDataSetField(item);
    }

    /**
     * Step and suffix are read from the activity as strings and converted with
     * StringConverter.getIntValue before being stored. This method calls finish() on the activity,
     * and commit calls finish() again after committing.
     */
    private void setAutoName(Context context)
    {
        if (((LayerFieldAdvancedActivity) context).checkPrefix())
        {
            item.setbAutoName(true);
            item.setbCascadeMenu(false);
            item.setbMenuList(false);
            item.setbHistory(false);
            item.setStrPrefix(((LayerFieldAdvancedActivity) context).getPrefix());
            String sStep = ((LayerFieldAdvancedActivity) context).getStep();
            String sSurffix = ((LayerFieldAdvancedActivity) context).getSuffix();
            item.setnStep(StringConverter.getIntValue(sStep));
            item.setnSuffix(StringConverter.getIntValue(sSurffix));
            propertyDictionaryManager.editDataSetField(item);
            ((LayerFieldAdvancedActivity) context).finish();
        }
    }

    /**
     * Reads the state of the "none" option from the activity.
     */
    private boolean checkNoneOptions(Context context)
    {
        return ((LayerFieldAdvancedActivity) context).isNoneOptionsChecked();
    }

    /**
     * Order matters: the item is resolved first, then the three lists read from it, then the panel
     * for the saved mode is shown, and last the cascade spinners are positioned from the item's
     * stored cascade level and parent.
     */
    public void setInfo(Context context, String layer, String field)
    {
        // The result of getDataSetByName(layer) is dereferenced directly, so layer must name a
        // loaded dataset.
        item = propertyDictionaryManager.getDataSetByName(layer).getPropertyDictionaryItem(field);
        fatherList = getDicFatherMenu();
        childList = getDicChildMenu();
        historyList = getDicHistoryMenu();
        currentChild = getCurrentChildMenu();
        // Checks the mode flags in the same order commit writes them, so the panel shown matches
        // the mode that was saved.
        if (item.isbAutoName())
        {
            ((LayerFieldAdvancedActivity) context).autoNameVisible();
            ((LayerFieldAdvancedActivity) context).setPrefix(item.getStrPrefix());
            ((LayerFieldAdvancedActivity) context).setStep(item.getnStep());
            ((LayerFieldAdvancedActivity) context).setSuffix(item.getnSuffix());
        }
        else if (item.isbMenuList())
            ((LayerFieldAdvancedActivity) context).menuVisible();
        else if (item.isbHistory())
            ((LayerFieldAdvancedActivity) context).historyListVisible();
        else if (item.isbCascadeMenu())
            ((LayerFieldAdvancedActivity) context).cascadeMenuVisible();
        else
            ((LayerFieldAdvancedActivity) context).setNone();
        // 初始化级联菜单的级联级别
        initCascadePosition();
    }


    /**
     * Finds the index of the stored level in cascadeLevelArray and selects it; if the level is
     * absent, the previous currentLevelPosition (0 at first) is kept. onLevelSelected has to run
     * before the parent search, because it rebuilds cascadeParentFields for that level. Example:
     * stored level 2 gives position 2, the candidates are the level-1 fields, and the stored
     * parent name is matched against their names ignoring case. If nothing matches, the previous
     * currentFieldPosition is used.
     */
    private void initCascadePosition()
    {
        // 找出当前的级联级别和父字段的位置
        for(int i = 0; i < cascadeLevelArray.length; i ++)
        {
            if(cascadeLevelArray[i] == item.getCascadeMenuItem().getLevel())
            {
                currentLevelPosition = i;
                break;
            }
        }
        onLevelSelected(currentLevelPosition);
        for(int j = 0; j < cascadeParentFields.size(); j ++)
        {
            if(item.getCascadeMenuItem().getParent().equalsIgnoreCase(cascadeParentFields.get(j).getStrFieldName()))
            {
                currentFieldPosition = j;
                break;
            }
        }
        onParentSelected(currentFieldPosition);
    }

    /**
     * Recomputed on every call from currentFatherMenu and childList, so the count and item getters
     * always reflect the latest edits.
     */
    private List<String> getCurrentChildMenu()
    {
        return DataOperationUtils.cascadeGetChildList(currentFatherMenu, childList);
    }

    /**
     * The picker starts at the activity's current step. OK copies the picker value back into the
     * activity only; the item gets it when commit runs setAutoName. An exception from getInteger
     * is logged and leaves the step unchanged.
     */
    public void showStepDialog(final Context context)
    {
        final NumberPickerView numberPickerView = NumberPickerView_.build(context, String.valueOf(((LayerFieldAdvancedActivity) context).getStep()));
        String title = context.getString(R.string.field_advanced_step_title);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                try
                {
                    ((LayerFieldAdvancedActivity) context).setStep(numberPickerView.getInteger());
                }
                catch (Exception e)
                {
                    L.printException(e);
                }

            }
        };
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(numberPickerView)
                .setPositiveButton(R.string.dlg_ok, onClickListener)
                .setNegativeButton(R.string.dlg_cancel, null)
                .show();
    }

    /**
     * Same flow as showStepDialog, for the suffix value.
     */
    public void showSuffixDialog(final Context context)
    {
        final NumberPickerView numberPickerView = NumberPickerView_.build(context, String.valueOf(((LayerFieldAdvancedActivity) context).getSuffix()));
        String title = context.getString(R.string.field_advanced_suffix_title);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                try
                {
                    ((LayerFieldAdvancedActivity) context).setSuffix(numberPickerView.getInteger());
                }
                catch (Exception e)
                {
                    L.printException(e);
                }

            }
        };
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(numberPickerView)
                .setPositiveButton(R.string.dlg_ok, onClickListener)
                .setNegativeButton(R.string.dlg_cancel, null)
                .show();
    }

    /**
     * When the item supports auto-naming, the panel is shown and refilled with the stored prefix,
     * step and suffix, which replaces anything typed there before. Otherwise every option is
     * unchecked and a toast explains the refusal.
     */
    public void onAutoNameClicked(Context context)
    {
        if (item.autoNameSupport())
        {
            ((LayerFieldAdvancedActivity) context).resetViewVisible();
            ((LayerFieldAdvancedActivity) context).autoNameVisible();
            ((LayerFieldAdvancedActivity) context).setPrefix(item.getStrPrefix());
            ((LayerFieldAdvancedActivity) context).setStep(item.getnStep());
            ((LayerFieldAdvancedActivity) context).setSuffix(item.getnSuffix());
        }
        else
        {
            ((LayerFieldAdvancedActivity) context).unCheckAll();
            ((LayerFieldAdvancedActivity) context).resetViewVisible();
            T.showLong(context, R.string.activity_field_advanced_autoname_not_allow);
        }
    }

    /**
     * Permission comes from componentMenuSupport, the same check used for the cascade menu.
     */
    public void onMenuClicked(Context context)
    {
        if (item.componentMenuSupport())
        {
            ((LayerFieldAdvancedActivity) context).resetViewVisible();
            ((LayerFieldAdvancedActivity) context).menuVisible();
        }
        else
        {
            ((LayerFieldAdvancedActivity) context).unCheckAll();
            ((LayerFieldAdvancedActivity) context).resetViewVisible();
            T.showLong(context, R.string.activity_field_advanced_menulist_not_allow);
        }
    }

    /**
     * Same pattern as the other mode clicks, gated by historySupport.
     */
    public void onHistoryClicked(Context context)
    {
        if (item.historySupport())
        {
            ((LayerFieldAdvancedActivity) context).resetViewVisible();
            ((LayerFieldAdvancedActivity) context).historyListVisible();
        }
        else
        {
            ((LayerFieldAdvancedActivity) context).unCheckAll();
            ((LayerFieldAdvancedActivity) context).resetViewVisible();
            T.showLong(context, R.string.activity_field_advanced_history_not_allow);
        }
    }

    /**
     * Only resets the panels; the flags change at commit.
     */
    public void onNoneClicked(Context context)
    {
        ((LayerFieldAdvancedActivity) context).resetViewVisible();
    }

    /**
     * position indexes the current parent's filtered child names, not childList. The result is
     * true whenever no exception is thrown, including when there is no child list; an out-of-range
     * position ends in a toast and false.
     */
    public boolean removeChildAt(Context context, int position)
    {
        boolean result = false;
        try
        {
            if (getCurrentChildMenu() != null)
                removeChild(currentFatherMenu, getCurrentChildMenu().get(position), childList);
            result = true;
        }
        catch (Exception e)
        {
            L.printException(e);
            T.showLong(context, R.string.activity_field_advanced_remove_child_failed);
        }
        return result;
    }

    /**
     * Removes entries whose parent name and menu name both equal the arguments, ignoring case. A
     * null parent or value changes nothing.
     */
    private void removeChild(String currentFatherMenu, String value, ArrayList<ComponentMenuList> childList)
    {
        if (currentFatherMenu == null || value == null)
            return;

        for (int i = 0; i < childList.size(); i++)
            if (currentFatherMenu.equalsIgnoreCase(childList.get(i).FatherMenuName))
                if (value.equalsIgnoreCase(childList.get(i).menuName))
                    childList.remove(i);
    }

    /**
     * The parent name is read by position and its children are cleared before the name itself is
     * removed, because removing it first would shift the list. The selection is then cleared, so
     * the child list no longer shows the removed parent's entries.
     */
    public boolean removeFatherAt(Context context, int position)
    {
        boolean result = false;
        try
        {
            if (getCurrentChildMenu() != null)
                clearChild(fatherList.get(position));
            fatherList.remove(position);
            currentFatherMenu = null;
            result = true;
        }
        catch (Exception e)
        {
            L.printException(e);
            T.showLong(context, R.string.activity_field_advanced_remove_father_failed);
        }
        return result;
    }

    /**
     * Parent names are matched ignoring case. Example: childList [A/x, B/y, a/z] with father "A"
     * removes index 2 and then index 0, leaving [B/y].
     */
    private void clearChild(String father)
    {
        // 倒序遍历，删除时不跳过相邻的子菜单
        for (int i = childList.size() - 1; i >= 0; i--)
            if (father.equalsIgnoreCase(childList.get(i).FatherMenuName))
                childList.remove(i);
    }

    /**
     * One row per parent plus a trailing "add" row; for example, 3 parents give 4 rows, and row 3
     * is the add label.
     */
    public int getFatherMenuListCount()
    {
        return fatherListCount();
    }

    private int fatherListCount()
    {
        return fatherList.size() + 1;
    }

    public Object getFatherMenuListItem(int position)
    {
        return fatherListItem(position);
    }

    /**
     * Any position at or beyond the list size returns the localized "add" text from the
     * application resources.
     */
    private Object fatherListItem(int position)
    {
        return position < fatherList.size() ? fatherList.get(position)
                : MapCloudApplication_.getInstance().getApplicationContext().getResources().getString(R.string.layer_field_advanced_add);
    }

    public int getChildMenuListCount()
    {
        return childListCount();
    }

    /**
     * With no child list, the only row is the "add" row.
     */
    private int childListCount()
    {
        if (getCurrentChildMenu() != null)
            return getCurrentChildMenu().size() + 1;
        else
            return 1;
    }

    public Object getChildMenuListItem(int position)
    {
        return childListItem(position);
    }

    /**
     * Mirrors childListCount: a real name for positions inside the current child list, otherwise
     * the "add" label.
     */
    private Object childListItem(int position)
    {
        if (getCurrentChildMenu() != null)
            return position < getCurrentChildMenu().size() ? getCurrentChildMenu().get(position)
                    : MapCloudApplication_.getInstance().getApplicationContext().getResources().getString(R.string.layer_field_advanced_add);
        else
            return MapCloudApplication_.getInstance().getApplicationContext().getResources().getString(R.string.layer_field_advanced_add);
    }

    /**
     * The history list has no "add" row, so the count is exactly its size.
     */
    public int getHistoryMenuListCount()
    {
        return historyList.size();
    }

    public Object getHistoryMenuListItem(int position)
    {
        return historyList.get(position);
    }

    /**
     * A real row selects that parent and returns true. The "add" row sets type to FATHER_MENU,
     * opens the input dialog and clears the selection, returning false; the dialog answers later,
     * and a successful addToFather selects the new name.
     */
    public boolean setCurrentFatherMenu(Context context, int position)
    {
        boolean result = false;
        if (position < fatherList.size())
        {
            currentFatherMenu = fatherList.get(position);
            result = true;
        }
        else
        {
            type = FieldMenuListInputType.FATHER_MENU;
            showSelfInputDialog(context, item);
            currentFatherMenu = null;
        }
        return result;
    }

    /**
     * Input dialog shared by parent and child entry. The view is filtered by the item's settings
     * and titled with the field name, and the type field decides which list receives the value.
     */
    private void showSelfInputDialog(final Context context, final PropertyDictionaryItem item)
    {
        final LayerFeatureEditFieldView view = LayerFeatureEditFieldView_.build(context, "");
        String title = item.getStrFieldName();
        view.setFilter(item);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                try
                {
                    // A rejected value reopens the dialog, so input repeats until it is accepted
                    // or cancelled. Exceptions are logged, reported, and also reopen the dialog.
                    if (!setFieldValue(context, view.getValue(), item))
                        showSelfInputDialog(context, item);
                }
                catch (Exception e)
                {
                    L.printException(e);
                    T.showLong(context, R.string.field_advanced_set_value_failure);
                    showSelfInputDialog(context, item);
                }
            }
        };
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(R.string.dlg_ok, onClickListener)
                .setNegativeButton(R.string.dlg_cancel, null)
                .show();
    }

    /**
     * The value is validated first. For REAL fields with a non-empty cut length, it is passed
     * through StringConverter.decimal; for example, cut length "2" passes 2 as the digit count.
     * The return value is true only when the add succeeded, and false makes the dialog reopen.
     */
    private boolean setFieldValue(Context context, String value, PropertyDictionaryItem item)
    {
        boolean result = false;
        if (checkValue(context, value, item))
        {
            if (EnumConverter.toFieldType(item.getnType()) == FieldType.REAL)
                if (!item.getRealCutLengh().equalsIgnoreCase("") && !value.equalsIgnoreCase(""))
                    value = StringConverter.decimal(value, StringConverter.getIntValue(item.getRealCutLengh()));

            // NONE means no "add" row is pending, so the value has nowhere to go.
            switch (type)
            {
                case NONE:
                    T.showLong(context, R.string.field_advanced_set_value_failure);
                    break;
                case FATHER_MENU:
                    result = addToFather(context, value);
                    break;
                case CHILD_MENU:
                    result = addChild(context, value);
                    break;
                default:
                    T.showLong(context, R.string.field_advanced_set_value_failure);
                    break;
            }
        }
        return result;
    }

    /**
     * Field types other than STRING, INTEGER and REAL fail with no toast, so their input dialog
     * simply reopens.
     */
    private boolean checkValue(Context context, String value, PropertyDictionaryItem item)
    {
        boolean result = false;
        switch (EnumConverter.toFieldType(item.getnType()))
        {
            case STRING:
                result = checkText(context, item, value);
                break;
            case INTEGER:
                result = checkNumeric(context, item, value);
                break;
            case REAL:
                result = checkNumeric(context, item, value);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Empty input is refused. Otherwise the length from StringUtils.GetLength must not exceed
     * nFieldSize; for example, size 10 refuses a value of length 12, and the toast names the size.
     */
    private boolean checkText(Context context, PropertyDictionaryItem item, String value)
    {
        boolean result = false;
        if (value == null || value.equalsIgnoreCase(""))
            T.showLong(context, R.string.field_advanced_check_not_empty);
        else
        {
            int size = StringUtils.GetLength(value);
            if (item.getnFieldSize() < size)
                T.showLong(context, context.getResources().getString(R.string.layer_feature_check_text_failed)
                        + StringConverter.getStringSafe(String.valueOf(item.getnFieldSize())) + context.getResources().getString(R.string.chinese_length_is_two));
            else
                result = true;
        }
        return result;
    }

    /**
     * result starts true and each failed range check sets it false after its own toast, so one
     * value can produce several toasts. Bounds that are empty, "+" or "-" count as absent.
     * Double.valueOf throws NumberFormatException on text it cannot parse; showSelfInputDialog
     * catches that, reports it and reopens, while the cascade dialog only logs it.
     */
    private boolean checkNumeric(Context context, PropertyDictionaryItem item, String value)
    {
        boolean result = true;
        String sMin = item.getMin();
        String sMax = item.getMax();
        Double dMin = null;
        Double dMax = null;
        Double dValue = null;

        // 空值验证：空值返回false
        if (value == null || value.equalsIgnoreCase("")){
            T.showLong(context, R.string.field_advanced_check_not_empty);
            return false;
        }
        if (sMin != null && !sMin.equalsIgnoreCase("") && !sMin.equalsIgnoreCase("+") && !sMin.equalsIgnoreCase("-"))
            dMin = Double.valueOf(sMin);
        if (value != null && !value.equalsIgnoreCase("") && !value.equalsIgnoreCase("+") && !value.equalsIgnoreCase("-"))
            dValue = Double.valueOf(value);
        if (sMax != null && !sMax.equalsIgnoreCase("") && !sMax.equalsIgnoreCase("+") && !sMax.equalsIgnoreCase("-"))
            dMax = Double.valueOf(sMax);
        // Any value containing "+", or equal to "-", is refused as badly formatted, even though
        // the parse above skipped those two exact strings.
        if (value.contains("+") || value.equalsIgnoreCase("-"))
        {
            T.showLong(context, R.string.activity_feature_check_value_wrong_format);
            return false;
        }

        // Example: min "0", max "100" and value "150" pass the minimum check, fail the maximum
        // check and show the max toast.
        if (dValue != null && dMin != null)
            if (dValue < dMin)
            {
                T.showLong(context, R.string.activity_feature_check_value_min_failed);
                result = false;
            }
        if (dValue != null && dMax != null)
            if (dValue > dMax)
            {
                T.showLong(context, R.string.activity_feature_check_value_max_failed);
                result = false;
            }
        // Type limits are checked only when at least one bound is missing. Example: an INTEGER
        // field with no max and value "3000000000" exceeds Integer.MAX_VALUE (2147483647) and is
        // refused.
        if (dValue != null && (dMin == null || dMax == null))
        {
            if (EnumConverter.toFieldType(item.getnType()) == FieldType.REAL)
            {
                if (dValue > 0 && dValue < Double.MIN_VALUE || dValue < 0 && dValue < -Double.MAX_VALUE)
                {
                    T.showLong(context, R.string.activity_field_check_default_smaller_than_double_min);
                    result = false;
                }
            }
            else if (EnumConverter.toFieldType(item.getnType()) == FieldType.INTEGER)
                if (dValue < -Integer.MAX_VALUE - 1)
                {
                    T.showLong(context, R.string.activity_field_check_default_smaller_than_int_min);
                    result = false;
                }
            if (EnumConverter.toFieldType(item.getnType()) == FieldType.REAL)
            {
                if (dValue > 0 && dValue > Double.MAX_VALUE || dValue < 0 && dValue > -Double.MIN_VALUE)
                {
                    T.showLong(context, R.string.activity_field_check_default_bigger_than_double_max);
                    result = false;
                }
            }
            else if (EnumConverter.toFieldType(item.getnType()) == FieldType.INTEGER)
                if (dValue > Integer.MAX_VALUE)
                {
                    T.showLong(context, R.string.activity_field_check_default_bigger_than_int_max);
                    result = false;
                }
        }
        return result;
    }

    /**
     * Needs a selected parent and rejects a name already under that parent. On success, it
     * appends, refreshes the child adapter and resets type. A failure keeps type, so the reopened
     * dialog still targets the child list.
     */
    private boolean addChild(Context context, String value)
    {
        boolean result = false;
        try
        {
            if (currentFatherMenu != null)
                if (!childExist(currentFatherMenu, value))
                {
                    childList.add(new ComponentMenuList(currentFatherMenu, value));
                    ((LayerFieldAdvancedActivity) context).childMenuAdapterNotifyChange();
                    restoreType();
                    result = true;
                }
                else
                    T.showLong(context, R.string.field_advanced_add_exist);
            else
                T.showLong(context, R.string.field_advanced_add_child_no_father);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
        return result;
    }

    /**
     * Duplicate test for addChild: parent and child names are both compared ignoring case.
     */
    private boolean childExist(String currentFatherMenu, String value)
    {
        boolean exist = false;
        if (currentFatherMenu == null || value == null)
            return false;

        for (int i = 0; i < childList.size(); i++)
            if (currentFatherMenu.equalsIgnoreCase(childList.get(i).FatherMenuName))
                if (value.equalsIgnoreCase(childList.get(i).menuName))
                    exist = true;
        return exist;
    }

    /**
     * Called only after a successful add, so a pending "add" request lasts until a value is
     * accepted.
     */
    private void restoreType()
    {
        type = FieldMenuListInputType.NONE;
    }

    /**
     * The new parent becomes the selected one, so the next child added goes under it.
     */
    private boolean addToFather(Context context, String value)
    {
        boolean result = false;
        try
        {
            if (!fatherExist(value))
            {
                fatherList.add(value);
                currentFatherMenu = value;
                ((LayerFieldAdvancedActivity) context).fatherMenuAdapterNotifyChange();
                restoreType();
                result = true;
            }
            else
                T.showLong(context, R.string.field_advanced_add_exist);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
        return result;
    }

    /**
     * Case-insensitive, so "Road" and "road" count as the same parent.
     */
    private boolean fatherExist(String value)
    {
        boolean exist = false;
        if (value == null)
            return false;

        for (int i = 0; i < fatherList.size(); i++)
            if (value.equalsIgnoreCase(fatherList.get(i)))
                exist = true;
        return exist;
    }

    /**
     * Only the "add" row, or a missing child list, does anything: it sets CHILD_MENU, opens the
     * dialog and returns true. Taps on real rows return false.
     */
    public boolean setCurrentChildMenu(Context context, int position)
    {
        boolean result = false;
        List<String> child = getCurrentChildMenu();
        if (child == null || position >= child.size())
        {
            type = FieldMenuListInputType.CHILD_MENU;
            showSelfInputDialog(context, item);
            result = true;
        }
        return result;
    }

    /**
     * After confirmation, both adapters are refreshed, because removing a parent also removes its
     * children. Exceptions are logged.
     */
    public void showRemoveFatherDialog(final Context context, final int position)
    {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.field_advanced_delete))
                .setMessage(context.getString(R.string.field_advanced_delete_comfirm))
                .setPositiveButton(R.string.dlg_yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        try
                        {
                            removeFatherAt(context, position);
                            ((LayerFieldAdvancedActivity) context).fatherMenuAdapterNotifyChange();
                            ((LayerFieldAdvancedActivity) context).childMenuAdapterNotifyChange();
                            dialog.dismiss();
                        }
                        catch (Exception e)
                        {
                            L.printException(e);
                        }

                    }
                }).setNegativeButton(R.string.dlg_no, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * After confirmation, removes the child at the given position of the current parent's list and
     * refreshes the child adapter.
     */
    public void showRemoveChildDialogAt(final Context context, final int position)
    {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.field_advanced_delete))
                .setMessage(context.getString(R.string.field_advanced_delete_comfirm))
                .setPositiveButton(R.string.dlg_yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        try
                        {
                            removeChildAt(context, position);
                            ((LayerFieldAdvancedActivity) context).childMenuAdapterNotifyChange();
                            dialog.dismiss();
                        }
                        catch (Exception e)
                        {
                            L.printException(e);
                        }

                    }
                }).setNegativeButton(R.string.dlg_no, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Wraps the item's prefix length as a one-element array for the activity's prefix check.
     */
    public String[] getPrefixCheckInfo()
    {
        return new String[]{item.getPrefixLength()};
    }


    /**
     * Gated by componentMenuSupport, the same test as the plain menu list.
     */
    public void onCascadeMenuClicked(Context context)
    {
        if (item.componentMenuSupport())
        {
            ((LayerFieldAdvancedActivity) context).resetViewVisible();
            ((LayerFieldAdvancedActivity) context).cascadeMenuVisible();
        }
        else
        {
            ((LayerFieldAdvancedActivity) context).unCheckAll();
            ((LayerFieldAdvancedActivity) context).resetViewVisible();
            T.showLong(context, R.string.activity_field_advanced_cascade_menulist_not_allow);
        }
    }

    /**
     *  删除级联菜单项
     * @param context
     * @param position
     */
    public void removeCascadeMenuItemAt(Context context, int position)
    {
        try
        {
            // removeAt returns the path of the removed value, or null. When a path is returned,
            // dependent values one level deeper in the same dataset are removed by removeNodes;
            // exceptions are only logged.
            List<String> removeNodePath = new ArrayList<String>();
            String removePath =  item.getCascadeMenuItem().removeAt(position);
            if(removePath != null)
            {
                removeNodePath.add(removePath);
                removeNodes(item.getStrDataset(), removeNodePath, item.getCascadeMenuItem().getLevel() + 1);
            }
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    /**
     * Works one level at a time. Every item at this level tries removeWithPath for each path, and
     * each item that removed something is saved, with its removed path queued for the next level.
     * Recursion stops at the first level where nothing is removed. The loop variable shadows the
     * field item, so the edited field is not touched here.
     */
    private void removeNodes(String layerName, List<String> removeNodePath, int level)
    {
        List<String> removeContinue = new ArrayList<String>();
        List<PropertyDictionaryItem> items = propertyDictionaryManager.getDataSetByName(layerName)
                .proItems;
        for(String node : removeNodePath)
        {
            for (PropertyDictionaryItem item : items)
            {
                if(item.getCascadeMenuItem().getLevel() == level)
                {
                    String removedNode = item.getCascadeMenuItem().removeWithPath(node);
                    if(removedNode != null)
                    {
                        propertyDictionaryManager.editDataSetField(item);
                        removeContinue.add(removedNode);
                    }
                }
            }
        }
        if(! removeContinue.isEmpty())
            removeNodes(layerName, removeContinue, level + 1);
    }

    /**
     * Index of the selected parent value, kept by onParentValueSelected.
     */
    public int getCurrentParentValuePosition()
    {
        return currentFieldValuePosition;
    }

    /**
     * Index of the selected parent field in cascadeParentFields.
     */
    public int getCurrentParentPosition()
    {
        return currentFieldPosition;
    }

    /**
     * Index of the selected level in cascadeLevelArray.
     */
    public int getCurrentLevelPosition()
    {
        return currentLevelPosition;
    }

    /**
     * The index is always stored. The item's parent value changes only when a parent item with
     * values exists, and it is set to the toString of the chosen value; a position outside that
     * list throws IndexOutOfBoundsException.
     */
    public void onParentValueSelected(int position)
    {
        currentFieldValuePosition = position;
        if(cascadeItem == null || cascadeItem.getCascadeMenuItem().getAllList().isEmpty())
            return;
        item.getCascadeMenuItem().setParentValue(cascadeItem.getCascadeMenuItem().getAllList().get(position)
                .toString());
    }

    /**
     * Updates cascadeItem, then applies the parent name. If a CascadeMenuChangeParentException is
     * thrown, the parent is first reset to "" and then set again. The method always returns true.
     */
    public boolean onParentSelected(int position)
    {
        parentChanged(position);
        try
        {
            setItemParent(getCascadeParentAt(position));
        }
        catch (CascadeMenuChangeParentException e)
        {
            try
            {
                setItemParent("");
                setItemParent(getCascadeParentAt(position));
            }
            catch (CascadeMenuChangeParentException e1)
            {
                L.printException(e);
            }
        }
        return true;
    }

    /**
     * An out-of-range position updates the index but keeps the previous cascadeItem.
     */
    private void parentChanged(int position)
    {
        currentFieldPosition = position;
        if(cascadeParentFields.size() > position)
            cascadeItem = cascadeParentFields.get(position);
    }

    /**
     * Acts only when the parent really changes: it clears this field's values and those that
     * depend on it, stores the new parent, then selects the first parent value.
     */
    private void setItemParent(String cascadeParentAt) throws CascadeMenuChangeParentException
    {
        if(! item.getCascadeMenuItem().isSameParent(cascadeParentAt))
        {
            clearItemCascadeMenu();
            item.getCascadeMenuItem().setParent(cascadeParentAt);
            onParentValueSelected(0);
        }
    }

    /**
     * 清空当前项的级联菜单(即父字段成员项)
     */
    private void clearItemCascadeMenu()
    {
        // The level and field name are read before clear(), and the item is saved before the
        // fields that depend on it are cleared one level down.
        List<String> removeParent = new ArrayList<String>();
        int level = item.getCascadeMenuItem().getLevel();
        String parent = item.getStrFieldName();
        item.getCascadeMenuItem().clear();
        propertyDictionaryManager.editDataSetField(item);
        // 清空依赖当前项的父字段
        if (parent != null)
        {
            removeParent.add(parent);
            clearCascadeParents(item.getStrDataset(), removeParent, level + 1);
        }
    }

    /**
     * Like removeNodes, but it matches fields by parent name and clears them completely. Example:
     * A at level 1, B at level 2 with parent A, C at level 3 with parent B; clearing from A clears
     * B, then C in the next call.
     */
    private void clearCascadeParents(String layerName
            , List<String> removeParentList, int level)
    {
        List<String> removeContinue = new ArrayList<String>();
        List<PropertyDictionaryItem> items = propertyDictionaryManager.getDataSetByName(layerName)
                .proItems;
        for(String node : removeParentList)
        {
            for (PropertyDictionaryItem item : items)
            {
                if(item.getCascadeMenuItem().getLevel() == level
                        && item.getCascadeMenuItem().getParent().equalsIgnoreCase(node))
                {
                    String removedParent = item.getStrFieldName();
                    item.getCascadeMenuItem().clear();
                    if(removedParent != null)
                    {
                        propertyDictionaryManager.editDataSetField(item);
                        removeContinue.add(removedParent);
                    }
                }
            }
        }
        if(! removeContinue.isEmpty())
            clearCascadeParents(layerName, removeContinue, level + 1);
    }

    /**
     * On a real level change it clears the field's cascade data, stores the level, then picks the
     * first candidate parent. The candidates were already rebuilt by levelChanged in
     * onLevelSelected.
     */
    private void setItemLevel(int cascadeLevelAt) throws CascadeMenuChangeLevelException
    {
        if(! item.getCascadeMenuItem().isSameLevel(cascadeLevelAt))
        {
            clearItemCascadeMenu();
            item.getCascadeMenuItem().setLevel(cascadeLevelAt);
            onParentSelected(0);
        }
    }

    /**
     * An out-of-range position yields "", which is stored as having no parent.
     */
    private String getCascadeParentAt(int position)
    {
        String s = "";
        try
        {
            s = cascadeParentFields.size() > position
                    ? cascadeParentFields.get(position).getStrFieldName() : "";
        }
        catch (Exception e)
        {
            L.printException(e);
        }
        return s;
    }

    /**
     * levelChanged must run before setItemLevel so that onParentSelected(0) chooses from parents
     * of the new level. The method always returns true.
     */
    public boolean onLevelSelected(int position)
    {
        levelChanged(position);
        try
        {
            setItemLevel(getCascadeLevelAt(position));
        }
        catch (CascadeMenuChangeLevelException e)
        {
            try
            {
                setItemLevel(0);
                setItemLevel(position);
            }
            catch (CascadeMenuChangeLevelException e1)
            {
                L.printException(e);
            }
        }
        return true;
    }

    /**
     * Candidate parents are the fields whose level is at least 1 and exactly one below the chosen
     * level. For example, level 3 takes the level-2 fields, and level 1 gets none because level 0
     * is excluded. The dataset is looked up through the field item before the loop variable
     * shadows it.
     */
    private void levelChanged(int position)
    {
        cascadeParentFields = new ArrayList<PropertyDictionaryItem>();
        currentLevelPosition = position;
        // 获取当前级别上一级的字段列表
        List<PropertyDictionaryItem> items = propertyDictionaryManager.getDataSetByName(item.getStrDataset())
                .proItems;
        for (PropertyDictionaryItem item : items)
        {
            if (item.getCascadeMenuItem().getLevel() >= 1
                    && item.getCascadeMenuItem().getLevel() == getCascadeLevelAt(position) - 1)
                cascadeParentFields.add(item);
        }
    }

    /**
     * position must lie between 0 and 5; anything else throws ArrayIndexOutOfBoundsException.
     */
    private int getCascadeLevelAt(int position)
    {
        return cascadeLevelArray[position];
    }

    /**
     * The item's values plus one trailing "add" row.
     */
    public int getCascadeMenuCount()
    {
        return item.getCascadeMenuItem().getValueList().size() + 1;
    }

    /**
     * Returns the value for positions inside the list and the "add" label beyond it.
     */
    public Object getCascadeMenuItem(int position)
    {
        return position < item.getCascadeMenuItem().getValueList().size()
                ? item.getCascadeMenuItem().getValueList().get(position)
                : MapCloudApplication_.getInstance().getApplicationContext().getResources().getString(R.string.layer_field_advanced_add);
    }

    /**
     * Built in the same order as getAllList, so an index into this list is the position
     * onParentValueSelected expects. It is empty while no parent item is selected.
     */
    public List<String> getParentValueList()
    {
        List<String> parentValue = new ArrayList<String>();
        if(cascadeItem == null)
            return parentValue;
        for(CascadeMenuItemValue value : cascadeItem.getCascadeMenuItem().getAllList())
        {
            parentValue.add(value.toString());
        }
        return parentValue;
    }

    /**
     * Names of the current candidate parents, in the same order as cascadeParentFields.
     */
    public List<String> getParentList()
    {
        List<String> parent = new ArrayList<String>();
        for (PropertyDictionaryItem item : cascadeParentFields)
            parent.add(item.getStrFieldName());
        return parent;
    }

    public Integer[] getLevelList()
    {
        return cascadeLevelArray;
    }

    /**
     * Only the "add" row opens the input dialog; existing values are removed through
     * showRemoveCascadeDialogAt.
     */
    public void setCurrentCascadeMenu(Context context, int position)
    {
        List<CascadeMenuItemValue> itemValues =
                item.getCascadeMenuItem().getValueList();
        if (position >= itemValues.size())
            showSelfInputCascadeDialog(context, item);
    }

    /**
     * A rejected value reopens the dialog, and an accepted one refreshes the cascade adapter.
     * Unlike showSelfInputDialog, an exception is only logged and the dialog does not reopen.
     */
    private void showSelfInputCascadeDialog(final Context context, final PropertyDictionaryItem item)
    {
        final LayerFeatureEditFieldView view = LayerFeatureEditFieldView_.build(context, "");
        String title = item.getStrFieldName();
        view.setFilter(item);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                try
                {
                    if (!setCascadeValue(context, view.getValue(), item))
                        showSelfInputCascadeDialog(context, item);
                    else
                        ((LayerFieldAdvancedActivity) context).cascadeMenuAdapterNotifyChange();
                }
                catch (Exception e)
                {
                    L.t(10);
                    L.printException(e);
                }
            }
        };
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(R.string.dlg_ok, onClickListener)
                .setNegativeButton(R.string.dlg_cancel,null)
                .show();
    }

    /**
     * Same validation and REAL rounding as setFieldValue, but the value goes to the cascade menu
     * instead of a menu list.
     */
    private boolean setCascadeValue(Context context, String value, PropertyDictionaryItem item)
    {
        if (checkValue(context, value, item))
        {
            if (EnumConverter.toFieldType(item.getnType()) == FieldType.REAL)
                if (!item.getRealCutLengh().equalsIgnoreCase("") && !value.equalsIgnoreCase(""))
                    value = StringConverter.decimal(value, StringConverter.getIntValue(item.getRealCutLengh()));
            return addToCascade(value);
        }
        return false;
    }

    /**
     * The parent value is null when no match is found. A duplicate raises
     * CascadeMenuItemValueExistException, which shows a toast through the controller's application
     * context and returns false.
     */
    private boolean addToCascade(String value)
    {
        boolean result = false;
        CascadeMenuItemValue parentValue = getCascadeParentValue();
        try
        {
            item.getCascadeMenuItem().addValue(parentValue, value);
            result = true;
        }
        catch (CascadeMenuItemValueExistException e)
        {
            L.printException(e);
            T.showShort(context, R.string.layer_field_advanced_add_cascade_failed);
        }
        return result;
    }

    /**
     * Finds the parent item's value whose text equals the item's stored parent value, ignoring
     * case. Returns null when there is no parent item or no match.
     */
    private CascadeMenuItemValue getCascadeParentValue()
    {
        if(cascadeItem != null)
            for(CascadeMenuItemValue value : cascadeItem.getCascadeMenuItem().getAllList())
            {
                if(item.getCascadeMenuItem().getParentValue()
                        .equalsIgnoreCase(value.toString()))
                    return value;
            }
        return null;
    }

    /**
     * After confirmation, removes the value and its dependents, then refreshes the cascade
     * adapter.
     */
    public void showRemoveCascadeDialogAt(final Context context, final int position)
    {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.field_advanced_delete))
                .setMessage(context.getString(R.string.field_advanced_delete_comfirm))
                .setPositiveButton(R.string.dlg_yes, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        try
                        {
                            removeCascadeMenuItemAt(context, position);
                            ((LayerFieldAdvancedActivity) context).cascadeMenuAdapterNotifyChange();
                            dialog.dismiss();
                        }
                        catch (Exception e)
                        {
                            L.printException(e);
                        }

                    }
                }).setNegativeButton(R.string.dlg_no, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Closes the transaction before calling roback; an IOException from either call is logged.
     */
    public void robackTransaction()
    {
        try
        {
            mPropertyTransaction.close();
            mPropertyTransaction.roback();
        }
        catch (IOException e)
        {
            L.printException(e);
        }
    }

}
