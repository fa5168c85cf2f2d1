/*
 * Android screen for choosing how values of one layer field are filled in: no helper, automatic
 * naming from a prefix, step and suffix, a history list, a two-level father/child menu, or a
 * cascade menu with levels and parent fields. The activity only holds the views and list adapters;
 * every choice, list and rule comes from the injected controller, to which clicks, list taps and
 * spinner selections are forwarded, often with the activity itself. Setup runs once after view
 * injection: initLayout hands the layer and field names from the intent extras to the controller
 * before any adapter is built, then the cascade spinners and cascade list are wired. The public
 * methods near the end let whoever holds this activity read the inputs, switch sections on and off
 * and refresh lists. Back and home both finish the screen and call the controller's
 * robackTransaction; the commit menu item calls controller.commit.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.inputvalidation.ValidatorFactory;
import com.cyroto.mapcloud3.ui.adapter.CascadeMenuAdapter;
import com.cyroto.mapcloud3.ui.adapter.ChildMenuAdapter;
import com.cyroto.mapcloud3.ui.adapter.FatherMenuAdapter;
import com.cyroto.mapcloud3.ui.adapter.FieldAdvancedHistoryAdapter;
import com.cyroto.mapcloud3.ui.controller.LayerFieldAdvancedController;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenu;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenuCreator;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenuCustomWidthListView;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenuItem;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenuListView;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_layer_field_advanced)
@OptionsMenu(R.menu.menu_field_advanced)
public class LayerFieldAdvancedActivity extends BaseActivity{

    @ViewById
    LinearLayout linearLayFieldAutoName;
    @ViewById
    RadioButton radioFieldNone;
    @ViewById
    RadioButton radioFieldAutoName;
    @ViewById
    MCEditText edtTxtFieldNamePrefix;
    @ViewById
    TextView tvFieldStepSize;
    @ViewById
    TextView tvFieldNamePostfix;
    @ViewById
    RadioButton radioFieldHistory;
    @ViewById
    ListView lvFieldHistory;
    @ViewById
    RadioButton radioFieldMenuComponent;
    @ViewById
    LinearLayout menuLayout;
    @ViewById
    SwipeMenuCustomWidthListView fatherMenuList;
    @ViewById
    SwipeMenuCustomWidthListView childMenuList;
    @ViewById
    RadioGroup radioGroupFiledAdvanced;
    @ViewById
    LinearLayout historyLayout;
    @ViewById
    RadioButton radioFieldMenuCascade;
    @Bean
    LayerFieldAdvancedController controller;
    @ViewById
    LinearLayout cascadeMenuLayout;
    @ViewById
    SwipeMenuListView cascadeMenuList;
    @ViewById
    AppCompatSpinner cascadeLevelSpinner;
    @ViewById
    LinearLayout lytCascadeParent;
    @ViewById
    LinearLayout lytCascadeParentValue;
    @ViewById
    AppCompatSpinner parentFieldSpinner;
    @ViewById
    AppCompatSpinner parentFieldValueSpinner;
    /**
     * These adapters are created by the init methods and stay null until init has run; the notify
     * and selection methods below depend on that.
     */
    FatherMenuAdapter fatherMenuAdapter;
    ChildMenuAdapter childMenuAdapter;
    CascadeMenuAdapter cascadeMenuAdapter;
    FieldAdvancedHistoryAdapter historyAdapter;
    ArrayAdapter levelAdapter;
    ArrayAdapter parentFieldAdapter;
    ArrayAdapter parentFieldValueAdapter;

    /**
     * Runs after views are injected. One try block covers both steps, so an exception in
     * initLayout, for example missing intent extras, is only logged and the spinners and cascade
     * list are then never set up.
     */
    @AfterViews
    void init() {
        try {
            initLayout();
            initSpinner();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Each spinner's options depend on the one before it (level, then parent field, then parent
     * value), so they are built in that order. The cascade adapter, which the spinner listeners
     * refresh, is created by the last call.
     */
    private void initSpinner() {
        initLevelSpinner();
        initParentSpinner();
        initParentValueSpinner();
        initCascadeMenuList();
    }

    /**
     * 初始化父字段值下拉框
     */
    private void initParentValueSpinner() {
        setParentValueSpinnerAdapter();
        // Tells the controller first, then re-applies the position and redraws the cascade list so
        // its rows reflect the newly chosen parent value.
        parentFieldValueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                controller.onParentValueSelected(position);
                parentFieldValueSpinner.setSelection(position);
                cascadeMenuAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 设置父字段值下拉框的adapter
     */
    private void setParentValueSpinnerAdapter() {
        // Replaced with a new adapter on each call because the value list comes from the currently
        // selected parent field; the selection is restored from the controller's stored position
        // instead of defaulting to the first item.
        parentFieldValueAdapter = new ArrayAdapter(this, R.layout.simple_spinner_item, controller.getParentValueList());
        parentFieldValueSpinner.setAdapter(parentFieldValueAdapter);
        parentFieldValueSpinner.setPrompt(getString(R.string.layer_field_advanced_parent_value));
        int currentPosition = controller.getCurrentParentValuePosition();
        parentFieldValueSpinner.setSelection(currentPosition);
    }

    /**
     * 初始化父字段下拉框
     */
    private void initParentSpinner() {
        setParentSpinnerAdapter();
        parentFieldSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The controller can refuse the change by returning false; the spinner then jumps
                // back to the controller's current parent position. Either way the parent-value
                // spinner is rebuilt, since its options depend on which parent is now selected.
                if (controller.onParentSelected(position)) {
                    parentFieldSpinner.setSelection(position);
                    cascadeMenuAdapter.notifyDataSetChanged();
                } else {
                    parentFieldSpinner.setSelection(controller.getCurrentParentPosition());
                }
                setParentValueSpinnerAdapter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 设置父字段下拉框的adapter
     */
    private void setParentSpinnerAdapter() {
        // Rebuilt whenever the level changes, because the parent list offered depends on the
        // level; the selection again comes from the controller.
        parentFieldAdapter = new ArrayAdapter(this, R.layout.simple_spinner_item, controller.getParentList());
        parentFieldSpinner.setAdapter(parentFieldAdapter);
        parentFieldSpinner.setPrompt(getString(R.string.layer_field_advanced_cascade_parent_field));
        int currentPosition = controller.getCurrentParentPosition();
        parentFieldSpinner.setSelection(currentPosition);
    }

    /**
     * 初始化级别下拉框
     */
    private void initLevelSpinner() {
        setLevelSpinnerAdapter();
        cascadeLevelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Visibility follows the tapped position at once. Then, as with the parent
                // spinner, a false return from the controller puts the spinner back on its stored
                // level.
                setCascadeVisibility(position);
                if (controller.onLevelSelected(position)) {
                    cascadeLevelSpinner.setSelection(position);
                    cascadeMenuAdapter.notifyDataSetChanged();
                } else {
                    cascadeLevelSpinner.setSelection(controller.getCurrentLevelPosition());
                }
                // Rebuilding the parent spinner after a level change lets the new parent choices,
                // and through its listener the parent values, follow the level.
                setParentSpinnerAdapter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 根据选择的级别设置不同的控件显示
     */
    private void setCascadeVisibility(int position) {
        // Position 0 hides the cascade list and both parent rows, position 1 shows only the list,
        // and any higher position, for example 2, shows the list plus the parent-field and
        // parent-value rows. The L.d calls only log which branch ran.
        if (position == 0){
            cascadeMenuList.setVisibility(View.GONE);
            lytCascadeParent.setVisibility(View.GONE);
            lytCascadeParentValue.setVisibility(View.GONE);
            L.d("0");
        } else if (position == 1){
            cascadeMenuList.setVisibility(View.VISIBLE);
            lytCascadeParent.setVisibility(View.GONE);
            lytCascadeParentValue.setVisibility(View.GONE);
            L.d("1");
        } else {
            cascadeMenuList.setVisibility(View.VISIBLE);
            lytCascadeParent.setVisibility(View.VISIBLE);
            lytCascadeParentValue.setVisibility(View.VISIBLE);
            L.d(">1");
        }
    }

    /**
     * 设置级别下拉框的adapter
     */
    private void setLevelSpinnerAdapter() {
        levelAdapter = new ArrayAdapter(this, R.layout.simple_spinner_item, controller.getLevelList());
        cascadeLevelSpinner.setAdapter(levelAdapter);
        cascadeLevelSpinner.setPrompt(getString(R.string.layer_field_advanced_cascade_level));
        int currentPosition = controller.getCurrentLevelPosition();
        cascadeLevelSpinner.setSelection(currentPosition);
    }

    @OptionsItem(android.R.id.home)
    void home() {
        // Finishing alone would leave the controller's open transaction in place, so
        // robackTransaction is called right after finish.
        finish();
        controller.robackTransaction();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key rolls back; every key, back included, still goes to the default
        // handling through super, which for back also closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            controller.robackTransaction();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With no id given, AndroidAnnotations binds this to the menu item whose id matches the method
     * name. Errors from commit are only logged.
     */
    @OptionsItem
    void actionFieldAdvancedCommit() {
        try {
            controller.commit(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void tvFieldStepSize() {
        try {
            controller.showStepDialog(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void tvFieldNamePostfix() {
        try {
            controller.showSuffixDialog(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void radioFieldAutoName() {
        try {
            controller.onAutoNameClicked(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void radioFieldMenuCascade() {
        try {
            controller.onCascadeMenuClicked(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void radioFieldMenuComponent() {
        try {
            controller.onMenuClicked(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void radioFieldHistory() {
        try {
            controller.onHistoryClicked(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void radioFieldNone() {
        try {
            controller.onNoneClicked(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @ItemClick
    void cascadeMenuListItemClicked(int position) {
        try {
            controller.setCurrentCascadeMenu(this, position);
            cascadeMenuAdapter.setSelection(position);
            cascadeMenuAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            L.printException(e);
            T.showLong(this, R.string.field_advanced_add_father_failed);
        }
    }

    /**
     * 显示父级菜单of位置
     */
    @ItemClick
    void fatherMenuListItemClicked(int position) {

        try {
            // The child list is refreshed only when the controller reports that the current father
            // changed; the father highlight is set in every case where the controller did not
            // throw.
            if(controller.setCurrentFatherMenu(this, position)) {
                childMenuAdapterNotifyChange();
            }
            fatherMenuAdapter.setSelection(position);
        } catch (Exception e) {
            L.printException(e);
            T.showLong(this, R.string.field_advanced_add_father_failed);
        }
    }

    /**
     * 显示子级菜单of位置
     */
    @ItemClick
    void childMenuListItemClicked(int position) {
        try {
            // A false result leaves both the child highlight and the child list as they were.
            if (controller.setCurrentChildMenu(this, position)) {
                childMenuAdapter.setSelection(position);
                childMenuAdapterNotifyChange();
            }
        } catch (Exception e) {
            L.printException(e);
            T.showLong(this, R.string.field_advanced_add_child_failed);
        }
    }

    /**
     * 通知子级数据改变
     */
    public void childMenuAdapterNotifyChange() {
        // Public so callers holding this activity, such as the controller or adapters, can redraw
        // the child list after changing its data.
        childMenuAdapter.notifyDataSetChanged();
    }

    private void initLayout() {
        // Resetting first makes "none" the checked option with every section hidden until the
        // controller's setInfo decides otherwise.
        resetViewVisible();
        Intent intent = getIntent();
        // getExtras can return null when the intent has no extras; the next line would then throw,
        // and init only logs it.
        Bundle bundle = intent.getExtras();
        controller.setInfo(this, bundle.getString("FieldAdvancedLayer"), bundle.getString("FieldAdvancedField"));
        // Adapters are built after setInfo because they read their rows from the controller, which
        // is only loaded at that point.
        initChildMenuList();
        initFatherMenuList();
        initHistoryMenuList();
        setValidator();
    }

    /**
     * 级联字段的layout初始化
     */
    private void initCascadeMenuList() {
        //初始化级联字段布局
        cascadeMenuAdapter = new CascadeMenuAdapter(controller);
        cascadeMenuList.setAdapter(cascadeMenuAdapter);
        // The creator adds exactly one item, a red delete button, so the index passed to the click
        // listener is always 0 and only the row position matters.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                try {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(LayerFieldAdvancedActivity.this);
                    deleteItem.setBackground(R.color.red);
                    deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.list_view_swipe_menu_width));
                    deleteItem.setIcon(R.mipmap.btn_project_delete_normal);
                    menu.addMenuItem(deleteItem);
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        };
        cascadeMenuList.setMenuCreator(creator);

        cascadeMenuList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                try {
                    // The swiped row's position goes to the controller, which shows a confirmation
                    // dialog and handles the removal.
                    controller.showRemoveCascadeDialogAt(LayerFieldAdvancedActivity.this, position);
                } catch (Exception e) {
                    L.printException(e);
                }
                return false;
            }
        });
    }

    private void setValidator() {
        // Attaches a FIELDPREFIX rule, using check data from the controller, to the prefix box;
        // checkPrefix later runs this validator through testValidity.
        ValidatorFactory.makeValidator(LayerFieldAdvancedActivity.this, edtTxtFieldNamePrefix, com.cyroto.mapcloud3.inputvalidation.Enum.InputType.FIELDPREFIX, controller.getPrefixCheckInfo());
    }

    /**
     * 历史记录布局的初始化
     */
    private void initHistoryMenuList() {
        // The history adapter, like the others, takes both the controller and this activity.
        historyAdapter = new FieldAdvancedHistoryAdapter(controller, this);
        lvFieldHistory.setAdapter(historyAdapter);
    }

    /**
     * 子级菜单栏的初始化
     */
    private void initChildMenuList() {
        //初始化子级菜单布局
        childMenuAdapter = new ChildMenuAdapter(controller, this);
        childMenuList.setAdapter(childMenuAdapter);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                try {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(LayerFieldAdvancedActivity.this);
                    deleteItem.setBackground(R.color.red);
                    deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.list_view_swipe_menu_width));
                    deleteItem.setIcon(R.mipmap.btn_project_delete_normal);
                    menu.addMenuItem(deleteItem);
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        };
        // Same single delete item as the cascade list; swiping a child row asks the controller to
        // show the child-removal dialog for that position.
        childMenuList.setMenuCreator(creator);

        childMenuList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                try {
                    controller.showRemoveChildDialogAt(LayerFieldAdvancedActivity.this, position);
                } catch (Exception e) {
                    L.printException(e);
                }
                return false;
            }
        });
    }

    /**
     * 父级菜单栏的初始化
     */
    private void initFatherMenuList() {
        //初始化父级菜单布局
        fatherMenuAdapter = new FatherMenuAdapter(controller, this);
        fatherMenuList.setAdapter(fatherMenuAdapter);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                try {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            LayerFieldAdvancedActivity.this);
                    deleteItem.setBackground(R.color.red);
                    deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.list_view_swipe_menu_width));
                    deleteItem.setIcon(R.mipmap.btn_project_delete_normal);
                    menu.addMenuItem(deleteItem);
                } catch (Exception e) {
                    L.printException(e);
                }
            }
        };
        // Father rows use the same one-button swipe menu; removal goes through the controller's
        // father dialog.
        fatherMenuList.setMenuCreator(creator);

        fatherMenuList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                try {
                    controller.showRemoveFatherDialog(LayerFieldAdvancedActivity.this, position);
                } catch (Exception e) {
                    L.printException(e);
                }
                return false;
            }
        });
    }

    /**
     * 父级菜单栏数据源改变
     */
    public void fatherMenuAdapterNotifyChange() {
        // Public counterpart of childMenuAdapterNotifyChange for the father list.
        fatherMenuAdapter.notifyDataSetChanged();
    }

    /**
     * 重置可见性
     */
    public void resetViewVisible() {
        // Hides all four mode sections and checks "none"; it does not clear the prefix, step or
        // suffix text.
        linearLayFieldAutoName.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        cascadeMenuLayout.setVisibility(View.GONE);
        radioFieldNone.setChecked(true);
    }

    /**
     * 检查NONE选项是否被选择
     */
    public boolean isNoneOptionsChecked() {

        // Gives callers a way to find out whether the user chose no helper at all.
        return radioFieldNone.isChecked();

    }

    public String getPrefix() {
        // Returns the typed prefix as-is; checkPrefix is the call that validates it.
        return edtTxtFieldNamePrefix.getText().toString();
    }

    public String getStep() {
        // Step and suffix are shown in TextViews that are changed through the controller's
        // dialogs, so these getters return whatever text was last set there.
        return tvFieldStepSize.getText().toString();
    }

    public String getSuffix() {
        return tvFieldNamePostfix.getText().toString();
    }

    public void setPrefix(String strPrefix) {
        edtTxtFieldNamePrefix.setText(strPrefix);
    }

    /**
     * Turns the number into display text, so getStep later returns the same value as a string, for
     * example 5 becomes "5".
     */
    public void setStep(int nStep) {
        tvFieldStepSize.setText(String.valueOf(nStep));
    }

    public void setSuffix(int nSuffix) {
        tvFieldNamePostfix.setText(String.valueOf(nSuffix));
    }

    /**
     * Only shows the auto-name section and checks its radio; other sections keep their current
     * visibility.
     */
    public void autoNameVisible() {
        linearLayFieldAutoName.setVisibility(View.VISIBLE);
        radioFieldAutoName.setChecked(true);
    }

    public void menuVisible() {
        menuLayout.setVisibility(View.VISIBLE);
        radioFieldMenuComponent.setChecked(true);
    }

    public void historyListVisible() {
        historyLayout.setVisibility(View.VISIBLE);
        radioFieldHistory.setChecked(true);
    }

    /**
     * Clears four radios without hiding any section.
     */
    public void unCheckAll() {
        radioFieldAutoName.setChecked(false);
        radioFieldMenuComponent.setChecked(false);
        radioFieldHistory.setChecked(false);
        radioFieldNone.setChecked(false);
    }

    public void setNone() {
        // Same effect as resetViewVisible: all sections hidden and "none" checked.
        resetViewVisible();
    }

    public boolean checkAutoName() {
        return radioFieldAutoName.isChecked();
    }

    public boolean checkMenu() {
        return radioFieldMenuComponent.isChecked();
    }

    public boolean checkHistory() {
        return radioFieldHistory.isChecked();
    }

    public boolean checkPrefix() {
        // Returns the result of the validator attached in setValidator.
        return edtTxtFieldNamePrefix.testValidity();
    }

    public void cascadeMenuVisible() {
        // Shows the cascade section and checks its radio; the rows inside it still follow the
        // level spinner through setCascadeVisibility.
        cascadeMenuLayout.setVisibility(View.VISIBLE);
        radioFieldMenuCascade.setChecked(true);
    }

    public boolean checkCascadeMenu() {
        return radioFieldMenuCascade.isChecked();
    }

    public void cascadeMenuAdapterNotifyChange() {
        // Public so callers can redraw the cascade list after changing its data, for example after
        // a removal.
        cascadeMenuAdapter.notifyDataSetChanged();
    }
}
