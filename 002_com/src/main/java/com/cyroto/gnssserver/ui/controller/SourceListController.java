/*
 * Drives the shared SourceList instance for the differential source-table screen and exposes its
 * mountpoint names to a list adapter. Settings, loading, saving and deletion pass straight to
 * SourceList. flushSourceData copies the mountpoints into sourceListList, which the adapter
 * methods and getDataList read. A picked name goes back to ActSourceList as the activity result.
 */
package com.cyroto.gnssserver.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.AddressInfo;
import com.cyroto.gnssserver.device.protocol.net.Ntriprecord;
import com.cyroto.gnssserver.device.protocol.net.SourceList;
import com.cyroto.gnssserver.gnss.event.SourceListHaveDataEventArgs;
import com.cyroto.gnssserver.ui.differential.ActSourceList;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;

@EBean
public class SourceListController extends BaseController implements
        IAdapterController {

    ArrayList<String> sourceListList = new ArrayList<String>();

    public void setAddressInfo(AddressInfo addressInfo) {
        SourceList.getInstance().setAddressInfo(addressInfo);
    }

    public void setIsPda(boolean isPda) {
        SourceList.getInstance().setIsPda(isPda);
    }

    public void readData() {
        // Flushes right after asking SourceList to read, so the adapter list is rebuilt from
        // whatever the source list then holds.
        SourceList.getInstance().readData();
        flushSourceData();
    }

    public void flushSourceData() {
        // Cleared first, so each flush replaces the names instead of appending to them; the record
        // order is kept.
        sourceListList.clear();
        ArrayList<Ntriprecord> data = SourceList.getInstance().getSourcelist();

        for (int i = 0; i < data.size(); i++) {
            sourceListList.add(data.get(i).strMountpoint);
        }

        // Every flush posts one SourceListHaveDataEventArgs on App.BUS: false when no mountpoints
        // were found, true otherwise.
        if (sourceListList.size() == 0) {
            App.BUS.post(new SourceListHaveDataEventArgs(false));
        } else {
            App.BUS.post(new SourceListHaveDataEventArgs(true));
        }
    }

    public void saveSourceList() {
        SourceList.getInstance().saveData();
    }

    public void deleteData() {
        SourceList.getInstance().deleteData();
    }

    public void loadSourceList() {
        SourceList.getInstance().loadSourceList();
    }

    public void closeLoad() {
        SourceList.getInstance().closeLoad();
    }

    @Override
    public int getListCount() {
        return sourceListList.size();
    }

    @Override
    public String getListItem(int position) {
        return sourceListList.get(position);
    }

    public ArrayList<String> getDataList() {
        // Returns the field itself, so later flushes change the list the caller holds.
        return sourceListList;
    }

    @Override
    public long getListItemId(int position) {
        return position;
    }

    public void selectedSourceList(Context context, int position) {
        Intent it = new Intent();
        it.putExtra("SOURCE_LIST", getListItem(position));
        // The Context must be an ActSourceList; any other type throws ClassCastException.
        ActSourceList activity = (ActSourceList) context;
        activity.setResult(Activity.RESULT_OK, it);
        activity.finish();
    }
}
