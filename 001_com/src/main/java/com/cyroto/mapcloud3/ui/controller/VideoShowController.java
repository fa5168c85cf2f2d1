/*
 * Feeds a list of videos to an adapter. It holds the FeatureMedia that
 * FeatureMediaHelper.getVideo() returns, reports its size as the row count, and builds each row's
 * file path from the video folder path, the entry's name and a ".3gp" suffix. After injection,
 * init() first works out the grid cell size from the screen and then loads the list. Only
 * refresh() reloads the cached list.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.data.FeatureMedia;
import com.cyroto.mapcloud3.utils.DensityUtils;
import com.cyroto.mapcloud3.utils.ScreenUtils;
import com.cyroto.mapcloud3.workspace.FeatureMediaHelper;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

@EBean
public class VideoShowController implements IAdapterController {
    FeatureMedia mediaVideo;
    int gridViewColumnWidth;
    int gridViewSpacing;

    @AfterInject
    protected void init() {
        calcGridViewCellSize();
        refresh();
    }

    private void calcGridViewCellSize() {
        Context context = MapCloudApplication_.getInstance().getApplicationContext();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);

        // The shorter screen side is used, so the cells come out the same size in portrait and
        // landscape.
        int baseSize = screenWidth > screenHeight ? screenHeight : screenWidth;
        gridViewSpacing = DensityUtils.dp2px(context, 15.0F);
        // The width holds three columns and four gaps, two at the edges and two between columns.
        // For example, with a shorter side of 1080 px and 15dp converting to 45 px, the column
        // width is (1080 - 180) / 3 = 300 px.
        gridViewColumnWidth = (baseSize - gridViewSpacing * 4) / 3;
    }

    public void refresh() {
        mediaVideo = FeatureMediaHelper.getVideo();
    }

    @Override
    public int getListCount() {
        // A null list from the helper counts as empty, so the adapter shows no rows.
        return mediaVideo != null ? mediaVideo.size() : 0;
    }

    @Override
    public Object getListItem(int position) {
        return getAbsolutePath(position);
    }

    private String getAbsolutePath(int position) {
        return mediaVideo != null ?
                FeatureMediaHelper.getVideoPath() + mediaVideo
                        .get(position)
                        .getName() + ".3gp" : null;
    }

    @Override
    public long getListItemId(int position) {
        return position;
    }

    public void deleteVideoAt(int position) {
        // The delete goes through the helper by position, and this method does not call refresh(),
        // so the cached list is not reloaded here.
        if (mediaVideo != null) FeatureMediaHelper.deleteVideo(position);
    }

    /**
     * This path comes from the helper by index, unlike getListItem, which builds the path from the
     * cached entry's name.
     */
    public String getVideoPath(int position) {
        return mediaVideo != null ? FeatureMediaHelper.getVideoPathAt(position) : null;
    }

    public int getGridViewColumnWidth() {
        return gridViewColumnWidth;
    }

    public int getGridViewSpacing() {
        return gridViewSpacing;
    }

}
