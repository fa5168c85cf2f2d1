/*
 * Appends an address entry to the list kept by IpPortManager, and hands a chosen entry back to the
 * calling screen as an OK activity result.
 */
package com.cyroto.gnssserver.ui.controller;

import android.app.Activity;
import android.content.Intent;

import com.cyroto.gnssserver.config.IpPortManager;
import com.cyroto.gnssserver.data.AddressInfoEx;

import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class IpPortAddController extends BaseController {
    public boolean saveAddressInfoEx(AddressInfoEx addressInfoEx) {
        // The whole list is read, the entry appended, and the whole list saved again. There is no
        // duplicate check, so adding the same entry twice stores it twice.
        List<AddressInfoEx> cfgs = IpPortManager.getInstance()
                .getAddressInfoExList();

        cfgs.add(addressInfoEx);
        return IpPortManager.getInstance().saveAddressInfoExList(cfgs);
    }

    public void backData(Activity activity, AddressInfoEx addressInfoEx) {
        Intent it = new Intent();
        it.putExtra("ADDRESSINFOEX", addressInfoEx);
        activity.setResult(Activity.RESULT_OK, it);
        activity.finish();
    }

}
