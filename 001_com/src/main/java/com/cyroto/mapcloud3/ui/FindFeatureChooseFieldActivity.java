/*
 * Picker that lists the fields of one layer and returns the tapped field name to its caller. The
 * layer name arrives in the launch extra "FindFields" and is passed to the controller, which also
 * supplies the adapter's rows by position. A tap puts the row text in a bundle under
 * ConstRequestCode.requestType[REQUEST_CODE_FIND_CHOOSE_FIELD], sets RESULT_OK and closes.
 * FindFeatureOptionsActivity reads the value back under that same key in onActivityResult.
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
import com.cyroto.mapcloud3.ui.controller.FindFeatureChooseFieldController;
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

@EActivity(R.layout.activity_find_choose_field)
@OptionsMenu(R.menu.menu_find_choose_field)
public class FindFeatureChooseFieldActivity extends BaseActivity {

    @Bean
    FindFeatureChooseFieldController controller;
    @ViewById
    ListView activityFindFieldList;
    FindFeatureChooseFieldAdapter adapter;

    @AfterViews
    protected void init() {
        try {
            // The adapter is attached before setLayer loads the layer's fields; both read the same
            // controller.
            adapter = new FindFeatureChooseFieldAdapter(controller);
            activityFindFieldList.setAdapter(adapter);
            setLayer();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 传值到FindFeatureOptionsActivity
     */
    @ItemClick
    void activityFindFieldListItemClicked(Object item) {
        try {
            Intent intent = new Intent(this, FindFeatureOptionsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(ConstRequestCode.requestType[ConstRequestCode.REQUEST_CODE_FIND_CHOOSE_FIELD], item.toString());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            // 关闭
            finish();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 得到根据图层名获取的字段类表
     */
    private void setLayer() {

        Intent intent = getIntent();
        // If the launch intent has no extras this throws, and init only logs it, so the list is
        // left without a layer.
        String layerName = intent.getExtras().getString("FindFields");
        controller.setLayer(layerName);
    }

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    /**
     * Builds each row from the controller's item at that position.
     */
    class FindFeatureChooseFieldAdapter extends MapCloudAdapter {

        public FindFeatureChooseFieldAdapter(IAdapterController controller) {
            super(controller);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            GeneralTextView itemView;
            // A recycled row from the ListView is only cast and rebound, never rebuilt.
            if (convertView == null) {
                itemView = GeneralTextView_.build(FindFeatureChooseFieldActivity.this);
            } else {
                itemView = (GeneralTextView) convertView;
            }
            try {

                // If the lookup fails it is logged, and a recycled row keeps the text it showed
                // before.
                itemView.bind(FindFeatureChooseFieldActivity.this.controller.getListItem(position).toString());


            } catch (Exception e) {
                L.printException(e);
            }
            return super.getView(position, itemView, parent);
        }

    }


}
