/*
 * Picker that lists filter choices and returns the tapped one to its caller. The controller is
 * first given this activity through initData, then backs the adapter's rows by position. A tap
 * puts the item's text under ConstRequestCode.requestType[REQUEST_CODE_FIND_FILTER] with RESULT_OK
 * and closes the screen. FindFeatureOptionsActivity reads that key, shows the text and passes it
 * to its controller's setFilter.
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
import com.cyroto.mapcloud3.ui.controller.FindFeatureFilterController;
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

@EActivity(R.layout.activity_find_choose_filter)
@OptionsMenu(R.menu.menu_find_choose_filter)
public class FindFeatureFilterActivity extends BaseActivity {
    @Bean
    FindFeatureFilterController controller;

    @ViewById
    ListView activityFindFilterList;
    FindFeatureFilterAdapter adapter;

    @AfterViews
    protected void init() {
        try {
            // initData runs before the adapter is attached, so the rows it prepares are in place
            // when the list first asks for them.
            controller.initData(this);
            adapter = new FindFeatureFilterAdapter(controller);
            activityFindFilterList.setAdapter(adapter);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 传值到FindFeatureOptionsActivity
     */
    @ItemClick
    void activityFindFilterListItemClicked(Object item) {
        try {
            Intent intent = new Intent(this, FindFeatureOptionsActivity.class);
            Bundle bundle = new Bundle();
            // The row's adapter item is returned through toString, under the key
            // FindFeatureOptionsActivity reads for this request code.
            bundle.putString(ConstRequestCode.requestType[ConstRequestCode.REQUEST_CODE_FIND_FILTER], item.toString());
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
     * Rows show the controller's item for each position as plain text.
     */
    class FindFeatureFilterAdapter extends MapCloudAdapter {

        public FindFeatureFilterAdapter(IAdapterController controller) {
            super(controller);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            GeneralTextView itemView;
            // A recycled row is reused by cast; a new one is built only when the ListView has none
            // to offer.
            if (convertView == null) {
                itemView = GeneralTextView_.build(FindFeatureFilterActivity.this);
            } else {
                itemView = (GeneralTextView) convertView;
            }
            try {

                itemView.bind(FindFeatureFilterActivity.this.controller.getListItem(position).toString());


            } catch (Exception e) {
                // If the lookup fails it is only logged, so a recycled row may keep the text of
                // another position.
                L.printException(e);
            }
            return super.getView(position, itemView, parent);
        }

    }
}
