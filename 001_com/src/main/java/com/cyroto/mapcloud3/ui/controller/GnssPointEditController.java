/*
 * Adapter source over a public SinglePointInfo list that callers fill directly, with the position
 * used as the id. Singleton scope means that every injection shares one instance and its list.
 */
package com.cyroto.mapcloud3.ui.controller;

import com.cyroto.mapcloud3.location.SinglePointInfo;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class GnssPointEditController extends BaseController implements IAdapterController{


    public List<SinglePointInfo> singlePointInfo = new ArrayList<>();

    @Override
    public int getListCount() {
        return singlePointInfo.size();
    }

    @Override
    public Object getListItem(int i) {
        return singlePointInfo.get(i);
    }

    @Override
    public long getListItemId(int i) {
        return i;
    }
}
