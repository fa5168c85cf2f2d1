/*
 * Feeds a picture grid adapter from the picture set held by FeatureMediaHelper: count and item
 * paths come from the set cached by refresh, while deletion and path lookup by index go to the
 * helper. Cell width and spacing are computed once at injection from the screen size. After
 * deleting or adding pictures, call refresh so the cached set matches the helper.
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
public class PictureShowController implements IAdapterController {
    FeatureMedia mediaPicture;
    int gridViewColumnWidth;
    int gridViewSpacing;

    @AfterInject
    protected  void init(){
        calcGridViewCellSize();
        refresh();
    }

    // Three columns with four spacings across the shorter screen side.
    private void calcGridViewCellSize() {
        Context context = MapCloudApplication_.getInstance().getApplicationContext();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int tempWidth = screenWidth > screenHeight ? screenHeight : screenWidth;
        gridViewSpacing = DensityUtils.dp2px(context, 15.0F);
        gridViewColumnWidth = (tempWidth - gridViewSpacing * 4) / 3;
    }

    public void refresh() {
        mediaPicture = FeatureMediaHelper.getPicture();
    }

    @Override
    public int getListCount() {
        return mediaPicture != null ? mediaPicture.size() : 0;
    }

    @Override
    public Object getListItem(int position) {
        return  getAbsolutePath(position);
    }

    /**
     * The path is the helper's picture folder plus the media name plus ".jpg", or null when no set
     * is loaded.
     */
    private  String getAbsolutePath(int position){
        return  mediaPicture != null ? FeatureMediaHelper.getPicturePath() + mediaPicture.get(position).getName() + ".jpg" : null;
    }

    @Override
    public long getListItemId(int position) {
        return position;
    }

    /**
     * Deletes through the helper by index without reloading the cached set here.
     */
    public void deletePictureAt(int index){
        if (mediaPicture != null) {
            FeatureMediaHelper.deletePicture(index);
        }
    }
    public String getPicturePath(int index) {
        return mediaPicture != null ? FeatureMediaHelper.getPicturePathAt(index) : null;
    }

    public int getGridViewColumnWidth() {
        return  gridViewColumnWidth;
    }

    public int getGridViewSpacing() {
        return  gridViewSpacing;
    }
}
