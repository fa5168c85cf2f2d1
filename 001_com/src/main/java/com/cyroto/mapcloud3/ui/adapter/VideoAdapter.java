/*
 * Shows a grid of video thumbnails: for each position it takes the item path from the
 * VideoShowController, sizes the cell from the controller's column width at a 3:4 width-to-height
 * ratio, and hands path, view and width to a FeatureMediaLoader to fill the image. One loader is
 * created per adapter and shared by every cell.
 */
package com.cyroto.mapcloud3.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.controller.VideoShowController;
import com.cyroto.mapcloud3.utils.FeatureMediaLoader;
import com.cyroto.mapcloud3.utils.T;

/**
 * 视频相册 GridView 的 Adapter，负责根据视频路径缩略图，根据缩略图宽度调整展示高度
 */

 public class VideoAdapter extends MapCloudAdapter {
    private final Context mContext;
    private final VideoShowController mController;
     private final FeatureMediaLoader loader = new FeatureMediaLoader();
    public VideoAdapter(Context context, VideoShowController controller) {
        super(controller);
        mContext = context;
        mController = controller;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView picturesView;
        if (convertView == null) {
            picturesView = new ImageView(mContext);
        } else {
            picturesView = (ImageView) convertView;
        }

        // finally, get the image path, and show it in gridview
        String path = null;
        // Only a String item is treated as a path; the controller is asked for the item twice,
        // once to test and once to cast.
        if (mController.getListItem(position) instanceof String){
            path = (String) mController.getListItem(position);
        }
        // A non-String item or a null path makes getView return null instead of a view.
        if (path == null) {
            return null;
        }

        int w = mController.getGridViewColumnWidth(); // 视频的预览图宽度
        // Height is the width times 4/3 in floating point, then truncated: a 300-pixel column
        // gives 400, a 100-pixel column gives 133.
        int h = (int) (w * 4 / 3.0); // 高度按宽高比调整：4/3
        picturesView.setLayoutParams(new AbsListView.LayoutParams(w, h));
        picturesView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Any Throwable from the loader, errors included, is caught and passed to L.printException
        // and T.showShort with the init-failure string, and the already sized cell is still
        // returned.
        try {
            loader.generate(path,picturesView,"video",w);
        } catch (Throwable e) {
            L.printException(e);
            T.showShort(mContext, R.string.layer_feature_media_init_fail);
        }

        return picturesView;
    }
}
