/*
 * Shows the stored GNSS points in a list and lets the user pick, edit, add or delete one. Rows
 * take their names from the controller's gnssPointInfo list, while the adapter is driven by
 * gnssPointEditController. Deleting removes the same index from both lists so they stay aligned.
 * Picking a point returns its index under "GnssPosition" with RESULT_OK, which is the key
 * GnssPointEditActivity reads. The list is redrawn after each delete and whenever a launched
 * screen returns RESULT_OK.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.adapter.MapCloudAdapter;
import com.cyroto.mapcloud3.ui.controller.GnssPointEditController;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;
import com.cyroto.mapcloud3.ui.controller.ParametersCalculateController;
import com.cyroto.mapcloud3.ui.view.LocalPointView;
import com.cyroto.mapcloud3.ui.view.LocalPointView_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_gnss_point_list)
@OptionsMenu(R.menu.menu_gnss_points_list)
public class GnssPointListActivity extends BaseActivity {

    @ViewById
    ListView lvGnssPoints;

    @Bean
    ParametersCalculateController controller;

    @Bean
    GnssPointEditController gnssPointEditController;

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    /**
     * Add menu item. It makes the same controller call the row edit buttons use, but without a
     * position.
     */
    @OptionsItem
    void actionAddLocalPoint() {
        try {
            controller.setEditGnssPoint(GnssPointListActivity.this);

        } catch (Exception e) {
            L.printException(e);
        }
    }

    private FindGnssPointResultsAdapter mAdapter;

    @AfterViews
    void init() {

        // The adapter is built on gnssPointEditController, while row names are read from
        // controller.gnssPointInfo.
        mAdapter = new FindGnssPointResultsAdapter(gnssPointEditController);
        lvGnssPoints.setAdapter(mAdapter);
        mAdapter.notifyDataSetInvalidated();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so a RESULT_OK from any request code redraws the list.
        switch (resultCode) {
            case RESULT_OK:
                mAdapter.notifyDataSetInvalidated();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    class FindGnssPointResultsAdapter extends MapCloudAdapter {

        public FindGnssPointResultsAdapter(IAdapterController controller) {
            super(controller);
        }

        /**
         * Builds a LocalPointView when there is no view to recycle, then rebinds the name and
         * buttons on every call. The click listeners capture this call's position, so they are set
         * again whenever a recycled view shows a different row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View result = null;
            if (convertView == null) {
                convertView = LocalPointView_.build(GnssPointListActivity.this);
            }
            if (convertView != null) {
                LocalPointView itemView = (LocalPointView) convertView;
                setItemView(position, itemView);
                try {
                    itemView.setOnChoosePointClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // This is the row's index in controller.gnssPointInfo, which the
                            // caller can use to look up the chosen point.
                            bundle.putInt("GnssPosition", position);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });

                    itemView.setOnEditPointClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            controller.setEditGnssPoint(GnssPointListActivity.this, position);
                        }
                    });

                    itemView.setOnDeletePointClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Both lists lose the entry at the same index and later rows shift
                            // down. The adapter is then invalidated so the rebuilt rows capture
                            // the new positions.
                            controller.gnssPointInfo.remove(position);
                            gnssPointEditController.singlePointInfo.remove(position);
                            mAdapter.notifyDataSetInvalidated();
                        }
                    });
                } catch (Exception e) {
                    L.printException(e);
                }
                result = super.getView(position, itemView, parent);
            }
            return result;
        }

        /**
         * If the lookup fails, the exception is only logged, and a recycled view keeps its earlier
         * text.
         */
        private void setItemView(int position, LocalPointView itemView) {
            try {
                itemView.setTxtLocalPointName(controller.gnssPointInfo.get(position).singlePointName);
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }
}
