/*
 * Search form where the user picks a layer, a field and a filter, types a value, and commits the
 * query. Each pick opens a picker screen through the controller. onActivityResult routes the
 * returned text by request code to its label and to the matching controller setter. The controller
 * fills the defaults through this activity's setters and reads the typed value through
 * getFilterValue. When a results screen opened with REQUEST_CODE_FIND_RESULTS comes back with
 * RESULT_OK, this screen closes as well.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.ui.controller.FindFeatureOptionsController;
import com.cyroto.mapcloud3.utils.T;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_find_choose_options)
@OptionsMenu(R.menu.menu_find_choose_options)
public class FindFeatureOptionsActivity extends BaseActivity {

    @Bean
    FindFeatureOptionsController controller;
    /**
     * Maps each picker request code to the label that shows its answer; onActivityResult depends
     * on it, so a code missing here cannot be shown.
     */
    HashMap<Integer, TextView> requestViewMap;
    @ViewById
    TextView txtFindLayer;
    @ViewById
    TextView txtFindField;
    @ViewById
    TextView txtFindFilter;
    @ViewById
    EditText edtFindFieldValue;
    @ViewById
    LinearLayout mainLayout;

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @AfterViews
    protected void init() {
        try {
            // The map is filled before setDefault, so it is ready before any picker can return.
            requestViewMap = new HashMap<>();
            requestViewMap.put(ConstRequestCode.REQUEST_CODE_FIND_CHOOSE_LAYER, txtFindLayer);
            requestViewMap.put(ConstRequestCode.REQUEST_CODE_FIND_CHOOSE_FIELD, txtFindField);
            requestViewMap.put(ConstRequestCode.REQUEST_CODE_FIND_FILTER, txtFindFilter);
            controller.setDefault(this);
            mainLayout.requestFocus();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem
    void actionCommit() {
        try {
            // Building and running the query are left to the controller, which reads the typed
            // value through getFilterValue.
            controller.commit(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 查找图层，跳转到FindFeatureChooseLayerActivity，并传值
     */
    @Click
    void txtFindLayer() {
        try {
            controller.chooseLayer(this);

        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 查找字段，跳转到FindFeatureChooseFieldActivity，并传值
     */
    @Click
    void txtFindField() {
        try {
            controller.chooseField(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 查找过滤，跳转到FindFeatureFilterActivity，并传值
     */
    @Click
    void txtFindFilter() {
        try {
            controller.chooseFilter(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is handled; a cancelled picker leaves the label and controller unchanged.
        switch (resultCode) {
            case RESULT_OK:
                try {
                    // A finished results screen closes this form too, so the user goes back past
                    // it.
                    if (requestCode == ConstRequestCode.REQUEST_CODE_FIND_RESULTS) {
                        finish();
                        break;
                    }
                    Bundle bundle = data.getExtras();
                    // A request code not in requestViewMap gives null and throws on setText,
                    // landing in the catch below, which logs and shows the undefined_project
                    // toast.
                    TextView showText = requestViewMap.get(requestCode);
                    showText.setText(bundle.getString(ConstRequestCode.requestType[requestCode]));
                    // After the label is set, the layer and filter choices go to the controller
                    // along with this activity, and the field choice goes without it.
                    if (requestCode == ConstRequestCode.REQUEST_CODE_FIND_CHOOSE_LAYER) {
                        controller.setLayer(this, bundle.getString(ConstRequestCode.requestType[requestCode]));
                    }
                    if (requestCode == ConstRequestCode.REQUEST_CODE_FIND_CHOOSE_FIELD) {
                        controller.setField(bundle.getString(ConstRequestCode.requestType[requestCode]));
                    }
                    if (requestCode == ConstRequestCode.REQUEST_CODE_FIND_FILTER) {
                        controller.setFilter(this, bundle.getString(ConstRequestCode.requestType[requestCode]));
                    }
                    break;
                } catch (Exception e) {
                    L.printException(e);
                    T.showLong(this, getString(R.string.undefined_project));
                    break;
                }

        }
    }


    public String getFilterValue() {
        return edtFindFieldValue.getText().toString();
    }

    /**
     * 设置图层名
     */
    public void setLayer(String currentLayer) {

        txtFindLayer.setText(currentLayer);
    }

    /**
     * Receives the field's display name; a field picked later overwrites it.
     */
    public void setField(String currentFieldForeignName) {
        txtFindField.setText(currentFieldForeignName);
    }

    public void setFilter(String currentFilter) {
        txtFindFilter.setText(currentFilter);
    }


}
