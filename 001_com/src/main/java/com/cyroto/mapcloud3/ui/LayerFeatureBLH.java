/*
 * Shows a list of GNSS positions for a feature, lets the user act on a chosen entry's geometry,
 * and commits the result through the controller. The controller holds the data. init asks it to
 * prepare the coordinates, the adapter reads rows from it by position, and item clicks, commits
 * and activity results are handed back to it. A FeatureBLHDataChange event on the application bus
 * makes the list redraw, so the activity registers in init and unregisters in onDestroy.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.config.data.FeatureGeoEdit;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.event.FeatureBLHDataChange;
import com.cyroto.mapcloud3.ui.adapter.MapCloudAdapter;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;
import com.cyroto.mapcloud3.ui.controller.LayerFeatureBLHController;
import com.cyroto.mapcloud3.ui.view.LayerFeatureBLHView;
import com.cyroto.mapcloud3.ui.view.LayerFeatureBLHView_;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_layer_feature_blh)
@OptionsMenu(R.menu.menu_layer_feature_blh)
public class LayerFeatureBLH extends BaseActivity {

    /**
     * Holds the coordinate list the adapter reads and receives each user action of this screen:
     * commit, row clicks and returned edit or move results.
     */
    @Bean
    LayerFeatureBLHController controller;

    @ViewById
    ListView listViewLayerFeatureBLH;

    LayerFeatureBLHAdapter adapter;

    @AfterViews
    protected void init() {
        try {
            // The controller's data must be prepared before the adapter is created, because
            // getView reads rows from it by position.
            controller.setBLH();
            // Registering here is what lets onEventMainThread receive change events. If setBLH
            // throws, this, the adapter and the success toast are all skipped, and the list gets
            // no adapter.
            MapCloudApplication.BUS.register(this);
            adapter = new LayerFeatureBLHAdapter(controller);
            listViewLayerFeatureBLH.setAdapter(adapter);
            T.showLong(this, R.string.activity_feature_blh_init);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @SuppressWarnings("unused")
    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @SuppressWarnings("unused")
    @OptionsItem
    void actionCommit() {
        try {
            // The controller gets the activity as its context. A failure is only logged, and the
            // user sees no message.
            controller.commit(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @SuppressWarnings("unused")
    @ItemClick
    void listViewLayerFeatureBLHItemClicked(int position) {
        try {
            // The row index goes to the controller unchanged, matching the position the adapter
            // used with getListItem.
            controller.showGeometryOperationDialog(this, position);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on. Cancellations and any other result code are ignored, and
        // super is not called.
        switch (resultCode) {
            case RESULT_OK:
                try {
                    // 28: geometry edit result
                    if (requestCode == ConstRequestCode.REQUEST_CODE_LAYER_FEATURE_GEO_EDIT) {
                        // If data or its extras are null, the exception lands in the catch below
                        // and the user sees the modify-failed toast.
                        Bundle bundle = data.getExtras();
                        FeatureGeoEdit featureGeometryEdit = (FeatureGeoEdit) bundle
                                .getSerializable("FeatureGeometryEdit");
                        controller.onEditComplete(featureGeometryEdit);
                    }
                    // 30: geometry move result
                    if (requestCode == ConstRequestCode.REQUEST_CODE_LAYER_FEATURE_GEO_MOVE) {
                        Bundle bundle = data.getExtras();
                        // The move screen uses its own extras key, distinct from the edit key
                        // above. Both carry a serialized FeatureGeoEdit.
                        FeatureGeoEdit featureGeometryMove = (FeatureGeoEdit) bundle
                                .getSerializable("FeatureGeometryMove");
                        controller.onMoveComplete(featureGeometryMove);
                    }
                } catch (Exception e) {
                    L.printException(e);
                    T.showLong(this, R.string.activity_feature_blh_modify_failed);
                }
                break;
            case RESULT_CANCELED:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The controller is detached from the bus together with the activity, so neither receives
        // events once the screen is gone.
        MapCloudApplication.BUS.unregister(this);
        MapCloudApplication.BUS.unregister(controller);
        super.onDestroy();
    }

    public void onEventMainThread(FeatureBLHDataChange event) {
        try {
            // Rows are re-read from the controller, which is where the changed data lives.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Row adapter whose data source is the controller, which is passed to MapCloudAdapter through
     * the constructor.
     */
    class LayerFeatureBLHAdapter extends MapCloudAdapter {
        public LayerFeatureBLHAdapter(IAdapterController controller) {
            super(controller);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayerFeatureBLHView itemView;
            // A new row view is built only when the list has none to recycle. A recycled one is
            // assumed to be a LayerFeatureBLHView and is cast.
            if (convertView == null) {
                itemView = LayerFeatureBLHView_.build(LayerFeatureBLH.this);
            } else {
                itemView = (LayerFeatureBLHView) convertView;
            }
            try {
                // Each row is a GnssInfo taken from the controller by position. A failed cast or
                // bind shows a toast, but the row is still returned, unfilled or holding its
                // previous content.
                itemView.bind(position, (GnssInfo) LayerFeatureBLH.this.controller.getListItem(position));
            } catch (Exception e) {
                T.showLong(LayerFeatureBLH.this, R.string.feature_blh_error);
            }
            // The prepared row is passed to the base adapter as convertView, and the base adapter
            // produces the returned view.
            return super.getView(position, itemView, parent);
        }
    }
}
