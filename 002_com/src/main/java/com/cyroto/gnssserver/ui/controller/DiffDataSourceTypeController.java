/*
 * Supplies the differential source type names for a picker list and returns the picked type to the
 * screen that opened the picker. getData refills the diffSourceTypeList field that the adapter
 * methods also read. selectedDiffDataSourceType sends the chosen enum back as the activity result
 * and closes the picker.
 */
package com.cyroto.gnssserver.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.ui.differential.ActDiffDataSourceType;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class DiffDataSourceTypeController extends BaseController implements IAdapterController {
    List<String> diffSourceTypeList = new ArrayList<String>();

    public void selectedDiffDataSourceType(Context context, Enums.EmDiffSourceType emDiffSourceType) {
        // The enum goes under DIFF_DATA_SOURCE_TYPE with RESULT_OK. context must be an
        // ActDiffDataSourceType, or the cast throws ClassCastException.
        Intent it = new Intent();
        it.putExtra("DIFF_DATA_SOURCE_TYPE", emDiffSourceType);
        ActDiffDataSourceType activity = (ActDiffDataSourceType) context;
        activity.setResult(Activity.RESULT_OK, it);
        activity.finish();
    }

    public List<String> getData(boolean isBase) {
        // The same field is cleared, refilled and returned, so a list the caller kept changes on
        // the next call. Base mode gives one row, APIS; otherwise there are four rows: APIS at 0,
        // CORS at 1, TCP at 2 and QX at 3.
        diffSourceTypeList.clear();
        if (isBase) {
            diffSourceTypeList.add(Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_APIS.getString());
            return diffSourceTypeList;
        }
        diffSourceTypeList.add(Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_APIS.getString());
        diffSourceTypeList.add(Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_CORS.getString());
        diffSourceTypeList.add(Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_TCP.getString());
        diffSourceTypeList.add(Enums.EmDiffSourceType.DIFF_SOURCE_TYPE_QX.getString());
        return diffSourceTypeList;
    }

    @Override
    public int getListCount() {
        return diffSourceTypeList.size();
    }

    @Override
    public String getListItem(int position) {
        return diffSourceTypeList.get(position);
    }

    @Override
    public long getListItemId(int position) {
        return position;
    }
}
