/*
 * Browses folders to pick a text file for importing values into a layer field. The controller
 * keeps the current folder and its listing, and it receives the layer name, field name and field
 * type from the intent extras. Tapping a folder enters it, and tapping a file imports it through
 * openTxt; after an import attempt the screen closes whether it succeeded or not. Back moves up
 * one level until the controller's goBack reports nothing left, and then the screen closes. After
 * each navigation the adapter and the path label are refreshed from the controller.
 */
package com.cyroto.mapcloud3.ui;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.adapter.MapCloudAdapter;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;
import com.cyroto.mapcloud3.ui.controller.SelectFieldImportDirectoryController;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

/**
 * @description :特征编码和属性导入界面
 */
@EActivity(R.layout.activity_layer_field_import)
@OptionsMenu(R.menu.menu_field_import)
public class SelectFieldImportDirectoryActivity extends BaseActivity {


    @Bean
    SelectFieldImportDirectoryController controller;

    SelectFieldImportDirectoryAdater adater;

    @ViewById
    TextView currentViewFieldFileDirectory;

    @ViewById
    ListView listViewFieldFileDirectory;

    @AfterViews
    void init() {
        try {
            // The extras are copied into the controller here, before any item click can reach
            // openTxt. A missing extra is passed on as null.
            adater = new SelectFieldImportDirectoryAdater(controller);
            listViewFieldFileDirectory.setAdapter(adater);
            currentViewFieldFileDirectory.setVisibility(View.VISIBLE);
            currentViewFieldFileDirectory.setText(controller.chooseFolder());
            //图层名
            controller.setLayerName(getIntent().getStringExtra("FIELD_LOCATE_LAYER"));
            //字段名称
            controller.setFieldName(getIntent().getStringExtra("FIELD_NAME"));
            //字段类型
            controller.setFieldType(getIntent().getStringExtra("FIELD_TYPE"));
        } catch (Exception e) {
            L.printException(e);
        }
    }


    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @ItemClick
    void listViewFieldFileDirectory(int position) {
        try {
            // A true result from intoPath means the entry was opened as a folder, so the list and
            // label are refreshed. Otherwise the controller's chosen file, if there is one, is
            // imported. With a null chosen file nothing happens and the screen stays open.
            if (controller.intoPath((String) controller.getListItem(position))) {
                adater.notifyDataSetChanged();
                currentViewFieldFileDirectory.setVisibility(View.VISIBLE);
                currentViewFieldFileDirectory.setText(controller.chooseFolder());
            } else {
                if (controller.getChosenFile() != null) {
                    if (controller.openTxt(this, controller.getChosenFile())) {
                        T.showLong(this, R.string.import_successful);
                        finish();
                    } else {
                        T.showLong(this, R.string.import_failed);
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Only the first Back event, with repeat count 0, is handled here; a held key's
            // repeats fall through to super. When goBack returns false, finish is called but the
            // refresh still runs. Returning true stops the base class from closing the screen as
            // well.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (!controller.goBack()) {
                    finish();
                }
                adater.notifyDataSetChanged();
                currentViewFieldFileDirectory.setVisibility(View.VISIBLE);
                currentViewFieldFileDirectory.setText(controller.chooseFolder());
                return true;
            }
        } catch (Exception e) {
            L.printException(e);
        }
        // Reached for other keys, for repeated Back events, or when the block above threw.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Rows are plain TextViews, reused when a convertView is given.
     */
    class SelectFieldImportDirectoryAdater extends MapCloudAdapter {

        public SelectFieldImportDirectoryAdater(IAdapterController controller) {
            super(controller);
        }

        @Override
        public View getView(int position, View converView, ViewGroup parent) {
            TextView itemView;
            if (converView == null) {
                itemView = new TextView(SelectFieldImportDirectoryActivity.this);
            } else {
                itemView = (TextView) converView;
            }
            try {
                itemView.setText((String) SelectFieldImportDirectoryActivity.this.controller.getListItem(position));
                itemView.setGravity(Gravity.CENTER_VERTICAL);
                // The text comes from getListItem and the icon from getFolderListFile, so both
                // must index the same listing for the icon to match its name.
                if (SelectFieldImportDirectoryActivity.this.controller.getFolderListFile(position).isDirectory()) {
                    itemView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_directory, 0, 0, 0);
                } else {
                    itemView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_file, 0, 0, 0);
                }
            } catch (Exception e) {
                L.printException(e);
            }
            return super.getView(position, itemView, parent);
        }
    }
}
