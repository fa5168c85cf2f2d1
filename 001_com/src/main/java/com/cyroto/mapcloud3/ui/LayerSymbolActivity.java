/*
 * Hosts the symbol settings of one layer, chosen by the LAYER_INDEX extra, in two views. The main
 * view's linearContent slot holds either a field-render fragment or a plain setting fragment,
 * depending on the switch. The theme-item view swaps in a setting fragment in item-style mode. The
 * current view is inferred from the two containers' visibility, and home, back, commit and the
 * title all branch on it. Commit finds the fragment in the active slot and hands it to
 * LayerSymbolController, and onDestroy closes the property dictionary transaction.
 */
package com.cyroto.mapcloud3.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.ui.controller.LayerSymbolController;
import com.cyroto.mapcloud3.ui.fragment.LayerSymbolFieldRenderFragment;
import com.cyroto.mapcloud3.ui.fragment.LayerSymbolFieldRenderFragment_;
import com.cyroto.mapcloud3.ui.fragment.LayerSymbolSettingFragment;
import com.cyroto.mapcloud3.ui.fragment.LayerSymbolSettingFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.builder.FragmentBuilder;

/**
 * 功能：符号化设计界面。包括图层的符号化方式。
 */
@EActivity(R.layout.activity_layer_symbol)
@OptionsMenu(R.menu.menu_layer_symbol)
public class LayerSymbolActivity extends BaseActivity {

    @ViewById
    SwitchCompat switchFieldRender;
    @ViewById
    LinearLayout linearLayerStyleMain;
    @ViewById
    LinearLayout linearLayerThemeStyleItem;

    @Bean
    LayerSymbolController controller;
    /**
     * Falls back to 0 when the LAYER_INDEX extra is absent.
     */
    int layerIndex;


