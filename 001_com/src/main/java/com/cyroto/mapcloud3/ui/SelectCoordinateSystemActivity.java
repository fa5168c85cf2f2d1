/*
 * Lists the coordinate systems through an adapter that gets its rows from
 * SelectCoordinateSystemController, after CoordinatesManager has loaded them. Tapping a row
 * returns RESULT_OK with that system's coordinate file name and a file type from the controller,
 * then closes the screen. Home closes the screen without setting a result.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.ICoordinateSystem;
import com.cyroto.mapcloud3.ui.adapter.MapCloudAdapter;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;
import com.cyroto.mapcloud3.ui.controller.SelectCoordinateSystemController;
import com.cyroto.mapcloud3.ui.view.CoordinateSystemItemView;
import com.cyroto.mapcloud3.ui.view.CoordinateSystemItemView_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_select_coordinate_system)
@OptionsMenu(R.menu.menu_select_coordinate_system)
public class SelectCoordinateSystemActivity extends BaseActivity {

    @Bean
    CoordinatesManager coordinatesManager;

    @Bean
    SelectCoordinateSystemController controller;

    SelectCoordinateAdapter adapter;

    @ViewById
    ListView listViewCoordinateSystem;

    @AfterViews
    void init() {
        try {
            // Loading runs before the adapter is attached. If it throws, the adapter is never set
            // and the list stays empty.
            coordinatesManager.load();
            adapter = new SelectCoordinateAdapter(controller);
            listViewCoordinateSystem.setAdapter(adapter);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @ItemClick
    void listViewCoordinateSystemItemClicked(Object item) {
        try {
            // setResult does not launch ProjectManagerActivity; only the bundle reaches the
            // caller. The clicked item must be an ICoordinateSystem, or the cast throws and the
            // exception is only logged.
            Intent intent = new Intent(this, ProjectManagerActivity.class);
            Bundle OpenBundle = new Bundle();
            OpenBundle.putString("coordinateSystemName", ((ICoordinateSystem) item).getCoordinateFileName());
            OpenBundle.putInt("KEY_COORD_FILE_TYPE", controller.getFileType((ICoordinateSystem) item));
            intent.putExtras(OpenBundle);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Fills reused CoordinateSystemItemView rows and hands each one to MapCloudAdapter.getView as
     * the convertView.
     */
    class SelectCoordinateAdapter extends MapCloudAdapter {

        public SelectCoordinateAdapter(IAdapterController controller) {
            super(controller);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CoordinateSystemItemView itemView;
            if (convertView == null) {
                itemView = CoordinateSystemItemView_.build(SelectCoordinateSystemActivity.this);
            } else {
                itemView = (CoordinateSystemItemView) convertView;
            }
            try {
                // The label is the part of the path between the last '/' and the last '.', so
                // "/data/coord/zoneA.prj" gives "zoneA". A path with no '.' makes substring throw,
                // which is logged. An empty label skips bind.
                String fileName = SelectCoordinateSystemActivity.this.controller.getCoordinatePathAt(position);
                fileName = fileName.substring(
                        SelectCoordinateSystemActivity.this.controller.getCoordinatePathAt(position).lastIndexOf('/') + 1,
                        SelectCoordinateSystemActivity.this.controller.getCoordinatePathAt(position).lastIndexOf('.'));
                if (!fileName.equals("")) {
                    String fileContent = SelectCoordinateSystemActivity.this.controller.getCoordinateNameAt(position);
                    itemView.bind(fileName, fileContent);
                }
            } catch (Exception e) {
                L.printException(e);
            }
            return super.getView(position, itemView, parent);
        }
    }
}
