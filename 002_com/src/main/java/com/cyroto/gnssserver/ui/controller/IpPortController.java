/*
 * Serves the IP/port screen. It reads the stored address list from IpPortManager and opens
 * ActIpPortAdd_ for a result. It also returns a chosen entry to the previous screen and saves a
 * list back.
 */
package com.cyroto.gnssserver.ui.controller;

import android.app.Activity;
import android.content.Intent;

import com.cyroto.gnssserver.config.IpPortManager;
import com.cyroto.gnssserver.data.AddressInfoEx;
import com.cyroto.gnssserver.ui.receiver.ActIpPortAdd_;

import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class IpPortController extends BaseController implements
        IAdapterController {
    @Override
    public int getListCount() {
        return 0;
    }

    @Override
    public Object getListItem(int position) {
        return null;
    }

    @Override
    public long getListItemId(int position) {
        return position;
    }

    public List<AddressInfoEx> getIpPortList() {
        return IpPortManager.getInstance().getAddressInfoExList();
    }

    public void openIpPortAddActivity(Activity activity, int Code) {
        Intent it = new Intent(activity, ActIpPortAdd_.class);
        // The request code comes back in the calling activity's onActivityResult, so it must
        // differ from the other codes that activity uses.
        activity.startActivityForResult(it, Code);
    }
    
    public void backIpPort(Activity activity, AddressInfoEx addressInfoEx) {
        Intent it = new Intent();
        // Uses the same ADDRESSINFOEX key as IpPortAddController.backData.
        it.putExtra("ADDRESSINFOEX", addressInfoEx);
        activity.setResult(Activity.RESULT_OK, it);
        activity.finish();
    }
    
    
    
    /**
     * Hands the given list as it is to IpPortManager's save, so removals must already be applied
     * to cfgs. The return value is that save's result.
     */
    public boolean delectAddressInfoEx(List<AddressInfoEx> cfgs) {
        return IpPortManager.getInstance().saveAddressInfoExList(cfgs);
    }
    
    
}
