/*
 * Switches a layer-feature screen to another layer in the background behind a progress dialog. The
 * Integer passed to execute goes to setLayer, and refresh then runs on the controller.
 * onPostExecute either tells the activity to redraw through notifyModification, or shows a toast
 * and finishes the activity when either step threw.
 */
package com.cyroto.mapcloud3.task;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.LayerFeatureActivity;
import com.cyroto.mapcloud3.ui.controller.LayerFeatureController;
import com.cyroto.mapcloud3.utils.T;

public class FeatureLayerChangedTask extends AsyncTask<Integer, Integer, Boolean> {

    ProgressDialog mDialog = null;
    LayerFeatureController mLayerFeatureController;
    LayerFeatureActivity mLayerFeatureActivity;

    public FeatureLayerChangedTask(LayerFeatureController ctrl, LayerFeatureActivity ctx) {
        mLayerFeatureController = ctrl;
        mLayerFeatureActivity = ctx;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        try {
            // setLayer runs before refresh; an exception in either one makes the task return
            // false.
            mLayerFeatureController.setLayer(params[0]);
            mLayerFeatureController.refresh();
            return true;
        } catch (Exception ex) {
            L.printException(ex);
            return false;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            mDialog = ProgressDialog.show(mLayerFeatureActivity, mLayerFeatureActivity.getString(R.string.feature_layer_change_title), mLayerFeatureActivity.getString(R.string.feature_layer_change_msg), false);
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    @Override
    protected void onPostExecute(Boolean ret) {
        try {
            if (ret) mLayerFeatureActivity.notifyModification();
            else {
                T.showShort(mLayerFeatureActivity, R.string.layer_feature_set_layer_failed);
                mLayerFeatureActivity.finish();
            }
        } catch (Exception ex) {
            L.printException(ex);
            T.showShort(mLayerFeatureActivity, R.string.layer_feature_set_layer_failed);
            mLayerFeatureActivity.finish();
        }
        // Dismissal sits outside the try, so the dialog is closed on success, on failure and after
        // an exception in the branch above.
        mDialog.dismiss();
    }
}
