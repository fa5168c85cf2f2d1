/*
 * Shows a feature's videos in a grid whose cell size and items come from VideoShowController, and
 * VideoAdapter reads through the same controller. A VideoValueUpdatedEvent from the application
 * bus makes the controller reload and the grid redraw. A long press asks for confirmation before
 * deleting by position, and a tap hands the video path to the hosting LayerFeatureMediaActivity.
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.VideoValueUpdatedEvent;
import com.cyroto.mapcloud3.ui.LayerFeatureMediaActivity;
import com.cyroto.mapcloud3.ui.adapter.VideoAdapter;
import com.cyroto.mapcloud3.ui.controller.VideoShowController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_media_show)
public class VideoShowFragment extends Fragment {
    @Bean
    VideoShowController controller;

    @ViewById
    GridView gridMediaShow;

    VideoAdapter adapter;

    @AfterViews
    protected void init() {
        // Sizes the cells before the adapter is attached, so the first layout already uses the
        // controller's width and spacing.
        setGridViewCellSize();

        adapter = new VideoAdapter(getActivity(), controller);
        gridMediaShow.setAdapter(adapter);

        // The check keeps a rebuilt view from registering the same fragment twice; unregistering
        // waits until onDestroy.
        if (!MapCloudApplication.BUS.isRegistered(this))
            MapCloudApplication.BUS.register(this);
    }

    @Override
    public void onDestroy() {
        MapCloudApplication.BUS.unregister(this);
        super.onDestroy();
    }

    private void setGridViewCellSize() {
        gridMediaShow.setColumnWidth(controller.getGridViewColumnWidth());
        gridMediaShow.setHorizontalSpacing(controller.getGridViewSpacing());
        gridMediaShow.setVerticalSpacing(controller.getGridViewSpacing());
    }

    /**
     * Refresh must come first so the adapter redraws from reloaded data; the main-thread handler
     * lets it touch the grid.
     */
    public void onEventMainThread(VideoValueUpdatedEvent event) {
        controller.refresh();
        adapter.notifyDataSetChanged();
    }

    @ItemLongClick(R.id.gridMediaShow)
    public void removeVideo(final int position) {
        showDeleteVideoDialog(position);
    }

    @ItemClick(R.id.gridMediaShow)
    public void playVideo(final int position) {
        // With any other host activity the tap is ignored.
        if ( getActivity() instanceof LayerFeatureMediaActivity )
            ((LayerFeatureMediaActivity)getActivity()).playVideo(controller.getVideoPath(position));
    }

    private void showDeleteVideoDialog(final int position) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.feature_media_deleteVideo)
                .setNegativeButton(R.string.dlg_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dlg_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The position was captured when the dialog opened, so this deletes
                        // whatever item sits at that index when OK is pressed.
                        controller.deleteVideoAt(position);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
