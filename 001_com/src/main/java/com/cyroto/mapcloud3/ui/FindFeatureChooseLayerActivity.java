/*
 * Picker that lists layers and returns the tapped layer name to its caller. The controller
 * supplies both the adapter's rows and the value returned on a tap. The name is put in a bundle
 * under ConstRequestCode.requestType[REQUEST_CODE_FIND_CHOOSE_LAYER] with RESULT_OK, and the
 * screen closes. FindFeatureOptionsActivity reads that key, shows the name and passes it to its
 * controller's setLayer.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.ui.adapter.MapCloudAdapter;
import com.cyroto.mapcloud3.ui.controller.FindFeatureChooseLayerController;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;
import com.cyroto.mapcloud3.ui.view.GeneralTextView;
import com.cyroto.mapcloud3.ui.view.GeneralTextView_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_find_choose_layer)
@OptionsMenu(R.menu.menu_find_choose_layer)
public class FindFeatureChooseLayerActivity extends BaseActivity {

    @Bean
    FindFeatureChooseLayerController controller;
    @ViewById
    ListView activityFindLayerList;
    FindFeatureChooseLayerAdapter adapter;

    @AfterViews
    protected void init() {

        try {
            // No launch extras are read; the controller alone decides which layers are listed.
            adapter = new FindFeatureChooseLayerAdapter(controller);
            activityFindLayerList.setAdapter(adapter);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 传值到FindFeatureOptionsActivity
     */
    @ItemClick
    void activityFindLayerListItemClicked(int position) {
        try {
            Intent intent = new Intent(this, FindFeatureOptionsActivity.class);
            Bundle bundle = new Bundle();
            // The key must match the one FindFeatureOptionsActivity reads for
            // REQUEST_CODE_FIND_CHOOSE_LAYER, or the options screen shows nothing for the layer.
            bundle.putString(ConstRequestCode.requestType[ConstRequestCode.REQUEST_CODE_FIND_CHOOSE_LAYER], controller.getListItem(position).toString());
            intent.putExtras(bundle);

            setResult(RESULT_OK, intent);
            // 关闭
            finish();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    /**
     * Rows are filled from the same controller.getListItem(position) that the click handler
     * returns, so the label shown and the value returned agree.
     */
    class FindFeatureChooseLayerAdapter extends MapCloudAdapter {

        public FindFeatureChooseLayerAdapter(IAdapterController controller) {
            super(controller);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            GeneralTextView itemView;
            // A recycled row from the ListView is cast and rebound instead of built again.
            if (convertView == null) {
                itemView = GeneralTextView_.build(FindFeatureChooseLayerActivity.this);
            } else {
                itemView = (GeneralTextView) convertView;
            }
            try {

                itemView.bind(FindFeatureChooseLayerActivity.this.controller.getListItem(position).toString());


            } catch (Exception e) {
                // A failed lookup is only logged; a recycled row then keeps its earlier text.
                L.printException(e);
            }
            return super.getView(position, itemView, parent);
        }

    }
}
