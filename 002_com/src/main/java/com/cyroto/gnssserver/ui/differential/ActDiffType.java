/*
 * Shows a list of differential types supplied by an injected controller and hands each tap back to
 * it. Once the views are bound, an adapter built on the controller fills the list. When the list
 * offers a recycled row it is reused; otherwise a centered-text row is built. A click passes the
 * row position to the controller together with this activity.
 */
package com.cyroto.gnssserver.ui.differential;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.adapter.GnssServerAdapter;
import com.cyroto.gnssserver.ui.controller.DiffTypeController;
import com.cyroto.gnssserver.ui.controller.IAdapterController;
import com.cyroto.gnssserver.ui.view.Item.ItemViewTextCenter;
import com.cyroto.gnssserver.ui.view.Item.ItemViewTextCenter_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_diff_type)
public class ActDiffType extends BaseActivity {

    @ViewById
    ListView lvDiffType;

    @Bean
    DiffTypeController controller;

    DiffTypeAdapter adapter;


    @AfterViews
    void init() {
        // The adapter is created here because this is where the controller bean is available and
        // the list view is bound.
        adapter = new DiffTypeAdapter(controller);
        lvDiffType.setAdapter(adapter);

    }


    @ItemClick
    void lvDiffTypeItemClicked(final int position) {
        controller.selectedDiffType(this, position);
    }


    class DiffTypeAdapter extends GnssServerAdapter {

        public DiffTypeAdapter(IAdapterController controller) {
            super(controller);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewTextCenter itemView = null;

            if (convertView == null) {
                // A new row is built only when the list has none to recycle. A recycled view is
                // cast directly, so every row in this list must be an ItemViewTextCenter.
                itemView = ItemViewTextCenter_.build(ActDiffType.this);
            } else {
                itemView = (ItemViewTextCenter) convertView;
            }

            itemView.bind(controller.getListItem(position));

            // The bound row goes through the base adapter's getView, and its return value is what
            // the list displays.
            return super.getView(position, itemView, parent);
        }
    }

}