    @AfterViews
    void init() {
        try {
            layerIndex = this.getIntent().getIntExtra("LAYER_INDEX", 0);
            // Attached here, but refresh detaches and reattaches it, so the first content fragment
            // comes from refresh's direct setEnableFieldRender call, not from this listener.
            switchFieldRender.setOnCheckedChangeListener(mSwitchFieldRenderListener);
            refresh();
            initTitle();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void refresh() {
        // The controller must know the layer before it is asked about field rendering or geometry
        // type, which is why init calls refresh before initTitle.
        controller.setLayerIndex(layerIndex);

        // The listener is removed while the switch is synced, so setChecked cannot trigger a
        // fragment swap. The content fragment is then set once, explicitly, on the next line.
        switchFieldRender.setOnCheckedChangeListener(null);
        switchFieldRender.setChecked(controller.isFieldRenderEnabled());
        setEnableFieldRender(controller.isFieldRenderEnabled());
        switchFieldRender.setOnCheckedChangeListener(mSwitchFieldRenderListener);
    }

    @OptionsItem(android.R.id.home)
    void home() {
        // In the theme-item view, up navigation returns to the main view instead of closing the
        // screen, the same rule onBackPressed applies.
        if (isInThemeItemStyleView()) {
            switchBetweenMainAndThemeItem(false);
        } else {
            finish();
        }
    }

    /**
     * 功能：系统物理返回键事件处理逻辑
     */
    @Override
    public void onBackPressed() {
        if (isInThemeItemStyleView()) {
            switchBetweenMainAndThemeItem(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The dictionary transaction that the controller opened ends with the screen.
     */
    @Override
    protected void onDestroy() {
        PropertyDictionaryManager_.getInstance_(this).closeTransaction();
        super.onDestroy();
    }


    @OptionsItem
    void actionSymbolCommit() {
        try {
            FragmentManager mFragmentManager = getFragmentManager();
            // Each cast relies on the slot holding the fragment type that matches the active view
            // and switch state, which setEnableFieldRender and switchBetweenMainAndThemeItem place
            // there.
            if (isInThemeItemStyleView()) {
                Fragment fragment = mFragmentManager.findFragmentById(R.id.linearLayerThemeStyleItem);
                controller.commitSetThemeItemStyle(this, (LayerSymbolSettingFragment) fragment);
            } else {
                Fragment fragment = mFragmentManager.findFragmentById(R.id.linearContent);
                if (switchFieldRender.isChecked()) {
                    controller.commitWithFieldRenderEnabled(this, (LayerSymbolFieldRenderFragment) fragment);
                } else {
                    controller.commitWithFieldRenderDisabled(this, (LayerSymbolSettingFragment) fragment);
                }
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 功能：定义符号开关事件监听
     **/
    private CompoundButton.OnCheckedChangeListener mSwitchFieldRenderListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Every toggle builds a fresh fragment, so edits made in the previous one are dropped.
            setEnableFieldRender(isChecked);
        }
    };

    public void setEnableFieldRender(boolean enable) {
        if (enable) {
            setContentFragment(LayerSymbolFieldRenderFragment_.builder());
        } else {
            setContentFragment(LayerSymbolSettingFragment_.builder());
        }
    }

    /**
     * 功能：在主界面与专题渲染子项样式设置界面之间切换
     */
    public void switchBetweenMainAndThemeItem(boolean toThemeItem) {
        if (toThemeItem) {
            linearLayerStyleMain.setVisibility(View.GONE);
            linearLayerThemeStyleItem.setVisibility(View.VISIBLE);

            FragmentManager fragmentManager = getFragmentManager();

            Fragment fragment = fragmentManager.findFragmentById(R.id.linearLayerThemeStyleItem);
            // A new fragment is built on each entry and set to item-style mode before it is
            // committed.
            LayerSymbolSettingFragment frag = LayerSymbolSettingFragment_.builder().build();
            frag.setThemeItemStyleMode();

            FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
            // The fragment is added when the slot is empty and replaced otherwise, so the slot
            // holds one fragment.
            if (fragment == null) {
                mFragmentTransaction.add(R.id.linearLayerThemeStyleItem, frag);
            } else {
                mFragmentTransaction.replace(R.id.linearLayerThemeStyleItem, frag);
            }
            mFragmentTransaction.commit();
        } else {
            linearLayerStyleMain.setVisibility(View.VISIBLE);
            linearLayerThemeStyleItem.setVisibility(View.GONE);

            FragmentManager fragmentManager = getFragmentManager();

            // Leaving the item view removes its fragment, so the next entry starts from an empty
            // slot.
            Fragment fragment = fragmentManager.findFragmentById(R.id.linearLayerThemeStyleItem);
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragmentTransaction.commit();
            }
        }
        // Runs after the visibility change because initTitle picks the title from whichever view
        // is now showing.
        initTitle();
    }


    private boolean isInThemeItemStyleView() {
        // Both conditions must hold. Any other combination of visibilities counts as the main
        // view.
        return (linearLayerThemeStyleItem.getVisibility() == View.VISIBLE && linearLayerStyleMain.getVisibility() == View.GONE);
    }


    public LayerSymbolController getController() {
        return controller;
    }

    /**
     * 功能：设置当前内容 Fragment
     *
     * @param fragmentBuilder
     */
    private void setContentFragment(FragmentBuilder fragmentBuilder) {
        FragmentManager mFragmentManager = getFragmentManager();

        // Adds or replaces depending on whether linearContent already has a fragment. Commit is
        // scheduled, not immediate, so findFragmentById sees the new fragment only after the
        // transaction runs.
        Fragment fragment = mFragmentManager.findFragmentById(R.id.linearContent);
        if (fragment == null) {//如果没有添加
            Fragment newFragment = (Fragment) fragmentBuilder.build();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.add(R.id.linearContent, newFragment);
            mFragmentTransaction.commit();
        } else {//如果已添加
            Fragment newFragment = (Fragment) fragmentBuilder.build();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.replace(R.id.linearContent, newFragment);
            mFragmentTransaction.commit();
        }
    }

    //设置标题
    private void initTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (isInThemeItemStyleView()) {
                actionBar.setTitle(R.string.layer_field_render_item_style);
            } else {
                // Geometry types other than these three leave the title as it was.
                switch (controller.getLayerGeoType()) {
                    case POINT:
                        actionBar.setTitle(R.string.layer_point_symbol);
                        break;
                    case LINE_STRING:
                        actionBar.setTitle(R.string.layer_line_symbol);
                        break;
                    case POLYGON:
                        actionBar.setTitle(R.string.layer_polygon_symbol);
                        break;
                }
            }
        }
    }
}
