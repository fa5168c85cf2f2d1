package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EBean;

@EBean
public class FindFeatureFilterController extends BaseController implements IAdapterController {
    /**
     * Null until initData runs, so the list methods need initData first.
     */
    String[] filterList;

    @Override
    public int getListCount() {
        return filterList.length;
    }

    @Override
    public Object getListItem(int position) {
        return filterList[position];
    }

    @Override
    public long getListItemId(int position) {
        return position;
    }

    /**
     * Loads the filter labels from the find_feature_filter string array of the given context's
     * resources, replacing any earlier array.
     */
    public void initData(Context context) {
        filterList = context.getResources().getStringArray(R.array.find_feature_filter);
    }
}
