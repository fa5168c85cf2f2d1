/*
 * Reads a DataRadioCallsign parcelable from the "CALL_SIGN" extra for the call sign screen to
 * edit. When editing is done, it returns the object under the same key with an OK result and
 * closes ActCallSign. initData runs when the screen opens and returnData ends it.
 */
package com.cyroto.gnssserver.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.cyroto.gnssserver.gnss.data.receiver.DataRadioCallsign;
import com.cyroto.gnssserver.ui.receiver.ActCallSign;

import org.androidannotations.annotations.EBean;

@EBean
public class CallSignController extends BaseController {

    public DataRadioCallsign initData(Activity act) {
        Intent intent = act.getIntent();
        Parcelable data;
        data = intent.getParcelableExtra("CALL_SIGN");
        DataRadioCallsign callSignData;
        // A missing extra, or a parcelable of another type, yields a new default
        // DataRadioCallsign, never null.
        if (data != null && data instanceof DataRadioCallsign) {
            callSignData = (DataRadioCallsign) data;
        } else {
            callSignData = new DataRadioCallsign();
        }

        return callSignData;
    }

    public void returnData(Context context, DataRadioCallsign callSignData) {

        Intent itData = new Intent();
        itData.putExtra("CALL_SIGN", callSignData);

        // The context must be an ActCallSign; any other Context throws ClassCastException before
        // the result is set.
        ActCallSign act = (ActCallSign)context;
        act.setResult(Activity.RESULT_OK, itData);
        act.finish();

    }
}
