/*
 * Shows a feature's pictures in a grid backed by PictureShowController, which supplies the cell
 * size, the picture paths and deletion. A tap asks LayerFeatureMediaActivity to display the
 * picture, and a long press asks the user to confirm deletion. A PictureValueUpdatedEvent on the
 * application bus reloads the controller and redraws the grid, from view creation until
 * onDestroyView.
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.PictureValueUpdatedEvent;
import com.cyroto.mapcloud3.ui.LayerFeatureMediaActivity;
import com.cyroto.mapcloud3.ui.adapter.PictureShowAdapter;
import com.cyroto.mapcloud3.ui.controller.PictureShowController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_picture_show)
public class PictureShowFragment extends Fragment {

    @Bean
    PictureShowController controller;

    @ViewById
    GridView gridPictureShow;

    PictureShowAdapter adapter;

    @AfterViews
    protected void init() {
        // Cell width and spacing are set before the adapter is attached, so the first layout
        // already uses the controller's sizes.
        setGridViewCellSize();
        adapter = new PictureShowAdapter(getActivity(), controller);
        gridPictureShow.setAdapter(adapter);
        // The isRegistered check keeps a second view creation from registering the same subscriber
        // twice.
        if (!MapCloudApplication.BUS.isRegistered(this)) {
            MapCloudApplication.BUS.register(this);
        }
    }

    @Override
    public void onDestroyView() {
        MapCloudApplication.BUS.unregister(this);
        super.onDestroyView();
    }

    private void setGridViewCellSize() {
        gridPictureShow.setColumnWidth(controller.getGridViewColumnWidth());
        gridPictureShow.setHorizontalSpacing(controller.getGridViewSpacing());
        gridPictureShow.setVerticalSpacing(controller.getGridViewSpacing());
    }

    public void onEventMainThread(PictureValueUpdatedEvent event) {
        // Controller data is refreshed before the adapter is notified, so the grid redraws from
        // the new list.
        controller.refresh();
        adapter.notifyDataSetChanged();
    }

    @ItemLongClick(R.id.gridPictureShow)
    public void removePicture(int position) {
        showDeletePictureDialog(position);
    }

    @ItemClick(R.id.gridPictureShow)
    public void playPicture(int position) {

        // Display needs LayerFeatureMediaActivity as host; in any other activity a tap does
        // nothing.
        if (getActivity() instanceof LayerFeatureMediaActivity) {
            ((LayerFeatureMediaActivity) getActivity()).playPicture(controller.getPicturePath(position));
        }
    }

    private void showDeletePictureDialog(final int position) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.feature_media_deletePicture)
                .setNegativeButton(R.string.dlg_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dlg_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only OK deletes, and the adapter is notified right after so the picture
                        // leaves the grid at once; Cancel just closes the dialog.
                        controller.deletePictureAt(position);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
