/*
 * Supplies the differential-type names from the array_diff_type string array to a list adapter.
 * When a name is picked, it returns that name to the ActDiffType screen as the activity result.
 * init fills diffTypeList, every adapter method reads it, and positions index it directly.
 */
package com.cyroto.gnssserver.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.ui.differential.ActDiffType;
import com.cyroto.gnssserver.utils.UtilUi;

import java.util.ArrayList;
import java.util.Collections;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

@EBean
public class DiffTypeController extends BaseController implements IAdapterController {
    String[] diffTypeArray;
    ArrayList<String> diffTypeList = new ArrayList<String>();

    @AfterInject
    void init() {
        diffTypeArray = UtilUi.r.getStringArray(R.array.array_diff_type);
        // The list is cleared first because init runs again on each rebind; without the clear, the
        // names would be appended twice.
        diffTypeList.clear();
        Collections.addAll(diffTypeList, diffTypeArray);
    }

    @Override
    public int getListCount() {
        return diffTypeList.size();
    }

    @Override
    public String getListItem(int position) {
        return diffTypeList.get(position);
    }

    @Override
    public long getListItemId(int position) {
        return position;
    }

    public void selectedDiffType(Context context, int position) {
        Intent it = new Intent();
        it.putExtra("DIFF_TYPE", getListItem(position));
        // The cast requires the caller to pass an ActDiffType; any other Context throws
        // ClassCastException.
        ActDiffType activity = (ActDiffType) context;
        activity.setResult(Activity.RESULT_OK, it);
        activity.finish();
    }
}
