/*
 * Single shared holder of a list of SinglePointInfo, exposed to a list adapter as a count, an item
 * by position, and the position itself as id. Other code fills singlePointInfo directly.
 */
package com.cyroto.mapcloud3.ui.controller;

import com.cyroto.mapcloud3.location.SinglePointInfo;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class LocalPointEditController extends BaseController implements IAdapterController {

    public List<SinglePointInfo> singlePointInfo = new ArrayList<>();

    @Override
    public int getListCount() {
        return singlePointInfo.size();
    }

    @Override
    public Object getListItem(int position) {
        return singlePointInfo.get(position);
    }

    @Override
    public long getListItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are added or removed.
        return position;
    }

}
